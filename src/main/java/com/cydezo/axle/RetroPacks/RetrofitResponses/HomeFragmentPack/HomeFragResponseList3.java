package com.cydezo.axle.RetroPacks.RetrofitResponses.HomeFragmentPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeFragResponseList3 {

    /**
     * Gson stores the decoded JSON string without trimming it, so leading or trailing spaces and
     * any line breaks reach the caller unchanged.
     */
    @SerializedName("b2b_sms")
    @Expose
    private String b2bSms;
    @SerializedName("b2b_prm_sms")
    @Expose
    private String b2bPrmSms;
    /**
     * No format is checked here; an empty or malformed value goes straight to whatever reads the
     * getter.
     */
    @SerializedName("b2b_rdrct_link")
    @Expose
    private String b2bRdrctLink;
    @SerializedName("b2b_andrd_link")
    @Expose
    private String b2bAndrdLink;

    public String getB2bAndrdLink() {
        return b2bAndrdLink;
    }

    public String getB2bPrmSms() {
        return b2bPrmSms;
    }

    public String getB2bRdrctLink() {
        return b2bRdrctLink;
    }

    public String getB2bSms() {
        return b2bSms;
    }

    public void setB2bAndrdLink(String b2bAndrdLink) {
        this.b2bAndrdLink = b2bAndrdLink;
    }

    public void setB2bPrmSms(String b2bPrmSms) {
        this.b2bPrmSms = b2bPrmSms;
    }

    public void setB2bRdrctLink(String b2bRdrctLink) {
        this.b2bRdrctLink = b2bRdrctLink;
    }

    public void setB2bSms(String b2bSms) {
        this.b2bSms = b2bSms;
    }
}
