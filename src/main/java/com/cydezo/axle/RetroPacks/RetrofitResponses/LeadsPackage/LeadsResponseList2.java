/*
 * Gives the row type of the results2 list in LeadsResponseGS, filled by Gson key by key from the
 * annotation values into six String fields. As in the first row type, absent or null keys leave a
 * field null, and amounts stay unparsed text.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.LeadsPackage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeadsResponseList2 {

    /**
     * Parse before comparing amounts: as text, "90" sorts after "100", so string comparison gives
     * the wrong order.
     */
    @SerializedName("b2b_cash_remaining")
    @Expose
    private String b2bCashRemaining;

    @SerializedName("b2b_credits")
    @Expose
    private String b2bCredits;

    /**
     * Its JSON key is distinct from the shop id key below, so the two fields are filled
     * independently.
     */
    @SerializedName("b2b_id")
    @Expose
    private String b2bId;

    @SerializedName("b2b_mod_log")
    @Expose
    private String b2bModLog;

    @SerializedName("b2b_partner_flag")
    @Expose
    private String b2bPartnerFlag;

    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;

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
