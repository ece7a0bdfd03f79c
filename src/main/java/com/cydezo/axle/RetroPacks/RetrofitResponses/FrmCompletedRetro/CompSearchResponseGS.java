/*
 * Wraps a search reply: Gson fills a list of CompSearchResponseList records from results and a
 * status string from status.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.FrmCompletedRetro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompSearchResponseGS {

    @SerializedName("results")
    @Expose
    private List<CompSearchResponseList> results = null;
    @SerializedName("status")
    @Expose
    private String status;

    public List<CompSearchResponseList> getResults() {
        return results;
    }

    public void setResults(List<CompSearchResponseList> results) {
        this.results = results;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
