package com.cydezo.axle.RetroPacks.RetrofitResponses.CreditsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model carrying only the id field of a response, read as a String and null when absent.
 */
public class CreditsInitResponseGS {
    @SerializedName("id")
    @Expose
    private String id;

    public String getId() {
        return id;
    }
}
