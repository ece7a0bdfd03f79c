package com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model reading only the status field of a response; any other JSON fields are ignored.
 */
public class LeadsAcceptRes {
    @SerializedName("status")
    @Expose
    private String status;

    public String getStatus() {
        return status;
    }
}
