/*
 * Holds the four string values of a login request (mobile number, password, device id and token),
 * which Gson writes under the snake_case keys given by @SerializedName. A caller fills it through
 * the setters before serialization, and nothing is validated. Any field left unset stays null, and
 * Gson's default output omits null fields unless the Gson instance is built with serializeNulls.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.LoginPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequestGS {

    @SerializedName("b2b_emp_mobile_number")
    @Expose
    private String b2bEmpMobileNumber;

    @SerializedName("b2b_password")
    @Expose
    private String b2bPassword;

    @SerializedName("b2b_device_id")
    @Expose
    private String b2bDeviceId;

    @SerializedName("b2b_token")
    @Expose
    private String b2bToken;



    //Getters and setters
    public String getB2bDeviceId() {
        return b2bDeviceId;
    }

    public String getB2bEmpMobileNumber() {
        return b2bEmpMobileNumber;
    }

    public String getB2bPassword() {
        return b2bPassword;
    }

    public String getB2bToken() {
        return b2bToken;
    }

    public void setB2bDeviceId(String b2bDeviceId) {
        this.b2bDeviceId = b2bDeviceId;
    }

    public void setB2bEmpMobileNumber(String b2bEmpMobileNumber) {
        this.b2bEmpMobileNumber = b2bEmpMobileNumber;
    }

    public void setB2bPassword(String b2bPassword) {
        this.b2bPassword = b2bPassword;
    }

    public void setB2bToken(String b2bToken) {
        this.b2bToken = b2bToken;
    }

    //ToString
    @Override
    public String toString() {
        return "LoginRequestGS{" +
                "b2bEmpMobileNumber='" + b2bEmpMobileNumber + '\'' +
                ", b2bPassword='" + b2bPassword + '\'' +
                ", b2bDeviceId='" + b2bDeviceId + '\'' +
                ", b2bToken='" + b2bToken + '\'' +
                '}';
    }
}
