/*
 * Maps the JSON key b2b_checkout of one CheckOutRes "results" element to a string, which stays
 * null when the key is absent.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.CheckOutPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckOutList {

    @SerializedName("b2b_checkout")
    @Expose
    private String b2bCheckout;

    public String getB2bCheckout() {
        return b2bCheckout;
    }

    public void setB2bCheckout(String b2bCheckout) {
        this.b2bCheckout = b2bCheckout;
    }

}
