/*
 * Maps four string fields to the b2b_ JSON keys named in each @SerializedName for Gson, with plain
 * getters and setters as its only methods.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.PromotionSMSPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Only the implicit no-argument constructor exists, so any field the caller never sets stays null.
 * Under Gson's default settings, null fields are left out of the serialized JSON.
 */
public class PromoteRequest {

  @SerializedName("b2b_emp_id")
  @Expose
  private String b2bEmpId;
  @SerializedName("b2b_prm_sms")
  @Expose
  private String b2bPrmSms;
  @SerializedName("b2b_shop_id")
  @Expose
  private String b2bShopId;
  @SerializedName("b2b_sms")
  @Expose
  private String b2bSms;

  public String getB2bEmpId() {
    return b2bEmpId;
  }

  public String getB2bPrmSms() {
    return b2bPrmSms;
  }

  public String getB2bShopId() {
    return b2bShopId;
  }

  public String getB2bSms() {
    return b2bSms;
  }

  public void setB2bEmpId(String b2bEmpId) {
    this.b2bEmpId = b2bEmpId;
  }

  public void setB2bPrmSms(String b2bPrmSms) {
    this.b2bPrmSms = b2bPrmSms;
  }

  public void setB2bShopId(String b2bShopId) {
    this.b2bShopId = b2bShopId;
  }

  public void setB2bSms(String b2bSms) {
    this.b2bSms = b2bSms;
  }
}
