/*
 * Top-level Gson model for a location response, pairing a "status" string with a "results" list of
 * LocationResponseList items.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ReferralPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationResponseGS {
    @SerializedName("results")
    @Expose
    private List<LocationResponseList> results = null;
    @SerializedName("status")
    @Expose
    private String status;

    public List<LocationResponseList> getResults() {
        return results;
    }

    public void setResults(List<LocationResponseList> results) {
        this.results = results;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
