/*
 * Holds a JSON reply decoded by Gson: a status string plus two separate result lists, each with
 * its own element type, matched to the keys "status", "results" and "results2".
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.AnalyticsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnalyticsDailyRes {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Both lists stay null, not empty, when the reply lacks their key, so callers must null-check
     * before iterating either one.
     */
    @SerializedName("results")
    @Expose
    private List<AnalyticsDailyList> results = null;

    @SerializedName("results2")
    @Expose
    private List<AnalyticsDailyList2> results2 = null;

    public List<AnalyticsDailyList> getResults() {
        return results;
    }

    public List<AnalyticsDailyList2> getResults2() {
        return results2;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<AnalyticsDailyList> results) {
        this.results = results;
    }
    public void setResults2(List<AnalyticsDailyList2> results2) {
        this.results2 = results2;
    }


    public void setStatus(String status) {
        this.status = status;
    }

}
