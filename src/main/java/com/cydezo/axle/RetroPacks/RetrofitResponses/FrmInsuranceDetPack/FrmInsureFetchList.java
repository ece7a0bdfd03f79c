/*
 * Holds one entry of the results list in FrmInsureFetchRes: seven text fields that Gson fills from
 * the matching JSON keys. The accessors only read or replace these fields, and a key missing from
 * the response leaves its field null.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.FrmInsuranceDetPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * These seven keys are the same ones InsuranceUpdateReq uses. A fetched entry can therefore be
 * copied field by field into an update request, which adds only the booking and shop ids.
 */
public class FrmInsureFetchList {

    @SerializedName("b2b_ins_compny_name")
    @Expose
    private String b2bInsCompnyName;
    @SerializedName("b2b_ins_policy_no")
    @Expose
    private String b2bInsPolicyNo;
    /**
     * Start and renewal dates stay raw strings. This class neither parses them nor checks that one
     * comes before the other.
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
     * Getters return the stored value unchanged, so callers must handle null before comparing or
     * displaying it.
     */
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

    /**
     * Setters overwrite without checks, so an edited entry keeps whatever text is passed,
     * including empty strings.
     */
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
}
