/*
 * Wraps a decoded reply: a list of SignUpResultList rows under results plus a status string. Gson
 * fills both, and the list stays null when the key is absent.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.SignUpPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SignUpResponseGS {

    @SerializedName("results")
    @Expose
    private List<SignUpResultList> results = null;
    @SerializedName("status")
    @Expose
    private String status;

    public List<SignUpResultList> getResults() {
        return results;
    }

    public String getStatus() {
        return status;
    }

    public void setResults(List<SignUpResultList> results) {
        this.results = results;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public String toString() {
        // The list is joined through List.toString, which calls each element's toString.
        // SignUpResultList defines none, so each row prints as its class name and hash, and a null
        // list prints as null.
        return "SignUpResponseGS{" +
                "results=" + results +
                ", status='" + status + '\'' +
                '}';
    }
}
