/*
 * Request body of eight string keys, from b2b_shop_id to b2b_device_id, that Gson writes as one
 * JSON object. It declares no constructor, so callers fill it through setters; each setter stores
 * its value without checks, and each getter returns it unchanged.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenPayLinkReq {

    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_emp_id")
    @Expose
    private String b2bEmpId;
    /**
     * The amount is held as a string, so Gson writes it quoted, for example "250" rather than 250,
     * and no numeric or range check happens here.
     */
    @SerializedName("b2b_amt")
    @Expose
    private String b2bAmt;
    /**
     * The b2b_cus_no, b2b_cus_name and b2b_cus_email values are stored as given with no format
     * check, so empty strings are sent, while nulls are dropped under default Gson settings.
     */
    @SerializedName("b2b_cus_no")
    @Expose
    private String b2bCusNo;
    @SerializedName("b2b_cus_name")
    @Expose
    private String b2bCusName;
    @SerializedName("b2b_cus_email")
    @Expose
    private String b2bCusEmail;
    @SerializedName("b2b_purpose")
    @Expose
    private String b2bPurpose;
    @SerializedName("b2b_device_id")
    @Expose
    private String b2bDeviceId;

    public String getB2bAmt() {
        return b2bAmt;
    }

    public String getB2bCusEmail() {
        return b2bCusEmail;
    }

    public String getB2bCusName() {
        return b2bCusName;
    }

    public String getB2bCusNo() {
        return b2bCusNo;
    }

    public String getB2bDeviceId() {
        return b2bDeviceId;
    }

    public String getB2bEmpId() {
        return b2bEmpId;
    }

    public String getB2bPurpose() {
        return b2bPurpose;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bAmt(String b2bAmt) {
        this.b2bAmt = b2bAmt;
    }

    public void setB2bCusEmail(String b2bCusEmail) {
        this.b2bCusEmail = b2bCusEmail;
    }

    public void setB2bCusName(String b2bCusName) {
        this.b2bCusName = b2bCusName;
    }

    public void setB2bCusNo(String b2bCusNo) {
        this.b2bCusNo = b2bCusNo;
    }

    public void setB2bDeviceId(String b2bDeviceId) {
        this.b2bDeviceId = b2bDeviceId;
    }

    public void setB2bEmpId(String b2bEmpId) {
        this.b2bEmpId = b2bEmpId;
    }

    public void setB2bPurpose(String b2bPurpose) {
        this.b2bPurpose = b2bPurpose;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }
}
