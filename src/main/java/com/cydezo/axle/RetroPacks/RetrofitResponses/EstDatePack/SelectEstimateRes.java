/*
 * Gson model for the estimate-lines reply: a status string and a list of SelectEstimateResList
 * rows, each parsed from its JSON keys.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.EstDatePack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SelectEstimateRes {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Left null, not an empty list, when the reply carries no results.
     */
    @SerializedName("results")
    @Expose
    private List<SelectEstimateResList> results = null;

    public List<SelectEstimateResList> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<SelectEstimateResList> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
