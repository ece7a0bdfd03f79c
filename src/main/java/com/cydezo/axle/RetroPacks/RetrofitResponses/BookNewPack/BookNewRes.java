/*
 * Models the reply to a new booking as a status string and a list of BookNewResList entries, which
 * Gson fills from "status" and "results".
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.BookNewPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookNewRes {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Left null when the reply has no "results" key.
     */
    @SerializedName("results")
    @Expose
    private List<BookNewResList> results = null;

    public List<BookNewResList> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<BookNewResList> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
