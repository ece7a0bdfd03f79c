/*
 * Bundles the seven insurance fields of FrmInsureFetchList with a booking id and a shop id under
 * the same JSON keys. Gson can then write a body that pairs the edited values with the record they
 * belong to. All nine fields are plain strings set through the setters, and nothing here checks
 * that any of them is present or well formed.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.FrmInsuranceDetPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsuranceUpdateReq {

    /**
     * b2b_booking_id and b2b_shop_id match the two keys of FrmInsureFetchReq, so the ids used to
     * fetch an entry can be passed back unchanged.
     */
    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_ins_compny_name")
    @Expose
    private String b2bInsCompnyName;
    @SerializedName("b2b_ins_policy_no")
    @Expose
    private String b2bInsPolicyNo;
    /**
     * Dates are sent exactly as the caller formats them, because no conversion or ordering check
     * happens here.
     */
    @SerializedName("b2b_ins_start_dte")
    @Expose
    private String b2bInsStartDte;
    @SerializedName("b2b_ins_renw_dte")
    @Expose
    private String b2bInsRenwDte;
    @SerializedName("b2b_ins_jobtyp")
    @Expose
    private String b2bInsJobtyp;
    @SerializedName("b2b_ins_surveyor")
    @Expose
    private String b2bInsSurveyor;
    @SerializedName("b2b_ins_notes")
    @Expose
    private String b2bInsNotes;
    /**
     * With Gson's default settings a null field is omitted from the output. An unset value is
     * therefore absent from the JSON rather than sent as null.
     */
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bInsCompnyName() {
        return b2bInsCompnyName;
    }

    public String getB2bInsJobtyp() {
        return b2bInsJobtyp;
    }

    public String getB2bInsNotes() {
        return b2bInsNotes;
    }

    public String getB2bInsPolicyNo() {
        return b2bInsPolicyNo;
    }

    public String getB2bInsRenwDte() {
        return b2bInsRenwDte;
    }

    public String getB2bInsStartDte() {
        return b2bInsStartDte;
    }

    public String getB2bInsSurveyor() {
        return b2bInsSurveyor;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    /**
     * Setters overwrite without validation. A null argument drops the key from default Gson
     * output, while an empty string is written as "".
     */
    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bInsCompnyName(String b2bInsCompnyName) {
        this.b2bInsCompnyName = b2bInsCompnyName;
    }

    public void setB2bInsJobtyp(String b2bInsJobtyp) {
        this.b2bInsJobtyp = b2bInsJobtyp;
    }

    public void setB2bInsNotes(String b2bInsNotes) {
        this.b2bInsNotes = b2bInsNotes;
    }

    public void setB2bInsPolicyNo(String b2bInsPolicyNo) {
        this.b2bInsPolicyNo = b2bInsPolicyNo;
    }

    public void setB2bInsRenwDte(String b2bInsRenwDte) {
        this.b2bInsRenwDte = b2bInsRenwDte;
    }

    public void setB2bInsStartDte(String b2bInsStartDte) {
        this.b2bInsStartDte = b2bInsStartDte;
    }

    public void setB2bInsSurveyor(String b2bInsSurveyor) {
        this.b2bInsSurveyor = b2bInsSurveyor;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }
}
