/*
 * Holds a Gson-decoded reply with a status and three independent arrays: "results" and "results2"
 * hold b2b_checkout entries, and "results3" holds b2b_checkin entries. Each list is null when its
 * key is missing, so any one may be absent while the others are set.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.CheckOutPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckOutRes {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("results")
    @Expose
    private List<CheckOutList> results = null;
    @SerializedName("results2")
    @Expose
    private List<CheckOutList2> results2 = null;
    /**
     * Typed as CheckOutList3, so entries here yield b2b_checkin rather than b2b_checkout.
     */
    @SerializedName("results3")
    @Expose
    private List<CheckOutList3> results3 = null;

    public List<CheckOutList> getResults() {return results;}

    public List<CheckOutList2> getResults2() {
        return results2;
    }

    public List<CheckOutList3> getResults3() {
        return results3;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<CheckOutList> results) {
        this.results = results;
    }

    public void setResults2(List<CheckOutList2> results2) {
        this.results2 = results2;
    }

    public void setResults3(List<CheckOutList3> results3) {
        this.results3 = results3;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
