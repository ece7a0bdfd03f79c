/*
 * Holds one result entry from a bill-amount send reply: the amount under JSON key
 * "b2b_bill_amount", kept as text without parsing.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.BillActPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendAmtResList {
    @SerializedName("b2b_bill_amount")
    @Expose
    private String b2bBillAmount;

    public String getB2bBillAmount() {
        return b2bBillAmount;
    }

    public void setB2bBillAmount(String b2bBillAmount) {
        this.b2bBillAmount = b2bBillAmount;
    }

}
