/*
 * Carries one result entry holding the bill amount, read from JSON key "b2b_bill_amount" as text,
 * so any numeric parsing falls to the caller.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.BillActPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoadAmtResList {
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
