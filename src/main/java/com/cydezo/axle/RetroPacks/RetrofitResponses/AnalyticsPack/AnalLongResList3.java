/*
 * Maps the JSON key COUNT(b2b_booking_id), which no Java identifier can spell, into one String
 * field; callers parse it, e.g. "7" to 7.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.AnalyticsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnalLongResList3 {
    @SerializedName("COUNT(b2b_booking_id)")
    @Expose
    private String cOUNTB2bBookingId;

    public String getCOUNTB2bBookingId() {
        return cOUNTB2bBookingId;
    }

    public void setCOUNTB2bBookingId(String cOUNTB2bBookingId) {
        this.cOUNTB2bBookingId = cOUNTB2bBookingId;
    }
}
