/*
 * Gson model for one repair row, mapping seven JSON keys onto String fields with plain accessors;
 * no value is checked, parsed or derived, and any key missing from the reply leaves its field
 * null.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.EstDatePack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRepairsResList {

    /**
     * Held as text even when the server sends a number, so it compares with equals against the
     * String booking ids of the estimate classes.
     */
    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_log")
    @Expose
    private String b2bLog;
    @SerializedName("b2b_mod_log")
    @Expose
    private String b2bModLog;
    @SerializedName("b2b_r_id")
    @Expose
    private String b2bRId;
    /**
     * Free text as received; no set of allowed values is enforced here.
     */
    @SerializedName("b2b_repair_action")
    @Expose
    private String b2bRepairAction;
    @SerializedName("b2b_repair_name")
    @Expose
    private String b2bRepairName;
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;

    /**
     * Getters return the stored reference directly; a null means the key was absent or null in the
     * JSON, or the setter was given null.
     */
    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bLog() {
        return b2bLog;
    }

    public String getB2bModLog() {
        return b2bModLog;
    }

    public String getB2bRId() {
        return b2bRId;
    }

    public String getB2bRepairAction() {
        return b2bRepairAction;
    }

    public String getB2bRepairName() {
        return b2bRepairName;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bLog(String b2bLog) {
        this.b2bLog = b2bLog;
    }

    public void setB2bModLog(String b2bModLog) {
        this.b2bModLog = b2bModLog;
    }

    public void setB2bRId(String b2bRId) {
        this.b2bRId = b2bRId;
    }

    public void setB2bRepairAction(String b2bRepairAction) {
        this.b2bRepairAction = b2bRepairAction;
    }

    public void setB2bRepairName(String b2bRepairName) {
        this.b2bRepairName = b2bRepairName;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

}
