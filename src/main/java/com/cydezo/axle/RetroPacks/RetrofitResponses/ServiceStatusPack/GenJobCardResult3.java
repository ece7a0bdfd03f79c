/*
 * One entry of the results3 array in GenJobCardResponse; the total amount stays a String, so any
 * arithmetic needs explicit parsing by the caller.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenJobCardResult3 {

    @SerializedName("b2b_total_amt")
    @Expose
    private String b2bTotalAmt;

    public String getB2bTotalAmt() {
        return b2bTotalAmt;
    }

    public void setB2bTotalAmt(String b2bTotalAmt) {
        this.b2bTotalAmt = b2bTotalAmt;
    }

}
