/*
 * Wraps one b2b_shop_id string for Gson to write as a request body; with default Gson settings a
 * null id leaves the key out.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.AccountDetailsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountDetRequestGS {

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
