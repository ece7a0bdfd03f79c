/*
 * Maps only the t_rating JSON key into a String; Gson fills it by reflection, and a missing key
 * leaves getTRating returning null.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.FeedbackPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackResponseList3{

    @SerializedName("t_rating")
    @Expose
    private String tRating;

    public String getTRating() {
        return tRating;
    }

    public void setTRating(String tRating) {
        this.tRating = tRating;
    }

}
