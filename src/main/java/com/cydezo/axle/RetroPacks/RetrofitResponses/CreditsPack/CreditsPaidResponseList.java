/*
 * One element of the "results" array in CreditsPaidResponseGS, giving a shop's credits record as
 * the server returns it. Gson fills it through the implicit no-argument constructor, so any key
 * missing from the reply leaves its field null.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.CreditsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditsPaidResponseList {
    @SerializedName("b2b_id")
    @Expose
    private String b2bId;
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_credits")
    @Expose
    private String b2bCredits;
    /**
     * Credits and remaining cash arrive as Strings, so parse them before any arithmetic, and
     * expect Integer or Double parsing to throw NumberFormatException if the server sends a
     * non-numeric value.
     */
    @SerializedName("b2b_cash_remaining")
    @Expose
    private String b2bCashRemaining;
    @SerializedName("b2b_mod_log")
    @Expose
    private String b2bModLog;

    public String getB2bCashRemaining() {
        return b2bCashRemaining;
    }

    public String getB2bCredits() {
        return b2bCredits;
    }

    public String getB2bId() {
        return b2bId;
    }

    public String getB2bModLog() {
        return b2bModLog;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bCashRemaining(String b2bCashRemaining) {
        this.b2bCashRemaining = b2bCashRemaining;
    }

    public void setB2bCredits(String b2bCredits) {
        this.b2bCredits = b2bCredits;
    }

    public void setB2bId(String b2bId) {
        this.b2bId = b2bId;
    }

    public void setB2bModLog(String b2bModLog) {
        this.b2bModLog = b2bModLog;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    @Override
    public String toString() {
        // Labels are the Java field names, not the JSON keys.
        return "CreditsPaidResponseList{" +
                "b2bId='" + b2bId + '\'' +
                ", b2bShopId='" + b2bShopId + '\'' +
                ", b2bCredits='" + b2bCredits + '\'' +
                ", b2bCashRemaining='" + b2bCashRemaining + '\'' +
                ", b2bModLog='" + b2bModLog + '\'' +
                '}';
    }
}
