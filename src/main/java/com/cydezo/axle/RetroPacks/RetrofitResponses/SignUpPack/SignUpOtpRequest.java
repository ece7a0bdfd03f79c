/*
 * Carries the registration details together with a one-time code, as eleven strings mapped by
 * @SerializedName to b2b_-prefixed JSON keys. Compared with SignUpNewReq, it has no registration
 * id or password but adds b2b_otp. The setters fill it and Gson serializes the fields, and
 * toString lists them all in declaration order.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.SignUpPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpOtpRequest {

    /**
     * This type has no b2b_reg_id field, so nothing here can send a registration id. Under Gson's
     * default settings, any field left null is dropped from the JSON instead of being sent as
     * null.
     */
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
     * Address, vehicle type and logo are the fields this type shares with SignUpNewReq but not
     * with SignUpRequestGS.
     */
    @SerializedName("b2b_address")
    @Expose
    private String b2bAddress;
    @SerializedName("b2b_vehicle_type")
    @Expose
    private String b2bVehicleType;
    @SerializedName("b2b_logo")
    @Expose
    private String b2bLogo;
    /**
     * The code is held as a String rather than a number, so leading zeros survive. For example,
     * "0427" is sent as "0427" and not as 427.
     */
    @SerializedName("b2b_otp")
    @Expose
    private String b2bOtp;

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

    /**
     * Accessors do no validation, so an empty or null OTP is passed on unchanged.
     */
    public String getB2bOtp() {
        return b2bOtp;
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

    public String getB2bVehicleType() {
        return b2bVehicleType;
    }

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

    /**
     * Only assigns. The value is not checked for length or digits.
     */
    public void setB2bOtp(String b2bOtp) {
        this.b2bOtp = b2bOtp;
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

    public void setB2bVehicleType(String b2bVehicleType) {
        this.b2bVehicleType = b2bVehicleType;
    }

    @Override
    public String toString() {
        // Pairs appear in declaration order with the OTP last. A null value prints as the text
        // null inside quotes, for example b2bOtp='null'.
        return "SignUpOtpRequest{" +
                "b2bRegName='" + b2bRegName + '\'' +
                ", b2bRegEmail='" + b2bRegEmail + '\'' +
                ", b2bRegMobile='" + b2bRegMobile + '\'' +
                ", b2bGarageName='" + b2bGarageName + '\'' +
                ", b2bCity='" + b2bCity + '\'' +
                ", b2bComments='" + b2bComments + '\'' +
                ", b2bCountry='" + b2bCountry + '\'' +
                ", b2bAddress='" + b2bAddress + '\'' +
                ", b2bVehicleType='" + b2bVehicleType + '\'' +
                ", b2bLogo='" + b2bLogo + '\'' +
                ", b2bOtp='" + b2bOtp + '\'' +
                '}';
    }
}
