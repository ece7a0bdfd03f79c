/*
 * Wraps a completed-records reply: Gson fills two typed lists and a status string, and toString
 * renders all three together.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.FrmCompletedRetro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FrmCompletedResponseGS {
    @SerializedName("results")
    @Expose
    private List<FrmCompletedResult1> results = null;
    @SerializedName("results2")
    @Expose
    private List<FrmCompletedResult2> results2 = null;
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Gson can call this no-argument constructor when decoding, so the field initializers run
     * before any value from the JSON is assigned.
     */
    public FrmCompletedResponseGS() {}

    public List<FrmCompletedResult1> getResults() {
        return results;
    }

    public List<FrmCompletedResult2> getResults2() {
        return results2;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<FrmCompletedResult1> results) {
        this.results = results;
    }

    public void setResults2(List<FrmCompletedResult2> results2) {
        this.results2 = results2;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // List.toString calls each element's toString, so the printed detail depends on
        // FrmCompletedResult1 and FrmCompletedResult2. A null list prints as null, and status
        // appears in quotes.
        return "FrmCompletedResponseGS{" +
                "results=" + results +
                ", results2=" + results2 +
                ", status='" + status + '\'' +
                '}';
    }
}
