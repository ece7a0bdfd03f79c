/*
 * One entry of the results3 array in GenTaxInvResponse, holding the b2b_logo string under the same
 * key and in the same shape as GenJobCardResult6.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenTaxInvResult3 {

    @SerializedName("b2b_logo")
    @Expose
    private String b2bLogo;

    public String getB2bLogo() {
        return b2bLogo;
    }

    public void setB2bLogo(String b2bLogo) {
        this.b2bLogo = b2bLogo;
    }

}
