/*
 * Wraps a "status" string and a "results" list of ChangeBookList records. The list starts null and
 * stays null when the key is absent or JSON null, so callers must null-check it before iterating;
 * an empty JSON array gives an empty list.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ChangeBooking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChangeBookingRes {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("results")
    @Expose
    private List<ChangeBookList> results = null;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ChangeBookList> getResults() {
        return results;
    }

    public void setResults(List<ChangeBookList> results) {
        this.results = results;
    }

}
