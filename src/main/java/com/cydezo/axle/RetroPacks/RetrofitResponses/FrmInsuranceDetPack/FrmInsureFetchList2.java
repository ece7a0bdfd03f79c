/*
 * Holds one entry of the results2 list in FrmInsureFetchRes: four string fields that Gson fills
 * from their JSON keys, read and written only through plain accessors.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.FrmInsuranceDetPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FrmInsureFetchList2 {

    @SerializedName("b2b_id")
    @Expose
    private String b2bId;
    @SerializedName("b2b_insurance_name")
    @Expose
    private String b2bInsuranceName;
    /**
     * The b2b_log and b2b_mod_log keys also appear in FrmInsureFetchList3. Each class keeps its
     * own copy, with no link between them.
     */
    @SerializedName("b2b_log")
    @Expose
    private String b2bLog;
    @SerializedName("b2b_mod_log")
    @Expose
    private String b2bModLog;

    public String getB2bId() {
        return b2bId;
    }

    public String getB2bInsuranceName() {
        return b2bInsuranceName;
    }

    public void setB2bId(String b2bId) {
        this.b2bId = b2bId;
    }

    public void setB2bInsuranceName(String b2bInsuranceName) {
        this.b2bInsuranceName = b2bInsuranceName;
    }

    public String getB2bLog() {
        return b2bLog;
    }

    public void setB2bLog(String b2bLog) {
        this.b2bLog = b2bLog;
    }

    public String getB2bModLog() {
        return b2bModLog;
    }

    public void setB2bModLog(String b2bModLog) {
        this.b2bModLog = b2bModLog;
    }
}
