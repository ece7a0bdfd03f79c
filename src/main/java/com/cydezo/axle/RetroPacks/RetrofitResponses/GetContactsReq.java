/*
 * Request body of five string keys whose only constructor takes every value at once, so code that
 * builds it with new sets all five together, though any of them may be null. Setters can replace
 * single values afterwards.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetContactsReq {
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_shop_name")
    @Expose
    private String b2bShopName;
    @SerializedName("b2b_emp_id")
    @Expose
    private String b2bEmpId;
    @SerializedName("b2b_cont_name")
    @Expose
    private String b2bContName;
    @SerializedName("b2b_cont_number")
    @Expose
    private String b2bContNumber;

    /**
     * All five parameters share one type and are taken in the order b2b_shop_id, b2b_shop_name,
     * b2b_emp_id, b2b_cont_name, b2b_cont_number, so swapping two arguments still compiles and
     * silently sends values under the wrong keys.
     */
    public GetContactsReq(String b2bShopId, String b2bShopName, String b2bEmpId, String b2bContName, String b2bContNumber) {
        this.b2bShopId = b2bShopId;
        this.b2bShopName = b2bShopName;
        this.b2bEmpId = b2bEmpId;
        this.b2bContName = b2bContName;
        this.b2bContNumber = b2bContNumber;
    }

    /**
     * Getters return the fields as currently stored, so they reflect any later setter call rather
     * than the constructor values.
     */
    public String getB2bContName() {
        return b2bContName;
    }

    public String getB2bContNumber() {
        return b2bContNumber;
    }

    public String getB2bEmpId() {
        return b2bEmpId;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public String getB2bShopName() {
        return b2bShopName;
    }

    public void setB2bContName(String b2bContName) {
        this.b2bContName = b2bContName;
    }

    public void setB2bContNumber(String b2bContNumber) {
        this.b2bContNumber = b2bContNumber;
    }

    public void setB2bEmpId(String b2bEmpId) {
        this.b2bEmpId = b2bEmpId;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public void setB2bShopName(String b2bShopName) {
        this.b2bShopName = b2bShopName;
    }
}
