package com.cydezo.axle.RetroPacks.RetrofitResponses.ReferralPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model that keeps only the status field of a response as a String; null when the key is
 * absent.
 */
public class RefSubResponse {
    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
