/*
 * Holds three values, under the JSON keys to, b2b_password and text, for Gson to write as a
 * request body.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ResetPassPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * With no explicit constructor an instance starts with every field null, so each value must be set
 * before sending or Gson's defaults will omit that key.
 */
public class PassUpdateReq
{

    @SerializedName("to")
    @Expose
    private String to;


    @SerializedName("b2b_password")
    @Expose
    private String b2bPassword;

    @SerializedName("text")
    @Expose
    private String text;





    public String getB2bPassword() {
        return b2bPassword;
    }

    public String getText() {
        return text;
    }

    public String getTo() {
        return to;
    }


    public void setB2bPassword(String b2bPassword) {
        this.b2bPassword = b2bPassword;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTo(String to) {
        this.to = to;
    }
}
