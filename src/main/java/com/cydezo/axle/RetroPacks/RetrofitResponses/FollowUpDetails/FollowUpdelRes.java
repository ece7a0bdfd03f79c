/*
 * Receives a status string and a results list whose elements have no declared type.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FollowUpdelRes {
    /**
     * With element type Object, Gson stores JSON objects as maps and numbers as doubles, and keeps
     * strings, booleans and arrays in its generic forms. The list stays null if results is absent.
     */
    @SerializedName("results")
    @Expose
    private List<Object> results = null;
    @SerializedName("status")
    @Expose
    private String status;

    public List<Object> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<Object> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
