package com.cydezo.axle.RetroPacks.RetrofitResponses.HomeFragmentPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeFragResponseList {

    /**
     * All four fields are typed String, so a JSON number under any of these keys arrives as its
     * text, e.g. 12 becomes "12". Any arithmetic needs parsing and a null check first, because a
     * missing key leaves the field null.
     */
    @SerializedName("b2b_cmpltd")
    @Expose
    private String b2bCmpltd;
    @SerializedName("b2b_leads")
    @Expose
    private String b2bLeads;
    @SerializedName("b2b_serv_prgrs")
    @Expose
    private String b2bServPrgrs;
    @SerializedName("b2b_ratng")
    @Expose
    private String b2bRatng;

    public String getB2bCmpltd() {
        return b2bCmpltd;
    }

    public String getB2bLeads() {
        return b2bLeads;
    }

    public String getB2bRatng() {
        return b2bRatng;
    }

    public String getB2bServPrgrs() {
        return b2bServPrgrs;
    }

    public void setB2bCmpltd(String b2bCmpltd) {
        this.b2bCmpltd = b2bCmpltd;
    }

    public void setB2bLeads(String b2bLeads) {
        this.b2bLeads = b2bLeads;
    }

    public void setB2bRatng(String b2bRatng) {
        this.b2bRatng = b2bRatng;
    }

    public void setB2bServPrgrs(String b2bServPrgrs) {
        this.b2bServPrgrs = b2bServPrgrs;
    }
}
