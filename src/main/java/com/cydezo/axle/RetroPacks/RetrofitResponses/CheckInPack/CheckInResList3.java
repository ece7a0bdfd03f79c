/*
 * Models one element of CheckInRes's results3 array, holding just a b2b_category string that Gson
 * fills during parsing.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.CheckInPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckInResList3 {

    @SerializedName("b2b_category")
    @Expose
    private String b2bCategory;

    public String getB2bCategory() {
        return b2bCategory;
    }

    public void setB2bCategory(String b2bCategory) {
        this.b2bCategory = b2bCategory;
    }
}
