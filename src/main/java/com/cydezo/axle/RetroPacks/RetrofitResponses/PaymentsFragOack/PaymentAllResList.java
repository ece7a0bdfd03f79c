/*
 * Holds one entry of the "results" list in PaymentAllResponseGS. Gson fills each private field
 * from the JSON key named in its @SerializedName. Every field is a String, so values such as
 * b2b_amt and the two date fields arrive as text, and any numeric or date parsing is left to the
 * caller. A key missing from the JSON leaves its field null, so any getter can return null.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.PaymentsFragOack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentAllResList {

  @SerializedName("b2b_amt")
  @Expose
  private String b2bAmt;

  @SerializedName("b2b_booking_id")
  @Expose
  private String b2bBookingId;
  @SerializedName("b2b_cus_email")
  @Expose
  private String b2bCusEmail;
  @SerializedName("b2b_cus_name")
  @Expose
  private String b2bCusName;

  @SerializedName("b2b_cus_no")
  @Expose
  private String b2bCusNo;

  @SerializedName("b2b_device_id")
  @Expose
  private String b2bDeviceId;
  @SerializedName("b2b_emp_id")
  @Expose
  private String b2bEmpId;
  @SerializedName("b2b_id")
  @Expose
  private String b2bId;
  @SerializedName("b2b_log")
  @Expose
  private String b2bLog;
  @SerializedName("b2b_mod_log")
  @Expose
  private String b2bModLog;
  /**
   * The b2b_pmt_gen_ and b2b_pmt_scs_ keys each arrive as a date and flag pair of raw strings. The
   * class does not relate a flag to its date, so callers must read both.
   */
  @SerializedName("b2b_pmt_gen_date")
  @Expose
  private String b2bPmtGenDate;
  @SerializedName("b2b_pmt_gen_flg")
  @Expose
  private String b2bPmtGenFlg;
  @SerializedName("b2b_pmt_scs_date")
  @Expose
  private String b2bPmtScsDate;
  @SerializedName("b2b_pmt_scs_flg")
  @Expose
  private String b2bPmtScsFlg;
  @SerializedName("b2b_pmt_url")
  @Expose
  private String b2bPmtUrl;
  @SerializedName("b2b_purpose")
  @Expose
  private String b2bPurpose;
  @SerializedName("b2b_shop_id")
  @Expose
  private String b2bShopId;
  @SerializedName("instmj_pmt_id")
  @Expose
  private String instmjPmtId;
  @SerializedName("instmj_pmt_req_id")
  @Expose
  private String instmjPmtReqId;

  /**
   * Getters return the stored value as it is, with no default substituted for a missing key.
   */
  public String getB2bAmt() {
    return b2bAmt;
  }

  public String getB2bBookingId() {
    return b2bBookingId;
  }

  public String getB2bCusEmail() {
    return b2bCusEmail;
  }

  public String getB2bCusName() {
    return b2bCusName;
  }

  public String getB2bCusNo() {
    return b2bCusNo;
  }

  public String getB2bDeviceId() {
    return b2bDeviceId;
  }

  public String getB2bEmpId() {
    return b2bEmpId;
  }

  public String getB2bId() {
    return b2bId;
  }

  public String getB2bLog() {
    return b2bLog;
  }

  public String getB2bModLog() {
    return b2bModLog;
  }

  public String getB2bPmtGenDate() {
    return b2bPmtGenDate;
  }

  public String getB2bPmtGenFlg() {
    return b2bPmtGenFlg;
  }

  public String getB2bPmtScsDate() {
    return b2bPmtScsDate;
  }

  public String getB2bPmtScsFlg() {
    return b2bPmtScsFlg;
  }

  public String getB2bPmtUrl() {
    return b2bPmtUrl;
  }

  public String getB2bPurpose() {
    return b2bPurpose;
  }

  public String getB2bShopId() {
    return b2bShopId;
  }

  public String getInstmjPmtId() {
    return instmjPmtId;
  }

  public String getInstmjPmtReqId() {
    return instmjPmtReqId;
  }

  /**
   * Setters only assign. Gson fills fields by reflection and does not call them, so logic added
   * here would not run while a response is parsed.
   */
  public void setB2bAmt(String b2bAmt) {
    this.b2bAmt = b2bAmt;
  }

  public void setB2bBookingId(String b2bBookingId) {
    this.b2bBookingId = b2bBookingId;
  }

  public void setB2bCusEmail(String b2bCusEmail) {
    this.b2bCusEmail = b2bCusEmail;
  }

  public void setB2bCusName(String b2bCusName) {
    this.b2bCusName = b2bCusName;
  }

  public void setB2bCusNo(String b2bCusNo) {
    this.b2bCusNo = b2bCusNo;
  }

  public void setB2bDeviceId(String b2bDeviceId) {
    this.b2bDeviceId = b2bDeviceId;
  }

  public void setB2bEmpId(String b2bEmpId) {
    this.b2bEmpId = b2bEmpId;
  }

  public void setB2bId(String b2bId) {
    this.b2bId = b2bId;
  }

  public void setB2bLog(String b2bLog) {
    this.b2bLog = b2bLog;
  }

  public void setB2bModLog(String b2bModLog) {
    this.b2bModLog = b2bModLog;
  }

  public void setB2bPmtGenDate(String b2bPmtGenDate) {
    this.b2bPmtGenDate = b2bPmtGenDate;
  }

  public void setB2bPmtGenFlg(String b2bPmtGenFlg) {
    this.b2bPmtGenFlg = b2bPmtGenFlg;
  }

  public void setB2bPmtScsDate(String b2bPmtScsDate) {
    this.b2bPmtScsDate = b2bPmtScsDate;
  }

  public void setB2bPmtScsFlg(String b2bPmtScsFlg) {
    this.b2bPmtScsFlg = b2bPmtScsFlg;
  }

  public void setB2bPmtUrl(String b2bPmtUrl) {
    this.b2bPmtUrl = b2bPmtUrl;
  }

  public void setB2bPurpose(String b2bPurpose) {
    this.b2bPurpose = b2bPurpose;
  }

  public void setB2bShopId(String b2bShopId) {
    this.b2bShopId = b2bShopId;
  }

  public void setInstmjPmtId(String instmjPmtId) {
    this.instmjPmtId = instmjPmtId;
  }

  public void setInstmjPmtReqId(String instmjPmtReqId) {
    this.instmjPmtReqId = instmjPmtReqId;
  }
}
