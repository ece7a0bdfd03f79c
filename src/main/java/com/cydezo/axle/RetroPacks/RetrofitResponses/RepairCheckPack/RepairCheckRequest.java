/*
 * Holds four text values and turns them into a JSON object through Gson, where each field's
 * @SerializedName key (such as b2b_repair_action) replaces the Java name. The constructor fills
 * every field at once, the setters can change any of them later, and toString prints all four for
 * logging.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.RepairCheckPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RepairCheckRequest
{
    /**
     * Under Gson's default settings a null field is left out of the JSON entirely rather than sent
     * as null, so passing null here drops the b2b_shop_id key.
     */
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;

    @SerializedName("b2b_repair_name")
    @Expose
    private String b2bRepairName;

    @SerializedName("b2b_repair_action")
    @Expose
    private String b2bRepairAction;



    public RepairCheckRequest(String b2bShopId, String b2bBookingId, String b2bRepairName, String b2bRepairAction)
    {
        this.b2bShopId = b2bShopId;
        this.b2bBookingId = b2bBookingId;
        this.b2bRepairName = b2bRepairName;
        this.b2bRepairAction = b2bRepairAction;
    }



    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bRepairAction() {
        return b2bRepairAction;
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

    public void setB2bRepairAction(String b2bRepairAction) {
        this.b2bRepairAction = b2bRepairAction;
    }

    public void setB2bRepairName(String b2bRepairName) {
        this.b2bRepairName = b2bRepairName;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    @Override
    public String toString() {
        // Each value is quoted and nulls print as 'null', so new
        // RepairCheckRequest("1","2","x","y") gives RepairCheckRequest{b2bShopId='1',
        // b2bBookingId='2', b2bRepairName='x', b2bRepairAction='y'}.
        return "RepairCheckRequest{" +
                "b2bShopId='" + b2bShopId + '\'' +
                ", b2bBookingId='" + b2bBookingId + '\'' +
                ", b2bRepairName='" + b2bRepairName + '\'' +
                ", b2bRepairAction='" + b2bRepairAction + '\'' +
                '}';
    }
}
