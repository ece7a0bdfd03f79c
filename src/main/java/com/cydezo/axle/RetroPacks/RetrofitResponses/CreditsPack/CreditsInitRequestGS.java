/*
 * Holds the eight values of a credits start request as a Gson body, where each field is written
 * under the JSON key in its @SerializedName, so the server sees the key, not the Java field name.
 * Values are set through the constructor and can be changed through the setters before the object
 * is serialized.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.CreditsPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditsInitRequestGS {

    /**
     * Fields have no access modifier, so classes in this package can read and write them directly,
     * skipping the setters.
     */
    @SerializedName("b2b_shop_id")
    @Expose
    String shopId;

    @SerializedName("b2b_cus_name")
    @Expose
    String cusName;

    @SerializedName("b2b_cus_no")
    @Expose
    String cusNo;

    /**
     * Credits and amount are Strings, so they go out as JSON strings, for example "500" rather
     * than 500, and any number must be turned into text before it is passed in.
     */
    @SerializedName("b2b_credits")
    @Expose
    String credits;

    @SerializedName("b2b_amt")
    @Expose
    String amt;

    @SerializedName("b2b_purpose")
    @Expose
    String purpose;

    @SerializedName("b2b_device_id")
    @Expose
    String deviceId;

    @SerializedName("b2b_emp_id")
    @Expose
    String empId;


    /**
     * All eight parameters are Strings, so passing two in the wrong order, such as amt before
     * credits, still compiles and sends the values under swapped keys.
     */
    public CreditsInitRequestGS(String shopId, String cusName, String cusNo, String credits, String amt, String purpose, String deviceId, String empId) {
        this.shopId = shopId;
        this.cusName = cusName;
        this.cusNo = cusNo;
        this.credits = credits;
        this.amt = amt;
        this.purpose = purpose;
        this.deviceId = deviceId;
        this.empId = empId;
    }

    /**
     * Gson reads the fields, not these accessors, so renaming a getter or setter does not change
     * the JSON keys.
     */
    public String getB2b_amt() {
        return amt;
    }

    public void setB2b_amt(String amt) {
        this.amt = amt;
    }

    public String getB2b_credits() {
        return credits;
    }

    public void setB2b_credits(String credits) {
        this.credits = credits;
    }

    public String getB2b_cus_name() {
        return cusName;
    }

    public void setB2b_cus_name(String cusName) {
        this.cusName = cusName;
    }

    public String getB2b_cus_no() {
        return cusNo;
    }

    public void setB2b_cus_no(String cusNo) {
        this.cusNo = cusNo;
    }

    public String getB2b_device_id() {
        return deviceId;
    }

    public void setB2b_device_id(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getB2b_emp_id() {
        return empId;
    }

    public void setB2b_emp_id(String empId) {
        this.empId = empId;
    }

    public String getB2b_purpose() {
        return purpose;
    }

    public void setB2b_purpose(String purpose) {
        this.purpose = purpose;
    }

    public String getB2b_shop_id() {
        return shopId;
    }

    public void setB2b_shop_id(String shopId) {
        this.shopId = shopId;
    }

    @Override
    public String toString() {
        // Labels use the JSON key names, and a null field prints as 'null' in quotes, the same as
        // the text "null".
        return "CreditsInitRequestGS{" +
                "b2b_shop_id='" + shopId + '\'' +
                ", b2b_cus_name='" + cusName + '\'' +
                ", b2b_cus_no='" + cusNo + '\'' +
                ", b2b_credits='" + credits + '\'' +
                ", b2b_amt='" + amt + '\'' +
                ", b2b_purpose='" + purpose + '\'' +
                ", b2b_device_id='" + deviceId + '\'' +
                ", b2b_emp_id='" + empId + '\'' +
                '}';
    }
}
