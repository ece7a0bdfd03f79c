/*
 * Carries one shop identifier, which Gson writes under the JSON key b2b_shop_id. The class has no
 * other state or behaviour.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.InsuranceDetailsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsuranceRequestGS {

    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }
}
