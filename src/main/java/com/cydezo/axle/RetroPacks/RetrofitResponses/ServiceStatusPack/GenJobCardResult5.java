package com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model mapping the JSON key fuel_type to fuelType, a String that stays null when the key is
 * absent.
 */
public class GenJobCardResult5 {
    @SerializedName("fuel_type")
    @Expose
    private String fuelType;

    public String getFuelType() {
        return fuelType;
    }
}
