/*
 * Holds one element of the "results" array that Gson reads into AccountDetResponseGS, mapping
 * seven JSON keys onto string fields through @SerializedName so the Java names can differ from the
 * keys. A field is filled only when its key is present, and a missing key leaves it null, so any
 * getter may return null.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.AccountDetailsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountDetList {

    /**
     * All seven values stay strings exactly as sent, so a date under b2b_renw_date or a number
     * under b2b_axl_cntct_no is neither parsed nor checked here.
     */
    @SerializedName("b2b_acc_type")
    @Expose
    private String b2bAccType;
    @SerializedName("b2b_accnt_status")
    @Expose
    private String b2bAccntStatus;
    @SerializedName("b2b_axl_cntct_name")
    @Expose
    private String b2bAxlCntctName;
    @SerializedName("b2b_axl_cntct_no")
    @Expose
    private String b2bAxlCntctNo;
    @SerializedName("b2b_renw_date")
    @Expose
    private String b2bRenwDate;
    @SerializedName("b2b_gbmpr_cntct_name")
    @Expose
    private String b2bGbmprCntctName;
    @SerializedName("b2b_gbmpr_cntct_no")
    @Expose
    private String b2bGbmprCntctNo;


    /**
     * Getters and setters read and write their own field directly with no checks, so null or empty
     * input is stored as given.
     */
    public String getB2bAccType() {
        return b2bAccType;
    }

    public String getB2bAccntStatus() {
        return b2bAccntStatus;
    }

    public String getB2bAxlCntctName() {
        return b2bAxlCntctName;
    }

    public String getB2bAxlCntctNo() {
        return b2bAxlCntctNo;
    }

    public String getB2bGbmprCntctName() {
        return b2bGbmprCntctName;
    }

    public String getB2bGbmprCntctNo() {
        return b2bGbmprCntctNo;
    }

    public String getB2bRenwDate() {
        return b2bRenwDate;
    }

    public void setB2bAccType(String b2bAccType) {
        this.b2bAccType = b2bAccType;
    }

    public void setB2bAccntStatus(String b2bAccntStatus) {
        this.b2bAccntStatus = b2bAccntStatus;
    }

    public void setB2bAxlCntctName(String b2bAxlCntctName) {
        this.b2bAxlCntctName = b2bAxlCntctName;
    }

    public void setB2bAxlCntctNo(String b2bAxlCntctNo) {
        this.b2bAxlCntctNo = b2bAxlCntctNo;
    }

    public void setB2bGbmprCntctName(String b2bGbmprCntctName) {
        this.b2bGbmprCntctName = b2bGbmprCntctName;
    }

    public void setB2bGbmprCntctNo(String b2bGbmprCntctNo) {
        this.b2bGbmprCntctNo = b2bGbmprCntctNo;
    }

    public void setB2bRenwDate(String b2bRenwDate) {
        this.b2bRenwDate = b2bRenwDate;
    }
}
