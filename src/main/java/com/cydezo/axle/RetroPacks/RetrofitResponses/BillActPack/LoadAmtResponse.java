/*
 * Wraps a bill-amount reply as a status string and a list of LoadAmtResList entries, which Gson
 * fills from the "status" and "results" keys.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.BillActPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoadAmtResponse {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Left null, not empty, if the reply has no "results" key.
     */
    @SerializedName("results")
    @Expose
    private List<LoadAmtResList> results = null;

    public List<LoadAmtResList> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<LoadAmtResList> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
