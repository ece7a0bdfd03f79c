/*
 * Holds a Gson-decoded reply made of a status string and a list of CheckOutInsResList entries,
 * each carrying one b2b_checkout value.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.CheckOutPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckOutInsRes {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stays null when the JSON has no "results" key or sends it as null, so callers must check
     * before iterating.
     */
    @SerializedName("results")
    @Expose
    private List<CheckOutInsResList> results = null;

    public List<CheckOutInsResList> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<CheckOutInsResList> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
