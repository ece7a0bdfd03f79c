/*
 * Request body carrying b2b_booking_id and b2b_tbl_type, the same pair ImageDeleteReq sends minus
 * img_col_type, written by Gson under those key names.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ImageViewerPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageViewerReq {

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_tbl_type")
    @Expose
    private String b2bTblType;

    /**
     * No args constructor for use in serialization
     *
     */
    public ImageViewerReq() {
    }

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bTblType() {
        return b2bTblType;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bTblType(String b2bTblType) {
        this.b2bTblType = b2bTblType;
    }

    /**
     * Prints both fields quoted, e.g. ImageViewerReq{b2bBookingId='12', b2bTblType='1'}; a null
     * field shows as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "ImageViewerReq{" +
                "b2bBookingId='" + b2bBookingId + '\'' +
                ", b2bTblType='" + b2bTblType + '\'' +
                '}';
    }
}
