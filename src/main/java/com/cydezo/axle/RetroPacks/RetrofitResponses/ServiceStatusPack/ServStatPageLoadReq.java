/*
 * Carries one booking identifier, which Gson writes under the JSON key b2b_booking_id. The class
 * has no logic beyond getting and setting that string.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServStatPageLoadReq {

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

}
