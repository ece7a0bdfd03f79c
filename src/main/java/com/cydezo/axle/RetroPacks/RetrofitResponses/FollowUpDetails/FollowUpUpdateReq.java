/*
 * Carries three strings (b2b_f_id, a follow-up date and a description) that Gson serializes under
 * their @SerializedName keys. Fields left unset stay null, and Gson's default output omits null
 * fields unless serializeNulls is enabled.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowUpUpdateReq {
    @SerializedName("b2b_f_id")
    @Expose
    private String b2bFId;
    /**
     * The date is sent as whatever text the caller sets; no format is enforced here.
     */
    @SerializedName("b2b_follow_up_date")
    @Expose
    private String b2bFollowUpDate;
    @SerializedName("b2b_description")
    @Expose
    private String b2bDescription;

    public String getB2bDescription() {
        return b2bDescription;
    }

    public String getB2bFId() {
        return b2bFId;
    }

    public String getB2bFollowUpDate() {
        return b2bFollowUpDate;
    }

    public void setB2bDescription(String b2bDescription) {
        this.b2bDescription = b2bDescription;
    }

    public void setB2bFId(String b2bFId) {
        this.b2bFId = b2bFId;
    }

    public void setB2bFollowUpDate(String b2bFollowUpDate) {
        this.b2bFollowUpDate = b2bFollowUpDate;
    }
}
