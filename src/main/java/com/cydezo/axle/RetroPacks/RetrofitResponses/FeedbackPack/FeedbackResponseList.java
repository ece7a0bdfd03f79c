/*
 * Holds one record parsed from JSON by Gson, with every field a String mapped to a snake_case key
 * through @SerializedName. Gson matches keys, not field names, so a field can be renamed freely,
 * while changing an annotation string breaks the mapping. @Expose only matters when the Gson
 * instance is built to exclude fields without it, and every field here carries it. A key absent
 * from the JSON leaves its field null, and each getter returns the field as stored, with no
 * parsing or defaults.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.FeedbackPack;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Elements of the results list in FeedbackResponseGS are built from this class, one instance per
 * JSON object in that array; Gson creates each through the implicit no-argument constructor and
 * then sets the fields that are present.
 */
public class FeedbackResponseList {

    /**
     * The JSON key and the Java name differ in form, b2b_flag against b2bFlag, so a search for a
     * server key must look at the annotation strings rather than the field names.
     */
    @SerializedName("b2b_flag")
    @Expose
    private String b2bFlag;

    @SerializedName("b2b_shop_id")
    @Expose
    private String b2bShopId;

    /**
     * gobumpr_id is the one key here without the b2b_ prefix, and its field follows the key rather
     * than the b2b naming of its neighbours.
     */
    @SerializedName("gobumpr_id")
    @Expose
    private String gobumprId;

    @SerializedName("b2b_shop_name")
    @Expose
    private String b2bShopName;

    @SerializedName("b2b_owner_name")
    @Expose
    private String b2bOwnerName;

    /**
     * The address arrives split across five separate keys, numbered 1 to 5, with no list; any of
     * them can be null on its own, so code that joins them into one line must skip nulls, or
     * String concatenation will insert the text null.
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

    @SerializedName("b2b_address5")
    @Expose
    private String b2bAddress5;

    /**
     * Kept as a String, so a quoted value such as 012345 keeps its leading zero; if the server
     * sends a bare number, Gson's string adapter stores its text instead.
     */
    @SerializedName("b2b_pincode")
    @Expose
    private String b2bPincode;

    /**
     * b2b_lat and b2b_lng are text, not doubles; callers that convert them with Double.parseDouble
     * get a NullPointerException when the key was absent and a NumberFormatException on
     * non-numeric text, so both cases need handling before use.
     */
    @SerializedName("b2b_lat")
    @Expose
    private String b2bLat;

    @SerializedName("b2b_lng")
    @Expose
    private String b2bLng;

    /**
     * Five mobile number keys come as separate fields with no ordering or fill rule enforced here,
     * so number 1 may be null while number 3 is set.
     */
    @SerializedName("b2b_mobile_number_1")
    @Expose
    private String b2bMobileNumber1;

    @SerializedName("b2b_mobile_number_2")
    @Expose
    private String b2bMobileNumber2;

    @SerializedName("b2b_mobile_number_3")
    @Expose
    private String b2bMobileNumber3;

    @SerializedName("b2b_mobile_number_4")
    @Expose
    private String b2bMobileNumber4;

    @SerializedName("b2b_mobile_number_5")
    @Expose
    private String b2bMobileNumber5;

    /**
     * Only two email keys exist, unlike the five mobile numbers; no format check is done on either
     * value.
     */
    @SerializedName("b2b_email_id_1")
    @Expose
    private String b2bEmailId1;

    @SerializedName("b2b_email_id_2")
    @Expose
    private String b2bEmailId2;

    /**
     * b2b_logo, b2b_profile_image and b2b_cover_image are stored as raw text with no check of
     * form, so any code that loads them must handle null or empty values itself.
     */
    @SerializedName("b2b_logo")
    @Expose
    private String b2bLogo;

    @SerializedName("b2b_profile_image")
    @Expose
    private String b2bProfileImage;

    @SerializedName("b2b_cover_image")
    @Expose
    private String b2bCoverImage;

    @SerializedName("b2b_brand")
    @Expose
    private String b2bBrand;

    @SerializedName("b2b_bumpr_mec_id")
    @Expose
    private String b2bBumprMecId;

    @SerializedName("b2b_attribute")
    @Expose
    private String b2bAttribute;

    /**
     * b2b_time_from and b2b_time_to are independent strings; nothing here parses them or checks
     * that one comes before the other, and their format is whatever the server sends.
     */
    @SerializedName("b2b_time_from")
    @Expose
    private String b2bTimeFrom;

    @SerializedName("b2b_time_to")
    @Expose
    private String b2bTimeTo;

