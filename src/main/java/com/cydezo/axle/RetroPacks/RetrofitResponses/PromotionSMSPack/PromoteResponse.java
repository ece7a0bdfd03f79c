package com.cydezo.axle.RetroPacks.RetrofitResponses.PromotionSMSPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model keeping just the status value of a response as a String, null if the key is absent.
 */
public class PromoteResponse {
    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
