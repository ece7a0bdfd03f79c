/*
 * Gson model holding the totalcount field of a response as a String, null when the JSON omits it.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.AnalyticsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnalyticsCompareList {
    @SerializedName("totalcount")
    @Expose
    private String totalcount;

    public String getTotalcount() {
        return totalcount;
    }
}
