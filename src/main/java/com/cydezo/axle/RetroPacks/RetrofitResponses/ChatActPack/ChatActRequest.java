/*
 * Holds one booking id string, which Gson writes under the JSON key b2b_booking_id when an
 * instance is serialized.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ChatActPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatActRequest {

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
