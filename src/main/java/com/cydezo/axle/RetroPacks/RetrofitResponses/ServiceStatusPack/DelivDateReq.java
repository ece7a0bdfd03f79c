/*
 * Carries a booking id and a delivery date as two Strings that Gson maps to "b2b_booking_id" and
 * "b2b_date_of_delivery". Neither value is checked, and with Gson's default settings a null field
 * is left out of the JSON.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DelivDateReq {
    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_date_of_delivery")
    @Expose
    private String b2bDateOfDelivery;

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bDateOfDelivery() {
        return b2bDateOfDelivery;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bDateOfDelivery(String b2bDateOfDelivery) {
        this.b2bDateOfDelivery = b2bDateOfDelivery;
    }

}
