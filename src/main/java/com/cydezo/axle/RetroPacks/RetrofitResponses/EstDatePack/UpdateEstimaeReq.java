/*
 * Gson request body for updating one estimate line, built through its five-argument constructor
 * and serialized to the five JSON keys on its fields; setters allow changes before sending.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.EstDatePack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateEstimaeReq {

    @SerializedName("b2b_booking_id")
    @Expose
    private String b2bBookingId;
    @SerializedName("b2b_description")
    @Expose
    private String b2bDescription;
    @SerializedName("b2b_amount")
    @Expose
    private String b2bAmount;
    @SerializedName("b2b_total_amt")
    @Expose
    private String b2bTotalAmt;
    @SerializedName("b2b_quantity")
    @Expose
    private String b2bQuantity;

    /**
     * All five parameters are Strings, so the compiler cannot catch swapped arguments; keep the
     * order booking id, description, amount, total, quantity. Values are stored unchecked, and
     * with default Gson settings a null argument drops that key from the JSON.
     */
    public UpdateEstimaeReq(String b2bBookingId, String b2bDescription, String b2bAmount, String b2bTotalAmt, String b2bQuantity) {
        this.b2bBookingId = b2bBookingId;
        this.b2bDescription = b2bDescription;
        this.b2bAmount = b2bAmount;
        this.b2bTotalAmt = b2bTotalAmt;
        this.b2bQuantity = b2bQuantity;
    }

    public String getB2bAmount() {
        return b2bAmount;
    }

    public String getB2bBookingId() {
        return b2bBookingId;
    }

    public String getB2bDescription() {
        return b2bDescription;
    }

    public String getB2bQuantity() {
        return b2bQuantity;
    }

    public String getB2bTotalAmt() {
        return b2bTotalAmt;
    }

    /**
     * Changing the amount here does not update the total; both must be set.
     */
    public void setB2bAmount(String b2bAmount) {
        this.b2bAmount = b2bAmount;
    }

    public void setB2bBookingId(String b2bBookingId) {
        this.b2bBookingId = b2bBookingId;
    }

    public void setB2bDescription(String b2bDescription) {
        this.b2bDescription = b2bDescription;
    }

    public void setB2bQuantity(String b2bQuantity) {
        this.b2bQuantity = b2bQuantity;
    }

    public void setB2bTotalAmt(String b2bTotalAmt) {
        this.b2bTotalAmt = b2bTotalAmt;
    }

}
