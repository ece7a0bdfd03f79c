/*
 * Bundles registration details sent as one JSON object: twelve strings, each mapped by
 * @SerializedName to a snake_case key with a b2b_ prefix. Compared with SignUpOtpRequest in the
 * same package, it adds the registration id and a password and has no OTP field. Callers fill it
 * through the setters, Gson reads the fields directly, and toString renders every field as text.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.SignUpPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpNewReq {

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
    @SerializedName("b2b_country")
    @Expose
    private String b2bCountry;
    @SerializedName("b2b_address")
    @Expose
    private String b2bAddress;
    @SerializedName("b2b_vehicle_type")
    @Expose
    private String b2bVehicleType;
    /**
     * Set and read like any other field. It is serialized as plain text under b2b_password exactly
     * as the caller supplies it.
     */
    @SerializedName("b2b_password")
    @Expose
    private String b2bPassword;
    /**
     * The logo is a plain string, so any image must already be turned into text before it is set
     * here.
     */
    @SerializedName("b2b_logo")
    @Expose
    private String b2bLogo;

    /**
     * The getters and setters below are plain accessors with no checks. Empty, null or untrimmed
     * strings pass straight through to serialization.
     */
    public String getB2bAddress() {
        return b2bAddress;
    }

    public String getB2bCity() {
        return b2bCity;
    }

    public String getB2bComments() {
        return b2bComments;
    }

    public String getB2bCountry() {
        return b2bCountry;
    }

    public String getB2bGarageName() {
        return b2bGarageName;
    }

    public String getB2bLogo() {
        return b2bLogo;
    }

    public String getB2bPassword() {
        return b2bPassword;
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

    public String getB2bVehicleType() {
        return b2bVehicleType;
    }

    /**
     * Setters only assign, so setting a field twice keeps the last value, and calling none leaves
     * that key out of the default Gson output.
     */
    public void setB2bAddress(String b2bAddress) {
        this.b2bAddress = b2bAddress;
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

    public void setB2bGarageName(String b2bGarageName) {
        this.b2bGarageName = b2bGarageName;
    }

    public void setB2bLogo(String b2bLogo) {
        this.b2bLogo = b2bLogo;
    }

    public void setB2bPassword(String b2bPassword) {
        this.b2bPassword = b2bPassword;
    }

    public void setB2bRegEmail(String b2bRegEmail) {
        this.b2bRegEmail = b2bRegEmail;
    }

    public void setB2bRegId(String b2bRegId) {
        this.b2bRegId = b2bRegId;
    }

    public void setB2bRegMobile(String b2bRegMobile) {
        this.b2bRegMobile = b2bRegMobile;
    }

    public void setB2bRegName(String b2bRegName) {
        this.b2bRegName = b2bRegName;
    }

    public void setB2bVehicleType(String b2bVehicleType) {
        this.b2bVehicleType = b2bVehicleType;
    }

    @Override
    public String toString() {
        // Builds name='value' pairs in field declaration order, not the alphabetical order of the
        // accessors. A null field prints as b2bCity='null', which looks the same as a field
        // holding the literal text null.
        return "SignUpNewReq{" +
                "b2bRegId='" + b2bRegId + '\'' +
                ", b2bRegName='" + b2bRegName + '\'' +
                ", b2bRegEmail='" + b2bRegEmail + '\'' +
                ", b2bRegMobile='" + b2bRegMobile + '\'' +
                ", b2bGarageName='" + b2bGarageName + '\'' +
                ", b2bCity='" + b2bCity + '\'' +
                ", b2bComments='" + b2bComments + '\'' +
                ", b2bCountry='" + b2bCountry + '\'' +
                ", b2bAddress='" + b2bAddress + '\'' +
                ", b2bVehicleType='" + b2bVehicleType + '\'' +
                ", b2bPassword='" + b2bPassword + '\'' +
                ", b2bLogo='" + b2bLogo + '\'' +
                '}';
    }
}
