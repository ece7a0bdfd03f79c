/*
 * Declares the backend's HTTP endpoints as a Retrofit service interface. Each method pairs a
 * relative path with a request type and a typed reply, and a Retrofit instance created elsewhere
 * turns the interface into a working client. Calling a method only builds a Call: nothing is sent
 * until execute() or enqueue() runs on it, and each Call runs at most once, so a retry needs
 * clone(). Most endpoints POST one object that the configured converter serializes, and the
 * converter also parses the reply. A few send or receive raw OkHttp bodies and skip the converter.
 * Several paths are shared by two methods that differ only in body or reply type.
 */
package com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI;

import com.cydezo.axle.RetroPacks.RetrofitResponses.AccountDetailsPack.AccountDetRequestGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.AccountDetailsPack.AccountDetResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.AddEmployeePack.AddEmployeeNewRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.AddEmployeePack.AddEmployeeRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.AddEmployeePack.AddEmployeeResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.AddEmployeePack.JobTypeResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.AnalyticsPack.AnalLongReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.AnalyticsPack.AnalLongRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.AnalyticsPack.AnalyticsCompareRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.AnalyticsPack.AnalyticsDailyRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BillActPack.LoadAmtResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BillActPack.SendAmtReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BillActPack.SendAmtRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BookNewPack.BookNewReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BookNewPack.BookNewRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BookNewPack.BookUpdateReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BookingProgressPack.BookingProgRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BookingProgressPack.BookingProgResponseGs;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CallerIdPack.CallerIDRequestGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CallerIdPack.CallerIDResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ChangeBooking.ChangeBookingReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ChangeBooking.ChangeBookingRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ChatActPack.ChatActRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ChatActPack.ChatActResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ChatActPack.ChatInsertReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ChatActPack.ChatInsertResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ChatActPack.ChatUpdateResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CheckInPack.CheckInInsReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CheckInPack.CheckInRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CheckOutPack.CheckOutInsRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CheckOutPack.CheckOutReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CheckOutPack.CheckOutRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CheckOutPack.CheckOutinsReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ConfirmPassPack.ConfirmPassReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ConfirmPassPack.ConfirmPassRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CreditsPack.CreditsInitRequestGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CreditsPack.CreditsInitResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CreditsPack.CreditsPaidRequestGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CreditsPack.CreditsPaidResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CustomizeSMSpack.CustomSmsUpdateReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.CustomizeSMSpack.CustomSmsViewGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.EmployeeDeletePack.EmployeeDelReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.EmployeeFragPack.EmployeeFragRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.EstDatePack.GetRepairsRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.EstDatePack.SelectEstimateRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.EstDatePack.UpdateEstimaeReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FeedbackPack.FeedbackResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpDetails.FollowUpReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpDetails.FollowUpUpdateReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpDetails.FollowUpUpdateRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpDetails.FollowUpdelRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpDetails.RemSmsReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpNewPack.FollowUpNewReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpNewPack.FollowUpNewRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpPack.FollowUpDetailsRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpPack.FollowUpPickReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FrmCompletedRetro.CompSearchRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FrmCompletedRetro.CompSearchResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FrmCompletedRetro.FrmCompletedRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FrmCompletedRetro.FrmCompletedResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FrmInsuranceDetPack.FrmInsureFetchReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FrmInsuranceDetPack.FrmInsureFetchRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FrmInsuranceDetPack.InsuranceUpdateReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.GalleryPack.UpdateImageReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.GenPayLinkReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.GetContactsReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.GoPremPack.GoPremRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.GoPremPack.GoPremResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.HomeFragmentPack.HomeFragResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.HomeFragmentPack.HomeFragmentRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ImageViewerPack.ImageDeleteReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ImageViewerPack.ImageDeleteResGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ImageViewerPack.ImageViewerReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ImageViewerPack.ImageViewerResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.InsuranceDetailsPack.InsuranceRequestGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.InsuranceDetailsPack.InsuranceResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack.LeadAcceptReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack.LeadDenyReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack.LeadPickDateReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack.LeadRNRSMSReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack.LeadRNRSMSRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack.LeadServUpdateReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack.LeadsAcceptRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack.LeadsBookReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack.LeadsBookRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadsPackage.LeadsResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LoginPack.LoginRequestGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.LoginPack.LoginResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.MultiLoginPack.MultiLoginRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.PIckUpPack.PIckUpNewReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.PIckUpPack.PickUpPersonRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.PIckUpPack.PickUpUpdateReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.PaymentsFragOack.PaymentAllResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.PromotionSMSPack.PromoteRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.PromotionSMSPack.PromoteResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ReferralPack.LocationRequestGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ReferralPack.LocationResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ReferralPack.RefSubRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ReferralPack.RefSubResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ReferralPack.ReferralRequestGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ReferralPack.ReferralResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RepairCheckPack.RepairCheckRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RepairDescPack.RepDescInsertReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RepairDescPack.RepDescSelectRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ResetPassPack.ForgotSendOtpRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ResetPassPack.PassUpdateReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ResetPassPack.PassUpdateRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.BookDeleteRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.DelivDateReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.DelivDateResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.DelivTimeReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.DelivTimeResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.EnableToggleReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.EnableToggleResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenJobCardReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenJobCardResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenTaxInvReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenTaxInvResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.SendSmsResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.SendTechReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.SendTechResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.ServStatPageLoadReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.ServStatPageLoadRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.SignUpPack.SignUpNewReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.SignUpPack.SignUpOtpRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.SignUpPack.SignUpOtpRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.SignUpPack.SignUpRequestGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.SignUpPack.SignUpResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.TechSupportPack.TechSupResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.UploadObject;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * No path below starts with a slash, so Retrofit resolves each one against the path of the base
 * URL: a base ending in /api/ turns "userlogin" into /api/userlogin, while a base without the
 * trailing slash has its last segment replaced. A non-2xx reply still reaches the caller as a
 * Response whose body() is null and whose errorBody() holds the text. Network or parse failures
 * come through onFailure or an IOException instead.
 */
