/*
 * Maps a JSON reply with a status string and two arrays, results and results2, each decoded by
 * Gson into its own element type.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ResetPassPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PassUpdateRes
{

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("results")
    @Expose
    private List<PassUpdateResList> results = null;
    /**
     * results2 uses PassUpdateResList2, a different element type from results; either list is null
     * when its key is absent, so each needs its own check.
     */
    @SerializedName("results2")
    @Expose
    private List<PassUpdateResList2> results2 = null;

    public List<PassUpdateResList> getResults() {
        return results;
    }

    public List<PassUpdateResList2> getResults2() {
        return results2;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<PassUpdateResList> results) {
        this.results = results;
    }

    public void setResults2(List<PassUpdateResList2> results2) {
        this.results2 = results2;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