    /**
     * Two name-and-number pairs follow, one under gbmpr keys and one under axl keys; each name and
     * its number are separate fields, so one can be present while the other is null.
     */
    @SerializedName("b2b_gbmpr_cntct_name")
    @Expose
    private String b2bGbmprCntctName;

    @SerializedName("b2b_gbmpr_cntct_no")
    @Expose
    private String b2bGbmprCntctNo;

    @SerializedName("b2b_axl_cntct_name")
    @Expose
    private String b2bAxlCntctName;

    @SerializedName("b2b_axl_cntct_no")
    @Expose
    private String b2bAxlCntctNo;

    @SerializedName("b2b_sender_id")
    @Expose
    private String b2bSenderId;

    /**
     * Flag-like values such as b2b_authorized stay strings, so tests must compare text with
     * equals; Gson turns a JSON boolean into the text true or false, while other encodings pass
     * through unchanged.
     */
    @SerializedName("b2b_authorized")
    @Expose
    private String b2bAuthorized;

    /**
     * b2b_overall_rating is text; sorting or averaging ratings needs parsing first, because
     * comparing the raw strings orders them by characters, so 10 sorts before 9.
     */
    @SerializedName("b2b_overall_rating")
    @Expose
    private String b2bOverallRating;

    @SerializedName("b2b_acc_type")
    @Expose
    private String b2bAccType;

    @SerializedName("b2b_accnt_status")
    @Expose
    private String b2bAccntStatus;

    @SerializedName("b2b_bookng_flw")
    @Expose
    private String b2bBookngFlw;

    /**
     * The count in b2b_no_of_mechanics is also a String, so Integer.parseInt is needed for
     * arithmetic, and it throws NumberFormatException on null or blank values.
     */
    @SerializedName("b2b_no_of_mechanics")
    @Expose
    private String b2bNoOfMechanics;

    @SerializedName("b2b_vehicle_type")
    @Expose
    private String b2bVehicleType;

    /**
     * b2b_renw_date is kept as the server's text with no date parsing, so its format is not
     * checked here.
     */
    @SerializedName("b2b_renw_date")
    @Expose
    private String b2bRenwDate;

    @SerializedName("b2b_cred_model")
    @Expose
    private String b2bCredModel;

    /**
     * The key b2b_time24x7 and the field b2bTime24x7 keep the digits as they are; the field is a
     * String like every other, not a boolean.
     */
    @SerializedName("b2b_time24x7")
    @Expose
    private String b2bTime24x7;

    @SerializedName("b2b_pickup")
    @Expose
    private String b2bPickup;

    @SerializedName("b2b_pickup_range")
    @Expose
    private String b2bPickupRange;

    @SerializedName("b2b_description_title")
    @Expose
    private String b2bDescriptionTitle;

    @SerializedName("b2b_description_body")
    @Expose
    private String b2bDescriptionBody;

    @SerializedName("b2b_since")
    @Expose
    private String b2bSince;

    /**
     * b2b_day_from and b2b_day_to pair like the time fields, as two unchecked strings with no
     * relation enforced between them.
     */
    @SerializedName("b2b_day_from")
    @Expose
    private String b2bDayFrom;

    @SerializedName("b2b_day_to")
    @Expose
    private String b2bDayTo;

    @SerializedName("b2b_admin_emp_id")
    @Expose
    private String b2bAdminEmpId;

    @SerializedName("b2b_lead_usr")
    @Expose
    private String b2bLeadUsr;

    /**
     * b2b_log and b2b_mod_log are held as opaque text; this class neither appends to them nor
     * interprets them.
     */
    @SerializedName("b2b_log")
    @Expose
    private String b2bLog;

    @SerializedName("b2b_mod_log")
    @Expose
    private String b2bModLog;

    @SerializedName("b2b_service_auth")
    @Expose
    private String b2bServiceAuth;

    /**
     * Five keys ending in _view start here and run through b2b_vehicle_ready_for_delivery_view;
     * each is an independent String with no shared type, so code that reads them as a set must
     * name all five.
     */
    @SerializedName("b2b_vehicle_delivery_view")
    @Expose
    private String b2bVehicleDeliveryView;

    @SerializedName("b2b_vehicle_at_garage_view")
    @Expose
    private String b2bVehicleAtGarageView;

    @SerializedName("b2b_check_in_view")
    @Expose
    private String b2bCheckInView;

    @SerializedName("b2b_service_under_progress_view")
    @Expose
    private String b2bServiceUnderProgressView;

