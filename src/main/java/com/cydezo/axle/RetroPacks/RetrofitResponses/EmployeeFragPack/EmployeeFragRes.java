/*
 * Gson model for an employee-list reply: a status string plus a list of EmployeeFragResList rows,
 * each mapped by its JSON key.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.EmployeeFragPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmployeeFragRes {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("results")
    @Expose
    private List<EmployeeFragResList> results = null;

    public List<EmployeeFragResList> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<EmployeeFragResList> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