public interface WholeApi {

    /**
     * A plain GET with no query and no body. The whole reply is parsed into JobTypeResponseGS, so
     * any change to the server's field names must be matched in that class.
     */
    @GET("job_types")
    Call<JobTypeResponseGS> getres();

    @POST("userlogin")
    Call<LoginResponseGS> loginCred(@Body LoginRequestGS requestGS);

    /**
     * Shares the add_employee path with the next method. The two differ only in request class, so
     * the JSON the server receives depends on which one the caller uses.
     */
    @POST("add_employee")
    Call<AddEmployeeResponse> senDetails(@Body AddEmployeeNewRequest requestGS);

    /**
     * sendCredDetails is overloaded with the next method, and Java picks between them by the
     * static type of the argument. An AddEmployeeRequest goes to add_employee, while a
     * CreditsInitRequestGS goes to gencrdtpmntlink. Renaming either keeps the paths apart but
     * breaks callers that rely on the shared name.
     */
    @POST("add_employee")
    Call<AddEmployeeResponse> sendCredDetails(@Body AddEmployeeRequest requestGS);

    /**
     * Same name as the previous method, different path and reply. Retrofit builds each overload
     * from its own annotations, so the two never interfere.
     */
    @POST("gencrdtpmntlink")
    Call<CreditsInitResponseGS> sendCredDetails(@Body CreditsInitRequestGS requestGS);

    @POST("crdtupdate")
    Call<CreditsPaidResponseGS> credPayDetails(@Body CreditsPaidRequestGS requestGS);

    /**
     * current_status1 and the current_status path used by getMulti are separate endpoints with
     * separate reply types. Changing one string does not affect the other.
     */
    @POST("current_status1")
    Call<HomeFragResponseGS> getHome(@Body HomeFragmentRequest homeFragmentRequest);

