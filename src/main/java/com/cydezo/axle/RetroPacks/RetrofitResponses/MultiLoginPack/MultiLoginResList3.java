/*
 * Maps one element of the results3 list; its three keys also appear in the results2 element class,
 * but Gson fills the two separately and nothing links an entry in one to the other.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.MultiLoginPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MultiLoginResList3 {
    @SerializedName("b2b_cover_image")
    @Expose
    private String b2bCoverImage;
    /**
     * Absent from the reply, this stays null.
     */
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_shop_name")
    @Expose
    private String b2bShopName;

    public String getB2bCoverImage() {
        return b2bCoverImage;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public String getB2bShopName() {
        return b2bShopName;
    }

    public void setB2bCoverImage(String b2bCoverImage) {
        this.b2bCoverImage = b2bCoverImage;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public void setB2bShopName(String b2bShopName) {
        this.b2bShopName = b2bShopName;
    }
}