    @SerializedName("b2b_vehicle_ready_for_delivery_view")
    @Expose
    private String b2bVehicleReadyForDeliveryView;

    /**
     * Every accessor below reads or replaces one field directly, with no validation, trimming or
     * default; a getter returns null for any key the JSON lacked.
     */
    public String getB2bFlag() {
        return b2bFlag;
    }

    /**
     * Setters only change this in-memory object; nothing here sends the new value back to the
     * server or serializes it again.
     */
    public void setB2bFlag(String b2bFlag) {
        this.b2bFlag = b2bFlag;
    }

    public String getB2bShopId() {
        return b2bShopId;
    }

    public void setB2bShopId(String b2bShopId) {
        this.b2bShopId = b2bShopId;
    }

    /**
     * getGobumprId has no b2b in its name, matching its field and key, so code that assumes a
     * getB2b prefix for every value will not find it.
     */
    public String getGobumprId() {
        return gobumprId;
    }

    public void setGobumprId(String gobumprId) {
        this.gobumprId = gobumprId;
    }

    public String getB2bShopName() {
        return b2bShopName;
    }

    public void setB2bShopName(String b2bShopName) {
        this.b2bShopName = b2bShopName;
    }

    public String getB2bOwnerName() {
        return b2bOwnerName;
    }

    public void setB2bOwnerName(String b2bOwnerName) {
        this.b2bOwnerName = b2bOwnerName;
    }

    public String getB2bAddress1() {
        return b2bAddress1;
    }

    public void setB2bAddress1(String b2bAddress1) {
        this.b2bAddress1 = b2bAddress1;
    }

    public String getB2bAddress2() {
        return b2bAddress2;
    }

    public void setB2bAddress2(String b2bAddress2) {
        this.b2bAddress2 = b2bAddress2;
    }

    public String getB2bAddress3() {
        return b2bAddress3;
    }

    public void setB2bAddress3(String b2bAddress3) {
        this.b2bAddress3 = b2bAddress3;
    }

    public String getB2bAddress4() {
        return b2bAddress4;
    }

    public void setB2bAddress4(String b2bAddress4) {
        this.b2bAddress4 = b2bAddress4;
    }

    public String getB2bAddress5() {
        return b2bAddress5;
    }

    public void setB2bAddress5(String b2bAddress5) {
        this.b2bAddress5 = b2bAddress5;
    }

    public String getB2bPincode() {
        return b2bPincode;
    }

    public void setB2bPincode(String b2bPincode) {
        this.b2bPincode = b2bPincode;
    }

    public String getB2bLat() {
        return b2bLat;
    }

    public void setB2bLat(String b2bLat) {
        this.b2bLat = b2bLat;
    }

    public String getB2bLng() {
        return b2bLng;
    }

    public void setB2bLng(String b2bLng) {
        this.b2bLng = b2bLng;
    }

    /**
     * The mobile number getters are numbered 1 to 5 like their keys; access by index needs a
     * caller-side array or switch, since no list form is offered.
     */
    public String getB2bMobileNumber1() {
        return b2bMobileNumber1;
    }

    public void setB2bMobileNumber1(String b2bMobileNumber1) {
        this.b2bMobileNumber1 = b2bMobileNumber1;
    }

    public String getB2bMobileNumber2() {
        return b2bMobileNumber2;
    }

    public void setB2bMobileNumber2(String b2bMobileNumber2) {
        this.b2bMobileNumber2 = b2bMobileNumber2;
    }

    public String getB2bMobileNumber3() {
        return b2bMobileNumber3;
    }

    public void setB2bMobileNumber3(String b2bMobileNumber3) {
        this.b2bMobileNumber3 = b2bMobileNumber3;
    }

    public String getB2bMobileNumber4() {
        return b2bMobileNumber4;
    }

    public void setB2bMobileNumber4(String b2bMobileNumber4) {
        this.b2bMobileNumber4 = b2bMobileNumber4;
    }

    public String getB2bMobileNumber5() {
        return b2bMobileNumber5;
    }

    public void setB2bMobileNumber5(String b2bMobileNumber5) {
        this.b2bMobileNumber5 = b2bMobileNumber5;
    }

    public String getB2bEmailId1() {
        return b2bEmailId1;
    }

    public void setB2bEmailId1(String b2bEmailId1) {
        this.b2bEmailId1 = b2bEmailId1;
    }

    public String getB2bEmailId2() {
        return b2bEmailId2;
    }

    public void setB2bEmailId2(String b2bEmailId2) {
        this.b2bEmailId2 = b2bEmailId2;
    }