    /**
     * BookingProgRequest is the body here and for many calls below (payments, analytics,
     * employees, pickup person, follow-ups, leads, SMS view and getMulti). One filled instance can
     * therefore be passed to any of them.
     */
    @POST("over_all_rating")
    Call<FeedbackResponseGS> getFeedback(@Body BookingProgRequest requestGS);

    @Multipart
    @POST("page.php/")
    Call<UploadObject> uploadFile(@Part MultipartBody.Part file, @Part("name") RequestBody name);

    /**
     * A GET with no parameters, so every call asks for the same resource. Only the server decides
     * what TechSupResponse contains.
     */
    @GET("temp_data")
    Call<TechSupResponse> getTechDetails();

    /**
     * Reuses the generic BookingProgRequest body, but the reply has its own BookingProgResponseGs
     * type, not the feedback type from the call above.
     */
    @POST("inprogress")
    Call<BookingProgResponseGs> getServiceProgress(@Body BookingProgRequest requestGS);

    @POST("sign_up")
    Call<SignUpResponseGS> signupCred(@Body SignUpRequestGS requestGS);

    /**
     * Check-out and check-in inserts both reply with CheckOutInsRes, so one reply class handles
     * both saves.
     */
    @POST("checklistout_insert")
    Call<CheckOutInsRes> insertCheck(@Body CheckOutinsReq checkOutinsReq);

    @POST("checklistout_new")
    Call<CheckOutRes> getCheckout(@Body CheckOutReq checkOutReq);

    /**
     * The check-in counterpart of insertCheck. It takes its own CheckInInsReq body but the
     * check-out reply class.
     */
    @POST("checklist_insert")
    Call<CheckOutInsRes> insertCheckIn(@Body CheckInInsReq checkInInsReq);

    /**
     * Loads the check-in list with the same CheckOutReq body that getCheckout sends. One request
     * object can load either list, and only the path and reply type differ.
     */
    @POST("checklist_new")
    Call<CheckInRes> getCheckin(@Body CheckOutReq checkOutReq);

    /**
     * The shop's own check-in items as FrmReviewCheckinList builds them: a JSON array, sent as is.
     */
    @POST("checkincustominsert")
    Call<ChatUpdateResponse> insertCustomCheckin(@Body RequestBody checkinList);

    /**
     * This call and the next two share one body and one reply type, and only the path differs. The
     * caller picks which payment history it gets by choosing the method.
     */
    @POST("paymthstry")
    Call<PaymentAllResponseGS> getAllPmnt(@Body BookingProgRequest bookingProgRequest);

    @POST("paymthstrypen")
    Call<PaymentAllResponseGS> getPendPmnt(@Body BookingProgRequest bookingProgRequest);

    @POST("paymthstryrecv")
    Call<PaymentAllResponseGS> getRecPmnt(@Body BookingProgRequest bookingProgRequest);

    /**
     * Takes its own LocationRequestGS instead of the shared booking request.
     */
    @POST("localities")
    Call<LocationResponseGS> getLocations(@Body LocationRequestGS locationRequestGS);

    /**
     * Despite the method name, this posts to credthistory and reads a ReferralResponseGS.
     */
    @POST("credthistory")
    Call<ReferralResponseGS> sendDetails(@Body ReferralRequestGS referralRequestGS);

    /**
     * The parameter is named like a response but is a RefSubRequest, and that is what gets
     * serialized.
     */
    @POST("sendcreditreferral")
    Call<RefSubResponse> sendRefDetails(@Body RefSubRequest refSubResponse);

    @POST("insrncdet")
    Call<InsuranceResponseGS> getDetails(@Body InsuranceRequestGS insuranceRequestGS);

    /**
     * The two accept calls take the same LeadAcceptReq, and the two deny calls take the same
     * LeadDenyReq, so one request object can be posted to both the plain and the mail path.
     * Nothing in this interface orders those calls.
     */
    @POST("leadacceptrefer")
    Call<LeadsAcceptRes> acceptLead(@Body LeadAcceptReq leadAcceptReq);

    @POST("leaddenymailservice")
    Call<LeadsAcceptRes> denyLeadMail(@Body LeadDenyReq leadDenyReq);

