/*
 * Request body that pairs shop and booking ids with b2b_service_date as text and
 * b2b_schdl_ltr_flag as a number.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeadServUpdateReq {

    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;

    /**
     * Passed through as unparsed text; no date format is enforced here.
     */
    @SerializedName("b2b_service_date")
    @Expose
    private String b2bServiceDate;

    /**
     * An Integer rather than an int, so it can be left null. Under Gson's defaults a null value
     * drops the key from the JSON, while setting 0 sends "b2b_schdl_ltr_flag":0.
     */
    @SerializedName("b2b_schdl_ltr_flag")
    @Expose
    private Integer b2bSchdlLtrFlag;

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public Integer getB2bSchdlLtrFlag() {
        return b2bSchdlLtrFlag;
    }

    public String getB2bServiceDate() {
        return b2bServiceDate;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bSchdlLtrFlag(Integer b2bSchdlLtrFlag) {
        this.b2bSchdlLtrFlag = b2bSchdlLtrFlag;
    }

    public void setB2bServiceDate(String b2bServiceDate) {
        this.b2bServiceDate = b2bServiceDate;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }
}
