package com.cydezo.axle.RetroPacks.RetrofitResponses.ReferralPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model reading the localities key as one String rather than a list; other keys are ignored.
 */
public class LocationResponseList {
    @SerializedName("localities")
    @Expose
    private String localities;

    public String getLocalities() {
        return localities;
    }
}
