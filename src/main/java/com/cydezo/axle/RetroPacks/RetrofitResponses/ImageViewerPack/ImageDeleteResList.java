/*
 * One row of the image-delete reply's results array: twenty-two String fields, each bound by
 * @SerializedName to a snake_case JSON key, with plain getters and setters and no logic of its
 * own. It has exactly the same keys as ImageViewerResList, so code reading a row from either reply
 * can treat them alike.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ImageViewerPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageDeleteResList {

    /**
     * Every field is a String, so Gson also accepts a JSON number here and stores its text, and a
     * key missing from the reply leaves the field null.
     */
    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_checkin")
    @Expose
    private String b2bCheckin;
    @SerializedName("b2b_checkin_id")
    @Expose
    private String b2bCheckinId;
    /**
     * The flag fields hold whatever text the server sends; nothing here converts them to booleans,
     * so callers compare the strings themselves.
     */
    @SerializedName("b2b_dent_flag")
    @Expose
    private String b2bDentFlag;
    @SerializedName("b2b_flag")
    @Expose
    private String b2bFlag;
    /**
     * Ten image slots, b2b_image1 to b2b_image10, declared in sorted key order, which is why
     * image10 comes before image2; Gson matches by key name, so this order has no effect.
     */
    @SerializedName("b2b_image1")
    @Expose
    private String b2bImage1;
    @SerializedName("b2b_image10")
    @Expose
    private String b2bImage10;
    @SerializedName("b2b_image2")
    @Expose
    private String b2bImage2;
    @SerializedName("b2b_image3")
    @Expose
    private String b2bImage3;
    @SerializedName("b2b_image4")
    @Expose
    private String b2bImage4;
    @SerializedName("b2b_image5")
    @Expose
    private String b2bImage5;
    @SerializedName("b2b_image6")
    @Expose
    private String b2bImage6;
    @SerializedName("b2b_image7")
    @Expose
    private String b2bImage7;
    @SerializedName("b2b_image8")
    @Expose
    private String b2bImage8;
    @SerializedName("b2b_image9")
    @Expose
    private String b2bImage9;
    /**
     * Held as text rather than a number; parsing is left to the caller, which must handle null or
     * non-numeric values.
     */
    @SerializedName("b2b_km_driven")
    @Expose
    private String b2bKmDriven;
    @SerializedName("b2b_log")
    @Expose
    private String b2bLog;
    @SerializedName("b2b_login_id")
    @Expose
    private String b2bLoginId;
    @SerializedName("b2b_mod_log")
    @Expose
    private String b2bModLog;
    @SerializedName("b2b_notes")
    @Expose
    private String b2bNotes;
    @SerializedName("b2b_other_checkin_desc")
    @Expose
    private String b2bOtherCheckinDesc;
    @SerializedName("b2b_scratch_flag")
    @Expose
    private String b2bScratchFlag;
    /**
     * b2b_shop_booking_id is a separate key from b2b_booking_id, and Gson fills each only from its
     * own key.
     */
    @SerializedName("b2b_shop_booking_id")
    @Expose
    private String b2bShopBookingId;

    /**
     * No args constructor for use in serialization
     * 
     */
    public ImageDeleteResList() {
    }

    /**
     * Getters return the stored reference as is, so any of them may return null when the reply
     * omitted that key.
     */
    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bCheckin() {
        return b2bCheckin;
    }

    public String getB2bCheckinId() {
        return b2bCheckinId;
    }

    public String getB2bDentFlag() {
        return b2bDentFlag;
    }

    public String getB2bFlag() {
        return b2bFlag;
    }

    /**
     * There is no indexed accessor for the image slots; code that loops over them must call the
     * ten getters by name.
     */
    public String getB2bImage1() {
        return b2bImage1;
    }

    public String getB2bImage10() {
        return b2bImage10;
    }

    public String getB2bImage2() {
        return b2bImage2;
    }

    public String getB2bImage3() {
        return b2bImage3;
    }

    public String getB2bImage4() {
        return b2bImage4;
    }

    public String getB2bImage5() {
        return b2bImage5;
    }

    public String getB2bImage6() {
        return b2bImage6;
    }

    public String getB2bImage7() {
        return b2bImage7;
    }

    public String getB2bImage8() {
        return b2bImage8;
    }

    public String getB2bImage9() {
        return b2bImage9;
    }

    /**
     * Returns the raw text: a reply carrying 12000 as a number or "12000" as a string gives
     * "12000" here either way.
     */
    public String getB2bKmDriven() {
        return b2bKmDriven;
    }

    public String getB2bLog() {
        return b2bLog;
    }

    public String getB2bLoginId() {
        return b2bLoginId;
    }

    public String getB2bModLog() {
        return b2bModLog;
    }

    public String getB2bNotes() {
        return b2bNotes;
    }

    public String getB2bOtherCheckinDesc() {
        return b2bOtherCheckinDesc;
    }

    public String getB2bScratchFlag() {
        return b2bScratchFlag;
    }

    public String getB2bShopBookingId() {
        return b2bShopBookingId;
    }

    /**
     * Setters assign without checks, so null or empty strings are stored unchanged; this is also
     * how a row can be built without Gson.
     */
    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bCheckin(String b2bCheckin) {
        this.b2bCheckin = b2bCheckin;
    }

    public void setB2bCheckinId(String b2bCheckinId) {
        this.b2bCheckinId = b2bCheckinId;
    }

    public void setB2bDentFlag(String b2bDentFlag) {
        this.b2bDentFlag = b2bDentFlag;
    }

    public void setB2bFlag(String b2bFlag) {
        this.b2bFlag = b2bFlag;
    }

    /**
     * Each image setter writes one slot only; nothing keeps the ten slots packed or shifts later
     * ones when one is cleared.
     */
    public void setB2bImage1(String b2bImage1) {
        this.b2bImage1 = b2bImage1;
    }

    public void setB2bImage10(String b2bImage10) {
        this.b2bImage10 = b2bImage10;
    }

    public void setB2bImage2(String b2bImage2) {
        this.b2bImage2 = b2bImage2;
    }

    public void setB2bImage3(String b2bImage3) {
        this.b2bImage3 = b2bImage3;
    }

    public void setB2bImage4(String b2bImage4) {
        this.b2bImage4 = b2bImage4;
    }

    public void setB2bImage5(String b2bImage5) {
        this.b2bImage5 = b2bImage5;
    }

    public void setB2bImage6(String b2bImage6) {
        this.b2bImage6 = b2bImage6;
    }

    public void setB2bImage7(String b2bImage7) {
        this.b2bImage7 = b2bImage7;
    }

    public void setB2bImage8(String b2bImage8) {
        this.b2bImage8 = b2bImage8;
    }

    public void setB2bImage9(String b2bImage9) {
        this.b2bImage9 = b2bImage9;
    }

    public void setB2bKmDriven(String b2bKmDriven) {
        this.b2bKmDriven = b2bKmDriven;
    }

    public void setB2bLog(String b2bLog) {
        this.b2bLog = b2bLog;
    }

    public void setB2bLoginId(String b2bLoginId) {
        this.b2bLoginId = b2bLoginId;
    }

    public void setB2bModLog(String b2bModLog) {
        this.b2bModLog = b2bModLog;
    }

    public void setB2bNotes(String b2bNotes) {
        this.b2bNotes = b2bNotes;
    }

    public void setB2bOtherCheckinDesc(String b2bOtherCheckinDesc) {
        this.b2bOtherCheckinDesc = b2bOtherCheckinDesc;
    }

    public void setB2bScratchFlag(String b2bScratchFlag) {
        this.b2bScratchFlag = b2bScratchFlag;
    }

    /**
     * If the reply gains a new key, it needs its own annotated field, getter and setter like those
     * above, or Gson will silently skip it.
     */
    public void setB2bShopBookingId(String b2bShopBookingId) {
        this.b2bShopBookingId = b2bShopBookingId;
    }

}
