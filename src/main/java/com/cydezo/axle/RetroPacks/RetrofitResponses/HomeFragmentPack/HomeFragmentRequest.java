package com.cydezo.axle.RetroPacks.RetrofitResponses.HomeFragmentPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeFragmentRequest {

    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_brnch_link")
    @Expose
    private String b2bBrnchLink;
    @SerializedName("b2b_emp_id")
    @Expose
    private String b2bEmpId;
    @SerializedName("b2b_version_number")
    @Expose
    private String b2bVersionNumber;
    @SerializedName("b2b_token")
    @Expose
    private String b2bToken;
    @SerializedName("b2b_currency_code")
    @Expose
    private String b2bCurrencyCode;
    @SerializedName("b2b_device_id")
    @Expose
    private String b2bDeviceId;

    public String getB2bBrnchLink() {
        return b2bBrnchLink;
    }

    public String getB2bCurrencyCode() {
        return b2bCurrencyCode;
    }

    public String getB2bDeviceId() {
        return b2bDeviceId;
    }

    public String getB2bEmpId() {
        return b2bEmpId;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public String getB2bToken() {
        return b2bToken;
    }

    public String getB2bVersionNumber() {
        return b2bVersionNumber;
    }

    public void setB2bBrnchLink(String b2bBrnchLink) {
        this.b2bBrnchLink = b2bBrnchLink;
    }

    public void setB2bCurrencyCode(String b2bCurrencyCode) {
        this.b2bCurrencyCode = b2bCurrencyCode;
    }

    public void setB2bDeviceId(String b2bDeviceId) {
        this.b2bDeviceId = b2bDeviceId;
    }

    public void setB2bEmpId(String b2bEmpId) {
        this.b2bEmpId = b2bEmpId;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public void setB2bToken(String b2bToken) {
        this.b2bToken = b2bToken;
    }

    public void setB2bVersionNumber(String b2bVersionNumber) {
        this.b2bVersionNumber = b2bVersionNumber;
    }

    /**
     * Lists all seven fields in declaration order, each quoted, with b2bToken shown as stored,
     * e.g. b2bToken='null' when it is unset. A field added to the class appears here only if it is
     * also added to this method.
     */
    @Override
    public String toString() {
        return "HomeFragmentRequest{" +
                "b2bShopId='" + b2bShopId + '\'' +
                ", b2bBrnchLink='" + b2bBrnchLink + '\'' +
                ", b2bEmpId='" + b2bEmpId + '\'' +
                ", b2bVersionNumber='" + b2bVersionNumber + '\'' +
                ", b2bToken='" + b2bToken + '\'' +
                ", b2bCurrencyCode='" + b2bCurrencyCode + '\'' +
                ", b2bDeviceId='" + b2bDeviceId + '\'' +
                '}';
    }
}
