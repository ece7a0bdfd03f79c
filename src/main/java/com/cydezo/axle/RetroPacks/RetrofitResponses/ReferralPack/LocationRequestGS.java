/*
 * Wraps one city string, mapped by Gson to the "city" JSON key; it stays null until set.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ReferralPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationRequestGS {
    @SerializedName("city")
    @Expose
    String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
