/*
 * Carries a shorter registration request of nine strings mapped to b2b_-prefixed JSON keys.
 * Compared with the other sign-up requests, it has no address, vehicle type, logo, password, OTP
 * or registration id, and it adds demo and trial request values. It defines no toString, so
 * printing it shows only the class name and hash.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.SignUpPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpRequestGS {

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
    @SerializedName("b2b_country")
    @Expose
    private String b2bCountry;
    /**
     * Demo and trial requests are free strings rather than booleans, so whatever text the caller
     * sets, such as "1" or "yes", is sent as given.
     */
    @SerializedName("b2b_demo_req")
    @Expose
    private String b2bDemoReq;
    @SerializedName("b2b_trial_req")
    @Expose
    private String b2bTrialReq;

    /**
     * Plain accessors with no checks. A null field is omitted from the default Gson output rather
     * than sent empty.
     */
    public String getB2bCity() {
        return b2bCity;
    }

    public String getB2bComments() {
        return b2bComments;
    }

    public String getB2bCountry() {
        return b2bCountry;
    }

    public String getB2bDemoReq() {
        return b2bDemoReq;
    }

    public String getB2bGarageName() {
        return b2bGarageName;
    }

    public String getB2bRegEmail() {
        return b2bRegEmail;
    }

    public String getB2bRegMobile() {
        return b2bRegMobile;
    }

    public String getB2bRegName() {
        return b2bRegName;
    }

    public String getB2bTrialReq() {
        return b2bTrialReq;
    }

    public void setB2bCity(String b2bCity) {
        this.b2bCity = b2bCity;
    }

    public void setB2bComments(String b2bComments) {
        this.b2bComments = b2bComments;
    }

    public void setB2bCountry(String b2bCountry) {
        this.b2bCountry = b2bCountry;
    }

    /**
     * Only assigns. Nothing ties the demo value to the trial value, so both, one or neither may be
     * set.
     */
    public void setB2bDemoReq(String b2bDemoReq) {
        this.b2bDemoReq = b2bDemoReq;
    }

    public void setB2bGarageName(String b2bGarageName) {
        this.b2bGarageName = b2bGarageName;
    }

    public void setB2bRegEmail(String b2bRegEmail) {
        this.b2bRegEmail = b2bRegEmail;
    }

    public void setB2bRegMobile(String b2bRegMobile) {
        this.b2bRegMobile = b2bRegMobile;
    }

    public void setB2bRegName(String b2bRegName) {
        this.b2bRegName = b2bRegName;
    }

    public void setB2bTrialReq(String b2bTrialReq) {
        this.b2bTrialReq = b2bTrialReq;
    }
}
