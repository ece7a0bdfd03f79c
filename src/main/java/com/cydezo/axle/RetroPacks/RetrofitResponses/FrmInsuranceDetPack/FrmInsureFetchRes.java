/*
 * Wraps one Gson-parsed reply: a status string plus three independent lists, each holding a
 * different entry type from this package. Nothing here links the lists by index or key, so they
 * may differ in length.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.FrmInsuranceDetPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FrmInsureFetchRes {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * A key missing from the JSON leaves its list null, not empty, so callers must null-check each
     * list before iterating over it.
     */
    @SerializedName("results")
    @Expose
    private List<FrmInsureFetchList> results = null;
    @SerializedName("results2")
    @Expose
    private List<FrmInsureFetchList2> results2 = null;
    @SerializedName("results3")
    @Expose
    private List<FrmInsureFetchList3> results3 = null;

    public List<FrmInsureFetchList> getResults() {
        return results;
    }

    public void setResults(List<FrmInsureFetchList> results) {
        this.results = results;
    }

    public List<FrmInsureFetchList2> getResults2() {
        return results2;
    }

    public void setResults2(List<FrmInsureFetchList2> results2) {
        this.results2 = results2;
    }

    public List<FrmInsureFetchList3> getResults3() {
        return results3;
    }

    public void setResults3(List<FrmInsureFetchList3> results3) {
        this.results3 = results3;
    }

    /**
     * The status is compared as raw text, and it is null if the reply lacked the key.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
