/*
 * Holds one entry of the "results" list in ReferralResponseGS. Gson fills each private String
 * field from the JSON key in its @SerializedName. It repeats the keys that RefSubRequest sends
 * (address, b2b_shop_id, brand, locality, mobile_no, model, name, service_type) and adds b2b_id,
 * b2b_log, and the req and scs flag and log pairs. A key missing from the JSON leaves its field
 * null.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ReferralPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferralResponseList {

    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("b2b_id")
    @Expose
    private String b2bId;
    @SerializedName("b2b_log")
    @Expose
    private String b2bLog;
    /**
     * The req and scs flags are kept as raw strings, so any comparison with expected flag values
     * happens in the caller. Each flag's paired log field is separate and may be null on its own.
     */
    @SerializedName("b2b_req_flag")
    @Expose
    private String b2bReqFlag;
    @SerializedName("b2b_req_log")
    @Expose
    private String b2bReqLog;
    @SerializedName("b2b_scs_flag")
    @Expose
    private String b2bScsFlag;
    @SerializedName("b2b_scs_log")
    @Expose
    private String b2bScsLog;
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("locality")
    @Expose
    private String locality;
    @SerializedName("mobile_no")
    @Expose
    private String mobileNo;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("service_type")
    @Expose
    private String serviceType;

    /**
     * Getters and setters only read and assign. Gson sets fields by reflection during parsing, so
     * logic added to a setter would not run then.
     */
    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getB2bId() {
        return b2bId;
    }

    public void setB2bId(String b2bId) {
        this.b2bId = b2bId;
    }

    public String getB2bLog() {
        return b2bLog;
    }

    public void setB2bLog(String b2bLog) {
        this.b2bLog = b2bLog;
    }

    public String getB2bReqFlag() {
        return b2bReqFlag;
    }

    public void setB2bReqFlag(String b2bReqFlag) {
        this.b2bReqFlag = b2bReqFlag;
    }

    public String getB2bReqLog() {
        return b2bReqLog;
    }

    public void setB2bReqLog(String b2bReqLog) {
        this.b2bReqLog = b2bReqLog;
    }

    public String getB2bScsFlag() {
        return b2bScsFlag;
    }

    public void setB2bScsFlag(String b2bScsFlag) {
        this.b2bScsFlag = b2bScsFlag;
    }

    public String getB2bScsLog() {
        return b2bScsLog;
    }

    public void setB2bScsLog(String b2bScsLog) {
        this.b2bScsLog = b2bScsLog;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
