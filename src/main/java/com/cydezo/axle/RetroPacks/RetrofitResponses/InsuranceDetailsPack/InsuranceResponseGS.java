/*
 * Gson fills this from a reply that holds a status string and a results array. Each element of the
 * array is mapped into an InsuranceResponseList.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.InsuranceDetailsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InsuranceResponseGS {

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("results")
    @Expose
    private List<InsuranceResponseList> results = null;

    public List<InsuranceResponseList> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }


    public void setResults(List<InsuranceResponseList> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
