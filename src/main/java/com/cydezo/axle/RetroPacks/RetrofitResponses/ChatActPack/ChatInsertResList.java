/*
 * Models one element of ChatInsertResponse's results array, with the same ten JSON keys and String
 * fields as ChatActResList but declared as a separate type, so a change to one does not affect the
 * other. Gson fills the fields directly by reflection when parsing. Keys absent from the JSON
 * leave fields null, and unknown keys are ignored.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ChatActPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatInsertResList {

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_flag")
    @Expose
    private String b2bFlag;
    @SerializedName("b2b_log")
    @Expose
    private String b2bLog;
    @SerializedName("b2b_mec_msg")
    @Expose
    private String b2bMecMsg;
    @SerializedName("b2b_mec_read")
    @Expose
    private String b2bMecRead;
    @SerializedName("b2b_mod_log")
    @Expose
    private String b2bModLog;
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_user_msg")
    @Expose
    private String b2bUserMsg;
    @SerializedName("b2b_user_read")
    @Expose
    private String b2bUserRead;
    /**
     * The id key is read into a String, so a numeric JSON id such as 15 arrives as "15" and
     * comparisons must be made on strings.
     */
    @SerializedName("id")
    @Expose
    private String id;

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bFlag() {
        return b2bFlag;
    }

    public String getB2bLog() {
        return b2bLog;
    }

    public String getB2bMecMsg() {
        return b2bMecMsg;
    }

    public String getB2bMecRead() {
        return b2bMecRead;
    }

    public String getB2bModLog() {
        return b2bModLog;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public String getB2bUserMsg() {
        return b2bUserMsg;
    }

    public String getB2bUserRead() {
        return b2bUserRead;
    }

    public String getId() {
        return id;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bFlag(String b2bFlag) {
        this.b2bFlag = b2bFlag;
    }

    public void setB2bLog(String b2bLog) {
        this.b2bLog = b2bLog;
    }

    public void setB2bMecMsg(String b2bMecMsg) {
        this.b2bMecMsg = b2bMecMsg;
    }

    public void setB2bMecRead(String b2bMecRead) {
        this.b2bMecRead = b2bMecRead;
    }

    public void setB2bModLog(String b2bModLog) {
        this.b2bModLog = b2bModLog;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public void setB2bUserMsg(String b2bUserMsg) {
        this.b2bUserMsg = b2bUserMsg;
    }

    public void setB2bUserRead(String b2bUserRead) {
        this.b2bUserRead = b2bUserRead;
    }

    public void setId(String id) {
        this.id = id;
    }
}
