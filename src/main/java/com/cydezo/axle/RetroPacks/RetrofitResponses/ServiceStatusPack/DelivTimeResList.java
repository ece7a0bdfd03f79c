/*
 * Holds one delivery-time entry from the "results" array. Gson copies the "b2b_time_of_delivery"
 * value into a String, which stays null if the key is missing.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DelivTimeResList {

    @SerializedName("b2b_time_of_delivery")
    @Expose
    private String b2bTimeOfDelivery;

    public String getB2bTimeOfDelivery() {
        return b2bTimeOfDelivery;
    }

    public void setB2bTimeOfDelivery(String b2bTimeOfDelivery) {
        this.b2bTimeOfDelivery = b2bTimeOfDelivery;
    }

}
