/*
 * Holds the date and shop id sent as a follow-up query; when Gson serializes it, each field is
 * written under its @SerializedName key.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FollowUpPickReq {
    @SerializedName("b2b_follow_up_date")
    @Expose
    private String b2bFollowUpDate;
    /**
     * With Gson's default settings a null field is left out of the output, so an unset shop id
     * sends no key at all.
     */
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;

    public String getB2bFollowUpDate() {
        return b2bFollowUpDate;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bFollowUpDate(String b2bFollowUpDate) {
        this.b2bFollowUpDate = b2bFollowUpDate;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }
}
