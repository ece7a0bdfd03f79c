/*
 * Models one element of CheckInRes's results array with ten String fields, including category, a
 * b2b_check_in_list entry, sub-option, vehicle type and an order key. Gson fills the fields by
 * reflection during parsing and leaves null any field whose key is absent.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.CheckInPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckInResList {

    /**
     * Shares the b2b_category key with CheckInResList3, whose elements hold only this field.
     */
    @SerializedName("b2b_category")
    @Expose
    private String b2bCategory;
    @SerializedName("b2b_check_in_list")
    @Expose
    private String b2bCheckInList;
    /**
     * Stored exactly as the JSON gives it; nothing here checks or restricts which values this flag
     * may take.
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
    /**
     * A JSON number here is accepted and becomes its decimal text; for example, 3 becomes "3".
     */
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_sub_option")
    @Expose
    private String b2bSubOption;
    @SerializedName("b2b_vehicle_type")
    @Expose
    private String b2bVehicleType;
    @SerializedName("id")
    @Expose
    private String id;
    /**
     * The order key is kept as a String, so sorting by it is lexicographic: "10" sorts before "9"
     * unless the caller parses it to an integer first.
     */
    @SerializedName("order")
    @Expose
    private String order;

    public String getB2bCategory() {
        return b2bCategory;
    }

    public String getB2bCheckInList() {
        return b2bCheckInList;
    }

    public String getB2bFlag() {
        return b2bFlag;
    }

    public String getB2bLog() {
        return b2bLog;
    }

    public String getB2bModLog() {
        return b2bModLog;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public String getB2bSubOption() {
        return b2bSubOption;
    }

    public String getB2bVehicleType() {
        return b2bVehicleType;
    }

    public String getId() {
        return id;
    }

    public String getOrder() {
        return order;
    }

    public void setB2bCategory(String b2bCategory) {
        this.b2bCategory = b2bCategory;
    }

    public void setB2bCheckInList(String b2bCheckInList) {
        this.b2bCheckInList = b2bCheckInList;
    }

    public void setB2bFlag(String b2bFlag) {
        this.b2bFlag = b2bFlag;
    }

    public void setB2bLog(String b2bLog) {
        this.b2bLog = b2bLog;
    }

    public void setB2bModLog(String b2bModLog) {
        this.b2bModLog = b2bModLog;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public void setB2bSubOption(String b2bSubOption) {
        this.b2bSubOption = b2bSubOption;
    }

    public void setB2bVehicleType(String b2bVehicleType) {
        this.b2bVehicleType = b2bVehicleType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
