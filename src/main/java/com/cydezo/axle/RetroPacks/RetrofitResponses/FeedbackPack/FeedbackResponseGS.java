/*
 * Holds a parsed JSON reply: three lists under the keys results, results2 and results3, plus a
 * status string, each read and written through plain getters and setters. Gson fills the fields by
 * their serialized names, and a key absent from the reply leaves its field null.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.FeedbackPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedbackResponseGS {

    /**
     * A list key missing from the reply stays null rather than empty, so callers must null-check
     * before iterating.
     */
    @SerializedName("results")
    @Expose
    private List<FeedbackResponseList> results = null;
    @SerializedName("results2")
    @Expose
    private List<FeedbackResponseList2> results2 = null;
    @SerializedName("results3")
    @Expose
    private List<FeedbackResponseList3> results3 = null;
    @SerializedName("status")
    @Expose
    private String status;

    public List<FeedbackResponseList> getResults() {
        return results;
    }

    public List<FeedbackResponseList2> getResults2() {
        return results2;
    }

    public List<FeedbackResponseList3> getResults3() {
        return results3;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<FeedbackResponseList> results) {
        this.results = results;
    }

    public void setResults2(List<FeedbackResponseList2> results2){
        this.results2 = results2;
    }

    public void setResults3(List<FeedbackResponseList3> results3){
        this.results3 = results3;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