    public String getB2bLogo() {
        return b2bLogo;
    }

    public void setB2bLogo(String b2bLogo) {
        this.b2bLogo = b2bLogo;
    }

    public String getB2bProfileImage() {
        return b2bProfileImage;
    }

    public void setB2bProfileImage(String b2bProfileImage) {
        this.b2bProfileImage = b2bProfileImage;
    }

    public String getB2bCoverImage() {
        return b2bCoverImage;
    }

    public void setB2bCoverImage(String b2bCoverImage) {
        this.b2bCoverImage = b2bCoverImage;
    }

    public String getB2bBrand() {
        return b2bBrand;
    }

    public void setB2bBrand(String b2bBrand) {
        this.b2bBrand = b2bBrand;
    }

    public String getB2bBumprMecId() {
        return b2bBumprMecId;
    }

    public void setB2bBumprMecId(String b2bBumprMecId) {
        this.b2bBumprMecId = b2bBumprMecId;
    }

    public String getB2bAttribute() {
        return b2bAttribute;
    }

    public void setB2bAttribute(String b2bAttribute) {
        this.b2bAttribute = b2bAttribute;
    }

    public String getB2bTimeFrom() {
        return b2bTimeFrom;
    }

    public void setB2bTimeFrom(String b2bTimeFrom) {
        this.b2bTimeFrom = b2bTimeFrom;
    }

    public String getB2bTimeTo() {
        return b2bTimeTo;
    }

    public void setB2bTimeTo(String b2bTimeTo) {
        this.b2bTimeTo = b2bTimeTo;
    }

    /**
     * Accessor names keep the same abbreviations as the fields, so getB2bGbmprCntctName reads the
     * value from the b2b_gbmpr_cntct_name key.
     */
    public String getB2bGbmprCntctName() {
        return b2bGbmprCntctName;
    }

    public void setB2bGbmprCntctName(String b2bGbmprCntctName) {
        this.b2bGbmprCntctName = b2bGbmprCntctName;
    }

    public String getB2bGbmprCntctNo() {
        return b2bGbmprCntctNo;
    }

    public void setB2bGbmprCntctNo(String b2bGbmprCntctNo) {
        this.b2bGbmprCntctNo = b2bGbmprCntctNo;
    }

    public String getB2bAxlCntctName() {
        return b2bAxlCntctName;
    }

    public void setB2bAxlCntctName(String b2bAxlCntctName) {
        this.b2bAxlCntctName = b2bAxlCntctName;
    }

    public String getB2bAxlCntctNo() {
        return b2bAxlCntctNo;
    }

    public void setB2bAxlCntctNo(String b2bAxlCntctNo) {
        this.b2bAxlCntctNo = b2bAxlCntctNo;
    }

    public String getB2bSenderId() {
        return b2bSenderId;
    }

    public void setB2bSenderId(String b2bSenderId) {
        this.b2bSenderId = b2bSenderId;
    }

    /**
     * getB2bAuthorized returns text, not a boolean; passing it to Boolean.parseBoolean yields true
     * only for the text true in any case, so null and every other encoding read as false.
     */
    public String getB2bAuthorized() {
        return b2bAuthorized;
    }

    public void setB2bAuthorized(String b2bAuthorized) {
        this.b2bAuthorized = b2bAuthorized;
    }

    public String getB2bOverallRating() {
        return b2bOverallRating;
    }

    public void setB2bOverallRating(String b2bOverallRating) {
        this.b2bOverallRating = b2bOverallRating;
    }

    public String getB2bAccType() {
        return b2bAccType;
    }

    public void setB2bAccType(String b2bAccType) {
        this.b2bAccType = b2bAccType;
    }

    public String getB2bAccntStatus() {
        return b2bAccntStatus;
    }

    public void setB2bAccntStatus(String b2bAccntStatus) {
        this.b2bAccntStatus = b2bAccntStatus;
    }

    public String getB2bBookngFlw() {
        return b2bBookngFlw;
    }

    public void setB2bBookngFlw(String b2bBookngFlw) {
        this.b2bBookngFlw = b2bBookngFlw;
    }

    public String getB2bNoOfMechanics() {
        return b2bNoOfMechanics;
    }

    public void setB2bNoOfMechanics(String b2bNoOfMechanics) {
        this.b2bNoOfMechanics = b2bNoOfMechanics;
    }

    public String getB2bVehicleType() {
        return b2bVehicleType;
    }

    public void setB2bVehicleType(String b2bVehicleType) {
        this.b2bVehicleType = b2bVehicleType;
    }

