/*
 * Request body with shop and booking ids plus three independent flag strings: b2b_brnd_flag,
 * b2b_deny_flag and b2b_ntavail_flag. Gson serializes all of them as set. Nothing ties the flags
 * together, so a caller may set any combination or none. Unset flags are dropped from the JSON
 * under Gson's default null handling.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeadDenyReq {

    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;

    /**
     * The flags are Strings, not booleans, so "1" and "true" reach the server as different text.
     */
    @SerializedName("b2b_brnd_flag")
    @Expose
    private String b2bBrndFlag;

    @SerializedName("b2b_deny_flag")
    @Expose
    private String b2bDenyFlag;

    @SerializedName("b2b_ntavail_flag")
    @Expose
    private String b2bNtavailFlag;

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bBrndFlag() {
        return b2bBrndFlag;
    }

    public String getB2bDenyFlag() {
        return b2bDenyFlag;
    }

    public String getB2bNtavailFlag() {
        return b2bNtavailFlag;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bBrndFlag(String b2bBrndFlag) {
        this.b2bBrndFlag = b2bBrndFlag;
    }

    public void setB2bDenyFlag(String b2bDenyFlag) {
        this.b2bDenyFlag = b2bDenyFlag;
    }

    public void setB2bNtavailFlag(String b2bNtavailFlag) {
        this.b2bNtavailFlag = b2bNtavailFlag;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }
}
