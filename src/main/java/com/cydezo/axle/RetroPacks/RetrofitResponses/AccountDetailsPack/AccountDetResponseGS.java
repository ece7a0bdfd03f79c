/*
 * Top-level reply holding a status string and a "results" array read into AccountDetList items.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.AccountDetailsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountDetResponseGS {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stays null when the reply has no "results" key, while an empty JSON array gives an empty
     * list, so callers must check for null before iterating.
     */
    @SerializedName("results")
    @Expose
    private List<AccountDetList> results = null;

    public List<AccountDetList> getResults() {
        return results;
    }

    public void setResults(List<AccountDetList> results) {
        this.results = results;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }



}
