package com.cydezo.axle.RetroPacks.RetrofitResponses.TechSupportPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a support response: a status String plus the results array mapped to
 * TechSupResList entries. results stays null when the key is missing or null, so check it before
 * iterating.
 */
public class TechSupResponse {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("results")
    @Expose
    private List<TechSupResList> results = null;

    public String getStatus() {
        return status;
    }

    public List<TechSupResList> getResults() {
        return results;
    }
}
