package com.cydezo.axle.RetroPacks.RetrofitResponses.FrmCompletedRetro;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model mapping the JSON key book_count to bookCount, returned as a String; null if the key
 * is missing.
 */
public class FrmCompletedResult2 {
    @SerializedName("book_count")
    @Expose
    private String bookCount;

    public String getBookCount() {
        return bookCount;
    }
}
