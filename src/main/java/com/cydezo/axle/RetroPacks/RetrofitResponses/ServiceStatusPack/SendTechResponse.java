/*
 * Parsed reply holding a status string and a results list of SendTechResList entries. The list
 * starts null and stays null when its key is absent, so callers must test it before iterating.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendTechResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("results")
    @Expose
    private List<SendTechResList> results = null;

    public List<SendTechResList> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<SendTechResList> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
