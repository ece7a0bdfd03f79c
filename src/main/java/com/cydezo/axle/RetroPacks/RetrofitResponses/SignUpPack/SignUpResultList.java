/*
 * Maps one registration row returned in a results list: ten strings read by Gson from
 * b2b_-prefixed keys. It includes the row's b2b_reg_id and three bookkeeping values, b2b_flag,
 * b2b_log and b2b_mod_log, which none of the request types carry. Any key missing from a row
 * leaves its field null. The class defines no toString, so printing it gives only the class name
 * and hash.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.SignUpPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpResultList {

    @SerializedName("b2b_reg_id")
    @Expose
    private String b2bRegId;
    @SerializedName("b2b_reg_name")
    @Expose
    private String b2bRegName;
    @SerializedName("b2b_reg_email")
    @Expose
    private String b2bRegEmail;
    @SerializedName("b2b_reg_mobile")
    @Expose
    private String b2bRegMobile;
    @SerializedName("b2b_garage_name")
    @Expose
    private String b2bGarageName;
    @SerializedName("b2b_city")
    @Expose
    private String b2bCity;
    @SerializedName("b2b_comments")
    @Expose
    private String b2bComments;
    /**
     * The flag and both log values are kept as raw strings with no parsing. Any number or time
     * text arrives exactly as the JSON gave it, and the code applies no meaning to it.
     */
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
     * Plain accessors that return whatever Gson stored, including null for keys a row did not
     * contain. Callers must handle null for every field, including b2bRegId.
     */
    public String getB2bCity() {
        return b2bCity;
    }

    public String getB2bComments() {
        return b2bComments;
    }

    public String getB2bFlag() {
        return b2bFlag;
    }

    public String getB2bGarageName() {
        return b2bGarageName;
    }

    public String getB2bLog() {
        return b2bLog;
    }

    public String getB2bModLog() {
        return b2bModLog;
    }

    public String getB2bRegEmail() {
        return b2bRegEmail;
    }

    public String getB2bRegId() {
        return b2bRegId;
    }

    public String getB2bRegMobile() {
        return b2bRegMobile;
    }

    public String getB2bRegName() {
        return b2bRegName;
    }

    public void setB2bCity(String b2bCity) {
        this.b2bCity = b2bCity;
    }

    public void setB2bComments(String b2bComments) {
        this.b2bComments = b2bComments;
    }

    public void setB2bFlag(String b2bFlag) {
        this.b2bFlag = b2bFlag;
    }

    public void setB2bGarageName(String b2bGarageName) {
        this.b2bGarageName = b2bGarageName;
    }

    public void setB2bLog(String b2bLog) {
        this.b2bLog = b2bLog;
    }

    public void setB2bModLog(String b2bModLog) {
        this.b2bModLog = b2bModLog;
    }

    public void setB2bRegEmail(String b2bRegEmail) {
        this.b2bRegEmail = b2bRegEmail;
    }

    /**
     * Only assigns. Nothing keeps ids unique across the rows of a results list.
     */
    public void setB2bRegId(String b2bRegId) {
        this.b2bRegId = b2bRegId;
    }

    public void setB2bRegMobile(String b2bRegMobile) {
        this.b2bRegMobile = b2bRegMobile;
    }

    public void setB2bRegName(String b2bRegName) {
        this.b2bRegName = b2bRegName;
    }
}
