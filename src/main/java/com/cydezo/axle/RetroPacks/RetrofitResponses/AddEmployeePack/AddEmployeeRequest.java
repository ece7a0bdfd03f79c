/*
 * Request body with five string keys, starting with b2b_shop_id, and a toString that renders the
 * same five fields as readable text.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.AddEmployeePack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddEmployeeRequest {

    /**
     * No constructor is declared, so each field starts null until set and, under default Gson
     * settings, an unset field is left out of the JSON.
     */
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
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

    public String getB2bEmpJobType() {
        return b2bEmpJobType;
    }

    public String getB2bEmpMobileNumber() {
        return b2bEmpMobileNumber;
    }

    public String getB2bEmpName() {
        return b2bEmpName;
    }

    public String getB2bLoginId() {
        return b2bLoginId;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bEmpJobType(String b2bEmpJobType) {
        this.b2bEmpJobType = b2bEmpJobType;
    }

    public void setB2bEmpMobileNumber(String b2bEmpMobileNumber) {
        this.b2bEmpMobileNumber = b2bEmpMobileNumber;
    }

    public void setB2bEmpName(String b2bEmpName) {
        this.b2bEmpName = b2bEmpName;
    }

    public void setB2bLoginId(String b2bLoginId) {
        this.b2bLoginId = b2bLoginId;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    /**
     * Puts each field between single quotes without escaping, so a null prints as 'null' and a
     * quote inside a value prints unchanged; with shop id "12" and nothing else set, the result
     * begins AddEmployeeRequest{b2bShopId='12', b2bEmpName='null'.
     */
    @Override
    public String toString() {
        return "AddEmployeeRequest{" +
                "b2bShopId='" + b2bShopId + '\'' +
                ", b2bEmpName='" + b2bEmpName + '\'' +
                ", b2bEmpMobileNumber='" + b2bEmpMobileNumber + '\'' +
                ", b2bEmpJobType='" + b2bEmpJobType + '\'' +
                ", b2bLoginId='" + b2bLoginId + '\'' +
                '}';
    }
}
