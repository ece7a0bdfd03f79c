/*
 * Request body carrying a booking id plus b2b_checkin text, a km-driven value, dent and scratch
 * flags and an other-description string, each written by Gson under its annotated snake_case key.
 * All six are Strings, so numeric-looking values such as the km reading are sent as JSON strings.
 * toString gives a readable dump of all six fields.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.CheckInPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckInInsReq {

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_checkin")
    @Expose
    private String b2bCheckin;
    @SerializedName("b2b_dent_flag")
    @Expose
    private String b2bDentFlag;
    /**
     * Held as text, so the caller formats the number itself; a value like "12,500" is passed
     * through unchanged.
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

    public String getB2bBookingId() {
        return b2bBookingId;
    }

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

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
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

    @Override
    public String toString() {
        // Lists km driven before the dent flag, unlike the declaration order, and prints null
        // fields as the text null; with only b2bBookingId set to "7" the output starts
        // CheckInInsReq{b2bBookingId='7', b2bCheckin='null'.
        return "CheckInInsReq{" +
                "b2bBookingId='" + b2bBookingId + '\'' +
                ", b2bCheckin='" + b2bCheckin + '\'' +
                ", b2bKmDriven='" + b2bKmDriven + '\'' +
                ", b2bOtherCheckinDesc='" + b2bOtherCheckinDesc + '\'' +
                ", b2bDentFlag='" + b2bDentFlag + '\'' +
                ", b2bScratchFlag='" + b2bScratchFlag + '\'' +
                '}';
    }
}
