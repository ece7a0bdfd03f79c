/*
 * Gathers the eight string fields of a referral submission. Each field is mapped by Gson to the
 * JSON key in its @SerializedName, which here equals the Java field name. The fields are filled
 * through the single constructor and can be changed later through the setters.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.ReferralPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RefSubRequest {
    @SerializedName("address")
    @Expose
    String address;

    /**
     * All eight parameters are Strings, and their order differs from the field declaration order.
     * Swapping two arguments, such as name and mobile_no, still compiles and silently puts values
     * under the wrong keys. As the only constructor, it also removes the implicit no-argument one.
     */
    public RefSubRequest(String b2b_shop_id, String name, String mobile_no, String brand, String model, String locality, String service_type, String address) {
        this.b2b_shop_id = b2b_shop_id;
        this.name = name;
        this.mobile_no = mobile_no;
        this.brand = brand;
        this.model = model;
        this.locality = locality;
        this.service_type = service_type;
        this.address = address;
    }

    /**
     * Fields are package-private, so code in this package can read them directly without the
     * getters.
     */
    @SerializedName("b2b_shop_id")
    @Expose
    String b2b_shop_id;
    @SerializedName("brand")
    @Expose
    String brand;


    @SerializedName("locality")
    @Expose
    String locality;


    @SerializedName("mobile_no")
    @Expose
    String mobile_no;


    @SerializedName("model")
    @Expose
    String model;


    @SerializedName("name")
    @Expose
    String name;

    @SerializedName("service_type")
    @Expose
    String service_type;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getB2b_shop_id() {
        return b2b_shop_id;
    }

    public void setB2b_shop_id(String b2b_shop_id) {
        this.b2b_shop_id = b2b_shop_id;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }
}
