/*
 * One entry of the results array in GenTaxInvResponse, with amount, description and quantity all
 * read as Strings. Because amount and quantity are text, any total must be computed after parsing
 * them, and a non-numeric value fails at that parsing step, not during Gson parsing.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GentaxInvResult {

    @SerializedName("b2b_amount")
    @Expose
    private String b2bAmount;
    @SerializedName("b2b_description")
    @Expose
    private String b2bDescription;
    @SerializedName("b2b_quantity")
    @Expose
    private String b2bQuantity;

    public String getB2bAmount() {
        return b2bAmount;
    }

    public String getB2bDescription() {
        return b2bDescription;
    }

    public String getB2bQuantity() {
        return b2bQuantity;
    }

    public void setB2bAmount(String b2bAmount) {
        this.b2bAmount = b2bAmount;
    }

    public void setB2bDescription(String b2bDescription) {
        this.b2bDescription = b2bDescription;
    }

    public void setB2bQuantity(String b2bQuantity) {
        this.b2bQuantity = b2bQuantity;
    }

}
