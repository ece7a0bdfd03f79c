/*
 * Holds one element of the results array of InsuranceResponseGS, mapping fifteen snake_case JSON
 * keys onto String fields through Gson. Each getter and setter reads or writes only its own field,
 * so there is no shared state, no validation and no required call order. Every value is kept as
 * text, including b2b_avg_km_month and the keys ending in _dte. Gson's String handling also
 * accepts a JSON number, storing its text form. toString joins most of the fields into one
 * readable line.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.InsuranceDetailsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InsuranceResponseList {

    /**
     * A key missing from the JSON leaves its field null, because Gson assigns only the fields
     * whose keys appear.
     */
    @SerializedName("b2b_cust_phone")
    @Expose
    private String b2bCustPhone;
    @SerializedName("b2b_customer_name")
    @Expose
    private String b2bCustomerName;
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("fuel_type")
    @Expose
    private String fuelType;
    @SerializedName("b2b_vehicle_no")
    @Expose
    private String b2bVehicleNo;
    /**
     * Held as a String, not a number, so any arithmetic needs parsing by the caller, and that
     * parsing must handle null or non-numeric text.
     */
    @SerializedName("b2b_avg_km_month")
    @Expose
    private String b2bAvgKmMonth;
    @SerializedName("b2b_ins_compny_name")
    @Expose
    private String b2bInsCompnyName;
    /**
     * Uses the same b2b_booking_id key that the lead request classes send, so a value read here
     * can be passed to their setB2bBookingId unchanged.
     */
    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_ins_policy_no")
    @Expose
    private String b2bInsPolicyNo;
    @SerializedName("b2b_ins_surveyor")
    @Expose
    private String b2bInsSurveyor;
    /**
     * Raw text with no date parsing, so its format is whatever the JSON carried.
     */
    @SerializedName("b2b_ins_start_dte")
    @Expose
    private String b2bInsStartDte;
    /**
     * Also raw text, and nothing checks its order against b2b_ins_start_dte.
     */
    @SerializedName("b2b_ins_renw_dte")
    @Expose
    private String b2bInsRenwDte;
    @SerializedName("b2b_ins_jobtyp")
    @Expose
    private String b2bInsJobtyp;
    @SerializedName("b2b_ins_notes")
    @Expose
    private String b2bInsNotes;

    public String getB2bAvgKmMonth() {
        return b2bAvgKmMonth;
    }

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bCustPhone() {
        return b2bCustPhone;
    }

    public String getB2bCustomerName() {
        return b2bCustomerName;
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

    public String getB2bVehicleNo() {
        return b2bVehicleNo;
    }

    public String getBrand() {
        return brand;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getModel() {
        return model;
    }

    /**
     * Setters replace the value without checks. Setting null makes the matching getter return null
     * and makes toString print null for that field.
     */
    public void setB2bAvgKmMonth(String b2bAvgKmMonth) {
        this.b2bAvgKmMonth = b2bAvgKmMonth;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bCustPhone(String b2bCustPhone) {
        this.b2bCustPhone = b2bCustPhone;
    }

    public void setB2bCustomerName(String b2bCustomerName) {
        this.b2bCustomerName = b2bCustomerName;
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

    public void setB2bVehicleNo(String b2bVehicleNo) {
        this.b2bVehicleNo = b2bVehicleNo;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setModel(String model) {
        this.model = model;
    }

    /**
     * Prints fields in an order that differs from the declarations: b2bCustomerName comes before
     * b2bCustPhone, b2bInsSurveyor after b2bInsRenwDte, and b2bInsNotes before b2bInsJobtyp.
     * b2bBookingId is not printed, so two records that differ only in booking id print the same. A
     * null field shows as the word null inside the quotes. For example, with only brand set to
     * abc, the output begins InsuranceResponseList{b2bCustomerName='null', b2bCustPhone='null',
     * brand='abc'.
     */
    @Override
    public String toString() {
        return "InsuranceResponseList{" +
                "b2bCustomerName='" + b2bCustomerName + '\'' +
                ", b2bCustPhone='" + b2bCustPhone + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", fuelType='" + fuelType + '\'' +
                ", b2bVehicleNo='" + b2bVehicleNo + '\'' +
                ", b2bAvgKmMonth='" + b2bAvgKmMonth + '\'' +
                ", b2bInsCompnyName='" + b2bInsCompnyName + '\'' +
                ", b2bInsPolicyNo='" + b2bInsPolicyNo + '\'' +
                ", b2bInsStartDte='" + b2bInsStartDte + '\'' +
                ", b2bInsRenwDte='" + b2bInsRenwDte + '\'' +
                ", b2bInsSurveyor='" + b2bInsSurveyor + '\'' +
                ", b2bInsNotes='" + b2bInsNotes + '\'' +
                ", b2bInsJobtyp='" + b2bInsJobtyp + '\'' +
                '}';
    }
}
