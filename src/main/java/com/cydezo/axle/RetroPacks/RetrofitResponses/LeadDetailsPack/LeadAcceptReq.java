/*
 * Gson writes this request body from seven String fields, from b2b_shop_id to b2b_phone. Plain
 * setters fill the fields with no validation or defaults, so whatever the caller sets is sent as
 * text. Fields left unset stay null, and under Gson's default settings null fields are left out of
 * the JSON.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeadAcceptReq {

    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    /**
     * Sent as text, so "250.50" and "250.5" reach the server as different strings; no rounding or
     * normalising happens here.
     */
    @SerializedName("b2b_cash_remaining")
    @Expose
    private String b2bCashRemaining;
    @SerializedName("b2b_credits")
    @Expose
    private String b2bCredits;
    /**
     * Any string is stored; nothing here limits this field to particular flag values.
     */
    @SerializedName("b2b_acpt_flag")
    @Expose
    private String b2bAcptFlag;
    @SerializedName("b2b_otp")
    @Expose
    private String b2bOtp;
    @SerializedName("b2b_phone")
    @Expose
    private String b2bPhone;

    public String getB2bAcptFlag() {
        return b2bAcptFlag;
    }

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bCashRemaining() {
        return b2bCashRemaining;
    }

    public String getB2bCredits() {
        return b2bCredits;
    }

    public String getB2bOtp() {
        return b2bOtp;
    }

    public String getB2bPhone() {
        return b2bPhone;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bAcptFlag(String b2bAcptFlag) {
        this.b2bAcptFlag = b2bAcptFlag;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bCashRemaining(String b2bCashRemaining) {
        this.b2bCashRemaining = b2bCashRemaining;
    }

    public void setB2bCredits(String b2bCredits) {
        this.b2bCredits = b2bCredits;
    }

    public void setB2bOtp(String b2bOtp) {
        this.b2bOtp = b2bOtp;
    }

    public void setB2bPhone(String b2bPhone) {
        this.b2bPhone = b2bPhone;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }
}
