/*
 * Holds the values for updating a pickup booking as eighteen String fields that Gson writes into a
 * JSON object, using the key in each @SerializedName. It carries the same keys as PIckUpNewReq
 * plus b2b_booking_id. A caller sets every field through the constructor, may adjust any of them
 * through the setters, and then hands the object to the serializer. Nothing here parses or checks
 * a value, so dates, times and the monthly kilometre figure are sent as the text supplied.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.PIckUpPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PickUpUpdateReq {
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_vehicle_no")
    @Expose
    private String b2bVehicleNo;
    @SerializedName("b2b_cust_phone")
    @Expose
    private String b2bCustPhone;
    @SerializedName("b2b_cust_email")
    @Expose
    private String b2bCustEmail;
    @SerializedName("b2b_service_type")
    @Expose
    private String b2bServiceType;
    @SerializedName("b2b_service_date")
    @Expose
    private String b2bServiceDate;
    @SerializedName("b2b_pick_up")
    @Expose
    private String b2bPickUp;
    @SerializedName("b2b_pick_date")
    @Expose
    private String b2bPickDate;
    @SerializedName("b2b_pick_person")
    @Expose
    private String b2bPickPerson;
    @SerializedName("b2b_pick_time")
    @Expose
    private String b2bPickTime;
    @SerializedName("b2b_login_id")
    @Expose
    private String b2bLoginId;
    @SerializedName("b2b_customer_name")
    @Expose
    private String b2bCustomerName;
    /**
     * This is the only key not shared with PIckUpNewReq. With Gson's default settings a null here
     * is left out of the JSON instead of being sent as null.
     */
    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("fuel_type")
    @Expose
    private String fuelType;
    @SerializedName("b2b_avg_km_month")
    @Expose
    private String b2bAvgKmMonth;
    /**
     * The JSON key is "pickupsms", without the b2b_ prefix that the Java name suggests.
     */
    @SerializedName("pickupsms")
    @Expose
    private String b2bPickUpSms;

    /**
     * The booking id comes thirteenth, between the customer name and brand, so every argument
     * after the customer name sits one place later than in the PIckUpNewReq constructor. Because
     * all eighteen are Strings, putting the booking id in the wrong slot still compiles, and
     * brand, model and the later values then land under the wrong keys. Values, null included, are
     * stored exactly as passed.
     */
    public PickUpUpdateReq(String b2bShopId,
                           String b2bVehicleNo, String b2bCustPhone, String b2bCustEmail, String b2bServiceType,
                           String b2bServiceDate, String b2bPickUp, String b2bPickDate, String b2bPickPerson, String b2bPickTime,
                           String b2bLoginId, String b2bCustomerName, String b2bBookingId, String brand, String model, String fuelType,
                           String b2bAvgKmMonth, String b2bPickUpSms) {
        this.b2bShopId = b2bShopId;
        this.b2bVehicleNo = b2bVehicleNo;
        this.b2bCustPhone = b2bCustPhone;
        this.b2bCustEmail = b2bCustEmail;
        this.b2bServiceType = b2bServiceType;
        this.b2bServiceDate = b2bServiceDate;
        this.b2bPickUp = b2bPickUp;
        this.b2bPickDate = b2bPickDate;
        this.b2bPickPerson = b2bPickPerson;
        this.b2bPickTime = b2bPickTime;
        this.b2bLoginId = b2bLoginId;
        this.b2bCustomerName = b2bCustomerName;
        this.b2bBookingId = b2bBookingId;
        this.brand = brand;
        this.model = model;
        this.fuelType = fuelType;
        this.b2bAvgKmMonth = b2bAvgKmMonth;
        this.b2bPickUpSms = b2bPickUpSms;
    }

    /**
     * Getters hand back the stored reference unchanged, null included.
     */
    public String getB2bAvgKmMonth() {
        return b2bAvgKmMonth;
    }

    public String getB2bBookingId() {
        return b2bBookingId;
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

    public String getB2bLoginId() {
        return b2bLoginId;
    }

    public String getB2bPickDate() {
        return b2bPickDate;
    }

    public String getB2bPickPerson() {
        return b2bPickPerson;
    }

    public String getB2bPickTime() {
        return b2bPickTime;
    }

    public String getB2bPickUp() {
        return b2bPickUp;
    }

    public String getB2bPickUpSms() {
        return b2bPickUpSms;
    }

    public String getB2bServiceDate() {
        return b2bServiceDate;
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

    public String getFuelType() {
        return fuelType;
    }

    public String getModel() {
        return model;
    }

    /**
     * Setters overwrite one field with no check, so values can be changed after construction and
     * before the object is serialized.
     */
    public void setB2bAvgKmMonth(String b2bAvgKmMonth) {
        this.b2bAvgKmMonth = b2bAvgKmMonth;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bCustEmail(String b2bCustEmail) {
        this.b2bCustEmail = b2bCustEmail;
    }

    public void setB2bCustPhone(String b2bCustPhone) {
        this.b2bCustPhone = b2bCustPhone;
    }

    public void setB2bCustomerName(String b2bCustomerName) {
        this.b2bCustomerName = b2bCustomerName;
    }

    public void setB2bLoginId(String b2bLoginId) {
        this.b2bLoginId = b2bLoginId;
    }

    public void setB2bPickDate(String b2bPickDate) {
        this.b2bPickDate = b2bPickDate;
    }

    public void setB2bPickPerson(String b2bPickPerson) {
        this.b2bPickPerson = b2bPickPerson;
    }

    public void setB2bPickTime(String b2bPickTime) {
        this.b2bPickTime = b2bPickTime;
    }

    public void setB2bPickUp(String b2bPickUp) {
        this.b2bPickUp = b2bPickUp;
    }

    public void setB2bPickUpSms(String b2bPickUpSms) {
        this.b2bPickUpSms = b2bPickUpSms;
    }

    public void setB2bServiceDate(String b2bServiceDate) {
        this.b2bServiceDate = b2bServiceDate;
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

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Lists all eighteen fields in declaration order as name='value', with b2bBookingId after
     * b2bCustomerName. A null field prints as 'null' in quotes, for example
     * PickUpUpdateReq{b2bShopId='null', ...}, so the output cannot tell a null from the text null.
     * Customer phone and email appear in full.
     */
    @Override
    public String toString() {
        return "PickUpUpdateReq{" +
                "b2bShopId='" + b2bShopId + '\'' +
                ", b2bVehicleNo='" + b2bVehicleNo + '\'' +
                ", b2bCustPhone='" + b2bCustPhone + '\'' +
                ", b2bCustEmail='" + b2bCustEmail + '\'' +
                ", b2bServiceType='" + b2bServiceType + '\'' +
                ", b2bServiceDate='" + b2bServiceDate + '\'' +
                ", b2bPickUp='" + b2bPickUp + '\'' +
                ", b2bPickDate='" + b2bPickDate + '\'' +
                ", b2bPickPerson='" + b2bPickPerson + '\'' +
                ", b2bPickTime='" + b2bPickTime + '\'' +
                ", b2bLoginId='" + b2bLoginId + '\'' +
                ", b2bCustomerName='" + b2bCustomerName + '\'' +
                ", b2bBookingId='" + b2bBookingId + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", fuelType='" + fuelType + '\'' +
                ", b2bAvgKmMonth='" + b2bAvgKmMonth + '\'' +
                ", b2bPickUpSms='" + b2bPickUpSms + '\'' +
                '}';
    }
}
