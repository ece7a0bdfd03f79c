/*
 * Gson target for the server's reply to a paid-credits request, made of a status string plus a
 * list of CreditsPaidResponseList rows read from the "results" array.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.CreditsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreditsPaidResponseGS {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stays null when the reply has no "results" key or sends null there, so check it before
     * iterating.
     */
    @SerializedName("results")
    @Expose
    private List<CreditsPaidResponseList> results = null;

    public List<CreditsPaidResponseList> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<CreditsPaidResponseList> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
