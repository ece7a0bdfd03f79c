/*
 * Carries a booking id and a delivery time as two Strings that Gson maps to "b2b_booking_id" and
 * "b2b_time_of_delivery". Neither value is checked, and with Gson's default settings a null field
 * is left out of the JSON.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DelivTimeReq {
    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_time_of_delivery")
    @Expose
    private String b2bTimeOfDelivery;

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bTimeOfDelivery() {
        return b2bTimeOfDelivery;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bTimeOfDelivery(String b2bTimeOfDelivery) {
        this.b2bTimeOfDelivery = b2bTimeOfDelivery;
    }

}
