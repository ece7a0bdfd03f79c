/*
 * Request body for a booking identified by b2b_shop_id and b2b_booking_id. It adds b2b_pick_up,
 * b2b_pick_date and b2b_pick_time as plain text. Date and time travel as two separate strings that
 * are never parsed or combined here, so their format and consistency rest with the caller.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeadPickDateReq {

    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;

    @SerializedName("b2b_pick_up")
    @Expose
    private String b2bPickUp;

    /**
     * LeadsBookReq types the same key as Object, but here it is a String, so only text can be set.
     */
    @SerializedName("b2b_pick_date")
    @Expose
    private String b2bPickDate;

    @SerializedName("b2b_pick_time")
    @Expose
    private String b2bPickTime;

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bPickDate() {
        return b2bPickDate;
    }

    public String getB2bPickTime() {
        return b2bPickTime;
    }

    public String getB2bPickUp() {
        return b2bPickUp;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bPickDate(String b2bPickDate) {
        this.b2bPickDate = b2bPickDate;
    }

    public void setB2bPickTime(String b2bPickTime) {
        this.b2bPickTime = b2bPickTime;
    }

    public void setB2bPickUp(String b2bPickUp) {
        this.b2bPickUp = b2bPickUp;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }
}
