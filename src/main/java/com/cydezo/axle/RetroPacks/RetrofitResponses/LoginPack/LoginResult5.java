/*
 * Holds a JSON object of six string values, each bound to a private field by Gson through its
 * @SerializedName key. Gson fills the fields by reflection when a response is parsed into this
 * type, and code then reads them through the getters. No value is checked or converted, so a
 * missing key or a JSON null leaves its field null.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.LoginPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResult5 {
    @SerializedName("b2b_check_in_view")
    @Expose
    private String b2bCheckInView;
    @SerializedName("b2b_vehicle_at_garage_view")
    @Expose
    private String b2bVehicleAtGarageView;
    @SerializedName("b2b_service_under_progress_view")
    @Expose
    private String b2bServiceUnderProgressView;
    @SerializedName("b2b_vehicle_ready_for_delivery_view")
    @Expose
    private String b2bVehicleReadyForDeliveryView;
    @SerializedName("b2b_vehicle_delivery_view")
    @Expose
    private String b2bVehicleDeliveryView;
    @SerializedName("b2b_admin_emp_id")
    @Expose
    private String b2bAdminEmpId;

    /**
     * Getters hand back the stored reference unchanged, so callers must allow for null.
     */
    public String getB2bCheckInView() {
        return b2bCheckInView;
    }

    public String getB2bVehicleAtGarageView() {
        return b2bVehicleAtGarageView;
    }

    public String getB2bServiceUnderProgressView() {
        return b2bServiceUnderProgressView;
    }

    public String getB2bVehicleReadyForDeliveryView() {
        return b2bVehicleReadyForDeliveryView;
    }

    public String getB2bVehicleDeliveryView() {
        return b2bVehicleDeliveryView;
    }

    public String getB2bAdminEmpId() {
        return b2bAdminEmpId;
    }

    /**
     * Setters store the argument as given, null included, with no trimming or checks.
     */
    public void setB2bCheckInView(String b2bCheckInView) {
        this.b2bCheckInView = b2bCheckInView;
    }

    public void setB2bVehicleAtGarageView(String b2bVehicleAtGarageView) {
        this.b2bVehicleAtGarageView = b2bVehicleAtGarageView;
    }

    public void setB2bServiceUnderProgressView(String b2bServiceUnderProgressView) {
        this.b2bServiceUnderProgressView = b2bServiceUnderProgressView;
    }

    public void setB2bVehicleReadyForDeliveryView(String b2bVehicleReadyForDeliveryView) {
        this.b2bVehicleReadyForDeliveryView = b2bVehicleReadyForDeliveryView;
    }

    public void setB2bVehicleDeliveryView(String b2bVehicleDeliveryView) {
        this.b2bVehicleDeliveryView = b2bVehicleDeliveryView;
    }

    public void setB2bAdminEmpId(String b2bAdminEmpId) {
        this.b2bAdminEmpId = b2bAdminEmpId;
    }

    @Override
    public String toString() {
        // Fields print in declaration order inside single quotes, so a null shows as 'null', the
        // same as the literal string "null".
        return "LoginResult5{" +
                "b2bCheckInView='" + b2bCheckInView + '\'' +
                ", b2bVehicleAtGarageView='" + b2bVehicleAtGarageView + '\'' +
                ", b2bServiceUnderProgressView='" + b2bServiceUnderProgressView + '\'' +
                ", b2bVehicleReadyForDeliveryView='" + b2bVehicleReadyForDeliveryView + '\'' +
                ", b2bVehicleDeliveryView='" + b2bVehicleDeliveryView + '\'' +
                ", b2bAdminEmpId='" + b2bAdminEmpId + '\'' +
                '}';
    }
}
