/*
 * Wraps a reply whose "results" key holds an array of DelivTimeResList entries and whose "status"
 * key holds a string.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DelivTimeResponse {

    /**
     * Results stays null, not an empty list, when the reply has no "results" key, so check it
     * before iterating.
     */
    @SerializedName("results")
    @Expose
    private List<DelivTimeResList> results = null;
    @SerializedName("status")
    @Expose
    private String status;

    public List<DelivTimeResList> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<DelivTimeResList> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
