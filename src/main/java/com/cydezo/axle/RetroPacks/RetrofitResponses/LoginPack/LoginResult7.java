/*
 * Holds one flat JSON object of shop, address, contact, account, view and link values, each a
 * String that Gson binds by its @SerializedName key. It repeats the five view keys of LoginResult5
 * and all four keys of LoginResult6 as its own fields, so values parsed into this type are not
 * shared with those classes. If a key name changes, each class that declares it has to be updated
 * separately. Callers read values through the getters after parsing. Setters let code build or
 * adjust an instance, and toString prints every field in declaration order.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.LoginPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResult7 {
    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;
    @SerializedName("b2b_shop_name")
    @Expose
    private String b2bShopName;
    @SerializedName("b2b_vehicle_type")
    @Expose
    private String b2bVehicleType;
    /**
     * The address lines stay five separate strings that are never joined here. b2b_address5 is
     * declared after the pincode, and toString follows that order.
     */
    @SerializedName("b2b_address1")
    @Expose
    private String b2bAddress1;
    @SerializedName("b2b_address2")
    @Expose
    private String b2bAddress2;
    @SerializedName("b2b_address3")
    @Expose
    private String b2bAddress3;
    @SerializedName("b2b_address4")
    @Expose
    private String b2bAddress4;
    /**
     * Kept as a String, so a value sent as the JSON string "01234" keeps its leading zero. Gson's
     * string adapter also accepts a JSON number here, storing 12345 as "12345".
     */
    @SerializedName("b2b_pincode")
    @Expose
    private String b2bPincode;
    @SerializedName("b2b_address5")
    @Expose
    private String b2bAddress5;
    @SerializedName("b2b_country")
    @Expose
    private String b2bCountry;
    /**
     * Phone and email are stored exactly as received, with no format check.
     */
    @SerializedName("b2b_mobile_number_1")
    @Expose
    private String b2bMobileNumber1;
    @SerializedName("b2b_email_id_1")
    @Expose
    private String b2bEmailId1;
    @SerializedName("b2b_cover_image")
    @Expose
    private String b2bCoverImage;
    @SerializedName("b2b_lead_usr")
    @Expose
    private String b2bLeadUsr;
    /**
     * Not parsed into a date. The JSON text is returned as is, so any date arithmetic needs its
     * own parsing.
     */
    @SerializedName("b2b_renw_date")
    @Expose
    private String b2bRenwDate;
    /**
     * Status and type come back as new String objects from parsing, so comparisons need equals
     * rather than ==.
     */
    @SerializedName("b2b_accnt_status")
    @Expose
    private String b2bAccntStatus;
    @SerializedName("b2b_acc_type")
    @Expose
    private String b2bAccType;
    /**
     * These are the same five keys as in LoginResult5. Gson skips unknown keys, so one JSON object
     * can be parsed into either type, and these values will match.
     */
    @SerializedName("b2b_check_in_view")
    @Expose
    private String b2bCheckInView;
    @SerializedName("b2b_vehicle_at_garage_view")
    @Expose
    private String b2bVehicleAtGarageView;
    @SerializedName("b2b_service_under_progress_view")
    @Expose
    private String b2bServiceUnderProgressView;
    @SerializedName("b2b_vehicle_ready_for_delivery_view")
    @Expose
    private String b2bVehicleReadyForDeliveryView;
    @SerializedName("b2b_vehicle_delivery_view")
    @Expose
    private String b2bVehicleDeliveryView;
    /**
     * This is bound to b2b_emp_id, a different key from b2b_admin_emp_id in LoginResult5, so the
     * two classes do not carry the same value here.
     */
    @SerializedName("b2b_emp_id")
    @Expose
    private String b2bEmpId;
    /**
     * These keys match LoginResult6. b2b_brnch_link below has no counterpart there.
     */
    @SerializedName("b2b_prm_sms")
    @Expose
    private String b2bPrmSms;
    @SerializedName("b2b_sms")
    @Expose
    private String b2bSms;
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
     * Each getter returns the stored reference directly. Expect null for any key the response
     * omitted or sent as null, and check before calling methods on it.
     */
    public String getB2bShopId() {
        return b2bShopId;
    }

    public String getB2bShopName() {
        return b2bShopName;
    }

    public String getB2bVehicleType() {
        return b2bVehicleType;
    }

    public String getB2bAddress1() {
        return b2bAddress1;
    }

    public String getB2bAddress2() {
        return b2bAddress2;
    }

    public String getB2bAddress3() {
        return b2bAddress3;
    }

    public String getB2bAddress4() {
        return b2bAddress4;
    }

    public String getB2bPincode() {
        return b2bPincode;
    }

    public String getB2bAddress5() {
        return b2bAddress5;
    }

    public String getB2bCountry() {
        return b2bCountry;
    }

    public String getB2bMobileNumber1() {
        return b2bMobileNumber1;
    }

    public String getB2bEmailId1() {
        return b2bEmailId1;
    }

    public String getB2bCoverImage() {
        return b2bCoverImage;
    }

    public String getB2bLeadUsr() {
        return b2bLeadUsr;
    }

    public String getB2bRenwDate() {
        return b2bRenwDate;
    }

    public String getB2bAccntStatus() {
        return b2bAccntStatus;
    }

    public String getB2bAccType() {
        return b2bAccType;
    }

    public String getB2bCheckInView() {
        return b2bCheckInView;
    }

    public String getB2bVehicleAtGarageView() {
        return b2bVehicleAtGarageView;
    }

    public String getB2bServiceUnderProgressView() {
        return b2bServiceUnderProgressView;
    }

    public String getB2bVehicleReadyForDeliveryView() {
        return b2bVehicleReadyForDeliveryView;
    }

    public String getB2bVehicleDeliveryView() {
        return b2bVehicleDeliveryView;
    }

    public String getB2bEmpId() {
        return b2bEmpId;
    }

    public String getB2bPrmSms() {
        return b2bPrmSms;
    }

    public String getB2bSms() {
        return b2bSms;
    }

    public String getB2bBrnchLink() {
        return b2bBrnchLink;
    }

    public String getB2bRdrctLink() {
        return b2bRdrctLink;
    }

    public String getB2bAndrdLink() {
        return b2bAndrdLink;
    }

    /**
     * Setters assign without validation or trimming, so a later getter or toString sees exactly
     * what was passed.
     */
    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    public void setB2bShopName(String b2bShopName) {
        this.b2bShopName = b2bShopName;
    }

    public void setB2bVehicleType(String b2bVehicleType) {
        this.b2bVehicleType = b2bVehicleType;
    }

    public void setB2bAddress1(String b2bAddress1) {
        this.b2bAddress1 = b2bAddress1;
    }

    public void setB2bAddress2(String b2bAddress2) {
        this.b2bAddress2 = b2bAddress2;
    }

    public void setB2bAddress3(String b2bAddress3) {
        this.b2bAddress3 = b2bAddress3;
    }

    public void setB2bAddress4(String b2bAddress4) {
        this.b2bAddress4 = b2bAddress4;
    }

    public void setB2bPincode(String b2bPincode) {
        this.b2bPincode = b2bPincode;
    }

    public void setB2bAddress5(String b2bAddress5) {
        this.b2bAddress5 = b2bAddress5;
    }

    public void setB2bCountry(String b2bCountry) {
        this.b2bCountry = b2bCountry;
    }

    public void setB2bMobileNumber1(String b2bMobileNumber1) {
        this.b2bMobileNumber1 = b2bMobileNumber1;
    }

    public void setB2bEmailId1(String b2bEmailId1) {
        this.b2bEmailId1 = b2bEmailId1;
    }

    public void setB2bCoverImage(String b2bCoverImage) {
        this.b2bCoverImage = b2bCoverImage;
    }

    public void setB2bLeadUsr(String b2bLeadUsr) {
        this.b2bLeadUsr = b2bLeadUsr;
    }

    public void setB2bRenwDate(String b2bRenwDate) {
        this.b2bRenwDate = b2bRenwDate;
    }

    public void setB2bAccntStatus(String b2bAccntStatus) {
        this.b2bAccntStatus = b2bAccntStatus;
    }

    public void setB2bAccType(String b2bAccType) {
        this.b2bAccType = b2bAccType;
    }

    public void setB2bCheckInView(String b2bCheckInView) {
        this.b2bCheckInView = b2bCheckInView;
    }

    public void setB2bVehicleAtGarageView(String b2bVehicleAtGarageView) {
        this.b2bVehicleAtGarageView = b2bVehicleAtGarageView;
    }

    public void setB2bServiceUnderProgressView(String b2bServiceUnderProgressView) {
        this.b2bServiceUnderProgressView = b2bServiceUnderProgressView;
    }

    public void setB2bVehicleReadyForDeliveryView(String b2bVehicleReadyForDeliveryView) {
        this.b2bVehicleReadyForDeliveryView = b2bVehicleReadyForDeliveryView;
    }

    public void setB2bVehicleDeliveryView(String b2bVehicleDeliveryView) {
        this.b2bVehicleDeliveryView = b2bVehicleDeliveryView;
    }

    public void setB2bEmpId(String b2bEmpId) {
        this.b2bEmpId = b2bEmpId;
    }

    public void setB2bPrmSms(String b2bPrmSms) {
        this.b2bPrmSms = b2bPrmSms;
    }

    public void setB2bSms(String b2bSms) {
        this.b2bSms = b2bSms;
    }

    public void setB2bBrnchLink(String b2bBrnchLink) {
        this.b2bBrnchLink = b2bBrnchLink;
    }

    public void setB2bRdrctLink(String b2bRdrctLink) {
        this.b2bRdrctLink = b2bRdrctLink;
    }

    public void setB2bAndrdLink(String b2bAndrdLink) {
        this.b2bAndrdLink = b2bAndrdLink;
    }

    @Override
    public String toString() {
        // Builds one line from all fields in declaration order, each in single quotes, with nulls
        // shown as 'null'. The output includes the mobile number and email fields, so anything
        // that logs it carries those values.
        return "LoginResult7{" +
                "b2bShopId='" + b2bShopId + '\'' +
                ", b2bShopName='" + b2bShopName + '\'' +
                ", b2bVehicleType='" + b2bVehicleType + '\'' +
                ", b2bAddress1='" + b2bAddress1 + '\'' +
                ", b2bAddress2='" + b2bAddress2 + '\'' +
                ", b2bAddress3='" + b2bAddress3 + '\'' +
                ", b2bAddress4='" + b2bAddress4 + '\'' +
                ", b2bPincode='" + b2bPincode + '\'' +
                ", b2bAddress5='" + b2bAddress5 + '\'' +
                ", b2bCountry='" + b2bCountry + '\'' +
                ", b2bMobileNumber1='" + b2bMobileNumber1 + '\'' +
                ", b2bEmailId1='" + b2bEmailId1 + '\'' +
                ", b2bCoverImage='" + b2bCoverImage + '\'' +
                ", b2bLeadUsr='" + b2bLeadUsr + '\'' +
                ", b2bRenwDate='" + b2bRenwDate + '\'' +
                ", b2bAccntStatus='" + b2bAccntStatus + '\'' +
                ", b2bAccType='" + b2bAccType + '\'' +
                ", b2bCheckInView='" + b2bCheckInView + '\'' +
                ", b2bVehicleAtGarageView='" + b2bVehicleAtGarageView + '\'' +
                ", b2bServiceUnderProgressView='" + b2bServiceUnderProgressView + '\'' +
                ", b2bVehicleReadyForDeliveryView='" + b2bVehicleReadyForDeliveryView + '\'' +
                ", b2bVehicleDeliveryView='" + b2bVehicleDeliveryView + '\'' +
                ", b2bEmpId='" + b2bEmpId + '\'' +
                ", b2bPrmSms='" + b2bPrmSms + '\'' +
                ", b2bSms='" + b2bSms + '\'' +
                ", b2bBrnchLink='" + b2bBrnchLink + '\'' +
                ", b2bRdrctLink='" + b2bRdrctLink + '\'' +
                ", b2bAndrdLink='" + b2bAndrdLink + '\'' +
                '}';
    }
}
