/*
 * Carries three string values that Gson maps to and from the JSON keys b2b_start_date,
 * b2b_end_date and b2b_shop_id, with plain getters and setters and no checks.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.AnalyticsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnalLongReq {
    /**
     * Dates are kept as given, with no format or ordering check, and a field never set stays null,
     * which Gson by default leaves out when writing JSON.
     */
    @SerializedName("b2b_start_date")
    @Expose
    private String b2bStartDate;
    @SerializedName("b2b_end_date")
    @Expose
    private String b2bEndDate;
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;

    public String getB2bEndDate() {
        return b2bEndDate;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public String getB2bStartDate() {
        return b2bStartDate;
    }

    public void setB2bEndDate(String b2bEndDate) {
        this.b2bEndDate = b2bEndDate;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public void setB2bStartDate(String b2bStartDate) {
        this.b2bStartDate = b2bStartDate;
    }
}
