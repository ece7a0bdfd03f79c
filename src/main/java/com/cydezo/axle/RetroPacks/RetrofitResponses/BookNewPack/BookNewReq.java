/*
 * Builds the JSON body for booking a new service: shop and login ids, vehicle and customer
 * details, service type and date, pick-up choices, and the vehicle's brand, model, fuel type and
 * monthly distance. Every value is a String written under its @SerializedName key, so formatting
 * dates, times and numbers is left to the caller. The sixteen-argument constructor sets all fields
 * at once, and setters change single fields before serialization.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.BookNewPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookNewReq {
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
    /**
     * The field is named b2bPickUp but the constructor parameter is b2bPickup. The JSON key
     * "b2b_pick_up" comes only from the annotation, so the spelling difference has no effect on
     * what is sent.
     */
    @SerializedName("b2b_pick_up")
    @Expose
    private String b2bPickUp;
    /**
     * Pick-up date, person and time are separate strings. Nothing here links them to b2bPickUp or
     * checks them against each other, so the caller decides what to fill in.
     */
    @SerializedName("b2b_pick_date")
    @Expose
    private String b2bPickDate;
    @SerializedName("b2b_pick_person")
    @Expose
    private String b2bPickPerson;
    @SerializedName("b2b_pick_time")
    @Expose
    private String b2bPickTime;
    /**
     * The login id goes out beside the shop id, and both are plain strings the caller supplies.
     */
    @SerializedName("b2b_login_id")
    @Expose
    private String b2bLoginId;
    @SerializedName("b2b_customer_name")
    @Expose
    private String b2bCustomerName;
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("fuel_type")
    @Expose
    private String fuelType;
    /**
     * Average distance per month is text, so a value like "1200" is sent as the string "1200", not
     * as a JSON number.
     */
    @SerializedName("b2b_avg_km_month")
    @Expose
    private String b2bAvgKmMonth;



    /**
     * Sixteen String parameters come in positional order. Swapping neighbours such as
     * b2bServiceDate and b2bPickDate, or b2bPickDate and b2bPickTime, compiles fine and sends each
     * value under the wrong key. The parameter b2bPickup is stored in the field b2bPickUp.
     */
    public BookNewReq(String b2bShopId, String b2bVehicleNo, String b2bCustPhone, String b2bCustEmail, String b2bServiceType, String b2bServiceDate, String b2bPickup, String b2bPickDate, String b2bPickPerson, String b2bPickTime, String b2bLoginId, String b2bCustomerName, String brand, String model, String fuelType, String b2bAvgKmMonth) {
        this.b2bShopId = b2bShopId;
        this.b2bVehicleNo = b2bVehicleNo;
        this.b2bCustPhone = b2bCustPhone;
        this.b2bCustEmail = b2bCustEmail;
        this.b2bServiceType = b2bServiceType;
        this.b2bServiceDate = b2bServiceDate;
        this.b2bPickUp = b2bPickup;
        this.b2bPickDate = b2bPickDate;
        this.b2bPickPerson = b2bPickPerson;
        this.b2bPickTime = b2bPickTime;
        this.b2bLoginId = b2bLoginId;
        this.b2bCustomerName = b2bCustomerName;
        this.brand = brand;
        this.model = model;
        this.fuelType = fuelType;
        this.b2bAvgKmMonth = b2bAvgKmMonth;
    }

    public String getB2bAvgKmMonth() {
        return b2bAvgKmMonth;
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
     * Each setter replaces one value. Setting a field to null drops its key from the output under
     * Gson's default settings, which omit nulls.
     */
    public void setB2bAvgKmMonth(String b2bAvgKmMonth) {
        this.b2bAvgKmMonth = b2bAvgKmMonth;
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
}
