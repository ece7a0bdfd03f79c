/*
 * Holds one entry of the "results" array from a toggle reply. Gson copies the "b2b_booking_id"
 * value into a String, which stays null when the key is absent.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnableToggleResList {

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
