package com.cydezo.axle.RetroPacks.RetrofitResponses.GoPremPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoPremRequest {

    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_shop_name")
    @Expose
    private String b2bShopName;
    @SerializedName("b2b_shop_phone")
    @Expose
    private String b2bShopPhone;
    @SerializedName("b2b_shop_email")
    @Expose
    private String b2bShopEmail;
    @SerializedName("b2b_shop_address")
    @Expose
    private String b2bShopAddress;

    public String getB2bShopAddress() {
        return b2bShopAddress;
    }

    public String getB2bShopEmail() {
        return b2bShopEmail;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public String getB2bShopName() {
        return b2bShopName;
    }

    public String getB2bShopPhone() {
        return b2bShopPhone;
    }

    public void setB2bShopAddress(String b2bShopAddress) {
        this.b2bShopAddress = b2bShopAddress;
    }

    public void setB2bShopEmail(String b2bShopEmail) {
        this.b2bShopEmail = b2bShopEmail;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public void setB2bShopName(String b2bShopName) {
        this.b2bShopName = b2bShopName;
    }

    public void setB2bShopPhone(String b2bShopPhone) {
        this.b2bShopPhone = b2bShopPhone;
    }

    /**
     * Prints each field in declaration order, wrapped in single quotes; a null field shows as the
     * text null inside the quotes, e.g. b2bShopEmail='null'.
     */
    @Override
    public String toString() {
        return "GoPremRequest{" +
                "b2bShopId='" + b2bShopId + '\'' +
                ", b2bShopName='" + b2bShopName + '\'' +
                ", b2bShopPhone='" + b2bShopPhone + '\'' +
                ", b2bShopEmail='" + b2bShopEmail + '\'' +
                ", b2bShopAddress='" + b2bShopAddress + '\'' +
                '}';
    }
}
