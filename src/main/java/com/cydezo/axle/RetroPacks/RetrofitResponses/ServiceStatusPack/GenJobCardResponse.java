/*
 * Holds a JSON reply that Gson fills by matching each @SerializedName key to a field. The reply is
 * a status string plus six arrays with separate keys, and each array is parsed into its own
 * element type. The @Expose marks keep these fields in play when Gson is built to skip unmarked
 * fields. Callers read the arrays through the getters after parsing, and the setters replace a
 * whole list rather than adding to it.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GenJobCardResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Starts as null, so a reply with no results key leaves this null rather than an empty list,
     * and callers must check it before iterating; the other five lists behave the same way.
     */
    @SerializedName("results")
    @Expose
    private List<GenJobCardResult> results = null;
    @SerializedName("results2")
    @Expose
    private List<GenJobCardResult2> results2 = null;
    @SerializedName("results3")
    @Expose
    private List<GenJobCardResult3> results3 = null;
    @SerializedName("results4")
    @Expose
    private List<GenJobCardResult4> results4 = null;
    @SerializedName("results5")
    @Expose
    private List<GenJobCardResult5> results5 = null;
    @SerializedName("results6")
    @Expose
    private List<GenJobCardResult6> results6 = null;

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this object.
     */
    public List<GenJobCardResult> getResults() {
        return results;
    }

    public List<GenJobCardResult2> getResults2() {
        return results2;
    }

    public List<GenJobCardResult3> getResults3() {
        return results3;
    }

    public List<GenJobCardResult4> getResults4() {
        return results4;
    }

    public List<GenJobCardResult5> getResults5() {
        return results5;
    }

    public List<GenJobCardResult6> getResults6() {
        return results6;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<GenJobCardResult> results) {
        this.results = results;
    }

    public void setResults2(List<GenJobCardResult2> results2) {
        this.results2 = results2;
    }

    public void setResults3(List<GenJobCardResult3> results3) {
        this.results3 = results3;
    }

    public void setResults4(List<GenJobCardResult4> results4) {
        this.results4 = results4;
    }

    public void setResults5(List<GenJobCardResult5> results5) {
        this.results5 = results5;
    }

    public void setResults6(List<GenJobCardResult6> results6) {
        this.results6 = results6;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
