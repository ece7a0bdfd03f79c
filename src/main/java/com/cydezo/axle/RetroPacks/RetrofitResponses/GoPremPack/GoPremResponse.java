package com.cydezo.axle.RetroPacks.RetrofitResponses.GoPremPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoPremResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("results")
    @Expose
    private List<GoPremResList> results = null;

    public List<GoPremResList> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<GoPremResList> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
