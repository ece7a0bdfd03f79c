/*
 * Carries a completed payment back to the server: the credits record id, two payment identifiers,
 * bank reference, amount and shop id, each under the JSON key named in its @SerializedName. It is
 * built in one step through the constructor, and the setters allow later changes before Gson
 * writes it.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.CreditsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditsPaidRequestGS {
    @SerializedName("b2b_id")
    @Expose
    private String b2bId;
    /**
     * payu_id and txnid are separate keys, so a caller that mixes up the two values sends each
     * under the other name without any error.
     */
    @SerializedName("payu_id")
    @Expose
    private String payuId;
    @SerializedName("txnid")
    @Expose
    private String txnid;
    @SerializedName("bank_ref_no")
    @Expose
    private String bankRefNo;
    /**
     * amount is a String, so it is sent as a JSON string rather than a number.
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;

    /**
     * The six parameters follow the field order, and because every parameter has the same type, a
     * mixed-up order compiles without complaint.
     */
    public CreditsPaidRequestGS(String b2bId, String payuId, String txnid, String bankRefNo, String amount, String b2bShopId) {
        this.b2bId = b2bId;
        this.payuId = payuId;
        this.txnid = txnid;
        this.bankRefNo = bankRefNo;
        this.amount = amount;
        this.b2bShopId = b2bShopId;
    }

    public String getAmount() {
        return amount;
    }

    public String getB2bId() {
        return b2bId;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public String getBankRefNo() {
        return bankRefNo;
    }

    public String getPayuId() {
        return payuId;
    }

    public String getTxnid() {
        return txnid;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setB2bId(String b2bId) {
        this.b2bId = b2bId;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public void setBankRefNo(String bankRefNo) {
        this.bankRefNo = bankRefNo;
    }

    public void setPayuId(String payuId) {
        this.payuId = payuId;
    }

    public void setTxnid(String txnid) {
        this.txnid = txnid;
    }

    @Override
    public String toString() {
        // Unlike the toString of CreditsInitRequestGS, labels here are the Java field names, such
        // as bankRefNo, not the JSON keys such as bank_ref_no.
        return "CreditsPaidRequestGS{" +
                "b2bId='" + b2bId + '\'' +
                ", payuId='" + payuId + '\'' +
                ", txnid='" + txnid + '\'' +
                ", bankRefNo='" + bankRefNo + '\'' +
                ", amount='" + amount + '\'' +
                ", b2bShopId='" + b2bShopId + '\'' +
                '}';
    }
}
