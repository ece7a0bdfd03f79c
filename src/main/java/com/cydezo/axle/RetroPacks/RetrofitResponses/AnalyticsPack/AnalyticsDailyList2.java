/*
 * Holds a second, narrower JSON record shape that Gson fills by reflection. Each private String
 * field is bound to a snake_case key by @SerializedName and marked @Expose, and the public getters
 * and setters only read or overwrite it. It adds keys such as "b2b_acpt_flag", "b2b_deny_flag" and
 * "b2b_schdl_ltr_flag" and leaves out others such as "b2b_bill_amount". It shares no type with
 * AnalyticsDailyList, so a key changed in one class stays unchanged in the other.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.AnalyticsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Any JSON key with no field here is skipped. Parsing the same response as AnalyticsDailyList
 * therefore succeeds but drops values such as feedback and rating, and keys that are missing leave
 * their fields null.
 */
public class AnalyticsDailyList2 {

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    /**
     * The accept, deny and schedule-later markers are each split into a flag field and a log
     * field, all Strings. A JSON boolean or number under these keys is kept as its text, such as
     * "true" or "0", so checks must compare strings, and a JSON object or array here makes parsing
     * fail.
     */
    @SerializedName("b2b_acpt_flag")
    @Expose
    private String b2bAcptFlag;
    @SerializedName("b2b_acpt_log")
    @Expose
    private String b2bAcptLog;
    @SerializedName("b2b_deny_flag")
    @Expose
    private String b2bDenyFlag;
    @SerializedName("b2b_deny_log")
    @Expose
    private String b2bDenyLog;
    @SerializedName("b2b_schdl_ltr_flag")
    @Expose
    private String b2bSchdlLtrFlag;
    /**
     * Dates, times and the service type are kept exactly as sent, with no format checked, so
     * parsing them is left to the reader.
     */
    @SerializedName("b2b_service_type")
    @Expose
    private String b2bServiceType;
    @SerializedName("b2b_service_date")
    @Expose
    private String b2bServiceDate;
    @SerializedName("b2b_pick_date")
    @Expose
    private String b2bPickDate;
    @SerializedName("b2b_pick_time")
    @Expose
    private String b2bPickTime;
    @SerializedName("b2b_vehicle_no")
    @Expose
    private String b2bVehicleNo;
    @SerializedName("b2b_pick_up")
    @Expose
    private String b2bPickUp;
    @SerializedName("b2b_pick_person")
    @Expose
    private String b2bPickPerson;
    @SerializedName("b2b_customer_name")
    @Expose
    private String b2bCustomerName;
    @SerializedName("b2b_cust_phone")
    @Expose
    private String b2bCustPhone;
    @SerializedName("b2b_vehicle_at_garage")
    @Expose
    private String b2bVehicleAtGarage;
    @SerializedName("b2b_date_of_delivery")
    @Expose
    private String b2bDateOfDelivery;
    @SerializedName("b2b_time_of_delivery")
    @Expose
    private String b2bTimeOfDelivery;
    @SerializedName("b2b_vehicle_delivered")
    @Expose
    private String b2bVehicleDelivered;
    @SerializedName("b2b_vehicle_ready")
    @Expose
    private String b2bVehicleReady;
    @SerializedName("b2b_check_in_report")
    @Expose
    private String b2bCheckInReport;
    /**
     * Amount and distance values stay text: a JSON 250 becomes "250". Numeric use needs parsing
     * plus a null check for records that lack the key.
     */
    @SerializedName("b2b_credit_amt")
    @Expose
    private String b2bCreditAmt;
    @SerializedName("b2b_shop_booking_id")
    @Expose
    private String b2bShopBookingId;
    @SerializedName("b2b_service_under_progress")
    @Expose
    private String b2bServiceUnderProgress;
    @SerializedName("b2b_avg_km_month")
    @Expose
    private String b2bAvgKmMonth;
    @SerializedName("b2b_log")
    @Expose
    private String b2bLog;
    @SerializedName("b2b_read")
    @Expose
    private String b2bRead;
    @SerializedName("b2b_source")
    @Expose
    private String b2bSource;
    /**
     * These keys carry no b2b_ prefix. The annotation strings, not the field names, decide which
     * JSON key fills each field, so the strings must stay exact.
     */
    @SerializedName("gb_booking_id")
    @Expose
    private String gbBookingId;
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
     * The getters are alphabetical, not in field order. Each returns the stored reference, which
     * is null when the key was absent or sent as JSON null.
     */
    public String getB2bAcptFlag() {
        return b2bAcptFlag;
    }

    public String getB2bAcptLog() {
        return b2bAcptLog;
    }

    public String getB2bAvgKmMonth() {
        return b2bAvgKmMonth;
    }

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bCheckInReport() {
        return b2bCheckInReport;
    }

    public String getB2bCreditAmt() {
        return b2bCreditAmt;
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

    /**
     * Returns the deny flag text as stored. Nothing here ties it to the accept flag, so a record
     * can hold both or neither, and any rule between them is left to the caller.
     */
    public String getB2bDenyFlag() {
        return b2bDenyFlag;
    }

    public String getB2bDenyLog() {
        return b2bDenyLog;
    }

    public String getB2bLog() {
        return b2bLog;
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

    public String getB2bRead() {
        return b2bRead;
    }

    public String getB2bSchdlLtrFlag() {
        return b2bSchdlLtrFlag;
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

    public String getB2bSource() {
        return b2bSource;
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

    public String getGbBookingId() {
        return gbBookingId;
    }

    public String getModel() {
        return model;
    }

    public void setB2bAcptFlag(String b2bAcptFlag) {
        this.b2bAcptFlag = b2bAcptFlag;
    }

    public void setB2bAcptLog(String b2bAcptLog) {
        this.b2bAcptLog = b2bAcptLog;
    }

    public void setB2bAvgKmMonth(String b2bAvgKmMonth) {
        this.b2bAvgKmMonth = b2bAvgKmMonth;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bCheckInReport(String b2bCheckInReport) {
        this.b2bCheckInReport = b2bCheckInReport;
    }

    public void setB2bCreditAmt(String b2bCreditAmt) {
        this.b2bCreditAmt = b2bCreditAmt;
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

    public void setB2bDenyFlag(String b2bDenyFlag) {
        this.b2bDenyFlag = b2bDenyFlag;
    }

    public void setB2bDenyLog(String b2bDenyLog) {
        this.b2bDenyLog = b2bDenyLog;
    }

    public void setB2bLog(String b2bLog) {
        this.b2bLog = b2bLog;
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

    public void setB2bRead(String b2bRead) {
        this.b2bRead = b2bRead;
    }

    public void setB2bSchdlLtrFlag(String b2bSchdlLtrFlag) {
        this.b2bSchdlLtrFlag = b2bSchdlLtrFlag;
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

    public void setB2bSource(String b2bSource) {
        this.b2bSource = b2bSource;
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

    public void setGbBookingId(String gbBookingId) {
        this.gbBookingId = gbBookingId;
    }

    /**
     * This is the last accessor. Adding a key means adding the field with both annotations, plus
     * its getter and setter, by hand.
     */
    public void setModel(String model) {
        this.model = model;
    }
}
