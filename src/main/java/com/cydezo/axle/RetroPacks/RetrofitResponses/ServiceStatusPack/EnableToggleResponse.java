/*
 * Wraps a reply whose "results" key holds an array of EnableToggleResList entries and whose
 * "status" key holds a string.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EnableToggleResponse {

    /**
     * Results stays null, not an empty list, when the "results" key is missing, so check it before
     * reading entries.
     */
    @SerializedName("results")
    @Expose
    private List<EnableToggleResList> results = null;
    @SerializedName("status")
    @Expose
    private String status;

    public List<EnableToggleResList> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<EnableToggleResList> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
