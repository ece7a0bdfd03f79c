/*
 * Gson model for one estimate line, carrying ten JSON keys as String fields with plain getters and
 * setters. Money and count values arrive as text, so any arithmetic or sorting needs parsing
 * first, and nothing here ties one field to another.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.EstDatePack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectEstimateResList {

    /**
     * Text, not a number: "100" and "100.00" compare unequal as Strings, and an unparsable value
     * only fails when a caller parses it.
     */
    @SerializedName("b2b_amount")
    @Expose
    private String b2bAmount;
    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_des_id")
    @Expose
    private String b2bDesId;
    @SerializedName("b2b_description")
    @Expose
    private String b2bDescription;
    @SerializedName("b2b_flag")
    @Expose
    private String b2bFlag;
    @SerializedName("b2b_log")
    @Expose
    private String b2bLog;
    @SerializedName("b2b_mod_log")
    @Expose
    private String b2bModLog;
    /**
     * Quantity is text as well; JSON 2 becomes "2", and a null stays null, so parse with a null
     * check.
     */
    @SerializedName("b2b_quantity")
    @Expose
    private String b2bQuantity;
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    /**
     * Not computed from amount and quantity here; it holds exactly what the server sent, so amount
     * 150 with quantity 2 may still carry any total.
     */
    @SerializedName("b2b_total_amt")
    @Expose
    private String b2bTotalAmt;

    public String getB2bAmount() {
        return b2bAmount;
    }

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bDesId() {
        return b2bDesId;
    }

    public String getB2bDescription() {
        return b2bDescription;
    }

    public String getB2bFlag() {
        return b2bFlag;
    }

    public String getB2bLog() {
        return b2bLog;
    }

    public String getB2bModLog() {
        return b2bModLog;
    }

    public String getB2bQuantity() {
        return b2bQuantity;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public String getB2bTotalAmt() {
        return b2bTotalAmt;
    }

    /**
     * Setters store values without checks or recalculation; changing the amount leaves the total
     * untouched.
     */
    public void setB2bAmount(String b2bAmount) {
        this.b2bAmount = b2bAmount;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bDesId(String b2bDesId) {
        this.b2bDesId = b2bDesId;
    }

    public void setB2bDescription(String b2bDescription) {
        this.b2bDescription = b2bDescription;
    }

    public void setB2bFlag(String b2bFlag) {
        this.b2bFlag = b2bFlag;
    }

    public void setB2bLog(String b2bLog) {
        this.b2bLog = b2bLog;
    }

    public void setB2bModLog(String b2bModLog) {
        this.b2bModLog = b2bModLog;
    }

    public void setB2bQuantity(String b2bQuantity) {
        this.b2bQuantity = b2bQuantity;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public void setB2bTotalAmt(String b2bTotalAmt) {
        this.b2bTotalAmt = b2bTotalAmt;
    }

}
