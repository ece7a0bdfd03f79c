/*
 * Holds two string values that Gson writes or reads under the keys b2b_booking_id and b2b_shop_id.
 * A field left unset stays null, and under default settings Gson omits null fields when writing
 * JSON.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenTaxInvReq {

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

}
