/*
 * Top-level shape of the image-delete JSON reply: a status string plus a results array that Gson
 * turns into ImageDeleteResList objects.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ImageViewerPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageDeleteResGS {

    /**
     * Stays null when the reply has no results key, so callers must check before iterating.
     */
    @SerializedName("results")
    @Expose
    private List<ImageDeleteResList> results = null;
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * No args constructor for use in serialization
     * 
     */
    public ImageDeleteResGS() {
    }

    public List<ImageDeleteResList> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<ImageDeleteResList> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
