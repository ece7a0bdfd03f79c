/*
 * One stored set of custom SMS texts for a shop as the server returns it, read by Gson from an
 * element of the "results" array in CustomSmsViewGS. Besides the five stage messages that
 * CustomSmsUpdateReq can send, it carries a row id, a photo message, and mod-log, flag and log
 * values that only come back from the server. Any key missing from the reply leaves its field
 * null, since Gson creates the object through the implicit no-argument constructor.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.CustomizeSMSpack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CustomSmsViewList {
    @SerializedName("b2b_cstm_id")
    @Expose
    private String b2bCstmId;
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    /**
     * b2b_photo_sms has no matching field in CustomSmsUpdateReq, so copying a view row into an
     * update request cannot carry this message.
     */
    @SerializedName("b2b_photo_sms")
    @Expose
    private String b2bPhotoSms;
    @SerializedName("b2b_checkin_sms")
    @Expose
    private String b2bCheckinSms;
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
    @SerializedName("b2b_mod_log")
    @Expose
    private String b2bModLog;
    /**
     * Flag and both log fields are plain Strings, and nothing in this class interprets their
     * contents.
     */
    @SerializedName("b2b_flag")
    @Expose
    private String b2bFlag;
    @SerializedName("b2b_log")
    @Expose
    private String b2bLog;

    /**
     * Getters and setters only read and write the field, and none trims, checks or converts the
     * text, so an empty string from the server comes back unchanged.
     */
    public String getB2bCheckinSms() {
        return b2bCheckinSms;
    }

    public String getB2bCstmId() {
        return b2bCstmId;
    }

    public String getB2bFlag() {
        return b2bFlag;
    }

    public String getB2bLog() {
        return b2bLog;
    }

    public String getB2bModLog() {
        return b2bModLog;
    }

    public String getB2bPhotoSms() {
        return b2bPhotoSms;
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

    public void setB2bCstmId(String b2bCstmId) {
        this.b2bCstmId = b2bCstmId;
    }

    public void setB2bFlag(String b2bFlag) {
        this.b2bFlag = b2bFlag;
    }

    public void setB2bLog(String b2bLog) {
        this.b2bLog = b2bLog;
    }

    public void setB2bModLog(String b2bModLog) {
        this.b2bModLog = b2bModLog;
    }

    public void setB2bPhotoSms(String b2bPhotoSms) {
        this.b2bPhotoSms = b2bPhotoSms;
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
