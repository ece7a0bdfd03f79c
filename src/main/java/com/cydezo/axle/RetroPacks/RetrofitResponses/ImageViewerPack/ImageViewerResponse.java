/*
 * Top-level shape of the image-viewer JSON reply: a status string plus a results array that Gson
 * maps to ImageViewerResList rows, laid out the same way as ImageDeleteResGS.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ImageViewerPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ImageViewerResponse {

    /**
     * Null, not an empty list, when the reply lacks a results key.
     */
    @SerializedName("results")
    @Expose
    private List<ImageViewerResList> results = null;
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * No args constructor for use in serialization
     *
     */
    public ImageViewerResponse() {
    }

    /**
     * ImageViewerResList has no toString, so each row in the list prints as its class name and
     * hash code.
     */
    @Override
    public String toString() {
        return "ImageViewerResponse{" +
                "results=" + results +
                ", status='" + status + '\'' +
                '}';
    }

    public List<ImageViewerResList> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<ImageViewerResList> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}
