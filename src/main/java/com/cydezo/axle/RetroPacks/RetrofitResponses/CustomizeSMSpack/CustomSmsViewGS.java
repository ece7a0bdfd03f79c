/*
 * Gson target for the custom SMS lookup reply, made of a status string plus the "results" array,
 * with each element mapped to a CustomSmsViewList.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.CustomizeSMSpack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomSmsViewGS {
    @SerializedName("status")
            @Expose
    private String status;
    /**
     * Null when "results" is absent or null in the reply, so callers check it before reading an
     * element.
     */
    @SerializedName("results")
            @Expose
    private List<CustomSmsViewList> results = null;

    public List<CustomSmsViewList> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<CustomSmsViewList> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
