/*
 * Gson fills this from a reply with a status string and a single results object, which is mapped
 * into LeadRNRItem.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeadRNRSMSRes {

    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Expects a JSON object. If results holds an array, Gson throws a JsonSyntaxException instead
     * of building a list.
     */
    @SerializedName("results")
    @Expose
    private LeadRNRItem results;

    public LeadRNRItem getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(LeadRNRItem results) {
        this.results = results;
    }
    public void setStatus(String status) {
        this.status = status;
    }

}
