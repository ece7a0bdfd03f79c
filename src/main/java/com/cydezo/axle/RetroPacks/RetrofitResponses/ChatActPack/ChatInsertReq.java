/*
 * Request body of three strings (booking id, b2b_mec_msg text and shop id) that Gson serializes
 * under the snake_case keys in the annotations.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ChatActPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatInsertReq {

    /**
     * A field left null is omitted from Gson's output unless the Gson instance was built with
     * serializeNulls.
     */
    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_mec_msg")
    @Expose
    private String b2bMecMsg;
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bMecMsg() {
        return b2bMecMsg;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bMecMsg(String b2bMecMsg) {
        this.b2bMecMsg = b2bMecMsg;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }
}
