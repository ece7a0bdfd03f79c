/*
 * Holds the shop id, date range and page for a paged query of completed records, and renders all
 * four in toString.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.FrmCompletedRetro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FrmCompletedRequest {
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_from")
    @Expose
    private String b2bFrom;
    @SerializedName("b2b_to")
    @Expose
    private String b2bTo;
    /**
     * The page number is a String, so Gson writes it as a quoted JSON value such as "2", not the
     * number 2.
     */
    @SerializedName("page")
    @Expose
    private String page;

    public FrmCompletedRequest() {}

    public String getB2bFrom() {
        return b2bFrom;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public String getB2bTo() {
        return b2bTo;
    }

    public String getPage() {
        return page;
    }

    public void setB2bFrom(String b2bFrom) {
        this.b2bFrom = b2bFrom;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public void setB2bTo(String b2bTo) {
        this.b2bTo = b2bTo;
    }

    public void setPage(String page) {
        this.page = page;
    }

    @Override
    public String toString() {
        // Concatenation prints an unset field as the word null inside quotes, e.g.
        // b2bShopId='null', while an empty string prints as b2bShopId=''.
        return "FrmCompletedRequest{" +
                "b2bShopId='" + b2bShopId + '\'' +
                ", b2bFrom='" + b2bFrom + '\'' +
                ", b2bTo='" + b2bTo + '\'' +
                ", page='" + page + '\'' +
                '}';
    }
}
