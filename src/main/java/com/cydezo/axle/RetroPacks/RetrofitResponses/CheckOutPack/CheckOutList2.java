/*
 * Holds one element of CheckOutRes "results2", with the same single b2b_checkout string as
 * CheckOutList; a missing key leaves it null.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.CheckOutPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckOutList2 {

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
