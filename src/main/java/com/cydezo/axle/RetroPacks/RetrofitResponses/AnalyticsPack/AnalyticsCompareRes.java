/*
 * Wraps a JSON response holding a status string and three lists, results, results2 and results3,
 * each deserialized by Gson into its own element type; the getters and setters pass these values
 * through unchanged.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.AnalyticsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnalyticsCompareRes {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("results")
    @Expose
    private List<AnalyticsCompareList> results = null;
    @SerializedName("results2")
    @Expose
    private List<AnalyticsCompareList2> results2 = null;
    @SerializedName("results3")
    @Expose
    private List<AnalyticsCompareList3> results3 = null;

    public List<AnalyticsCompareList> getResults() {
        return results;
    }

    public List<AnalyticsCompareList2> getResults2() {
        return results2;
    }

    public List<AnalyticsCompareList3> getResults3() {
        return results3;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<AnalyticsCompareList> results) {
        this.results = results;
    }

    public void setResults2(List<AnalyticsCompareList2> results2) {
        this.results2 = results2;
    }

    public void setResults3(List<AnalyticsCompareList3> results3) {
        this.results3 = results3;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
