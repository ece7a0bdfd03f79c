/*
 * Shows the signed-in user's home dashboard: four tiles with counts, a premium banner, and taps
 * that open the booking, lead, completed and rating screens. onCreateView builds the Retrofit API,
 * binds views through FromXML, then calls homeretro when a user id is stored and the device is
 * online. homeretro fetches the dashboard counts and server settings, writes them to
 * PreferenceConnector, fills the count views, and may open the update, trial, partner-alert or
 * welcome dialogs. branchint writes a shareable link to preferences, and a later homeretro request
 * sends it. Preferences are the shared state between these methods and the screens they open.
 */
package com.cydezo.axle.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.FrmBookingProgress;
import com.cydezo.axle.FrmChangeBooking;
import com.cydezo.axle.FrmCompleted;
import com.cydezo.axle.FrmLeadsNew;
import com.cydezo.axle.GoPremiumRes;
import com.cydezo.axle.MainActivityNew;
import com.cydezo.axle.R;
import com.cydezo.axle.RetroPacks.RetrofitResponses.GetContactsReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.HomeFragmentPack.HomeFragResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.HomeFragmentPack.HomeFragResponseList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.HomeFragmentPack.HomeFragResponseList2;
import com.cydezo.axle.RetroPacks.RetrofitResponses.HomeFragmentPack.HomeFragResponseList3;
import com.cydezo.axle.RetroPacks.RetrofitResponses.HomeFragmentPack.HomeFragResponseList4;
import com.cydezo.axle.RetroPacks.RetrofitResponses.HomeFragmentPack.HomeFragResponseList5;
import com.cydezo.axle.RetroPacks.RetrofitResponses.HomeFragmentPack.HomeFragmentRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.PromotionSMSPack.PromoteResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.utils.CommonUtils;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HomeFragment extends Fragment implements View.OnClickListener {

    LinearLayout addLayout, progressLayout, completedLayout, enquiryLayout, premiumLayout;
    TextView addText, progressText, completedText, premiumText;
    TextView servProgressText, readyDelivText, completedLabel, avgRatingText, servProgressCount, readyDelivCount, completedCount,
            avgRatingCount, goPremiumButton;
    /**
     * Inflated layout that FromXML searches for every view, so it must be set before FromXML runs.
     */
    View rootView;
    ConnectionDetector connectionDetector;
    /**
     * Retrofit service built in onCreateView and used by homeretro and getContacts, so neither may
     * be called before onCreateView.
     */
    WholeApi api;
    String versionName;
    /**
     * Holds the dialog returned by showdialog's builder.show().
     */
    Dialog updateDialog;
    String appVersion = "1.6";
    Calendar calendar;

    /**
     * Set to 1 once homeretro has shown the partner alert, and it stays 1; from then on onResume
     * reloads the dashboard each time the fragment resumes.
     */
    int partnerAlertShown = 0;

    /**
     * Created once in onCreateView as non-cancelable and reused by each homeretro reply that asks
     * for it.
     */
    PartnerAlertFrag partnerAlert;


    /**
     * Binds every view from rootView, applies the shared typeface, and routes taps to onClick; the
     * go-premium button gets its own listener. A failure part-way leaves later views unbound, and
     * the exception is only logged.
     */
    private void FromXML() {

        try{
            connectionDetector=new ConnectionDetector(getActivity());


            //Layout
            addLayout = rootView.findViewById(R.id.layout_add);
            progressLayout = rootView.findViewById(R.id.layout_progress);
            completedLayout = rootView.findViewById(R.id.layout_completed);
            enquiryLayout = rootView.findViewById(R.id.layout_enquiry);
            premiumLayout = rootView.findViewById(R.id.goprem_lay);
            goPremiumButton = rootView.findViewById(R.id.goprem_btn);
            premiumText = rootView.findViewById(R.id.goprem_txt);

            // The banner starts hidden and is shown at the end only when PREM_USER_FLAG is "1", so
            // a binding failure in between keeps it hidden.
            premiumLayout.setVisibility(View.GONE);

            // With TRIAL_ACCOUNT "1" the banner text becomes the expired-trial message; otherwise
            // it keeps its layout text.
            if(PreferenceConnector.readString(getActivity(),"TRIAL_ACCOUNT","").equalsIgnoreCase("1")){

                premiumText.setText("Your 14-day trial expired.");

            }

            //TextView
            addText = rootView.findViewById(R.id.txt_add);
            progressText = rootView.findViewById(R.id.txt_progress);
            completedText = rootView.findViewById(R.id.txt_completed1);
            servProgressText = rootView.findViewById(R.id.txt_servprogress);
            readyDelivText = rootView.findViewById(R.id.txt_readydeliv);
            completedLabel = rootView.findViewById(R.id.txt_completed);
            avgRatingText = rootView.findViewById(R.id.txt_avgrating);
            servProgressCount = rootView.findViewById(R.id.txt_servprogressCount);
            readyDelivCount = rootView.findViewById(R.id.txt_readydelivCount);
            completedCount = rootView.findViewById(R.id.txt_completedCount);
            avgRatingCount = rootView.findViewById(R.id.txt_avgratingCount);


            //Type Face
            servProgressText.setTypeface(CommonUtils.segoeui(getActivity()));
            readyDelivText.setTypeface(CommonUtils.segoeui(getActivity()));
            completedLabel.setTypeface(CommonUtils.segoeui(getActivity()));
            avgRatingText.setTypeface(CommonUtils.segoeui(getActivity()));
            premiumText.setTypeface(CommonUtils.segoeui(getActivity()));
            servProgressCount.setTypeface(CommonUtils.segoeui(getActivity()));
            readyDelivCount.setTypeface(CommonUtils.segoeui(getActivity()));
            completedCount.setTypeface(CommonUtils.segoeui(getActivity()));
            avgRatingCount.setTypeface(CommonUtils.segoeui(getActivity()));
            addText.setTypeface(CommonUtils.segoeui(getActivity()));
            progressText.setTypeface(CommonUtils.segoeui(getActivity()));
            completedText.setTypeface(CommonUtils.segoeui(getActivity()));


            //OnClick
            addLayout.setOnClickListener(this);
            progressLayout.setOnClickListener(this);
            completedLayout.setOnClickListener(this);
            enquiryLayout.setOnClickListener(this);

            //OnClicks
            servProgressText.setOnClickListener(this);
            readyDelivText.setOnClickListener(this);
            completedLabel.setOnClickListener(this);
            avgRatingText.setOnClickListener(this);
            servProgressCount.setOnClickListener(this);
            readyDelivCount.setOnClickListener(this);
            completedCount.setOnClickListener(this);
            avgRatingCount.setOnClickListener(this);

            goPremiumButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GoPremiumRes.class);
                    startActivity(intent);
                }
            });

            // Exact match: only the string "1" shows the banner; an empty or missing preference
            // keeps it hidden.
            if(PreferenceConnector.readString(getActivity(),"PREM_USER_FLAG","").equals("1")){
                premiumLayout.setVisibility(View.VISIBLE);
            }
        }


        catch (Exception e){
            // A Throwable without a message gives null here, and Log.e does not accept a null
            // message.
            Log.e("com.cydezo.axle",e.getMessage());
        }
    }


    /**
     * Opens a screen chosen by the tapped view's id. Each label and its count view behave the
     * same, for example txt_readydeliv and txt_readydelivCount both open FrmBookingProgress.
     * Exceptions are caught and logged, so a failed start only leaves the user on this screen.
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        try{
            switch (v.getId()) {

                case R.id.layout_add:
                    // All three branches build the same FrmChangeBooking intent, so BKGFLOW and
                    // USER_SHOPID do not change where the tap goes.
                    if(PreferenceConnector.readString(getActivity(), "BKGFLOW", "").equals("1"))

                    {
                        intent = new Intent(getActivity(), FrmChangeBooking.class);
                    }

                    else if (PreferenceConnector.readString(getActivity(),"USER_SHOPID","").equals("1010")) {
                        intent = new Intent(getActivity(), FrmChangeBooking.class);

                    } else {
                        intent = new Intent(getActivity(), FrmChangeBooking.class);
                    }
                    startActivity(intent);
                    break;


                case R.id.layout_progress:
                    intent = new Intent(getActivity(), FrmBookingProgress.class);
                    startActivity(intent);
                    break;

                case R.id.layout_completed:
                    intent = new Intent(getActivity(), FrmCompleted.class);
                    startActivity(intent);
                    break;

                case R.id.layout_enquiry:
                    intent = new Intent(getActivity(), MainActivityNew.class);
                    // MainActivityNew takes the "page" extra as a tab index: the enquiry tile
                    // sends 2 and the rating views send 1.
                    intent.putExtra("page", 2);
                    startActivity(intent);
                    break;

                // Leads open only when USER_COUNTRY is India, ignoring case. Elsewhere the tap
                // does nothing, which matches the "(Coming Soon)" text homeretro puts in the count
                // view.
                case R.id.txt_servprogress:
                    if (PreferenceConnector.readString(getActivity(), "USER_COUNTRY", "").equalsIgnoreCase("India")) {
                        intent = new Intent(getActivity(), FrmLeadsNew.class);
                        startActivity(intent);
                    }
                    break;

                case R.id.txt_readydeliv:
                    intent = new Intent(getActivity(), FrmBookingProgress.class);
                    startActivity(intent);
                    break;

                case R.id.txt_completed:
                    // performClick sends the click back through this method under the
                    // layout_completed id, so both completed views open FrmCompleted by the same
                    // path as the tile.
                    completedLayout.performClick();
                    break;

                case R.id.txt_avgrating:
                    intent = new Intent(getActivity(), MainActivityNew.class);
                    intent.putExtra("page", 1);
                    startActivity(intent);
                    break;


                case R.id.txt_servprogressCount:
                    if (PreferenceConnector.readString(getActivity(), "USER_COUNTRY", "").equalsIgnoreCase("India")) {
                        intent = new Intent(getActivity(), FrmLeadsNew.class);
                        startActivity(intent);
                    }
                    break;

                case R.id.txt_readydelivCount:
                    intent = new Intent(getActivity(), FrmBookingProgress.class);
                    startActivity(intent);
                    break;

                case R.id.txt_completedCount:
                    completedLayout.performClick();
                    break;

                case R.id.txt_avgratingCount:
                    intent = new Intent(getActivity(), MainActivityNew.class);
                    intent.putExtra("page", 1);
                    startActivity(intent);
                    break;

            }
        } catch (Exception e){
            Log.e("com.cydezo.axle",e.getMessage());
        }

    }

    /**
     * Sets up the API client, views and dialogs, then starts the first dashboard load. rootView is
     * inflated before the try block, so a failure inside it is logged and still returns a view,
     * possibly with unbound widgets.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        // Replaces the process-wide default handler for uncaught exceptions on every thread, each
        // time this view is created.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(getActivity()));
        // Disk and network access on this thread are only logged (penaltyLog), not stopped, so the
        // synchronous HTTP call in branchint does not throw because of this policy.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build());
        rootView = inflater.inflate(R.layout.fragment_home, container, false);


        try{
            System.out.println(" Home Inside");

            // Base URL comes from the BaseUrl string resource, and Gson maps the JSON bodies onto
            // the request and response classes.
            Retrofit adapter = new Retrofit.Builder()
                    .baseUrl(getString(R.string.BaseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            api = adapter.create(WholeApi.class);

            partnerAlert = new PartnerAlertFrag();
            partnerAlert.setCancelable(false);

            // Installed version name, later sent with the home request and compared with the
            // server's current version to decide on the update dialog.
            versionName = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(),0).versionName;
            System.out.println("Version Name"+versionName);

            calendar = Calendar.getInstance();

            // Must come after inflate, because FromXML reads rootView and creates
            // connectionDetector, which is used just below.
            FromXML();

            // With no stored USER_ID nothing is fetched and the count views keep their layout
            // values.
            if (PreferenceConnector.readString(getActivity(), "USER_ID", "").length() != 0) {
                if (connectionDetector.isConnectingToInternet()==true) {
                    homeretro();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                }
            }
        }



        catch (Exception e){
            Log.e("com.cydezo.axle",e.getMessage());
        }
        return rootView;
    }

    /**
     * Builds a Branch link for the shop and writes a link string to the BRNCHLNK preference. The
     * Branch SDK delivers the link to the listener asynchronously, so the homeretro request
     * started right after this call reads the BRNCHLNK from an earlier run, or an empty string on
     * the first one.
     */
    public void branchint(){


        BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                .setCanonicalIdentifier("item/12345")
                .setTitle("Cydezo Car & Bike Service - Android App on Google Play")
                .setContentDescription("Cydezo | Car Service & Bike Service | Breakdown & Tyre Puncture Assistance 24X7")
                .setContentImageUrl("https://images.cydezo.example/startups/logo-medium.jpg")
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .addContentMetadata("property1", "blue")
                .addContentMetadata("property2", "red");

        // The redirect URLs come from RDRCTLNK and ANDRDLNK, which homeretro saves from results3.
        // On the first run they are still empty strings.
        LinkProperties linkProperties = new LinkProperties()
                .setChannel("email")
                .setFeature("sharing")
                .setStage("Production")

                .addTag(PreferenceConnector.readString(getActivity(),"USER_SHOPID",""))
                .addControlParameter("$desktop_url", PreferenceConnector.readString(getActivity(),"RDRCTLNK",""))
                .addControlParameter("$ios_url", PreferenceConnector.readString(getActivity(),"RDRCTLNK",""))
                .addControlParameter("$android_url",PreferenceConnector.readString(getActivity(),"ANDRDLNK",""));



        // The callback works only when error is null. It posts the long link to a URL-shortening
        // endpoint and saves the "id" field of the reply.
        branchUniversalObject.generateShortUrl(getActivity(), linkProperties, new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                if (error == null) {
                    Log.d("branch link", url);
                    // Built by string concatenation, so a quote in the URL would break the JSON
                    // body.
                    String postData = "{\"longUrl\": \"" + url + "\"}";
                    URL object;
                    try {
                        object = new URL("https://www.googleapis.com/urlshortener/v1/url?key=YOUR_API_KEY");

                        HttpURLConnection con = (HttpURLConnection) object.openConnection();
                        con.setReadTimeout(40000);
                        con.setConnectTimeout(40000);
                        con.setRequestMethod("POST");
                        con.setRequestProperty("Content-Type", "application/json");

                        OutputStream os = con.getOutputStream();
                        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
                        writer.write(postData);
                        writer.flush();
                        writer.close();
                        os.close();


                        InputStream stream = null;
                        // A 200 reads the normal stream and any other status reads the error
                        // stream, so an error body is parsed as JSON too. getString("id") then
                        // throws JSONException, which is caught, and BRNCHLNK keeps its old value.
                        int httpstatus = con.getResponseCode();

                        if (httpstatus == 200) {
                            stream = con.getInputStream();
                        } else {
                            stream = con.getErrorStream();
                        }


                        // Decoded with the platform default charset, because InputStreamReader is
                        // given none.
                        BufferedReader reader = new BufferedReader(new InputStreamReader(stream));

                        StringBuffer buffer = new StringBuffer();
                        String line = "";

                        while ((line = reader.readLine()) != null) {
                            buffer.append(line);
                        }

                        String response = buffer.toString();
                        JSONObject jsonObject = new JSONObject(response);
                        String short_url = jsonObject.getString("id");
                        Log.d("Short_url", short_url);

                        if (short_url != null){
                            PreferenceConnector.writeString(getActivity(),"BRNCHLNK",short_url);
                        }else{
                            PreferenceConnector.writeString(getActivity(),"BRNCHLNK",url);

                        }


                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });



    }

    /**
     * Posts the contact list to the server and writes CONTACT_FLAG "1" for success, a failed
     * status, a 500, an empty body and a network failure alike. The flag therefore means an
     * attempt finished, not that it worked.
     */
    public void getContacts(List<GetContactsReq> getContactsReq){


        // The dialog cannot be cancelled by the user. It closes only from the callbacks below, and
        // each of them dismisses it, except for a reply that comes once the fragment has left its
        // activity: that reply is dropped, and the dialog went with the activity.
        final Dialog progressDialog = new Dialog(getActivity());
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.show();

        // enqueue runs the call off the main thread and delivers both callbacks on the main
        // thread, which is where the dialog is dismissed.
        Call<PromoteResponse> getContactsCall = api.getContacts(getContactsReq);
        getContactsCall.enqueue(new Callback<PromoteResponse>() {
            @Override
            public void onResponse(Call<PromoteResponse> call, Response<PromoteResponse> response) {
                if (getActivity() == null) return;
                int status_code = response.code();
                System.out.println(getActivity() + " Stat Code : " + status_code);
                String status;

                // A 500, or any response without a body, is handled as a server failure. Any other
                // code reads body() and its status.
                if (status_code != 500 && response.body() != null) {
                    status = response.body().getStatus();
                    System.out.println(getActivity() + " Status : " + status);

                    if (status.equalsIgnoreCase("success")) {

                        System.out.println(" Contacts Retrieved");
                        PreferenceConnector.writeString(getActivity(), "CONTACT_FLAG","1");

                        if(progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }

                    }
                    else {
                        System.out.println(" Contacts Retrieval Failed");
                        PreferenceConnector.writeString(getActivity(), "CONTACT_FLAG","1");
                        if(progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                    }
                }else {
                    System.out.println(" Contacts Retrieval Failed 2");
                    PreferenceConnector.writeString(getActivity(), "CONTACT_FLAG","1");
                    if(progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                }

            }
            @Override
            public void onFailure(Call<PromoteResponse> call, Throwable t) {
                if (getActivity() == null) return;
                t.printStackTrace();
                System.out.println(" Contacts Retrieval Failed 3");
                PreferenceConnector.writeString(getActivity(), "CONTACT_FLAG","1");
                if(progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
            }
        });

    }

    /**
     * Loads the dashboard: shows a blocking progress dialog, refreshes the share link, sends user,
     * shop, version, currency, FCM token and device id, then applies the five result lists. Later
     * lists depend on earlier preferences, and results3 supplies the links that the next branchint
     * uses.
     */
    public void homeretro(){


        final Dialog progressDialog = new Dialog(getActivity());
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.show();
        try {

        // branchint errors are printed and ignored, so a link failure does not stop the dashboard
        // request.
        branchint();

        }catch (Exception e){

            e.printStackTrace();

        }

        // ANDROID_ID is the device id sent with the request.
        String deviceId = Settings.Secure.getString(getActivity().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        // COUNTRY_CODE becomes the region of an English locale, for example "IN" gives
        // Locale("en","IN"). CommonUtils turns that locale into the currency code sent.
        String currencyCode = CommonUtils.displayCurrencyInfoForLocale(new Locale("en",PreferenceConnector.readString(getActivity(),"COUNTRY_CODE","")));

        HomeFragmentRequest homeFragmentRequest = new HomeFragmentRequest();
        // Reads the link saved by an earlier branchint run; the one just started may not have
        // written yet.
        homeFragmentRequest.setB2bBrnchLink(PreferenceConnector.readString(getActivity(), "BRNCHLNK", ""));
        homeFragmentRequest.setB2bEmpId(PreferenceConnector.readString(getActivity(), "USER_ID", ""));
        homeFragmentRequest.setB2bShopId(PreferenceConnector.readString(getActivity(), "USER_SHOPID", ""));
        homeFragmentRequest.setB2bVersionNumber(versionName);
        homeFragmentRequest.setB2bCurrencyCode(currencyCode);
        homeFragmentRequest.setB2bToken(PreferenceConnector.readString(getActivity(), "FCMTOKEN", ""));
        homeFragmentRequest.setB2bDeviceId(deviceId);

        // Only whether a token exists is logged, never the token itself
        System.out.println("FCM Token "+(PreferenceConnector.readString(getActivity(), "FCMTOKEN", "").length() != 0 ? "set" : "not set"));

        // Logs the whole request object; what it prints depends on HomeFragmentRequest.toString.
        System.out.println(getActivity() + " Request : " + homeFragmentRequest.toString());


        Call<HomeFragResponseGS> homeFragResponceGSCall = api.getHome(homeFragmentRequest);
        homeFragResponceGSCall.enqueue(new Callback<HomeFragResponseGS>() {
            @Override
            public void onResponse(Call<HomeFragResponseGS> call, Response<HomeFragResponseGS> response) {
                if (getActivity() == null) return;

                int status_code = response.code();
                System.out.println(getActivity() + " Stat Code : " + status_code);
                String status;

                // A 500, or any response without a body, is handled as a server failure. Every
                // other response goes on to read body().
                if (status_code != 500 && response.body() != null) {
                    status = response.body().getStatus();
                    System.out.println(getActivity() + " Status : " + status);

                    if (status.equalsIgnoreCase("success")) {

                        List<HomeFragResponseList> results = response.body().getResults();
                        List<HomeFragResponseList2> results2 = response.body().getResults2();
                        List<HomeFragResponseList3> results3 = response.body().getResults3();
                        List<HomeFragResponseList4> results4 = response.body().getResults4();
                        List<HomeFragResponseList5> results5 = response.body().getResults5();


                        // Each entry overwrites GB_PARTNER_FLAG, so only the last entry's value is
                        // kept.
                        for(int j = 0;j<results5.size();j++){

                            PreferenceConnector.writeString(getActivity(),"GB_PARTNER_FLAG",results5.get(j).getB2bPartnerFlag());
                            System.out.println(PreferenceConnector.readString(getActivity(),"GB_PARTNER_FLAG",""));
                        }


                        // An exact string comparison with the installed version: "1.6" and "1.6.0"
                        // count as different and open the update dialog. The check runs once for
                        // each entry in results2.
                        for (int h = 0; h < results2.size(); h++) {
                            if (!results2.get(h).getB2bCurrentVersion().equals(versionName)) {
                                showdialog();
                            }
                        }

                        // The expired-trial dialog appears only when both TRIAL_ACCOUNT and
                        // PREM_USER_FLAG are "1", the same flags FromXML uses for the banner.
                        if(PreferenceConnector.readString(getActivity(),"TRIAL_ACCOUNT","").equalsIgnoreCase("1")
                                && PreferenceConnector.readString(getActivity(),"PREM_USER_FLAG","").equalsIgnoreCase("1")){
                            showTrialDialog();
                        }


                        for (int i = 0; i < results.size(); i++) {


                            String leads = results.get(i).getB2bLeads();
                            String progress = results.get(i).getB2bServPrgrs();
                            String completedLabel = results.get(i).getB2bCmpltd();
                            String avgRating = results.get(i).getB2bRatng();


                            // The three counts must be integer strings for parseInt. For example,
                            // progress "2", completed "5" and leads "3" store TOTAL_BOOKS as "10".
                            // AVG_RATINGS keeps the raw string, and with several entries the last
                            // one wins.
                            int totbook = Integer.parseInt(progress) + Integer.parseInt(completedLabel) + Integer.parseInt(leads);

                            PreferenceConnector.writeString(getActivity(), "TOTAL_BOOKS", String.valueOf(totbook));
                            PreferenceConnector.writeString(getActivity(), "AVG_RATINGS", avgRating);


                            // Outside India the leads count is replaced by green "(Coming Soon)"
                            // text at size 14. In India a count of "0" shows as "-".
                            if(!PreferenceConnector.readString(getActivity(),"USER_COUNTRY","").equalsIgnoreCase("India")){
                                servProgressCount.setText("(Coming Soon)");
                                servProgressCount.setTextSize(14);
                                servProgressCount.setTextColor(getResources().getColor(R.color.greentoggle));
                            }else{
                                if(leads.equals("0")){
                                    servProgressCount.setText("-");
                                }else{
                                    servProgressCount.setText(leads);
                                }}

                            // A count of "0" shows as "-". Only the exact string "0" counts, so
                            // "0.0" for the rating is shown as it is.
                            if (progress.equals("0")) {
                                readyDelivCount.setText("-");
                            } else {
                                readyDelivCount.setText(progress);
                            }

                            if (completedLabel.equals("0")) {
                                completedCount.setText("-");
                            } else {
                                completedCount.setText(completedLabel);
                            }

                            if (avgRating.equals("0")) {
                                avgRatingCount.setText("-");
                            } else {
                                avgRatingCount.setText(avgRating);
                            }
                        }

                        // MSGSET is written only for India, while SMSMSG and the two redirect
                        // links are written for every country. The links are read by branchint on
                        // the next load.
                        for (int i = 0; i < results3.size(); i++) {
                            String smsSet = results3.get(i).getB2bPrmSms();
                            String sms = results3.get(i).getB2bSms();
                            String redrctLink = results3.get(i).getB2bRdrctLink();
                            String andrdLink = results3.get(i).getB2bAndrdLink();

                            if (PreferenceConnector.readString(getActivity(), "USER_COUNTRY", "").equalsIgnoreCase("India")) {
                                PreferenceConnector.writeString(getActivity(), "MSGSET", smsSet);
                            }
                            PreferenceConnector.writeString(getActivity(), "SMSMSG", sms);

                            PreferenceConnector.writeString(getActivity(),"RDRCTLNK",redrctLink);
                            PreferenceConnector.writeString(getActivity(),"ANDRDLNK",andrdLink);


                        }

                        // A lead-user flag of "1" shows the partner alert and sets
                        // partnerAlertShown, which makes onResume reload the dashboard on later
                        // resumes.
                        for (int i = 0; i < results4.size(); i++) {

                        String leadUser = results4.get(i).getB2bLeadUsr();

                        if (leadUser.equals("1")) {
                            partnerAlert.show(getActivity().getFragmentManager(), "");
                            partnerAlertShown = 1;
                        }

                    }

                        // Dismissed only after every list is applied. An exception above, such as
                        // from parseInt, leaves the dialog showing.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // The welcome dialog appears the first time NEW_USER_FLG is empty or
                        // blank. Writing "1" right after keeps it from appearing again.
                        if(PreferenceConnector.readString(getActivity(),"NEW_USER_FLG", "").equals("") ||
                                PreferenceConnector.readString(getActivity(),"NEW_USER_FLG", "").trim().length() == 0){
                            showFirstUserDialog();
                            PreferenceConnector.writeString(getActivity(), "NEW_USER_FLG", "1");

                        }

                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (getActivity() != null) Toast.makeText(getActivity(), "Can't fetch your Account Details", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A 500 or an empty body dismisses without the isShowing check the other paths
                    // use.
                    progressDialog.dismiss();
                    if (getActivity() != null) Toast.makeText(getActivity(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            // Unlike the other callbacks, this one does not return early when the fragment has
            // left its activity. It dismisses the dialog and shows the toast only if an activity
            // is attached.
            @Override
            public void onFailure(Call<HomeFragResponseGS> call, Throwable t) {

                t.printStackTrace();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                System.out.println(getActivity() + " failed : " + t.toString());
                if (getActivity() != null) Toast.makeText(getActivity(), "Something isn't right", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Reloads the dashboard on resume only after a partner alert has been shown. Before that,
     * onCreateView's load is the only one, and the same USER_ID and connectivity checks apply.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(partnerAlertShown==1){
            if(PreferenceConnector.readString(getActivity(),"USER_ID","").length() != 0) {
                if (connectionDetector.isConnectingToInternet() == true) {
                    homeretro();
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                }
            }}
    }

    /**
     * Welcome dialog for a new user. The positive button opens the tutorial video through an
     * ACTION_VIEW intent, and the negative button just closes.
     */
    public void showFirstUserDialog() {

        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("Welcome to Axle");
        alert.setIcon(R.drawable.ic_launcher);
        alert.setMessage("The end-to-end workshop management is now in your hands. Watch the tutorial video to get to know Axle.");
        alert.setPositiveButton("Watch video tutorial", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://tutorial.cydezo.example/watch"));
                startActivity(intent);
                dialog.dismiss();
            }
        });
        alert.setNegativeButton("skip tutorial", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int whichButton) {
                dialog.dismiss();
            }
        });

        final AlertDialog dialog = alert.create();
        // The negative button exists only once the dialog is shown, so its grey text color is set
        // in the show listener and not on the builder.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                Button b = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                b.setTextColor(getResources().getColor(R.color.greydefault));


            }
        });


        dialog.show();

    }

    /**
     * Expired-trial prompt. The positive button opens GoPremiumRes and the negative button only
     * closes the dialog.
     */
    public  void showTrialDialog(){

            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
            alert.setTitle("Axle Trial Expired");
            alert.setIcon(R.drawable.ic_launcher);
            alert.setMessage("Your 14-day trial for Axle has expired. Go Premium to continue using Axle");
            alert.setPositiveButton("Go Premium", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    Intent intent = new Intent(getActivity(), GoPremiumRes.class);
                    // act_intent 1 marks that GoPremiumRes was opened from this dialog, unlike the
                    // banner button in FromXML, which sends no extra.
                    intent.putExtra("act_intent",1);
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
            alert.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog,
                                    int whichButton) {
                    dialog.dismiss();
                }
            });

            final AlertDialog dialog = alert.create();
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {

                    Button b = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                    b.setTextColor(getResources().getColor(R.color.greydefault));


                }
            });


            dialog.show();

        }

    /**
     * Non-cancelable prompt to update. It can be closed only with its single Update button, which
     * opens the store listing.
     */
    public void showdialog() {


        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setTitle("Axle Update");
        alert.setIcon(R.drawable.ic_launcher);
        alert.setMessage("Please update the app to start using new features");
        alert.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                // The market: scheme needs an app on the device that handles it; with none,
                // startActivity throws ActivityNotFoundException, and nothing here catches it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.cydezo.axle")));
                dialog.dismiss();
            }
        });
        // With no negative button and no cancel by back press or outside touch, the dialog stays
        // up until Update is tapped.
        alert.setCancelable(false);
        updateDialog = alert.show();
    }
}
