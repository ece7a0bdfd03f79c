/*
 * Gson model for the repairs reply: a status string and a list of GetRepairsResList rows, filled
 * by Gson from JSON keys.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.EstDatePack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetRepairsRes {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null rather than empty when results is absent or null in the JSON.
     */
    @SerializedName("results")
    @Expose
    private List<GetRepairsResList> results = null;

    public List<GetRepairsResList> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<GetRepairsResList> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
