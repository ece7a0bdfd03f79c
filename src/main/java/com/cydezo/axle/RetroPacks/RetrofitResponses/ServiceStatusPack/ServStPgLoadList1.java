/*
 * Maps one JSON object of eleven snake_case keys onto String fields through @SerializedName, with
 * plain getters and setters and no logic between them. Gson writes the fields directly when
 * parsing, so the accessors matter only to callers. Every value is text, including the bill
 * amount, the dates, the times and the vehicle state entries, so callers must parse or compare
 * them as strings themselves.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServStPgLoadList1 {

    /**
     * Held as text, so an amount such as "1250.50" needs Double.parseDouble before any sum, and a
     * missing key leaves null, which makes that call throw.
     */
    @SerializedName("b2b_bill_amount")
    @Expose
    private String b2bBillAmount;
    /**
     * Three separate identifiers come from the reply: b2b_booking_id, b2b_shop_booking_id and
     * gb_booking_id. Each maps to its own field, and none is derived from another.
     */
    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_check_in_report")
    @Expose
    private String b2bCheckInReport;
    /**
     * Date and time of delivery arrive as two separate strings, with no parsing or format check
     * here, so combining them is left to callers.
     */
    @SerializedName("b2b_date_of_delivery")
    @Expose
    private String b2bDateOfDelivery;
    /**
     * This field and the vehicle at garage, ready and delivered fields are independent strings;
     * nothing here ties them into a single state or enforces an order between them.
     */
    @SerializedName("b2b_service_under_progress")
    @Expose
    private String b2bServiceUnderProgress;
    @SerializedName("b2b_shop_booking_id")
    @Expose
    private String b2bShopBookingId;
    @SerializedName("b2b_time_of_delivery")
    @Expose
    private String b2bTimeOfDelivery;
    @SerializedName("b2b_vehicle_at_garage")
    @Expose
    private String b2bVehicleAtGarage;
    @SerializedName("b2b_vehicle_delivered")
    @Expose
    private String b2bVehicleDelivered;
    @SerializedName("b2b_vehicle_ready")
    @Expose
    private String b2bVehicleReady;
    @SerializedName("gb_booking_id")
    @Expose
    private String gbBookingId;

    public String getB2bBillAmount() {
        return b2bBillAmount;
    }

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bCheckInReport() {
        return b2bCheckInReport;
    }

    public String getB2bDateOfDelivery() {
        return b2bDateOfDelivery;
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

    public String getB2bVehicleReady() {
        return b2bVehicleReady;
    }

    public String getGbBookingId() {
        return gbBookingId;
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

    public void setB2bDateOfDelivery(String b2bDateOfDelivery) {
        this.b2bDateOfDelivery = b2bDateOfDelivery;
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

    public void setB2bVehicleReady(String b2bVehicleReady) {
        this.b2bVehicleReady = b2bVehicleReady;
    }

    public void setGbBookingId(String gbBookingId) {
        this.gbBookingId = gbBookingId;
    }

}
