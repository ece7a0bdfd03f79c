/*
 * Holds one entry of the results3 list in FrmInsureFetchRes as six string fields that Gson maps
 * from JSON keys. The getters and setters pass values through unchanged.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.FrmInsuranceDetPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FrmInsureFetchList3 {

    @SerializedName("b2b_ins_job_id")
    @Expose
    private String b2bInsJobId;
    @SerializedName("b2b_job_type")
    @Expose
    private String b2bJobType;
    /**
     * The shop id is a String, the same type FrmInsureFetchReq and InsuranceUpdateReq use for
     * b2b_shop_id, so values can be compared with equals without conversion.
     */
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    /**
     * The flag is kept as text and this class gives no meaning to its values. Any check on it
     * compares strings and must handle null when the key is absent.
     */
    @SerializedName("b2b_flag")
    @Expose
    private String b2bFlag;
    @SerializedName("b2b_log")
    @Expose
    private String b2bLog;
    @SerializedName("b2b_mod_log")
    @Expose
    private String b2bModLog;

    public String getB2bFlag() {
        return b2bFlag;
    }

    public void setB2bFlag(String b2bFlag) {
        this.b2bFlag = b2bFlag;
    }

    public String getB2bInsJobId() {
        return b2bInsJobId;
    }

    public void setB2bInsJobId(String b2bInsJobId) {
        this.b2bInsJobId = b2bInsJobId;
    }

    public String getB2bJobType() {
        return b2bJobType;
    }

    public void setB2bJobType(String b2bJobType) {
        this.b2bJobType = b2bJobType;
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

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }
}
