/*
 * Wraps a follow-up reply: Gson fills two lists of records and a status string from the keys
 * results, results2 and status.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowUpDetailsRes {

    @SerializedName("results")
    @Expose
    private List<FollowUpDetailsList> results = null;
    @SerializedName("results2")
    @Expose
    private List<FollowUpDetailsList2> results2 = null;
    @SerializedName("status")
    @Expose
    private String status;

    public List<FollowUpDetailsList> getResults() {
        return results;
    }

    public void setResults(List<FollowUpDetailsList> results) {
        this.results = results;
    }

    public List<FollowUpDetailsList2> getResults2() {
        return results2;
    }

    public void setResults2(List<FollowUpDetailsList2> results2) {
        this.results2 = results2;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
