package com.cydezo.axle.RetroPacks.RetrofitResponses.ResetPassPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model holding the status field of a response as a String; unknown keys in the JSON are
 * skipped.
 */
public class ForgotSendOtpRes {
    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
