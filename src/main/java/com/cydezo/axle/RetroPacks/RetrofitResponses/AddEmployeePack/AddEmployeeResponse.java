/*
 * Top-level reply pairing a status string with a "results" array whose elements Gson reads into
 * AddEmployeeList.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.AddEmployeePack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddEmployeeResponse {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Null when the reply has no "results" key, while an empty array yields an empty list, so both
     * cases need checking.
     */
    @SerializedName("results")
    @Expose
    private List<AddEmployeeList> results = null;

    public List<AddEmployeeList> getResults() {
        return results;
    }

    public void setResults(List<AddEmployeeList> results) {
        this.results = results;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
