/*
 * Holds a JSON reply that Gson parses into a status string and three arrays with separate keys:
 * results holds GentaxInvResult entries, results2 holds GenTaxInvResult2 entries and results3
 * holds GenTaxInvResult3 entries. Each list starts null and stays null when its key is missing
 * from the reply, so callers must test it first.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GenTaxInvResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("results")
    @Expose
    private List<GentaxInvResult> results = null;
    @SerializedName("results2")
    @Expose
    private List<GenTaxInvResult2> results2 = null;
    @SerializedName("results3")
    @Expose
    private List<GenTaxInvResult3> results3 = null;

    /**
     * Note the lowercase t in GentaxInvResult; this getter returns the stored list directly, not a
     * copy.
     */
    public List<GentaxInvResult> getResults() {
        return results;
    }

    public List<GenTaxInvResult2> getResults2() {
        return results2;
    }

    public List<GenTaxInvResult3> getResults3() {
        return results3;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<GentaxInvResult> results) {
        this.results = results;
    }

    public void setResults2(List<GenTaxInvResult2> results2) {
        this.results2 = results2;
    }

    public void setResults3(List<GenTaxInvResult3> results3) {
        this.results3 = results3;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
