/*
 * Gson bean carrying a shop id and a vehicle number under "b2b_shop_id" and "b2b_vehicle_no". With
 * default Gson settings, a field left null is omitted when serialized, so both setters must be
 * called for both keys to appear.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ChangeBooking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangeBookingReq {

    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_vehicle_no")
    @Expose
    private String b2bVehicleNo;

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public String getB2bVehicleNo() {
        return b2bVehicleNo;
    }

    public void setB2bVehicleNo(String b2bVehicleNo) {
        this.b2bVehicleNo = b2bVehicleNo;
    }

}
