/*
 * Receives the parsed login reply: Gson fills eight result lists, each typed to its own element
 * class, plus a status string, from the keys results through results8 and status. There is no
 * logic beyond accessors, so callers read status and then pick the list they need.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.LoginPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResponseGS {

    /**
     * Starts as null and stays null when the JSON lacks this key, because Gson only assigns fields
     * present in the input; an empty JSON array instead yields an empty list, so callers need a
     * null check before calling size or get.
     */
    @SerializedName("results")
    @Expose
    private List<LoginResult> results = null;

    /**
     * Each numbered list has its own element type and is deserialized independently, so one list
     * being absent or empty says nothing about the others.
     */
    @SerializedName("results2")
    @Expose
    private List<LoginResult2> results2 = null;

    @SerializedName("results3")
    @Expose
    private List<LoginResult3> results3 = null;

    @SerializedName("results4")
    @Expose
    private List<LoginResult4> results4 = null;

    @SerializedName("results5")
    @Expose
    private List<LoginResult5> results5 = null;

    @SerializedName("results6")
    @Expose
    private List<LoginResult6> results6 = null;

    @SerializedName("results7")
    @Expose
    private List<LoginResult7> results7 = null;

    @SerializedName("results8")
    @Expose
    private List<LoginResult8> results8 = null;

    /**
     * Kept as a raw string, so any comparison against expected values is left to the caller; a
     * missing key leaves it null.
     */
    @SerializedName("status")
    @Expose
    private String status;

    //Getters and setters
    public List<LoginResult> getResults() {
        return results;
    }

    public List<LoginResult2> getResults2() {
        return results2;
    }

    public List<LoginResult3> getResults3() {
        return results3;
    }

    public List<LoginResult4> getResults4() {
        return results4;
    }
    public List<LoginResult5> getResults5() {
        return results5;
    }

    public List<LoginResult6> getResults6() {
        return results6;
    }
    public List<LoginResult7> getResults7() {
        return results7;
    }
    public List<LoginResult8> getResults8() {
        return results8;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<LoginResult> results) {
        this.results = results;
    }

    public void setResults2(List<LoginResult2> results2) {
        this.results2 = results2;
    }

    public void setResults3(List<LoginResult3> results3) {
        this.results3 = results3;
    }

    public void setResults4(List<LoginResult4> results4) {
        this.results4 = results4;
    }

    public void setResults5(List<LoginResult5> results5) {
        this.results5 = results5;
    }
    public void setResults6(List<LoginResult6> results6) {
        this.results6 = results6;
    }
    public void setResults7(List<LoginResult7> results7) {
        this.results7 = results7;
    }

    public void setResults8(List<LoginResult8> results8) {
        this.results8 = results8;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    //ToString
    @Override
    public String toString() {
        // String concatenation renders each list through its own toString, and a null field
        // appears as the word null rather than throwing.
        return "LoginResponseGS{" +
                "results=" + results +
                ", results2=" + results2 +
                ", results3=" + results3 +
                ", results4=" + results4 +
                ", results5=" + results5 +
                ", results6=" + results6 +
                ", status='" + status + '\'' +
                '}';
    }
}
