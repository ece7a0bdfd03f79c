/*
 * Holds one follow-up record read from JSON by Gson, with one String field per key and a plain
 * getter and setter for each. Gson fills the fields directly through the @SerializedName keys, so
 * the accessors serve only the code that reads or builds these records. Renaming a Java field is
 * harmless, but editing a key string changes which JSON value lands in the field. Any key absent
 * from the payload leaves its field null, so readers must check before calling String methods.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowUpDetailsList {

    @SerializedName("b2b_cust_email")
    @Expose
    private String b2bCustEmail;
    @SerializedName("b2b_cust_phone")
    @Expose
    private String b2bCustPhone;
    @SerializedName("b2b_customer_name")
    @Expose
    private String b2bCustomerName;
    @SerializedName("b2b_description")
    @Expose
    private String b2bDescription;
    /**
     * Kept as a String even if the server sends a number, because Gson's String adapter reads a
     * JSON 5 as "5". Compare values with equals rather than ==.
     */
    @SerializedName("b2b_f_id")
    @Expose
    private String b2bFId;
    @SerializedName("b2b_flag")
    @Expose
    private String b2bFlag;
    /**
     * Dates arrive as raw text and are not parsed here, so callers choose the format when parsing.
     * A missing key yields null.
     */
    @SerializedName("b2b_follow_up_date")
    @Expose
    private String b2bFollowUpDate;
    @SerializedName("b2b_mod_log")
    @Expose
    private String b2bModLog;
    @SerializedName("b2b_service_type")
    @Expose
    private String b2bServiceType;
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_time_stamp")
    @Expose
    private String b2bTimeStamp;
    @SerializedName("b2b_vehicle_no")
    @Expose
    private String b2bVehicleNo;
    /**
     * Unlike the other keys, brand and model carry no b2b_ prefix, so they must stay spelled
     * exactly as the server sends them.
     */
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("model")
    @Expose
    private String model;

    public String getB2bCustEmail() {
        return b2bCustEmail;
    }

    public void setB2bCustEmail(String b2bCustEmail) {
        this.b2bCustEmail = b2bCustEmail;
    }

    public String getB2bCustPhone() {
        return b2bCustPhone;
    }

    public void setB2bCustPhone(String b2bCustPhone) {
        this.b2bCustPhone = b2bCustPhone;
    }

    public String getB2bCustomerName() {
        return b2bCustomerName;
    }

    public void setB2bCustomerName(String b2bCustomerName) {
        this.b2bCustomerName = b2bCustomerName;
    }

    public String getB2bDescription() {
        return b2bDescription;
    }

    public void setB2bDescription(String b2bDescription) {
        this.b2bDescription = b2bDescription;
    }

    public String getB2bFId() {
        return b2bFId;
    }

    public void setB2bFId(String b2bFId) {
        this.b2bFId = b2bFId;
    }

    public String getB2bFlag() {
        return b2bFlag;
    }

    public void setB2bFlag(String b2bFlag) {
        this.b2bFlag = b2bFlag;
    }

    public String getB2bFollowUpDate() {
        return b2bFollowUpDate;
    }

    public void setB2bFollowUpDate(String b2bFollowUpDate) {
        this.b2bFollowUpDate = b2bFollowUpDate;
    }

    public String getB2bModLog() {
        return b2bModLog;
    }

    public void setB2bModLog(String b2bModLog) {
        this.b2bModLog = b2bModLog;
    }

    public String getB2bServiceType() {
        return b2bServiceType;
    }

    public void setB2bServiceType(String b2bServiceType) {
        this.b2bServiceType = b2bServiceType;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public String getB2bTimeStamp() {
        return b2bTimeStamp;
    }

    public void setB2bTimeStamp(String b2bTimeStamp) {
        this.b2bTimeStamp = b2bTimeStamp;
    }

    public String getB2bVehicleNo() {
        return b2bVehicleNo;
    }

    public void setB2bVehicleNo(String b2bVehicleNo) {
        this.b2bVehicleNo = b2bVehicleNo;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

}
