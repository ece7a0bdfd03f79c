/*
 * Carries three strings under the JSON keys b2b_image, b2b_booking_id and b2b_tbl_type. Gson maps
 * them to fields through @SerializedName, setters fill them and getters read them back, with no
 * checks or defaults.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.GalleryPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateImageReq {

    @SerializedName("b2b_image")
    @Expose
    private String b2bImage;
    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_tbl_type")
    @Expose
    private String b2bTblType;

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bImage() {
        return b2bImage;
    }

    public String getB2bTblType() {
        return b2bTblType;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bImage(String b2bImage) {
        this.b2bImage = b2bImage;
    }

    public void setB2bTblType(String b2bTblType) {
        this.b2bTblType = b2bTblType;
    }
}
