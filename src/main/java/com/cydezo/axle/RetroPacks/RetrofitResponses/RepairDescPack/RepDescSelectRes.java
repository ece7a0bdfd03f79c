/*
 * Maps a JSON reply with a status string and a results array, where Gson builds one
 * ResDescSelResList per array element.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.RepairDescPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RepDescSelectRes
{
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stays null when the reply has no results key, so callers must check it before iterating.
     */
    @SerializedName("results")
    @Expose
    private List<ResDescSelResList> results = null;

    public List<ResDescSelResList> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<ResDescSelResList> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
