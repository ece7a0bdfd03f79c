/*
 * Maps one element of the results list; Gson copies four JSON keys into String fields that the
 * getters and setters pass through unchanged.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.MultiLoginPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MultiLoginResList {
    /**
     * A JSON number here arrives as its written text, so 12 becomes the string 12.
     */
    @SerializedName("prospects")
    @Expose
    private String prospects;
    @SerializedName("service_completed")
    @Expose
    private String serviceCompleted;
    @SerializedName("service_in_progress")
    @Expose
    private String serviceInProgress;
    /**
     * The key keeps a capital R; Gson matches the annotation value exactly, so the field may be
     * renamed but the key may not.
     */
    @SerializedName("b2b_Rating")
    @Expose
    private String b2bRating;

    public String getB2bRating() {
        return b2bRating;
    }

    public String getProspects() {
        return prospects;
    }

    public String getServiceCompleted() {
        return serviceCompleted;
    }

    public String getServiceInProgress() {
        return serviceInProgress;
    }

    public void setB2bRating(String b2bRating) {
        this.b2bRating = b2bRating;
    }

    public void setProspects(String prospects) {
        this.prospects = prospects;
    }

    public void setServiceCompleted(String serviceCompleted) {
        this.serviceCompleted = serviceCompleted;
    }

    public void setServiceInProgress(String serviceInProgress) {
        this.serviceInProgress = serviceInProgress;
    }
}
