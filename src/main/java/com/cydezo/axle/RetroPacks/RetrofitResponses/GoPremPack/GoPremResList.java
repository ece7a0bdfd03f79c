package com.cydezo.axle.RetroPacks.RetrofitResponses.GoPremPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoPremResList {

    /**
     * Stays null when the element has no mobilenum key.
     */
    @SerializedName("mobilenum")
    @Expose
    private String mobilenum;

    public String getMobilenum() {
        return mobilenum;
    }

    public void setMobilenum(String mobilenum) {
        this.mobilenum = mobilenum;
    }

}
