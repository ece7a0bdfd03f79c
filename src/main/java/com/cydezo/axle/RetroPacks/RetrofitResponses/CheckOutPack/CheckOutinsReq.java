/*
 * Pairs a booking id with a checkout value under b2b_booking_id and b2b_checkout, both strings,
 * for Gson to write as JSON.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.CheckOutPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckOutinsReq {

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    /**
     * Kept as a plain string, so any formatting of the checkout value is left to the caller.
     */
    @SerializedName("b2b_checkout")
    @Expose
    private String b2bCheckout;

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bCheckout() {
        return b2bCheckout;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bCheckout(String b2bCheckout) {
        this.b2bCheckout = b2bCheckout;
    }

}
