/*
 * Request body carrying one b2b_emp_id string; with default Gson settings a null id turns the body
 * into an empty object {}.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmpDeleteReq {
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
