/*
 * Carries four Strings that Gson maps to the keys "b2b_booking_id", "b2b_shop_booking_id",
 * "b2b_flag" and "b2b_cust_email". Callers fill them through the setters, and nothing validates
 * them. toString gives a readable dump of all four.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnableToggleReq {
    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_shop_booking_id")
    @Expose
    private String b2bShopBookingId;
    /**
     * The flag is a free-form String, so any value set here is passed on unchanged.
     */
    @SerializedName("b2b_flag")
    @Expose
    private String b2bFlag;
    @SerializedName("b2b_cust_email")
    @Expose
    private String b2bCustEmail;

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bCustEmail() {
        return b2bCustEmail;
    }

    public String getB2bFlag() {
        return b2bFlag;
    }

    public String getB2bShopBookingId() {
        return b2bShopBookingId;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bCustEmail(String b2bCustEmail) {
        this.b2bCustEmail = b2bCustEmail;
    }

    public void setB2bFlag(String b2bFlag) {
        this.b2bFlag = b2bFlag;
    }

    public void setB2bShopBookingId(String b2bShopBookingId) {
        this.b2bShopBookingId = b2bShopBookingId;
    }

    @Override
    public String toString() {
        // Joins all four fields into one string for logging. A null field prints inside the quotes
        // as the text null, for example b2bFlag='null', so a null value and the literal text
        // "null" look the same in the output.
        return "EnableToggleReq{" +
                "b2bBookingId='" + b2bBookingId + '\'' +
                ", b2bShopBookingId='" + b2bShopBookingId + '\'' +
                ", b2bFlag='" + b2bFlag + '\'' +
                ", b2bCustEmail='" + b2bCustEmail + '\'' +
                '}';
    }
}
