/*
 * One entry of the results4 array in GenJobCardResponse, holding a check-in value and a km_driven
 * value; both are kept as Strings, so the km_driven value must be parsed before any numeric use.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenJobCardResult4 {

    @SerializedName("b2b_checkin")
    @Expose
    private String b2bCheckin;
    @SerializedName("b2b_km_driven")
    @Expose
    private String b2bKmDriven;

    public String getB2bCheckin() {
        return b2bCheckin;
    }

    public String getB2bKmDriven() {
        return b2bKmDriven;
    }

    public void setB2bCheckin(String b2bCheckin) {
        this.b2bCheckin = b2bCheckin;
    }

    public void setB2bKmDriven(String b2bKmDriven) {
        this.b2bKmDriven = b2bKmDriven;
    }

}
