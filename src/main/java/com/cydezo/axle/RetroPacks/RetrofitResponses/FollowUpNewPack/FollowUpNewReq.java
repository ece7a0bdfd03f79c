/*
 * Bundles ten strings, all set through the constructor, for Gson to serialize under their
 * @SerializedName keys. Unlike the list record classes, it has b2b_cust_email and lacks b2b_f_id,
 * b2b_flag, b2b_mod_log and b2b_time_stamp. Fields left null are dropped from Gson's default
 * output.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpNewPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowUpNewReq {
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_vehicle_no")
    @Expose
    private String b2bVehicleNo;
    @SerializedName("b2b_cust_phone")
    @Expose
    private String b2bCustPhone;
    /**
     * b2b_cust_email appears only in this class, not in FollowUpNewList or FollowUpUpdateList.
     */
    @SerializedName("b2b_cust_email")
    @Expose
    private String b2bCustEmail;
    @SerializedName("b2b_customer_name")
    @Expose
    private String b2bCustomerName;
    @SerializedName("b2b_description")
    @Expose
    private String b2bDescription;
    /**
     * The date passes through as text with no format check.
     */
    @SerializedName("b2b_follow_up_date")
    @Expose
    private String b2bFollowUpDate;
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("b2b_service_type")
    @Expose
    private String b2bServiceType;


    /**
     * The only constructor takes all ten values in field order, and there is no no-argument form,
     * so every caller must pass each value by position. All parameters are String, so swapping two
     * arguments, such as brand and model, still compiles and shows up only in the serialized JSON.
     * Pass null for an unknown value, since no argument can be left out.
     */
    public FollowUpNewReq(String b2bShopId, String b2bVehicleNo, String b2bCustPhone, String b2bCustEmail, String b2bCustomerName, String b2bDescription, String b2bFollowUpDate, String brand, String model, String b2bServiceType) {
        this.b2bShopId = b2bShopId;
        this.b2bVehicleNo = b2bVehicleNo;
        this.b2bCustPhone = b2bCustPhone;
        this.b2bCustEmail = b2bCustEmail;
        this.b2bCustomerName = b2bCustomerName;
        this.b2bDescription = b2bDescription;
        this.b2bFollowUpDate = b2bFollowUpDate;
        this.brand = brand;
        this.model = model;
        this.b2bServiceType = b2bServiceType;
    }

    public String getB2bCustEmail() {
        return b2bCustEmail;
    }

    public String getB2bCustPhone() {
        return b2bCustPhone;
    }

    public String getB2bCustomerName() {
        return b2bCustomerName;
    }

    public String getB2bDescription() {
        return b2bDescription;
    }

    public String getB2bFollowUpDate() {
        return b2bFollowUpDate;
    }

    public String getB2bServiceType() {
        return b2bServiceType;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public String getB2bVehicleNo() {
        return b2bVehicleNo;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    /**
     * Setters replace single values after construction, without checks.
     */
    public void setB2bCustEmail(String b2bCustEmail) {
        this.b2bCustEmail = b2bCustEmail;
    }

    public void setB2bCustPhone(String b2bCustPhone) {
        this.b2bCustPhone = b2bCustPhone;
    }

    public void setB2bCustomerName(String b2bCustomerName) {
        this.b2bCustomerName = b2bCustomerName;
    }

    public void setB2bDescription(String b2bDescription) {
        this.b2bDescription = b2bDescription;
    }

    public void setB2bFollowUpDate(String b2bFollowUpDate) {
        this.b2bFollowUpDate = b2bFollowUpDate;
    }

    public void setB2bServiceType(String b2bServiceType) {
        this.b2bServiceType = b2bServiceType;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public void setB2bVehicleNo(String b2bVehicleNo) {
        this.b2bVehicleNo = b2bVehicleNo;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