    @POST("leadacceptmailservice")
    Call<LeadsAcceptRes> acceptLeadMail(@Body LeadAcceptReq leadAcceptReq);

    @POST("leaddeny")
    Call<LeadsAcceptRes> denyLead(@Body LeadDenyReq leadDenyReq);

    /**
     * LeadsAcceptRes is the reply type for this and many unrelated writes below, such as
     * insurance, pay links, pickup dates, OTP resend, SMS switches and sign-up. Changes to that
     * class affect all of them.
     */
    @POST("servicedateupdate")
    Call<LeadsAcceptRes> servicedateupdate(@Body LeadServUpdateReq leadDenyReq);

    /**
     * Writes insurance data, while fetchInsure further down reads it with separate request and
     * reply classes.
     */
    @POST("insuranceinsert")
    Call<LeadsAcceptRes> updateInsure(@Body InsuranceUpdateReq insuranceUpdateReq);

    @POST("deliverydate")
    Call<DelivDateResponse> getDelivDate(@Body DelivDateReq delivDateReq);

    @POST("deliverytime")
    Call<DelivTimeResponse> getDelivTime(@Body DelivTimeReq delivTimeReq);

    /**
     * FollowUpdelRes is also the reply for deleteFollow and updateEstimates, so this employee
     * delete parses through the follow-up reply class.
     */
    @POST("delete_employee")
    Call<FollowUpdelRes> delEmp(@Body EmployeeDelReq delDateReq);

    /**
     * Sends a reminder SMS and reads the reply as PromoteResponse, the same class used for
     * promotions and contact upload.
     */
    @POST("service_remainder_sms")
    Call<PromoteResponse> sndReminderSms(@Body RemSmsReq remSmsReq);

    /**
     * booking_update is also used by updateBookingPick with a PickUpUpdateReq body. Both read
     * BookNewRes.
     */
    @POST("booking_update")
    Call<BookNewRes> updateBooking(@Body BookUpdateReq bookUpdateReq);

    @POST("booking_otp_update")
    Call<LeadsBookRes> addbooking(@Body LeadsBookReq leadsBookReq);

    /**
     * This and the next four switches share one request and one reply type. Only the path picks
     * which stage is turned on or off, so the same EnableToggleReq can be sent to each.
     */
    @POST("checklist_onoff")
    Call<EnableToggleResponse> enabletoggchecklist(@Body EnableToggleReq delDateReq);

    @POST("service_under_progress_onoff")
    Call<EnableToggleResponse> enabletoggservprogress(@Body EnableToggleReq delDateReq);

    @POST("vehicle_at_garage_onoff")
    Call<EnableToggleResponse> enabletoggatgarage(@Body EnableToggleReq delDateReq);

    @POST("vehicle_ready_for_delivey_onoff")
    Call<EnableToggleResponse> enabletoggready(@Body EnableToggleReq delDateReq);

    @POST("vehicle_delivered_onoff")
    Call<EnableToggleResponse> enabletoggvehdeliv(@Body EnableToggleReq delDateReq);

    /**
     * ServStatPageLoadReq is the body for delete, tracking details, repair and estimate lookups,
     * and the booking SMS. It is the shared key for one booking's service page.
     */
    @POST("booking_delete")
    Call<BookDeleteRes> deleteBooking(@Body ServStatPageLoadReq servStatPageLoadReq);

    @POST("tracking_details")
    Call<ServStatPageLoadRes> loadServPage(@Body ServStatPageLoadReq servStatPageLoadReq);

    /**
     * repair_select is also called by selectRepDesc with a ChatActRequest body and a
     * RepDescSelectRes reply. The same path is read through two unrelated request and reply
     * shapes.
     */
    @POST("repair_select")
    Call<GetRepairsRes> fetchRepairs(@Body ServStatPageLoadReq servStatPageLoadReq);

    @POST("bill_description_details")
    Call<SelectEstimateRes> selectEstimates(@Body ServStatPageLoadReq servStatPageLoadReq);

    /**
     * The converter serializes the whole list as one body in a single request, so an empty list
     * still makes a call.
     */
    @POST("repair_insert")
    Call<ChatUpdateResponse> insertRepDesc(@Body List<RepDescInsertReq> rdiR);

