/*
 * Receives a status string and a results list that Gson fills with one FollowUpNewList per element
 * of the JSON results array.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpNewPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowUpNewRes {
    /**
     * This is null, not empty, when the key is missing, so guard before iterating.
     */
    @SerializedName("results")
    @Expose
    private List<FollowUpNewList> results = null;
    @SerializedName("status")
    @Expose
    private String status;

    public List<FollowUpNewList> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<FollowUpNewList> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