    public String getB2bRenwDate() {
        return b2bRenwDate;
    }

    public void setB2bRenwDate(String b2bRenwDate) {
        this.b2bRenwDate = b2bRenwDate;
    }

    public String getB2bCredModel() {
        return b2bCredModel;
    }

    public void setB2bCredModel(String b2bCredModel) {
        this.b2bCredModel = b2bCredModel;
    }

    public String getB2bTime24x7() {
        return b2bTime24x7;
    }

    public void setB2bTime24x7(String b2bTime24x7) {
        this.b2bTime24x7 = b2bTime24x7;
    }

    public String getB2bPickup() {
        return b2bPickup;
    }

    public void setB2bPickup(String b2bPickup) {
        this.b2bPickup = b2bPickup;
    }

    public String getB2bPickupRange() {
        return b2bPickupRange;
    }

    public void setB2bPickupRange(String b2bPickupRange) {
        this.b2bPickupRange = b2bPickupRange;
    }

    public String getB2bDescriptionTitle() {
        return b2bDescriptionTitle;
    }

    public void setB2bDescriptionTitle(String b2bDescriptionTitle) {
        this.b2bDescriptionTitle = b2bDescriptionTitle;
    }

    public String getB2bDescriptionBody() {
        return b2bDescriptionBody;
    }

    public void setB2bDescriptionBody(String b2bDescriptionBody) {
        this.b2bDescriptionBody = b2bDescriptionBody;
    }

    public String getB2bSince() {
        return b2bSince;
    }

    public void setB2bSince(String b2bSince) {
        this.b2bSince = b2bSince;
    }

    public String getB2bDayFrom() {
        return b2bDayFrom;
    }

    public void setB2bDayFrom(String b2bDayFrom) {
        this.b2bDayFrom = b2bDayFrom;
    }

    public String getB2bDayTo() {
        return b2bDayTo;
    }

    public void setB2bDayTo(String b2bDayTo) {
        this.b2bDayTo = b2bDayTo;
    }

    public String getB2bAdminEmpId() {
        return b2bAdminEmpId;
    }

    public void setB2bAdminEmpId(String b2bAdminEmpId) {
        this.b2bAdminEmpId = b2bAdminEmpId;
    }

    public String getB2bLeadUsr() {
        return b2bLeadUsr;
    }

    public void setB2bLeadUsr(String b2bLeadUsr) {
        this.b2bLeadUsr = b2bLeadUsr;
    }

    public String getB2bLog() {
        return b2bLog;
    }

    public void setB2bLog(String b2bLog) {
        this.b2bLog = b2bLog;
    }

    public String getB2bModLog() {
        return b2bModLog;
    }

    public void setB2bModLog(String b2bModLog) {
        this.b2bModLog = b2bModLog;
    }

    public String getB2bServiceAuth() {
        return b2bServiceAuth;
    }

    public void setB2bServiceAuth(String b2bServiceAuth) {
        this.b2bServiceAuth = b2bServiceAuth;
    }

    /**
     * The five view getters start here and end at getB2bVehicleReadyForDeliveryView; each returns
     * its own field only.
     */
    public String getB2bVehicleDeliveryView() {
        return b2bVehicleDeliveryView;
    }

    public void setB2bVehicleDeliveryView(String b2bVehicleDeliveryView) {
        this.b2bVehicleDeliveryView = b2bVehicleDeliveryView;
    }

    public String getB2bVehicleAtGarageView() {
        return b2bVehicleAtGarageView;
    }

    public void setB2bVehicleAtGarageView(String b2bVehicleAtGarageView) {
        this.b2bVehicleAtGarageView = b2bVehicleAtGarageView;
    }

    public String getB2bCheckInView() {
        return b2bCheckInView;
    }

    public void setB2bCheckInView(String b2bCheckInView) {
        this.b2bCheckInView = b2bCheckInView;
    }

    public String getB2bServiceUnderProgressView() {
        return b2bServiceUnderProgressView;
    }

    public void setB2bServiceUnderProgressView(String b2bServiceUnderProgressView) {
        this.b2bServiceUnderProgressView = b2bServiceUnderProgressView;
    }

    public String getB2bVehicleReadyForDeliveryView() {
        return b2bVehicleReadyForDeliveryView;
    }

    /**
     * The last setter, like the rest, stores the reference it is given, so passing null clears the
     * value.
     */
    public void setB2bVehicleReadyForDeliveryView(String b2bVehicleReadyForDeliveryView) {
        this.b2bVehicleReadyForDeliveryView = b2bVehicleReadyForDeliveryView;
    }
}
