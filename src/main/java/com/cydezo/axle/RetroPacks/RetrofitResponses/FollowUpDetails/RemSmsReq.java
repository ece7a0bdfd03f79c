/*
 * Holds only b2b_f_id, which Gson serializes under that key. If it is never set, Gson's default
 * output leaves it out.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpDetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RemSmsReq {
    @SerializedName("b2b_f_id")
    @Expose
    private String b2bFId;


    public String getB2bFId() {
        return b2bFId;
    }

    public void setB2bFId(String b2bFId) {
        this.b2bFId = b2bFId;
    }
}
