/*
 * Builds the JSON body that sends a bill amount with booking, shop, vehicle, customer and service
 * details, each a String written under its @SerializedName key. The constructor fills all twelve
 * fields at once, and setters can change single values before the object is serialized. Nothing
 * here checks or formats values, so amounts, phone numbers and dates go out exactly as given.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.BillActPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendAmtReq {
    /**
     * The amount is text, so a value such as "1500" or "1500.00" goes out unchanged and the
     * receiving side decides how to read it.
     */
    @SerializedName("b2b_bill_amount")
    @Expose
    private String b2bBillAmount;
    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_vehicle_no")
    @Expose
    private String b2bVehicleNo;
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
     * Unlike the other keys, these carry no b2b_ prefix. The JSON names come only from the
     * annotations, so renaming a field leaves the output unchanged, while editing an annotation
     * changes the key sent.
     */
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("model")
    @Expose
    private String model;
    /**
     * The follow-up date is sent as whatever string the caller builds; no pattern is enforced
     * here.
     */
    @SerializedName("b2b_follow_up_date")
    @Expose
    private String b2bFollowUpDate;
    @SerializedName("b2b_service_type")
    @Expose
    private String b2bServiceType;
    @SerializedName("b2b_drop")
    @Expose
    private String b2bDrop;


    /**
     * All twelve parameters are Strings in positional order, so swapping two arguments, such as
     * b2bCustPhone and b2bCustomerName, still compiles and silently sends each value under the
     * other's key.
     */
    public SendAmtReq(String b2bBillAmount, String b2bBookingId, String b2bShopId, String b2bVehicleNo, String b2bCustPhone, String b2bCustomerName, String b2bDescription, String brand, String model, String b2bFollowUpDate, String b2bServiceType, String b2bDrop) {
        this.b2bBillAmount = b2bBillAmount;
        this.b2bBookingId = b2bBookingId;
        this.b2bShopId = b2bShopId;
        this.b2bVehicleNo = b2bVehicleNo;
        this.b2bCustPhone = b2bCustPhone;
        this.b2bCustomerName = b2bCustomerName;
        this.b2bDescription = b2bDescription;
        this.brand = brand;
        this.model = model;
        this.b2bFollowUpDate = b2bFollowUpDate;
        this.b2bServiceType = b2bServiceType;
        this.b2bDrop = b2bDrop;
    }

    public String getB2bBillAmount() {
        return b2bBillAmount;
    }

    public String getB2bBookingId() {
        return b2bBookingId;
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

    public String getB2bDrop() {
        return b2bDrop;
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
     * Each setter overwrites one value after construction. Under Gson's default settings, a field
     * set to null is left out of the JSON rather than sent as null.
     */
    public void setB2bBillAmount(String b2bBillAmount) {
        this.b2bBillAmount = b2bBillAmount;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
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

    public void setB2bDrop(String b2bDrop) {
        this.b2bDrop = b2bDrop;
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
