/*
 * Carries a shop id, a booking id and a vehicle type as Strings that Gson maps to "b2b_shop_id",
 * "b2b_booking_id" and "b2b_vehicle_type". Nothing is validated here.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenJobCardReq {
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    /**
     * The vehicle type is free text. Nothing limits it to a set of values, so whatever the caller
     * sets is what gets written.
     */
    @SerializedName("b2b_vehicle_type")
    @Expose
    private String b2bVehicleType;

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public String getB2bVehicleType() {
        return b2bVehicleType;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public void setB2bVehicleType(String b2bVehicleType) {
        this.b2bVehicleType = b2bVehicleType;
    }
}
