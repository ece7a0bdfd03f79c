/*
 * Gson fills this from a reply that holds a status string and a results array of LeadsBookResList
 * elements.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeadsBookRes {

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Null when the reply has no results key, so callers must check before iterating.
     */
    @SerializedName("results")
    @Expose
    private List<LeadsBookResList> results = null;

    public List<LeadsBookResList> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<LeadsBookResList> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
