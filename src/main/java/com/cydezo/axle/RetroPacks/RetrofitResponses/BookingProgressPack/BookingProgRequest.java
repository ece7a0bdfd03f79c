/*
 * Holds the single shop id that is sent as the JSON key b2b_shop_id, with Gson annotations mapping
 * the field to that key.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.BookingProgressPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BookingProgRequest {

    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    @Override
    public String toString() {
        // A null id prints as 'null' inside the quotes, and an id of "7" gives
        // BookingProgRequest{b2bShopId='7'}.
        return "BookingProgRequest{" +
                "b2bShopId='" + b2bShopId + '\'' +
                '}';
    }
}
