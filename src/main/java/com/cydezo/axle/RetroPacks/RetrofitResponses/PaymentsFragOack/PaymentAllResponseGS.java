/*
 * Top-level Gson model for the payment list: a "status" string plus a "results" list of
 * PaymentAllResList entries.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.PaymentsFragOack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentAllResponseGS {

  @SerializedName("results")
  @Expose
  private List<PaymentAllResList> results = null;

  @SerializedName("status")
  @Expose
  private String status;

  public List<PaymentAllResList> getResults() {
    return results;
  }

  public String getStatus() {
    return status;
  }

  public void setResults(List<PaymentAllResList> results) {
    this.results = results;
  }

  public void setStatus(String status) {
    this.status = status;
  }
}
