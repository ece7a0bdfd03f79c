/*
 * Carries a mobile number and a password under b2b_emp_mobile_number and b2b_password, both plain
 * strings set through the setters.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ConfirmPassPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfirmPassReq {

    /**
     * With Gson's default settings a null number is left out of the JSON rather than sent as null.
     */
    @SerializedName("b2b_emp_mobile_number")
    @Expose
    private String b2bEmpMobileNumber;
    @SerializedName("b2b_password")
    @Expose
    private String b2bPassword;

    public String getB2bEmpMobileNumber() {
        return b2bEmpMobileNumber;
    }

    public String getB2bPassword() {
        return b2bPassword;
    }

    public void setB2bEmpMobileNumber(String b2bEmpMobileNumber) {
        this.b2bEmpMobileNumber = b2bEmpMobileNumber;
    }

    public void setB2bPassword(String b2bPassword) {
        this.b2bPassword = b2bPassword;
    }

}
