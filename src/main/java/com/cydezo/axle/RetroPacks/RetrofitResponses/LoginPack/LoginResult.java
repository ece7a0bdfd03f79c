/*
 * Models one object of the results array in the login reply, binding twenty-one string fields to
 * snake_case b2b_ keys through @SerializedName. Gson builds it with the implicit no-argument
 * constructor and writes the fields directly by reflection, so a key missing from the JSON leaves
 * its field null. A JSON number or boolean sent for any of these keys is stored as its text, since
 * every field is a String. The accessors add no logic, and toString dumps every field for
 * inspection.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.LoginPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResult {

    @SerializedName("b2b_emp_id")
    @Expose
    private String b2bEmpId;

    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;

    @SerializedName("b2b_shop_name")
    @Expose
    private String b2bShopName;

    @SerializedName("b2b_emp_name")
    @Expose
    private String b2bEmpName;

    /**
     * Uses the same JSON key as the mobile number field of the request class, so both directions
     * of the login exchange share one name.
     */
    @SerializedName("b2b_emp_mobile_number")
    @Expose
    private String b2bEmpMobileNumber;

    @SerializedName("b2b_password")
    @Expose
    private String b2bPassword;

    @SerializedName("b2b_emp_job_type")
    @Expose
    private String b2bEmpJobType;

    @SerializedName("b2b_emp_image")
    @Expose
    private String b2bEmpImage;

    @SerializedName("b2b_admin")
    @Expose
    private String b2bAdmin;

    @SerializedName("b2b_emp_log")
    @Expose
    private String b2bEmpLog;

    @SerializedName("b2b_login_id")
    @Expose
    private String b2bLoginId;

    @SerializedName("b2b_for_pass_otp")
    @Expose
    private String b2bForPassOtp;

    @SerializedName("b2b_flag")
    @Expose
    private String b2bFlag;

    @SerializedName("b2b_log")
    @Expose
    private String b2bLog;

    @SerializedName("b2b_mod_log")
    @Expose
    private String b2bModLog;

    @SerializedName("b2b_prm_sms")
    @Expose
    private String b2bPrmSms;

    @SerializedName("b2b_sms")
    @Expose
    private String b2bSms;

    /**
     * The link fields and the version number below are kept as unparsed text; no URL or format
     * check happens here, so any such check belongs to the code that reads them.
     */
    @SerializedName("b2b_brnch_link")
    @Expose
    private String b2bBrnchLink;

    @SerializedName("b2b_rdrct_link")
    @Expose
    private String b2bRdrctLink;

    @SerializedName("b2b_andrd_link")
    @Expose
    private String b2bAndrdLink;

    /**
     * Comparing this with another version as strings is lexical, where for example "10" sorts
     * before "9", so ordered checks need the caller to parse it first.
     */
    @SerializedName("b2b_version_number")
    @Expose
    private String b2bVersionNumber;

    //getters and setters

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

    public String getB2bVersionNumber() {
        return b2bVersionNumber;
    }

    /**
     * Setters only overwrite the field; Gson does not call them, so they matter only to code that
     * builds or edits a result by hand.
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

    public void setB2bVersionNumber(String b2bVersionNumber) {
        this.b2bVersionNumber = b2bVersionNumber;
    }

    @Override
    public String toString() {
        // Fields are listed in declaration order with each value wrapped in quotes, so a null
        // field prints as 'null' and looks the same as the four-letter string null.
        return "LoginResult{" +
                "b2bEmpId='" + b2bEmpId + '\'' +
                ", b2bShopId='" + b2bShopId + '\'' +
                ", b2bShopName='" + b2bShopName + '\'' +
                ", b2bEmpName='" + b2bEmpName + '\'' +
                ", b2bEmpMobileNumber='" + b2bEmpMobileNumber + '\'' +
                ", b2bPassword='" + b2bPassword + '\'' +
                ", b2bEmpJobType='" + b2bEmpJobType + '\'' +
                ", b2bEmpImage='" + b2bEmpImage + '\'' +
                ", b2bAdmin='" + b2bAdmin + '\'' +
                ", b2bEmpLog='" + b2bEmpLog + '\'' +
                ", b2bLoginId='" + b2bLoginId + '\'' +
                ", b2bForPassOtp='" + b2bForPassOtp + '\'' +
                ", b2bFlag='" + b2bFlag + '\'' +
                ", b2bLog='" + b2bLog + '\'' +
                ", b2bModLog='" + b2bModLog + '\'' +
                ", b2bPrmSms='" + b2bPrmSms + '\'' +
                ", b2bSms='" + b2bSms + '\'' +
                ", b2bBrnchLink='" + b2bBrnchLink + '\'' +
                ", b2bRdrctLink='" + b2bRdrctLink + '\'' +
                ", b2bAndrdLink='" + b2bAndrdLink + '\'' +
                ", b2bVersionNumber='" + b2bVersionNumber + '\'' +
                '}';
    }
}
