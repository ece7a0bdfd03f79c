/*
 * Holds one JSON record as plain String fields that Gson fills by reflection. Each field carries
 * @SerializedName with the exact snake_case key to read, plus @Expose, and the public getters and
 * setters only read or overwrite those fields. No constructor is declared, so Gson and callers use
 * the implicit no-argument one, and every field starts as null. Nothing checks, trims or converts
 * values, so any parsing of dates, amounts or flags is left to the code that reads the getters.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.AnalyticsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnalyticsDailyList {

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_short_url")
    @Expose
    private String b2bShortUrl;
    @SerializedName("b2b_long_url")
    @Expose
    private String b2bLongUrl;
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_login_id")
    @Expose
    private String b2bLoginId;
    @SerializedName("b2b_service_type")
    @Expose
    private String b2bServiceType;
    /**
     * Dates and times are stored as whatever text the server sends, with no format imposed here.
     * Comparing or sorting them needs the caller to parse them first.
     */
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
    @SerializedName("b2b_vehicle_type")
    @Expose
    private String b2bVehicleType;
    @SerializedName("b2b_year_mfg")
    @Expose
    private String b2bYearMfg;
    @SerializedName("b2b_drop")
    @Expose
    private String b2bDrop;
    @SerializedName("b2b_pick_up")
    @Expose
    private String b2bPickUp;
    @SerializedName("b2b_pick_person")
    @Expose
    private String b2bPickPerson;
    /**
     * Stored as a String even though the name suggests a number. Gson accepts a JSON number such
     * as 1200 here and keeps it as the text "1200", but a JSON object or array under this key
     * makes parsing fail.
     */
    @SerializedName("b2b_avg_km_month")
    @Expose
    private String b2bAvgKmMonth;
    @SerializedName("b2b_customer_name")
    @Expose
    private String b2bCustomerName;
    @SerializedName("b2b_cust_phone")
    @Expose
    private String b2bCustPhone;
    @SerializedName("b2b_ins_notes")
    @Expose
    private String b2bInsNotes;
    @SerializedName("b2b_ins_compny_name")
    @Expose
    private String b2bInsCompnyName;
    @SerializedName("b2b_ins_policy_no")
    @Expose
    private String b2bInsPolicyNo;
    @SerializedName("b2b_ins_start_dte")
    @Expose
    private String b2bInsStartDte;
    @SerializedName("b2b_ins_jobtyp")
    @Expose
    private String b2bInsJobtyp;
    @SerializedName("b2b_ins_renw_dte")
    @Expose
    private String b2bInsRenwDte;
    @SerializedName("b2b_ins_surveyor")
    @Expose
    private String b2bInsSurveyor;
    /**
     * Key matching is case-sensitive, so this field and the next fill only from "b2b_Feedback" and
     * "b2b_Rating", with the capital letter. A lowercase key in the JSON would leave them null.
     */
    @SerializedName("b2b_Feedback")
    @Expose
    private String b2bFeedback;
    @SerializedName("b2b_Rating")
    @Expose
    private String b2bRating;
    @SerializedName("b2b_follow_up_date")
    @Expose
    private String b2bFollowUpDate;
    @SerializedName("b2b_f_id")
    @Expose
    private String b2bFId;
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
     * Amounts are text as well. A caller summing bills must parse them, for example
     * Double.parseDouble on "1500.50" giving 1500.5, and must handle null for records without this
     * key.
     */
    @SerializedName("b2b_bill_amount")
    @Expose
    private String b2bBillAmount;
    @SerializedName("b2b_credit_amt")
    @Expose
    private String b2bCreditAmt;
    @SerializedName("b2b_shop_booking_id")
    @Expose
    private String b2bShopBookingId;
    @SerializedName("b2b_service_under_progress")
    @Expose
    private String b2bServiceUnderProgress;
    @SerializedName("b2b_mod_log")
    @Expose
    private String b2bModLog;
    @SerializedName("b2b_log")
    @Expose
    private String b2bLog;
    /**
     * Flag-like fields such as this one and the next are Strings too, so a JSON true arrives as
     * "true" and a JSON 1 as "1". Callers must compare against the exact text the server uses.
     */
    @SerializedName("b2b_flag")
    @Expose
    private String b2bFlag;
    @SerializedName("b2b_read")
    @Expose
    private String b2bRead;
    @SerializedName("b2b_referral_id")
    @Expose
    private String b2bReferralId;
    @SerializedName("b2b_referral_shop_id")
    @Expose
    private String b2bReferralShopId;
    @SerializedName("b2b_source")
    @Expose
    private String b2bSource;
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
     * The accessors are grouped alphabetically rather than in field order. Each getter returns the
     * stored reference directly, which is null whenever the key was missing.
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

    public String getB2bDrop() {
        return b2bDrop;
    }

    public String getB2bFId() {
        return b2bFId;
    }

    public String getB2bFeedback() {
        return b2bFeedback;
    }

    public String getB2bFlag() {
        return b2bFlag;
    }

    public String getB2bFollowUpDate() {
        return b2bFollowUpDate;
    }

    public String getB2bInsCompnyName() {
        return b2bInsCompnyName;
    }

    public String getB2bInsJobtyp() {
        return b2bInsJobtyp;
    }

    public String getB2bInsNotes() {
        return b2bInsNotes;
    }

    public String getB2bInsPolicyNo() {
        return b2bInsPolicyNo;
    }

    public String getB2bInsRenwDte() {
        return b2bInsRenwDte;
    }

    public String getB2bInsStartDte() {
        return b2bInsStartDte;
    }

    public String getB2bInsSurveyor() {
        return b2bInsSurveyor;
    }

    public String getB2bLog() {
        return b2bLog;
    }

    public String getB2bLoginId() {
        return b2bLoginId;
    }

    public String getB2bLongUrl() {
        return b2bLongUrl;
    }

    public String getB2bModLog() {
        return b2bModLog;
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

    public String getB2bRead() {
        return b2bRead;
    }

    public String getB2bReferralId() {
        return b2bReferralId;
    }

    public String getB2bReferralShopId() {
        return b2bReferralShopId;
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

    public String getB2bShopId() {
        return b2bShopId;
    }

    public String getB2bShortUrl() {
        return b2bShortUrl;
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

    public String getB2bVehicleType() {
        return b2bVehicleType;
    }

    public String getB2bYearMfg() {
        return b2bYearMfg;
    }

    public String getBrand() {
        return brand;
    }

    public String getFuelType() {
        return fuelType;
    }

    /**
     * Reads the field filled from "gb_booking_id", a different key from the "b2b_booking_id"
     * behind getB2bBookingId. The two are filled independently, so one can be null while the other
     * is set.
     */
    public String getGbBookingId() {
        return gbBookingId;
    }

    public String getModel() {
        return model;
    }

    /**
     * Each setter replaces the stored value outright, null included, and a later getter returns
     * whatever was set last. Values parsed from the JSON are not kept anywhere else.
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

    public void setB2bDrop(String b2bDrop) {
        this.b2bDrop = b2bDrop;
    }

    public void setB2bFId(String b2bFId) {
        this.b2bFId = b2bFId;
    }

    public void setB2bFeedback(String b2bFeedback) {
        this.b2bFeedback = b2bFeedback;
    }

    public void setB2bFlag(String b2bFlag) {
        this.b2bFlag = b2bFlag;
    }

    public void setB2bFollowUpDate(String b2bFollowUpDate) {
        this.b2bFollowUpDate = b2bFollowUpDate;
    }

    public void setB2bInsCompnyName(String b2bInsCompnyName) {
        this.b2bInsCompnyName = b2bInsCompnyName;
    }

    public void setB2bInsJobtyp(String b2bInsJobtyp) {
        this.b2bInsJobtyp = b2bInsJobtyp;
    }

    public void setB2bInsNotes(String b2bInsNotes) {
        this.b2bInsNotes = b2bInsNotes;
    }

    public void setB2bInsPolicyNo(String b2bInsPolicyNo) {
        this.b2bInsPolicyNo = b2bInsPolicyNo;
    }

    public void setB2bInsRenwDte(String b2bInsRenwDte) {
        this.b2bInsRenwDte = b2bInsRenwDte;
    }

    public void setB2bInsStartDte(String b2bInsStartDte) {
        this.b2bInsStartDte = b2bInsStartDte;
    }

    public void setB2bInsSurveyor(String b2bInsSurveyor) {
        this.b2bInsSurveyor = b2bInsSurveyor;
    }

    public void setB2bLog(String b2bLog) {
        this.b2bLog = b2bLog;
    }

    public void setB2bLoginId(String b2bLoginId) {
        this.b2bLoginId = b2bLoginId;
    }

    public void setB2bLongUrl(String b2bLongUrl) {
        this.b2bLongUrl = b2bLongUrl;
    }

    public void setB2bModLog(String b2bModLog) {
        this.b2bModLog = b2bModLog;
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

    public void setB2bRead(String b2bRead) {
        this.b2bRead = b2bRead;
    }

    public void setB2bReferralId(String b2bReferralId) {
        this.b2bReferralId = b2bReferralId;
    }

    public void setB2bReferralShopId(String b2bReferralShopId) {
        this.b2bReferralShopId = b2bReferralShopId;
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

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public void setB2bShortUrl(String b2bShortUrl) {
        this.b2bShortUrl = b2bShortUrl;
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

    public void setB2bVehicleType(String b2bVehicleType) {
        this.b2bVehicleType = b2bVehicleType;
    }

    public void setB2bYearMfg(String b2bYearMfg) {
        this.b2bYearMfg = b2bYearMfg;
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
     * This is the last accessor. A new key needs its own field with both annotations and its own
     * getter and setter, all added by hand, since nothing here generates them.
     */
    public void setModel(String model) {
        this.model = model;
    }
}
