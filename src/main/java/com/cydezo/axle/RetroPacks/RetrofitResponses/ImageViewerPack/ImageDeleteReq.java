/*
 * Holds the three values of an image-delete request as String fields, set through setters and
 * turned into JSON by Gson under the snake_case keys named by @SerializedName.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ImageViewerPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageDeleteReq {

    /**
     * With Gson's default settings a null field is left out of the JSON, so any key whose setter
     * was never called is absent from the request body.
     */
    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_tbl_type")
    @Expose
    private String b2bTblType;
    @SerializedName("img_col_type")
    @Expose
    private String imgColType;

    /**
     * No args constructor for use in serialization
     * 
     */
    public ImageDeleteReq() {
    }

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bTblType() {
        return b2bTblType;
    }

    public String getImgColType() {
        return imgColType;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bTblType(String b2bTblType) {
        this.b2bTblType = b2bTblType;
    }

    public void setImgColType(String imgColType) {
        this.imgColType = imgColType;
    }

}
