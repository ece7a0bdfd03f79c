/*
 * Wraps the single b2b_service_type value, which Gson fills from that key. It stays null if the
 * key is absent, and toString prints it quoted.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.LoginPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResult4 {
    @SerializedName("b2b_service_type")
    @Expose
    private String b2bServiceType;

    public String getB2bServiceType() {
        return b2bServiceType;
    }

    public void setB2bServiceType(String b2bServiceType) {
        this.b2bServiceType = b2bServiceType;
    }

    @Override
    public String toString() {
        return "LoginResult4{" +
                "b2bServiceType='" + b2bServiceType + '\'' +
                '}';
    }
}
