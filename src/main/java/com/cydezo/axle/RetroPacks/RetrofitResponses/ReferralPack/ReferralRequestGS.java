/*
 * Carries only a shop id string, written by Gson under the "b2b_shop_id" key; it stays null until
 * the setter is called.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ReferralPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferralRequestGS {
    @SerializedName("b2b_shop_id")
    @Expose
    String b2b_shop_id;

    public String getB2b_shop_id() {
        return b2b_shop_id;
    }

    public void setB2b_shop_id(String b2b_shop_id) {
        this.b2b_shop_id = b2b_shop_id;
    }


}
