package com.cydezo.axle.RetroPacks.RetrofitResponses.TechSupportPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one support contact entry: b2b_email and b2b_support_number are read as Strings
 * into camel-case fields, each null when its key is absent.
 */
public class TechSupResList {
    @SerializedName("b2b_email")
    @Expose
    private String b2bEmail;
    @SerializedName("b2b_support_number")
    @Expose
    private String b2bSupportNumber;

    public String getB2bEmail() {
        return b2bEmail;
    }

    public String getB2bSupportNumber() {
        return b2bSupportNumber;
    }
}
