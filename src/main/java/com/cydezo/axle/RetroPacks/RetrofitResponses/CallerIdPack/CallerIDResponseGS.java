/*
 * Models a JSON reply that has a status string and a results array, and Gson decodes each array
 * element into a CallerIDResponseList.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.CallerIdPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CallerIDResponseGS {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Stays null when the reply has no results key or sends null, so callers must check before
     * iterating; the getter returns this same list object.
     */
    @SerializedName("results")
    @Expose
    private List<CallerIDResponseList> results = null;

    public List<CallerIDResponseList> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<CallerIDResponseList> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
