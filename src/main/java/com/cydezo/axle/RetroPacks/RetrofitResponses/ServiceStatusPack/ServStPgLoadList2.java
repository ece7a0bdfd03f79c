/*
 * Maps sixteen JSON keys onto String fields: five b2b_ badge entries, a chat count, and an image
 * count paired with notes for each of five stages. Gson fills the fields by their @SerializedName
 * keys. The getters and setters add no conversion, so counts arrive as text. Nothing links a count
 * to its notes except the shared key prefix, so callers must read each pair together themselves.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ServStPgLoadList2 {

    /**
     * Badge values are strings compared as text. A missing key gives null rather than an empty
     * string, so equality checks should start from the expected literal.
     */
    @SerializedName("b2b_checkin_badge")
    @Expose
    private String b2bCheckinBadge;
    @SerializedName("b2b_checkout_badge")
    @Expose
    private String b2bCheckoutBadge;
    @SerializedName("b2b_repair_badge")
    @Expose
    private String b2bRepairBadge;
    /**
     * b2b_repair_badge_action is its own key, separate from b2b_repair_badge, so one may be
     * present while the other is null.
     */
    @SerializedName("b2b_repair_badge_action")
    @Expose
    private String b2bRepairBadgeAction;
    @SerializedName("b2b_vehicle_at_garage_badge")
    @Expose
    private String b2bVehicleAtGarageBadge;
    /**
     * Counts such as chat_count are text. Integer.parseInt on "3" gives 3, but on null or
     * non-digit text it throws NumberFormatException, so callers must parse with care.
     */
    @SerializedName("chat_count")
    @Expose
    private String chatCount;
    /**
     * The stage fields come in pairs that share a key prefix: check_rep, ser_under_pro,
     * vehi_at_gar, vehi_del and vehi_readfordel each have an _img_count key and a _notes key.
     */
    @SerializedName("check_rep_img_count")
    @Expose
    private String checkRepImgCount;
    @SerializedName("check_rep_notes")
    @Expose
    private String checkRepNotes;
    @SerializedName("ser_under_pro_img_count")
    @Expose
    private String serUnderProImgCount;
    @SerializedName("ser_under_pro_notes")
    @Expose
    private String serUnderProNotes;
    @SerializedName("vehi_at_gar_img_count")
    @Expose
    private String vehiAtGarImgCount;
    @SerializedName("vehi_at_gar_notes")
    @Expose
    private String vehiAtGarNotes;
    @SerializedName("vehi_del_img_count")
    @Expose
    private String vehiDelImgCount;
    @SerializedName("vehi_del_notes")
    @Expose
    private String vehiDelNotes;
    @SerializedName("vehi_readfordel_img_count")
    @Expose
    private String vehiReadfordelImgCount;
    @SerializedName("vehi_readfordel_notes")
    @Expose
    private String vehiReadfordelNotes;

    /**
     * Each getter returns the field as stored, so callers see null for any key the reply left out.
     */
    public String getB2bCheckinBadge() {
        return b2bCheckinBadge;
    }

    public String getB2bCheckoutBadge() {
        return b2bCheckoutBadge;
    }

    public String getB2bRepairBadge() {
        return b2bRepairBadge;
    }

    public String getB2bRepairBadgeAction() {
        return b2bRepairBadgeAction;
    }

    public String getB2bVehicleAtGarageBadge() {
        return b2bVehicleAtGarageBadge;
    }

    public String getChatCount() {
        return chatCount;
    }

    public String getCheckRepImgCount() {
        return checkRepImgCount;
    }

    public String getCheckRepNotes() {
        return checkRepNotes;
    }

    public String getSerUnderProImgCount() {
        return serUnderProImgCount;
    }

    public String getSerUnderProNotes() {
        return serUnderProNotes;
    }

    public String getVehiAtGarImgCount() {
        return vehiAtGarImgCount;
    }

    public String getVehiAtGarNotes() {
        return vehiAtGarNotes;
    }

    public String getVehiDelImgCount() {
        return vehiDelImgCount;
    }

    public String getVehiDelNotes() {
        return vehiDelNotes;
    }

    public String getVehiReadfordelImgCount() {
        return vehiReadfordelImgCount;
    }

    public String getVehiReadfordelNotes() {
        return vehiReadfordelNotes;
    }

    public void setB2bCheckinBadge(String b2bCheckinBadge) {
        this.b2bCheckinBadge = b2bCheckinBadge;
    }

    public void setB2bCheckoutBadge(String b2bCheckoutBadge) {
        this.b2bCheckoutBadge = b2bCheckoutBadge;
    }

    public void setB2bRepairBadge(String b2bRepairBadge) {
        this.b2bRepairBadge = b2bRepairBadge;
    }

    public void setB2bRepairBadgeAction(String b2bRepairBadgeAction) {
        this.b2bRepairBadgeAction = b2bRepairBadgeAction;
    }

    public void setB2bVehicleAtGarageBadge(String b2bVehicleAtGarageBadge) {
        this.b2bVehicleAtGarageBadge = b2bVehicleAtGarageBadge;
    }

    public void setChatCount(String chatCount) {
        this.chatCount = chatCount;
    }

    public void setCheckRepImgCount(String checkRepImgCount) {
        this.checkRepImgCount = checkRepImgCount;
    }

    public void setCheckRepNotes(String checkRepNotes) {
        this.checkRepNotes = checkRepNotes;
    }

    public void setSerUnderProImgCount(String serUnderProImgCount) {
        this.serUnderProImgCount = serUnderProImgCount;
    }

    public void setSerUnderProNotes(String serUnderProNotes) {
        this.serUnderProNotes = serUnderProNotes;
    }

    public void setVehiAtGarImgCount(String vehiAtGarImgCount) {
        this.vehiAtGarImgCount = vehiAtGarImgCount;
    }

    public void setVehiAtGarNotes(String vehiAtGarNotes) {
        this.vehiAtGarNotes = vehiAtGarNotes;
    }

    public void setVehiDelImgCount(String vehiDelImgCount) {
        this.vehiDelImgCount = vehiDelImgCount;
    }

    public void setVehiDelNotes(String vehiDelNotes) {
        this.vehiDelNotes = vehiDelNotes;
    }

    public void setVehiReadfordelImgCount(String vehiReadfordelImgCount) {
        this.vehiReadfordelImgCount = vehiReadfordelImgCount;
    }

    public void setVehiReadfordelNotes(String vehiReadfordelNotes) {
        this.vehiReadfordelNotes = vehiReadfordelNotes;
    }

}
