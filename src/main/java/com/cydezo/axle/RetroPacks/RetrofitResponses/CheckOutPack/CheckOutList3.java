/*
 * Holds one element of CheckOutRes "results3"; unlike its siblings it maps the JSON key
 * b2b_checkin, so Gson skips any b2b_checkout value there.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.CheckOutPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckOutList3 {

    @SerializedName("b2b_checkin")
    @Expose
    private String b2bCheckin;

    public String getB2bCheckin() {
        return b2bCheckin;
    }

    public void setB2bCheckin(String b2bCheckin) {
        this.b2bCheckin = b2bCheckin;
    }

}
