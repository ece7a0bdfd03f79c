/*
 * Holds one string from the JSON key b2b_repair_decription, filled by Gson and read through a
 * getter.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.LoginPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResult8 {
    /**
     * The key must match the server's spelling exactly. Renaming only the field is harmless.
     */
    @SerializedName("b2b_repair_decription")
    @Expose
    private String b2bRepairDecription;

    public String getB2bRepairDecription() {
        return b2bRepairDecription;
    }

    public void setB2bRepairDecription(String b2bRepairDecription) {
        this.b2bRepairDecription = b2bRepairDecription;
    }


}
