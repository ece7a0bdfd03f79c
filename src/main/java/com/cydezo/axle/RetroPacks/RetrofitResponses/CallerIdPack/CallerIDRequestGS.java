/*
 * Pairs a customer phone with a shop id, sent under the JSON keys b2b_cust_phone and b2b_shop_id
 * through Gson annotations.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.CallerIdPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CallerIDRequestGS {

    /**
     * These fields have no access modifier, so code in this package can read or set them without
     * the accessors.
     */
    @SerializedName("b2b_cust_phone") @Expose String b2bCustPhone;
    @SerializedName("b2b_shop_id") @Expose String b2bShopId;

    /**
     * Accessor names follow the snake-case JSON keys, while the fields use camel case.
     */
    public String getB2b_cust_phone() {
        return b2bCustPhone;
    }

    public String getB2b_shop_id() {
        return b2bShopId;
    }

    public void setB2b_cust_phone(String b2b_cust_phone) {
        this.b2bCustPhone = b2b_cust_phone;
    }

    public void setB2b_shop_id(String b2b_shop_id) {
        this.b2bShopId = b2b_shop_id;
    }
}
