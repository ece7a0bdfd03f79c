/*
 * One entry of the results array in SendTechResponse, pairing an employee id with a name; both are
 * plain Strings with no checks, so either may be null if its key is absent.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendTechResList {

    @SerializedName("b2b_emp_id")
    @Expose
    private String b2bEmpId;
    @SerializedName("b2b_emp_name")
    @Expose
    private String b2bEmpName;

    public String getB2bEmpId() {
        return b2bEmpId;
    }

    public String getB2bEmpName() {
        return b2bEmpName;
    }

    public void setB2bEmpId(String b2bEmpId) {
        this.b2bEmpId = b2bEmpId;
    }

    public void setB2bEmpName(String b2bEmpName) {
        this.b2bEmpName = b2bEmpName;
    }

}
