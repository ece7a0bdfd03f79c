/*
 * Models one element of CheckInRes's results2 array. It holds the same five check-in keys and
 * String fields that CheckInInsReq sends, without the booking id. Gson fills them by reflection,
 * and keys missing from the JSON leave fields null.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.CheckInPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckInResList2 {

    @SerializedName("b2b_checkin")
    @Expose
    private String b2bCheckin;
    /**
     * Dent and scratch flags are plain Strings, not booleans, so a JSON true arrives as "true" and
     * any check must compare text.
     */
    @SerializedName("b2b_dent_flag")
    @Expose
    private String b2bDentFlag;
    /**
     * Parse this before doing arithmetic; the value is whatever text or number the JSON held,
     * turned into a String.
     */
    @SerializedName("b2b_km_driven")
    @Expose
    private String b2bKmDriven;
    @SerializedName("b2b_other_checkin_desc")
    @Expose
    private String b2bOtherCheckinDesc;
    @SerializedName("b2b_scratch_flag")
    @Expose
    private String b2bScratchFlag;

    public String getB2bCheckin() {
        return b2bCheckin;
    }

    public String getB2bDentFlag() {
        return b2bDentFlag;
    }

    public String getB2bKmDriven() {
        return b2bKmDriven;
    }

    public String getB2bOtherCheckinDesc() {
        return b2bOtherCheckinDesc;
    }

    public String getB2bScratchFlag() {
        return b2bScratchFlag;
    }

    public void setB2bCheckin(String b2bCheckin) {
        this.b2bCheckin = b2bCheckin;
    }

    public void setB2bDentFlag(String b2bDentFlag) {
        this.b2bDentFlag = b2bDentFlag;
    }

    public void setB2bKmDriven(String b2bKmDriven) {
        this.b2bKmDriven = b2bKmDriven;
    }

    public void setB2bOtherCheckinDesc(String b2bOtherCheckinDesc) {
        this.b2bOtherCheckinDesc = b2bOtherCheckinDesc;
    }

    public void setB2bScratchFlag(String b2bScratchFlag) {
        this.b2bScratchFlag = b2bScratchFlag;
    }
}
