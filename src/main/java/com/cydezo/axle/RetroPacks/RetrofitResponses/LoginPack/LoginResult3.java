package com.cydezo.axle.RetroPacks.RetrofitResponses.LoginPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model pairing a brand with a model, both read as Strings from JSON keys of the same names,
 * null when missing.
 */
public class LoginResult3 {
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("model")
    @Expose
    private String model;

    public String getBrand() {
        return brand;
    }

    public String getModel() {
        return model;
    }
}
