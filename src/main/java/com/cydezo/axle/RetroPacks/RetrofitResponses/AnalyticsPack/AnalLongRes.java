/*
 * Holds one JSON reply that Gson fills: three lists of different row types under the keys results,
 * results2 and results3, plus a status string. Getters return the stored list itself, so a
 * caller's changes to it show here.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.AnalyticsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnalLongRes {

    /**
     * A key missing from the reply leaves its list null, not empty, so check before iterating.
     */
    @SerializedName("results")
    @Expose
    private List<AnalLongResList> results = null;
    @SerializedName("results2")
    @Expose
    private List<AnalLongResList2> results2 = null;
    @SerializedName("results3")
    @Expose

    private List<AnalLongResList3> results3 = null;

    @SerializedName("status")
    @Expose
    private String status;

    public List<AnalLongResList> getResults() {
        return results;
    }

    public List<AnalLongResList2> getResults2() {
        return results2;
    }

    public List<AnalLongResList3> getResults3() {
        return results3;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<AnalLongResList> results) {
        this.results = results;
    }

    public void setResults2(List<AnalLongResList2> results2) {
        this.results2 = results2;
    }

    public void setResults3(List<AnalLongResList3> results3) {
        this.results3 = results3;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