    /**
     * Like insertRepDesc, this posts a list in one request, and both read the generic
     * ChatUpdateResponse.
     */
    @POST("repair_update")
    Call<ChatUpdateResponse> updateRepair(@Body List<RepairCheckRequest> rdiR);

    /**
     * Second mapping of repair_select. Changing the path string here does not move fetchRepairs.
     */
    @POST("repair_select")
    Call<RepDescSelectRes> selectRepDesc(@Body ChatActRequest chatActRequest);

    /**
     * Daily and weekly analytics take the shared booking request, while the long-range call below
     * needs its own AnalLongReq.
     */
    @POST("funcanlytcs")
    Call<AnalyticsDailyRes> getAnalDaily(@Body BookingProgRequest bookingProgRequest);

    @POST("anlytcsweekstat")
    Call<AnalyticsCompareRes> getAnalComp(@Body BookingProgRequest bookingProgRequest);

    @POST("anlytcslongstat")
    Call<AnalLongRes> getAnalLong(@Body AnalLongReq bookingProgRequest);

    @POST("shop_employee_details")
    Call<EmployeeFragRes> getEmpDetails(@Body BookingProgRequest bookingProgRequest);

    /**
     * Only this call uses AccountDetRequestGS; the account screen's other data comes from the
     * shared booking request calls.
     */
    @POST("accountdetails")
    Call<AccountDetResponseGS> getAccDetails(@Body AccountDetRequestGS requestGS);

    /**
     * Returns SendSmsResponse, a different class from the PromoteResponse used by the other
     * SMS-sending calls.
     */
    @POST("sendbookingsms")
    Call<SendSmsResponse> sendSms(@Body ServStatPageLoadReq servStatPageLoadReq);

    /**
     * final_bill_amount serves both loading and sending the amount. A ChatActRequest body reads a
     * LoadAmtResponse, and a SendAmtReq body in sendAmt reads a SendAmtRes.
     */
    @POST("final_bill_amount")
    Call<LoadAmtResponse> loadAmt(@Body ChatActRequest chatActRequest);

    /**
     * chatLoad, updateCHat and loadAmt all take ChatActRequest, so one request object drives
     * loading messages, marking them read and fetching the bill amount.
     */
    @POST("chat_sel")
    Call<ChatActResponse> chatLoad(@Body ChatActRequest chatActRequest);

    @POST("final_bill_amount")
    Call<SendAmtRes> sendAmt(@Body SendAmtReq sendAmtReq);

    /**
     * Only chat insert uses its own request and reply pair; the read and update calls around it
     * share ChatActRequest.
     */
    @POST("chat_insert")
    Call<ChatInsertResponse> sendChat(@Body ChatInsertReq chatInsertReq);

    @POST("chat_mec_read")
    Call<ChatUpdateResponse> updateCHat(@Body ChatActRequest chatActRequest);

    /**
     * The invoice and job-card calls each have a dedicated request and reply pair, unlike the
     * status calls that share ServStatPageLoadReq.
     */
    @POST("generatepdfbill")
    Call<GenTaxInvResponse> genTax(@Body GenTaxInvReq genTaxInvReq);

    @POST("generatejobcard")
    Call<GenJobCardResponse> genJobCard(@Body GenJobCardReq genJobCardReq);

    /**
     * The parameter is named like a response, but it is the GenPayLinkReq that is sent, and the
     * reply is read as LeadsAcceptRes.
     */
    @POST("generatepmtlink")
    Call<LeadsAcceptRes> genPayLink(@Body GenPayLinkReq genJobCardResponse);

    /**
     * Both premium calls send the same GoPremRequest and read GoPremResponse, and only the path
     * differs.
     */
    @POST("getpremium")
    Call<GoPremResponse> send_request(@Body GoPremRequest goPremRequest);

    @POST("getgobumprpremium")
    Call<GoPremResponse> get_request(@Body GoPremRequest goPremRequest);

