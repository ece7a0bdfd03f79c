/*
 * Receives a status string and a results list that Gson builds with one FollowUpUpdateList per
 * element of the JSON results array.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowUpUpdateRes {
    /**
     * Starts null and stays null when the JSON has no results key, so check for null before
     * iterating.
     */
    @SerializedName("results")
    @Expose
    private List<FollowUpUpdateList> results = null;
    @SerializedName("status")
    @Expose
    private String status;

    public List<FollowUpUpdateList> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<FollowUpUpdateList> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
