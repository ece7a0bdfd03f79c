/*
 * Gson model for one row of the employee-list reply, mapping twenty-one snake_case JSON keys onto
 * fields and exposing each through a plain getter and setter pair. Nothing is validated or
 * derived: each getter returns exactly what Gson stored or the last setter wrote, and any key
 * absent from the JSON leaves its field null. Twenty fields are Strings, so JSON numbers or
 * booleans still parse into their text, and the version field is the lone Object.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.EmployeeFragPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmployeeFragResList {

    @SerializedName("b2b_admin")
    @Expose
    private String b2bAdmin;
    @SerializedName("b2b_andrd_link")
    @Expose
    private String b2bAndrdLink;
    @SerializedName("b2b_brnch_link")
    @Expose
    private String b2bBrnchLink;
    /**
     * Kept as a String, so a numeric id such as 42 in the JSON arrives as "42"; compare ids with
     * equals, not ==.
     */
    @SerializedName("b2b_emp_id")
    @Expose
    private String b2bEmpId;
    @SerializedName("b2b_emp_image")
    @Expose
    private String b2bEmpImage;
    @SerializedName("b2b_emp_job_type")
    @Expose
    private String b2bEmpJobType;
    @SerializedName("b2b_emp_log")
    @Expose
    private String b2bEmpLog;
    /**
     * Stored as text, so leading zeros or a plus sign in a quoted value survive parsing, unlike
     * with a numeric field type.
     */
    @SerializedName("b2b_emp_mobile_number")
    @Expose
    private String b2bEmpMobileNumber;
    @SerializedName("b2b_emp_name")
    @Expose
    private String b2bEmpName;
    @SerializedName("b2b_flag")
    @Expose
    private String b2bFlag;
    @SerializedName("b2b_for_pass_otp")
    @Expose
    private String b2bForPassOtp;
    @SerializedName("b2b_log")
    @Expose
    private String b2bLog;
    @SerializedName("b2b_login_id")
    @Expose
    private String b2bLoginId;
    @SerializedName("b2b_mod_log")
    @Expose
    private String b2bModLog;
    /**
     * Whatever the server sends under this key is held in memory as plain text and is written back
     * out if this object is serialized.
     */
    @SerializedName("b2b_password")
    @Expose
    private String b2bPassword;
    @SerializedName("b2b_prm_sms")
    @Expose
    private String b2bPrmSms;
    @SerializedName("b2b_rdrct_link")
    @Expose
    private String b2bRdrctLink;
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_shop_name")
    @Expose
    private String b2bShopName;
    @SerializedName("b2b_sms")
    @Expose
    private String b2bSms;
    /**
     * Declared Object, so Gson picks the runtime type from the JSON: a number becomes a Double
     * (for example 3 reads as 3.0), a string a String, an object a map, and null stays null.
     */
    @SerializedName("b2b_version_number")
    @Expose
    private Object b2bVersionNumber;

    public String getB2bAdmin() {
        return b2bAdmin;
    }

    public String getB2bAndrdLink() {
        return b2bAndrdLink;
    }

    public String getB2bBrnchLink() {
        return b2bBrnchLink;
    }

    public String getB2bEmpId() {
        return b2bEmpId;
    }

    public String getB2bEmpImage() {
        return b2bEmpImage;
    }

    public String getB2bEmpJobType() {
        return b2bEmpJobType;
    }

    public String getB2bEmpLog() {
        return b2bEmpLog;
    }

    public String getB2bEmpMobileNumber() {
        return b2bEmpMobileNumber;
    }

    public String getB2bEmpName() {
        return b2bEmpName;
    }

    public String getB2bFlag() {
        return b2bFlag;
    }

    public String getB2bForPassOtp() {
        return b2bForPassOtp;
    }

    public String getB2bLog() {
        return b2bLog;
    }

    public String getB2bLoginId() {
        return b2bLoginId;
    }

    public String getB2bModLog() {
        return b2bModLog;
    }

    public String getB2bPassword() {
        return b2bPassword;
    }

    public String getB2bPrmSms() {
        return b2bPrmSms;
    }

    public String getB2bRdrctLink() {
        return b2bRdrctLink;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public String getB2bShopName() {
        return b2bShopName;
    }

    public String getB2bSms() {
        return b2bSms;
    }

    /**
     * Callers must check or cast the returned type themselves; see the field note for what each
     * JSON shape yields.
     */
    public Object getB2bVersionNumber() {
        return b2bVersionNumber;
    }

    /**
     * Setters only replace the stored value; none checks for null, empty or format.
     */
    public void setB2bAdmin(String b2bAdmin) {
        this.b2bAdmin = b2bAdmin;
    }

    public void setB2bAndrdLink(String b2bAndrdLink) {
        this.b2bAndrdLink = b2bAndrdLink;
    }

    public void setB2bBrnchLink(String b2bBrnchLink) {
        this.b2bBrnchLink = b2bBrnchLink;
    }

    public void setB2bEmpId(String b2bEmpId) {
        this.b2bEmpId = b2bEmpId;
    }

    public void setB2bEmpImage(String b2bEmpImage) {
        this.b2bEmpImage = b2bEmpImage;
    }

    public void setB2bEmpJobType(String b2bEmpJobType) {
        this.b2bEmpJobType = b2bEmpJobType;
    }

    public void setB2bEmpLog(String b2bEmpLog) {
        this.b2bEmpLog = b2bEmpLog;
    }

    public void setB2bEmpMobileNumber(String b2bEmpMobileNumber) {
        this.b2bEmpMobileNumber = b2bEmpMobileNumber;
    }

    public void setB2bEmpName(String b2bEmpName) {
        this.b2bEmpName = b2bEmpName;
    }

    public void setB2bFlag(String b2bFlag) {
        this.b2bFlag = b2bFlag;
    }

    public void setB2bForPassOtp(String b2bForPassOtp) {
        this.b2bForPassOtp = b2bForPassOtp;
    }

    public void setB2bLog(String b2bLog) {
        this.b2bLog = b2bLog;
    }

    public void setB2bLoginId(String b2bLoginId) {
        this.b2bLoginId = b2bLoginId;
    }

    public void setB2bModLog(String b2bModLog) {
        this.b2bModLog = b2bModLog;
    }

    public void setB2bPassword(String b2bPassword) {
        this.b2bPassword = b2bPassword;
    }

    public void setB2bPrmSms(String b2bPrmSms) {
        this.b2bPrmSms = b2bPrmSms;
    }

    public void setB2bRdrctLink(String b2bRdrctLink) {
        this.b2bRdrctLink = b2bRdrctLink;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public void setB2bShopName(String b2bShopName) {
        this.b2bShopName = b2bShopName;
    }

    public void setB2bSms(String b2bSms) {
        this.b2bSms = b2bSms;
    }

    /**
     * Accepts any object; when serialized, Gson writes it by its runtime type.
     */
    public void setB2bVersionNumber(Object b2bVersionNumber) {
        this.b2bVersionNumber = b2bVersionNumber;
    }

}