    /**
     * image_upload takes a JSON body here and in updateImageResponse, unlike the multipart
     * uploadFile. Both read ImageViewerResponse, and only the request class differs.
     */
    @POST("image_upload")
    Call<ImageViewerResponse> getImageResponse(@Body ImageViewerReq imageViewerReq);

    @POST("image_upload")
    Call<ImageViewerResponse> updateImageResponse(@Body UpdateImageReq imageViewerReq);

    /**
     * Image delete has its own reply class, not the shared LeadsAcceptRes.
     */
    @POST("image_delete")
    Call<ImageDeleteResGS> deleteImage(@Body ImageDeleteReq imageDeleteReq);

    @POST("pickupperson")
    Call<PickUpPersonRes> getPickupPerson(@Body BookingProgRequest bookingProgRequest);

    /**
     * newbooking is also used by newBooking with a BookNewReq. Both read BookNewRes, so the server
     * tells pickup and plain bookings apart only by the body fields.
     */
    @POST("newbooking")
    Call<BookNewRes> newBookingPick(@Body PIckUpNewReq pIckUpNewReq);

    @POST("booking_update")
    Call<BookNewRes> updateBookingPick(@Body PickUpUpdateReq bookUpdateRequ);

    /**
     * Updates a pickup date and reads the generic LeadsAcceptRes.
     */
    @POST("pickupupdate")
    Call<LeadsAcceptRes> pickupdateupdate(@Body LeadPickDateReq leadPickDateReq);

    /**
     * This and the three other BookingProgRequest follow-up calls share one reply type. Only the
     * path picks current, past, this-month or unspecified entries.
     */
    @POST("follow_up_details")
    Call<FollowUpDetailsRes> getReminders(@Body BookingProgRequest bookingProgRequest);

    /**
     * The only follow-up list that takes its own FollowUpPickReq instead of the shared booking
     * request.
     */
    @POST("follow_up_details_date_filter")
    Call<FollowUpDetailsRes> getRemindersPick(@Body FollowUpPickReq followUpPickDateReq);

    @POST("follow_up_details_past")
    Call<FollowUpDetailsRes> getReminderspast(@Body BookingProgRequest bookingProgRequest);

    @POST("follow_up_details_this_month")
    Call<FollowUpDetailsRes> getRemindersThisMOnth(@Body BookingProgRequest bookingProgRequest);

    @POST("follow_up_details_date_unspecified")
    Call<FollowUpDetailsRes> getRemindersUnspecified(@Body BookingProgRequest bookingProgRequest);

    /**
     * Update, create and delete each have their own request and reply classes, though delete's
     * reply class is shared with other deletes.
     */
    @POST("follow_up_update")
    Call<FollowUpUpdateRes> updateFollow(@Body FollowUpUpdateReq followUpUpdateReq);

    @POST("follow_up")
    Call<FollowUpNewRes> newFollowUp(@Body FollowUpNewReq followUpNewReq);

    @POST("follow_up_delete")
    Call<FollowUpdelRes> deleteFollow(@Body FollowUpReq followUpReq);

    /**
     * Resends the accept OTP with the same LeadAcceptReq used to accept a lead, so the caller can
     * reuse that object.
     */
    @POST("resend_accept_otp")
    Call<LeadsAcceptRes> resend_otp_accept(@Body LeadAcceptReq acceptReq);

    /**
     * Sending the reset OTP and updating the password both take PassUpdateReq, so the same object
     * can be filled once and used for both steps with different reply types.
     */
    @POST("forget_pass_otp")
    Call<ForgotSendOtpRes> sendOtp(@Body PassUpdateReq forgotSendOtpReq);

    @POST("forget_pass_update")
    Call<PassUpdateRes> passUpdate(@Body PassUpdateReq passUpdateReq);

    /**
     * Uploads all contacts in one request as a serialized list, and an empty list still sends a
     * body.
     */
    @POST("contacts_upload")
    Call<PromoteResponse> getContacts(@Body List<GetContactsReq> contactsReqs);

    @POST("enquiry_details")
    Call<LeadsResponseGS> getLeads(@Body BookingProgRequest bookingProgRequest);

    @POST("prmsmsupdt")
    Call<PromoteResponse> getPromotion(@Body PromoteRequest promoteRequest);

