/*
 * Holds a Gson-decoded reply with a status and a "results" list of ConfirmPassList records.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ConfirmPassPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConfirmPassRes {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the JSON lacks "results"; an empty array gives an empty list instead, so callers
     * need both checks before reading the first entry.
     */
    @SerializedName("results")
    @Expose
    private List<ConfirmPassList> results = null;

    public List<ConfirmPassList> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<ConfirmPassList> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
