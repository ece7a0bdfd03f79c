/*
 * Holds one decoded reply: Gson fills a status string and three lists, each typed to its own
 * element class in this package, exposed through plain getters and setters.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.MultiLoginPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MultiLoginRes {
    /**
     * Stays null when the reply omits results or sends null, as do results2 and results3, so
     * callers check before iterating; an empty JSON array gives an empty list instead.
     */
    @SerializedName("results")
    @Expose
    private List<MultiLoginResList> results = null;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("results2")
    @Expose
    private List<MultiLoginResList2> results2 = null;
    @SerializedName("results3")
    @Expose
    private List<MultiLoginResList3> results3 = null;

    public List<MultiLoginResList> getResults() {
        return results;
    }

    public List<MultiLoginResList2> getResults2() {
        return results2;
    }

    public List<MultiLoginResList3> getResults3() {
        return results3;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<MultiLoginResList> results) {
        this.results = results;
    }

    public void setResults2(List<MultiLoginResList2> results2) {
        this.results2 = results2;
    }

    public void setResults3(List<MultiLoginResList3> results3) {
        this.results3 = results3;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
