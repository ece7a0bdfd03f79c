/*
 * Models a JSON reply that Gson fills with a status string and a list of pickup-person entries,
 * each read into a PickPersResList.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.PIckUpPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PickUpPersonRes {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stays null when the reply has no results key, so callers must check before iterating; an
     * empty JSON array gives an empty list instead.
     */
    @SerializedName("results")
    @Expose
    private List<PickPersResList> results = null;

    public List<PickPersResList> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<PickPersResList> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
