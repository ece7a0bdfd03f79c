/*
 * One entry of the results2 array in GenTaxInvResponse; it uses the same b2b_km_driven key as
 * GenJobCardResult4 and likewise keeps the value as a String.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenTaxInvResult2 {

    @SerializedName("b2b_km_driven")
    @Expose
    private String b2bKmDriven;

    public String getB2bKmDriven() {
        return b2bKmDriven;
    }

    public void setB2bKmDriven(String b2bKmDriven) {
        this.b2bKmDriven = b2bKmDriven;
    }

}
