/*
 * Carries a booking id together with an employee id and name, which Gson writes or reads under
 * b2b_ keys. The employee fields use the same keys as SendTechResList, so the values of a chosen
 * list entry can be copied across through the setters.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendTechReq {

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_emp_id")
    @Expose
    private String b2bEmpId;
    @SerializedName("b2b_emp_name")
    @Expose
    private String b2bEmpName;

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bEmpId() {
        return b2bEmpId;
    }

    public String getB2bEmpName() {
        return b2bEmpName;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bEmpId(String b2bEmpId) {
        this.b2bEmpId = b2bEmpId;
    }

    public void setB2bEmpName(String b2bEmpName) {
        this.b2bEmpName = b2bEmpName;
    }

}
