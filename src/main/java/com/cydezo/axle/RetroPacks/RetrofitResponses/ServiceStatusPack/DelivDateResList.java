/*
 * Holds one delivery-date entry from the "results" array. Gson copies the "b2b_date_of_delivery"
 * value into a String, which stays null if the key is missing.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DelivDateResList {

    @SerializedName("b2b_date_of_delivery")
    @Expose
    private String b2bDateOfDelivery;

    public String getB2bDateOfDelivery() {
        return b2bDateOfDelivery;
    }

    public void setB2bDateOfDelivery(String b2bDateOfDelivery) {
        this.b2bDateOfDelivery = b2bDateOfDelivery;
    }

}
