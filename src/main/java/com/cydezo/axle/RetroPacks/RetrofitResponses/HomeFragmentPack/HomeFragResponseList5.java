package com.cydezo.axle.RetroPacks.RetrofitResponses.HomeFragmentPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeFragResponseList5 {

    /**
     * A JSON number under these keys is stored as its text, e.g. 150 becomes "150" and 2.5 becomes
     * "2.5". Integer.parseInt on the second throws NumberFormatException, so choose the parser to
     * match the values actually sent.
     */
    @SerializedName("b2b_credits")
    @Expose
    private String b2bCredits;
    @SerializedName("b2b_cash_remaining")
    @Expose
    private String b2bCashRemaining;
    /**
     * Flags are strings too, so a JSON true arrives as "true" while 1 arrives as "1"; test them by
     * string equality against the exact form the server uses.
     */
    @SerializedName("b2b_partner_flag")
    @Expose
    private String b2bPartnerFlag;
    @SerializedName("b2b_flag")
    @Expose
    private String b2bFlag;
    @SerializedName("b2b_mod_log")
    @Expose
    private String b2bModLog;
    /**
     * b2b_id and b2b_shop_id reuse key names that also appear in HomeFragResponseList2 and
     * HomeFragmentRequest, but each class maps its own copy and nothing here links them.
     */
    @SerializedName("b2b_id")
    @Expose
    private String b2bId;
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;

    public String getB2bCashRemaining() {
        return b2bCashRemaining;
    }

    public String getB2bCredits() {
        return b2bCredits;
    }

    public String getB2bFlag() {
        return b2bFlag;
    }

    public String getB2bId() {
        return b2bId;
    }

    public String getB2bModLog() {
        return b2bModLog;
    }

    public String getB2bPartnerFlag() {
        return b2bPartnerFlag;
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

    public void setB2bFlag(String b2bFlag) {
        this.b2bFlag = b2bFlag;
    }

    public void setB2bId(String b2bId) {
        this.b2bId = b2bId;
    }

    public void setB2bModLog(String b2bModLog) {
        this.b2bModLog = b2bModLog;
    }

    public void setB2bPartnerFlag(String b2bPartnerFlag) {
        this.b2bPartnerFlag = b2bPartnerFlag;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }
}
