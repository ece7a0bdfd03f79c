/*
 * Reply shape parsed into a status string and a results array of ChatInsertResList elements.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ChatActPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatInsertResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Left null when results is absent or null in the JSON; an empty array gives an empty list
     * instead.
     */
    @SerializedName("results")
    @Expose
    private List<ChatInsertResList> results = null;

    public List<ChatInsertResList> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<ChatInsertResList> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
