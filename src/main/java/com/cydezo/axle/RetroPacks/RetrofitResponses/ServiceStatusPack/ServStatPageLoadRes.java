/*
 * Holds a decoded reply made of two typed result lists and a status string, which Gson fills from
 * the JSON keys results, results2 and status. The accessors only pass the fields through.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServStatPageLoadRes {

    /**
     * The null initializers mean that a reply which omits a list, or sends it as JSON null, leaves
     * its getter returning null rather than an empty list. Callers must check for null before
     * iterating.
     */
    @SerializedName("results")
    @Expose
    private List<ServStPgLoadList1> results = null;
    @SerializedName("results2")
    @Expose
    private List<ServStPgLoadList2> results2 = null;
    @SerializedName("status")
    @Expose
    private String status;

    public List<ServStPgLoadList1> getResults() {
        return results;
    }

    public List<ServStPgLoadList2> getResults2() {
        return results2;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<ServStPgLoadList1> results) {
        this.results = results;
    }

    public void setResults2(List<ServStPgLoadList2> results2) {
        this.results2 = results2;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
