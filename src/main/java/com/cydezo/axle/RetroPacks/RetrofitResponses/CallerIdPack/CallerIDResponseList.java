/*
 * Holds one element of a results array: customer name and phone, booking id, vehicle brand and
 * model, service type and date, a check-in report and four progress values, all strings mapped
 * from JSON keys. Each key matches the same-named field of BookingProgResponseList, so the same
 * JSON element yields the same values in either class; this class keeps only that subset. The
 * accessors store and return raw text with no parsing or checks.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.CallerIdPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CallerIDResponseList {

    /**
     * A key missing from the reply leaves its field null, and a JSON number under one of these
     * keys is read as its text.
     */
    @SerializedName("b2b_customer_name") @Expose private String b2bCustomerName;
    @SerializedName("b2b_booking_id") @Expose private String b2bBookingId;
    /**
     * A phone sent as a JSON string keeps any leading zeros or plus sign exactly as sent.
     */
    @SerializedName("b2b_cust_phone") @Expose private String b2bCustPhone;
    /**
     * The brand and model keys lack the b2b_ prefix; since the annotation fixes the key, renaming
     * a field keeps its JSON key, but editing the annotation text breaks the match.
     */
    @SerializedName("brand")
    @Expose private String brand;
    @SerializedName("model")
    @Expose private String model;
    @SerializedName("b2b_service_type") @Expose private String b2bServiceType;
    @SerializedName("b2b_service_date") @Expose private String b2bServiceDate;
    @SerializedName("b2b_check_in_report") @Expose private String b2bCheckInReport;
    /**
     * The four progress fields are stored as sent; this class gives their values no meaning and
     * leaves that to callers.
     */
    @SerializedName("b2b_vehicle_at_garage") @Expose private String b2bVehicleAtGarage;
    @SerializedName("b2b_service_under_progress") @Expose private String b2bServiceUnderProgress;
    @SerializedName("b2b_vehicle_ready") @Expose private String b2bVehicleReady;
    @SerializedName("b2b_vehicle_delivered") @Expose private String b2bVehicleDelivered;

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bCheckInReport() {
        return b2bCheckInReport;
    }

    public String getB2bCustPhone() {
        return b2bCustPhone;
    }

    public String getB2bCustomerName() {
        return b2bCustomerName;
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

    public String getB2bVehicleAtGarage() {
        return b2bVehicleAtGarage;
    }

    public String getB2bVehicleDelivered() {
        return b2bVehicleDelivered;
    }

    public String getB2bVehicleReady() {
        return b2bVehicleReady;
    }

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }

    /**
     * Each setter overwrites its field without checks, so null or empty text is accepted and later
     * shows in toString.
     */
    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bCheckInReport(String b2bCheckInReport) {
        this.b2bCheckInReport = b2bCheckInReport;
    }

    public void setB2bCustPhone(String b2bCustPhone) {
        this.b2bCustPhone = b2bCustPhone;
    }

    public void setB2bCustomerName(String b2bCustomerName) {
        this.b2bCustomerName = b2bCustomerName;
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

    public void setB2bVehicleAtGarage(String b2bVehicleAtGarage) {
        this.b2bVehicleAtGarage = b2bVehicleAtGarage;
    }

    public void setB2bVehicleDelivered(String b2bVehicleDelivered) {
        this.b2bVehicleDelivered = b2bVehicleDelivered;
    }

    public void setB2bVehicleReady(String b2bVehicleReady) {
        this.b2bVehicleReady = b2bVehicleReady;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    @Override
    public String toString() {
        // Lists all twelve fields, with booking id first even though it is declared second; a null
        // field prints as 'null' inside quotes, so an unset brand gives brand='null'.
        return "CallerIDResponseList{" +
                "b2bBookingId='" + b2bBookingId + '\'' +
                ", b2bCustomerName='" + b2bCustomerName + '\'' +
                ", b2bCustPhone='" + b2bCustPhone + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", b2bServiceType='" + b2bServiceType + '\'' +
                ", b2bServiceDate='" + b2bServiceDate + '\'' +
                ", b2bCheckInReport='" + b2bCheckInReport + '\'' +
                ", b2bVehicleAtGarage='" + b2bVehicleAtGarage + '\'' +
                ", b2bServiceUnderProgress='" + b2bServiceUnderProgress + '\'' +
                ", b2bVehicleReady='" + b2bVehicleReady + '\'' +
                ", b2bVehicleDelivered='" + b2bVehicleDelivered + '\'' +
                '}';
    }
}
