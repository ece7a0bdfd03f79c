package com.cydezo.axle.RetroPacks.RetrofitResponses.HomeFragmentPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomeFragResponseGS {

    @SerializedName("status")
    @Expose
    private String status;
    /**
     * Each of the five list fields starts null and stays null when its key is missing or null in
     * the JSON, so check every one separately before use.
     */
    @SerializedName("results")
    @Expose
    private List<HomeFragResponseList> results = null;
    @SerializedName("results2")
    @Expose
    private List<HomeFragResponseList2> results2 = null;
    @SerializedName("results3")
    @Expose
    private List<HomeFragResponseList3> results3 = null;
    @SerializedName("results4")
    @Expose
    private List<HomeFragResponseList4> results4 = null;
    /**
     * Gson ignores JSON keys that match no field, so a key renamed on either side fails without an
     * error and simply leaves this list null.
     */
    @SerializedName("results5")
    @Expose
    private List<HomeFragResponseList5> results5 = null;

    public List<HomeFragResponseList> getResults() {
        return results;
    }

    public List<HomeFragResponseList2> getResults2() {
        return results2;
    }

    public List<HomeFragResponseList3> getResults3() {
        return results3;
    }

    public List<HomeFragResponseList4> getResults4() {
        return results4;
    }

    public List<HomeFragResponseList5> getResults5() {
        return results5;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<HomeFragResponseList> results) {
        this.results = results;
    }

    public void setResults2(List<HomeFragResponseList2> results2) {
        this.results2 = results2;
    }

    public void setResults3(List<HomeFragResponseList3> results3) {
        this.results3 = results3;
    }

    public void setResults4(List<HomeFragResponseList4> results4) {
        this.results4 = results4;
    }

    public void setResults5(List<HomeFragResponseList5> results5) {
        this.results5 = results5;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
