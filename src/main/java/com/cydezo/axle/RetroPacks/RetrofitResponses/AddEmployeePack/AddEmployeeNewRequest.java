/*
 * Request body with five string keys; it carries b2b_emp_id where AddEmployeeRequest carries
 * b2b_shop_id, and it shares the other four keys with that class.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.AddEmployeePack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddEmployeeNewRequest {


    /**
     * With default Gson settings a null field is left out of the JSON, so an unset b2b_emp_id
     * produces a body without that key rather than a null value.
     */
    @SerializedName("b2b_emp_id")
    @Expose
    private String b2bEmpId;

    @SerializedName("b2b_emp_name")
    @Expose
    private String b2bEmpName;

    @SerializedName("b2b_emp_mobile_number")
    @Expose
    private String b2bEmpMobileNumber;

    @SerializedName("b2b_emp_job_type")
    @Expose
    private String b2bEmpJobType;

    @SerializedName("b2b_login_id")
    @Expose
    private String b2bLoginId;

    /**
     * Accessors are plain reads and writes with no checks, so empty or null values pass straight
     * through.
     */
    public String getB2bEmpId() {
        return b2bEmpId;
    }

    public void setB2bEmpId(String b2bEmpId) {
        this.b2bEmpId = b2bEmpId;
    }

    public String getB2bEmpName() {
        return b2bEmpName;
    }

    public void setB2bEmpName(String b2bEmpName) {
        this.b2bEmpName = b2bEmpName;
    }

    public String getB2bEmpMobileNumber() {
        return b2bEmpMobileNumber;
    }

    public void setB2bEmpMobileNumber(String b2bEmpMobileNumber) {
        this.b2bEmpMobileNumber = b2bEmpMobileNumber;
    }

    public String getB2bEmpJobType() {
        return b2bEmpJobType;
    }

    public void setB2bEmpJobType(String b2bEmpJobType) {
        this.b2bEmpJobType = b2bEmpJobType;
    }

    public String getB2bLoginId() {
        return b2bLoginId;
    }

    public void setB2bLoginId(String b2bLoginId) {
        this.b2bLoginId = b2bLoginId;
    }
}
