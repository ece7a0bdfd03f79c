/*
 * Carries shop id, booking id and repair name as a JSON object for Gson, using the same three keys
 * as the matching fields of RepairCheckRequest but without b2b_repair_action.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.RepairDescPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RepDescInsertReq
{

    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_repair_name")
    @Expose
    private String b2bRepairName;

    /**
     * Every argument is stored as given with no checks; an empty string is sent as "" while null,
     * under Gson's default settings, leaves the key out.
     */
    public RepDescInsertReq(String b2bShopId, String b2bBookingId, String b2bRepairName)
    {
        this.b2bShopId = b2bShopId;
        this.b2bBookingId = b2bBookingId;
        this.b2bRepairName = b2bRepairName;
    }

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bRepairName() {
        return b2bRepairName;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bRepairName(String b2bRepairName) {
        this.b2bRepairName = b2bRepairName;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    @Override
    public String toString() {
        // Values are quoted in the output, so a null repair name shows as b2bRepairName='null' and
        // cannot be told apart from the text null.
        return "RepDescInsertReq{" +
                "b2bShopId='" + b2bShopId + '\'' +
                ", b2bBookingId='" + b2bBookingId + '\'' +
                ", b2bRepairName='" + b2bRepairName + '\'' +
                '}';
    }
}
