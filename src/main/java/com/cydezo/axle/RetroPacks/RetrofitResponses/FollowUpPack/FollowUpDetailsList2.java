/*
 * Carries a single follow-up date string that Gson reads from the b2b_follow_up_date key; it stays
 * null when that key is missing.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowUpDetailsList2 {
    @SerializedName("b2b_follow_up_date")
    @Expose
    private String b2bFollowUpDate;

    public String getB2bFollowUpDate() {
        return b2bFollowUpDate;
    }

    public void setB2bFollowUpDate(String b2bFollowUpDate) {
        this.b2bFollowUpDate = b2bFollowUpDate;
    }

}
