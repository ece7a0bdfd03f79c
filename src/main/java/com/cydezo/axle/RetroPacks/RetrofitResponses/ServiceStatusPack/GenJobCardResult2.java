/*
 * Maps one entry of the results2 array in GenJobCardResponse, pairing a repair name with a repair
 * action; both are read from JSON as plain strings and held without any validation or conversion.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenJobCardResult2 {

    @SerializedName("b2b_repair_action")
    @Expose
    private String b2bRepairAction;
    @SerializedName("b2b_repair_name")
    @Expose
    private String b2bRepairName;

    public String getB2bRepairAction() {
        return b2bRepairAction;
    }

    public String getB2bRepairName() {
        return b2bRepairName;
    }

    public void setB2bRepairAction(String b2bRepairAction) {
        this.b2bRepairAction = b2bRepairAction;
    }

    public void setB2bRepairName(String b2bRepairName) {
        this.b2bRepairName = b2bRepairName;
    }

}
