/*
 * Request body that sends a shop's custom SMS texts to the server, one field per vehicle stage
 * from check-in to delivery. There is no constructor taking values, so a caller creates it empty
 * and fills it through the setters, and each field goes out under its @SerializedName key.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.CustomizeSMSpack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomSmsUpdateReq {

    /**
     * Any field left unset stays null and, under Gson's default settings, is left out of the JSON
     * instead of being sent as null.
     */
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_checkin_sms")
    @Expose
    private String b2bCheckinSms;
    /**
     * The keys match those in CustomSmsViewList, so values read from a view row can be copied here
     * setter by setter, while the view's photo, id, flag and log keys have no counterpart in this
     * request.
     */
    @SerializedName("b2b_vehicle_at_garage_sms")
    @Expose
    private String b2bVehicleAtGarageSms;
    @SerializedName("b2b_service_under_progress_sms")
    @Expose
    private String b2bServiceUnderProgressSms;
    @SerializedName("b2b_vehicle_ready_for_delivery_sms")
    @Expose
    private String b2bVehicleReadyForDeliverySms;
    @SerializedName("b2b_vehicle_delivery_sms")
    @Expose
    private String b2bVehicleDeliverySms;

    public String getB2bCheckinSms() {
        return b2bCheckinSms;
    }

    public String getB2bServiceUnderProgressSms() {
        return b2bServiceUnderProgressSms;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public String getB2bVehicleAtGarageSms() {
        return b2bVehicleAtGarageSms;
    }

    public String getB2bVehicleDeliverySms() {
        return b2bVehicleDeliverySms;
    }

    public String getB2bVehicleReadyForDeliverySms() {
        return b2bVehicleReadyForDeliverySms;
    }

    public void setB2bCheckinSms(String b2bCheckinSms) {
        this.b2bCheckinSms = b2bCheckinSms;
    }

    public void setB2bServiceUnderProgressSms(String b2bServiceUnderProgressSms) {
        this.b2bServiceUnderProgressSms = b2bServiceUnderProgressSms;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public void setB2bVehicleAtGarageSms(String b2bVehicleAtGarageSms) {
        this.b2bVehicleAtGarageSms = b2bVehicleAtGarageSms;
    }

    public void setB2bVehicleDeliverySms(String b2bVehicleDeliverySms) {
        this.b2bVehicleDeliverySms = b2bVehicleDeliverySms;
    }

    public void setB2bVehicleReadyForDeliverySms(String b2bVehicleReadyForDeliverySms) {
        this.b2bVehicleReadyForDeliverySms = b2bVehicleReadyForDeliverySms;
    }
}
