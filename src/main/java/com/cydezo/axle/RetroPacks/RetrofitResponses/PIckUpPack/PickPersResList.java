/*
 * Carries one entry of a pickup-person list that Gson reads from JSON, keeping only the
 * b2b_emp_name value.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.PIckUpPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PickPersResList {

    /**
     * Left null when the entry has no b2b_emp_name key.
     */
    @SerializedName("b2b_emp_name")
    @Expose
    private String b2bEmpName;

    public String getB2bEmpName() {
        return b2bEmpName;
    }

    public void setB2bEmpName(String b2bEmpName) {
        this.b2bEmpName = b2bEmpName;
    }

}
