/*
 * Element of the JobTypeResponseGS results that pairs b2b_jobtype with b2b_jobtype_id; either one
 * is null when its key is absent.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.AddEmployeePack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JobTypeList {

    @SerializedName("b2b_jobtype")
    @Expose
    private String b2bJobtype;
    /**
     * If the id arrives as a JSON number, Gson still reads it into this string, so 5 arrives as
     * "5" and is compared as text.
     */
    @SerializedName("b2b_jobtype_id")
    @Expose
    private String b2bJobtypeId;

    public String getB2bJobtype() {
        return b2bJobtype;
    }

    public String getB2bJobtypeId() {
        return b2bJobtypeId;
    }

    public void setB2bJobtype(String b2bJobtype) {
        this.b2bJobtype = b2bJobtype;
    }

    public void setB2bJobtypeId(String b2bJobtypeId) {
        this.b2bJobtypeId = b2bJobtypeId;
    }

}
