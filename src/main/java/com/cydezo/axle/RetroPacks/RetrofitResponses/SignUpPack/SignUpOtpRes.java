/*
 * Reads the two-string reply to an OTP step: the b2b_reg_id value and a status. Either getter
 * returns null when the JSON leaves out its key.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.SignUpPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpOtpRes {

    @SerializedName("b2b_reg_id")
    @Expose
    private String b2bRegId;
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * Returned as the string Gson read, so an id sent as a JSON number still reaches callers as
     * its text form.
     */
    public String getB2bRegId() {
        return b2bRegId;
    }

    public String getStatus() {
        return status;
    }

    public void setB2bRegId(String b2bRegId) {
        this.b2bRegId = b2bRegId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
