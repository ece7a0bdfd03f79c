/*
 * Holds the top-level JSON reply that Gson fills in: a status string plus two lists of differently
 * shaped row objects, each read from its own key.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.LeadsPackage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LeadsResponseGS {

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Stays null, not empty, when the reply lacks the key, so callers check before iterating.
     */
    @SerializedName("results")
    @Expose
    private List<LeadsResponseList> results = null;

    @SerializedName("results2")
    @Expose
    private List<LeadsResponseList2> results2 = null;

    public List<LeadsResponseList> getResults() {
        return results;
    }

    public List<LeadsResponseList2> getResults2() {
        return results2;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<LeadsResponseList> results) {
        this.results = results;
    }

    public void setResults2(List<LeadsResponseList2> results2) {
        this.results2 = results2;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
