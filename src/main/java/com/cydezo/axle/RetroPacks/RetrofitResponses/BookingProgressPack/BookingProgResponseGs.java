/*
 * Models a JSON reply that has a status string and a results array, and Gson decodes each array
 * element into a BookingProgResponseList.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.BookingProgressPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BookingProgResponseGs {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stays null when the reply has no results key or sends null, so callers must check before
     * iterating; the getter returns this same list object, not a copy.
     */
    @SerializedName("results")
    @Expose
    private List<BookingProgResponseList> results = null;

    public List<BookingProgResponseList> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<BookingProgResponseList> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