    /**
     * sms_onoff is also called by customSmsView. The path alone does not separate reading settings
     * from changing them; only the body class and the reply type differ.
     */
    @POST("sms_onoff")
    Call<LeadsAcceptRes> customSmsUpdate(@Body CustomSmsUpdateReq customSmsUpdate);

    @POST("sms_onoff")
    Call<CustomSmsViewGS> customSmsView(@Body BookingProgRequest bookingProgRequest);

    /**
     * The body is FrmCustomizeServType's JSON object {b2b_shop_id, b2b_vehicle_type}; the reply
     * {status, results:[{b2b_service_type}]} is read with org.json there.
     */
    @POST("servtypecstmfetch")
    Call<ResponseBody> servTypeFetch(@Body RequestBody servTypeFetchReq);

    /**
     * The body is the JSON array FrmCustomizeServType.GetDescription builds.
     */
    @POST("servtypecstminsert")
    Call<LeadsAcceptRes> servTypeInsert(@Body RequestBody servTypeInsertReq);

    /**
     * current_status, distinct from the current_status1 path getHome uses, read here as
     * MultiLoginRes.
     */
    @POST("current_status")
    Call<MultiLoginRes> getMulti(@Body BookingProgRequest bookingProgRequest);

    /**
     * Only this call uses ConfirmPassReq.
     */
    @POST("changepassword")
    Call<ConfirmPassRes> confirmPass(@Body ConfirmPassReq confirmPassReq);

    /**
     * Send and resend OTP share SignUpOtpRequest, but the first reads SignUpOtpRes and the resend
     * reads the generic LeadsAcceptRes.
     */
    @POST("signup_send_otp")
    Call<SignUpOtpRes> signupOtp(@Body SignUpOtpRequest otpRequest);

    @POST("signup_resend_otp")
    Call<LeadsAcceptRes> signupResendOtp(@Body SignUpOtpRequest otpRequest);

    /**
     * A second sign-up path next to signupCred. It uses different request and reply classes and a
     * different endpoint.
     */
    @POST("sign_up_new")
    Call<LeadsAcceptRes> signupnew(@Body SignUpNewReq signUpNewReq);

    @POST("insurancefetch")
    Call<FrmInsureFetchRes> fetchInsure(@Body FrmInsureFetchReq insureFetchReq);

    /**
     * Completed bookings and their search use separate request and reply pairs.
     */
    @POST("complete")
    Call<FrmCompletedResponseGS> getCompleted(@Body FrmCompletedRequest frmCompletedRequest);

    @POST("completesearch")
    Call<CompSearchResponseGS> getCompletedSearch(@Body CompSearchRequest frmCompletedRequest);

    /**
     * Reads caller details into CallerIDResponseGS through its own request class.
     */
    @POST("contctdet")
    Call<CallerIDResponseGS> getContactDet(@Body CallerIDRequestGS requestGS);

    /**
     * Estimates are read from bill_description_details by selectEstimates but written here as a
     * list to bill_description. The reply is parsed as FollowUpdelRes.
     */
    @POST("bill_description")
    Call<FollowUpdelRes> updateEstimates(@Body List<UpdateEstimaeReq> updateEstimaeReqs);

    /**
     * The RNR SMS call has its own request and reply pair, unlike the other lead calls that reply
     * with LeadsAcceptRes.
     */
    @POST("sendrnrsms")
    Call<LeadRNRSMSRes> sendRnrSms(@Body LeadRNRSMSReq leadRNRSMSReq);

    /**
     * Only this call uses ChangeBookingReq and ChangeBookingRes.
     */
    @POST("chngbkgflow")
    Call<ChangeBookingRes> cBook(@Body ChangeBookingReq changeBookingReq);

    @POST("newbooking")
    Call<BookNewRes> newBooking(@Body BookNewReq bookNewReq);

    /**
     * Sends a SendTechReq to progress_employee and reads SendTechResponse.
     */
    @POST("progress_employee")
    Call<SendTechResponse> sendEmployee(@Body SendTechReq sendTechReq);
}
