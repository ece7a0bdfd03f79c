/*
 * Gson-mapped request body holding one employee id, which Gson writes under the JSON key
 * b2b_emp_id and which stays null until set.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.EmployeeDeletePack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmployeeDelReq {

    @SerializedName("b2b_emp_id")
    @Expose
    private String b2bEmpId;

    public String getB2bEmpId() {
        return b2bEmpId;
    }

    public void setB2bEmpId(String b2bEmpId) {
        this.b2bEmpId = b2bEmpId;
    }

}
