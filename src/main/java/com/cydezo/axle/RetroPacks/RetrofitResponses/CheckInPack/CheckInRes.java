/*
 * Reply shape that Gson parses into a status and three arrays, results, results2 and results3,
 * each mapped to its own element type: CheckInResList, CheckInResList2 and CheckInResList3.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.CheckInPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckInRes {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("results")
    @Expose
    private List<CheckInResList> results = null;
    /**
     * Each of the three lists is null on its own when its key is missing, so one can be present
     * while another is null.
     */
    @SerializedName("results2")
    @Expose
    private List<CheckInResList2> results2 = null;
    @SerializedName("results3")
    @Expose
    private List<CheckInResList3> results3 = null;

    public List<CheckInResList> getResults() {
        return results;
    }

    public List<CheckInResList2> getResults2() {
        return results2;
    }

    public List<CheckInResList3> getResults3() {
        return results3;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<CheckInResList> results) {
        this.results = results;
    }

    public void setResults2(List<CheckInResList2> results2) {
        this.results2 = results2;
    }

    public void setResults3(List<CheckInResList3> results3) {
        this.results3 = results3;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
