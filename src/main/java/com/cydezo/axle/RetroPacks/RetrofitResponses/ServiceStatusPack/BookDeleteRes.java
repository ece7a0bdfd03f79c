/*
 * Holds a reply that Gson reads from JSON: one result object under the key "results" and a status
 * string under "status".
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookDeleteRes {

    /**
     * This key holds one object, unlike the list-valued results in the other replies, so a JSON
     * array here makes Gson fail to parse.
     */
    @SerializedName("results")
    @Expose
    private BookDeleteResItem results;
    @SerializedName("status")
    @Expose
    private String status;

    public BookDeleteResItem getResults() {
        return results;
    }

    public void setResults(BookDeleteResItem results) {
        this.results = results;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
