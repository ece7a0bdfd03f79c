package com.cydezo.axle.RetroPacks.RetrofitResponses.HomeFragmentPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeFragResponseList2 {

    /**
     * Kept as a String, so compareTo between two values orders them as text, not as numbers: "10"
     * comes before "9".
     */
    @SerializedName("b2b_current_version")
    @Expose
    private String b2bCurrentVersion;
    @SerializedName("b2b_id")
    @Expose
    private String b2bId;

    public String getB2bCurrentVersion() {
        return b2bCurrentVersion;
    }

    public String getB2bId() {
        return b2bId;
    }

    public void setB2bCurrentVersion(String b2bCurrentVersion) {
        this.b2bCurrentVersion = b2bCurrentVersion;
    }

    public void setB2bId(String b2bId) {
        this.b2bId = b2bId;
    }

}
