/*
 * Holds one record of a search reply as decoded by Gson. Every field is a String whatever JSON
 * type the server uses, and each is reached through a plain getter and setter with no checks. Gson
 * writes the fields directly by key and leaves any missing key null. Numeric and flag values must
 * be parsed by callers before they can be used as numbers or booleans.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.FrmCompletedRetro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompSearchResponseList {

    /**
     * A per-month distance figure arrives as text and must be parsed before arithmetic.
     * Double.parseDouble throws NullPointerException for a missing key and NumberFormatException
     * for text that is not a number.
     */
    @SerializedName("b2b_avg_km_month")
    @Expose
    private String b2bAvgKmMonth;
    /**
     * Amounts stay as text, so no rounding happens during decoding: a JSON 1250.50 is kept as
     * "1250.50". Use BigDecimal when summing to avoid double rounding.
     */
    @SerializedName("b2b_bill_amount")
    @Expose
    private String b2bBillAmount;
    /**
     * Two booking identifiers exist: b2b_booking_id here and b2b_shop_booking_id further down.
     * They bind to separate fields, and neither is derived from the other.
     */
    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_check_in_report")
    @Expose
    private String b2bCheckInReport;
    @SerializedName("b2b_cust_email")
    @Expose
    private String b2bCustEmail;
    @SerializedName("b2b_cust_phone")
    @Expose
    private String b2bCustPhone;
    @SerializedName("b2b_customer_name")
    @Expose
    private String b2bCustomerName;
    @SerializedName("b2b_date_of_delivery")
    @Expose
    private String b2bDateOfDelivery;
    /**
     * Feedback and Rating use capitalized keys. Gson matches keys case-sensitively, so a lowercase
     * b2b_feedback in the payload would leave this field null.
     */
    @SerializedName("b2b_Feedback")
    @Expose
    private String b2bFeedback;
    @SerializedName("b2b_follow_up_date")
    @Expose
    private String b2bFollowUpDate;
    @SerializedName("b2b_pick_date")
    @Expose
    private String b2bPickDate;
    @SerializedName("b2b_pick_person")
    @Expose
    private String b2bPickPerson;
    /**
     * Pick date and pick time come as separate strings. Check that both are non-null before
     * combining them into one moment.
     */
    @SerializedName("b2b_pick_time")
    @Expose
    private String b2bPickTime;
    @SerializedName("b2b_pick_up")
    @Expose
    private String b2bPickUp;
    @SerializedName("b2b_Rating")
    @Expose
    private String b2bRating;
    @SerializedName("b2b_service_date")
    @Expose
    private String b2bServiceDate;
    @SerializedName("b2b_service_type")
    @Expose
    private String b2bServiceType;
    @SerializedName("b2b_service_under_progress")
    @Expose
    private String b2bServiceUnderProgress;
    @SerializedName("b2b_shop_booking_id")
    @Expose
    private String b2bShopBookingId;
    @SerializedName("b2b_time_of_delivery")
    @Expose
    private String b2bTimeOfDelivery;
    /**
     * If the server sends JSON booleans for the garage, delivered or ready flags, Gson's String
     * adapter stores true as "true". Read them with equals or Boolean.parseBoolean rather than
     * expecting a Boolean.
     */
    @SerializedName("b2b_vehicle_at_garage")
    @Expose
    private String b2bVehicleAtGarage;
    @SerializedName("b2b_vehicle_delivered")
    @Expose
    private String b2bVehicleDelivered;
    @SerializedName("b2b_vehicle_no")
    @Expose
    private String b2bVehicleNo;
    @SerializedName("b2b_vehicle_ready")
    @Expose
    private String b2bVehicleReady;
    @SerializedName("brand")
    @Expose
    private String brand;
    /**
     * fuel_type and the following model key lack the b2b_ prefix. Keep them spelled as the server
     * sends them, or they will decode to null.
     */
    @SerializedName("fuel_type")
    @Expose
    private String fuelType;
    @SerializedName("model")
    @Expose
    private String model;

    /**
     * Accessors return the stored reference with no defaulting, so each one can return null for a
     * key the reply omitted.
     */
    public String getB2bAvgKmMonth() {
        return b2bAvgKmMonth;
    }

    public String getB2bBillAmount() {
        return b2bBillAmount;
    }

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bCheckInReport() {
        return b2bCheckInReport;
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

    public String getB2bDateOfDelivery() {
        return b2bDateOfDelivery;
    }

    public String getB2bFeedback() {
        return b2bFeedback;
    }

    public String getB2bFollowUpDate() {
        return b2bFollowUpDate;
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

    public String getB2bRating() {
        return b2bRating;
    }

    public String getB2bServiceDate() {
        return b2bServiceDate;
    }

    public String getB2bServiceType() {
        return b2bServiceType;
    }

    public String getB2bServiceUnderProgress() {
        return b2bServiceUnderProgress;
    }

    public String getB2bShopBookingId() {
        return b2bShopBookingId;
    }

    public String getB2bTimeOfDelivery() {
        return b2bTimeOfDelivery;
    }

    public String getB2bVehicleAtGarage() {
        return b2bVehicleAtGarage;
    }

    public String getB2bVehicleDelivered() {
        return b2bVehicleDelivered;
    }

    public String getB2bVehicleNo() {
        return b2bVehicleNo;
    }

    public String getB2bVehicleReady() {
        return b2bVehicleReady;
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
     * Setters accept any String, including null, and do no validation. If the object is serialized
     * with Gson's default settings, a null set here is omitted from the output.
     */
    public void setB2bAvgKmMonth(String b2bAvgKmMonth) {
        this.b2bAvgKmMonth = b2bAvgKmMonth;
    }

    public void setB2bBillAmount(String b2bBillAmount) {
        this.b2bBillAmount = b2bBillAmount;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bCheckInReport(String b2bCheckInReport) {
        this.b2bCheckInReport = b2bCheckInReport;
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

    public void setB2bDateOfDelivery(String b2bDateOfDelivery) {
        this.b2bDateOfDelivery = b2bDateOfDelivery;
    }

    public void setB2bFeedback(String b2bFeedback) {
        this.b2bFeedback = b2bFeedback;
    }

    public void setB2bFollowUpDate(String b2bFollowUpDate) {
        this.b2bFollowUpDate = b2bFollowUpDate;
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

    public void setB2bRating(String b2bRating) {
        this.b2bRating = b2bRating;
    }

    public void setB2bServiceDate(String b2bServiceDate) {
        this.b2bServiceDate = b2bServiceDate;
    }

    public void setB2bServiceType(String b2bServiceType) {
        this.b2bServiceType = b2bServiceType;
    }

    public void setB2bServiceUnderProgress(String b2bServiceUnderProgress) {
        this.b2bServiceUnderProgress = b2bServiceUnderProgress;
    }

    public void setB2bShopBookingId(String b2bShopBookingId) {
        this.b2bShopBookingId = b2bShopBookingId;
    }

    public void setB2bTimeOfDelivery(String b2bTimeOfDelivery) {
        this.b2bTimeOfDelivery = b2bTimeOfDelivery;
    }

    public void setB2bVehicleAtGarage(String b2bVehicleAtGarage) {
        this.b2bVehicleAtGarage = b2bVehicleAtGarage;
    }

    public void setB2bVehicleDelivered(String b2bVehicleDelivered) {
        this.b2bVehicleDelivered = b2bVehicleDelivered;
    }

    public void setB2bVehicleNo(String b2bVehicleNo) {
        this.b2bVehicleNo = b2bVehicleNo;
    }

    public void setB2bVehicleReady(String b2bVehicleReady) {
        this.b2bVehicleReady = b2bVehicleReady;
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
