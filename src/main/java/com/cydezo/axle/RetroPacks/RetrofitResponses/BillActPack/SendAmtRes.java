/*
 * Models the reply to a bill-amount send as a status string plus a list of SendAmtResList entries,
 * each holding a bill amount.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.BillActPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SendAmtRes {
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null rather than empty when "results" is missing from the reply.
     */
    @SerializedName("results")
    @Expose
    private List<SendAmtResList> results = null;

    public List<SendAmtResList> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<SendAmtResList> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
