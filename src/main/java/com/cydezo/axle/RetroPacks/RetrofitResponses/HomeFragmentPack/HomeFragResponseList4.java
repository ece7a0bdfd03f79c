package com.cydezo.axle.RetroPacks.RetrofitResponses.HomeFragmentPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeFragResponseList4 {

    @SerializedName("b2b_lead_usr")
    @Expose
    private String b2bLeadUsr;
    /**
     * Kept as raw text with no date parsing, so its format is whatever the server sends, and any
     * parsing must tolerate null.
     */
    @SerializedName("b2b_renw_date")
    @Expose
    private String b2bRenwDate;

    public String getB2bLeadUsr() {
        return b2bLeadUsr;
    }

    public String getB2bRenwDate() {
        return b2bRenwDate;
    }

    public void setB2bLeadUsr(String b2bLeadUsr) {
        this.b2bLeadUsr = b2bLeadUsr;
    }

    public void setB2bRenwDate(String b2bRenwDate) {
        this.b2bRenwDate = b2bRenwDate;
    }
}
