/*
 * Shows the shop's profile and its customer reviews, all from one feedback request. onCreateView
 * sets context to the activity, builds the Retrofit API, binds the views in FromXML, and calls
 * retro_progress when a connection is present. The reply carries three lists: shop details fill
 * the header, reviews feed ReviewListAdapter after empty ones are filtered out, and the third list
 * supplies the overall rating text. The profile image comes from a local file, the profile URL or
 * a default URL resource, in that order, and setProfile loads the URLs through Picasso.
 */
package com.cydezo.axle.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.POJO.VehicleInfo;
import com.cydezo.axle.R;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BookingProgressPack.BookingProgRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FeedbackPack.FeedbackResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FeedbackPack.FeedbackResponseList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FeedbackPack.FeedbackResponseList2;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FeedbackPack.FeedbackResponseList3;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.adapter.ReviewListAdapter;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.utils.CommonUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FeedbackFragment extends Fragment {

    View rootView;
    ImageView profileImage;
    TextView shopNameText, addressText, ratingText;
    RatingBar ratingBar;
    ListView reviewList;
    TextView emptyText;
    ReviewListAdapter reviewAdapter;
    ConnectionDetector connectionDetector;
    String shopId;
    /**
     * Static and shared by all instances. It is cleared on each request and refilled with the
     * reviews that pass the filter.
     */
    private static ArrayList<VehicleInfo> itemList = new ArrayList<VehicleInfo>();
    private WholeApi wholeApi;
    AlertDFragment alertDialog;
    /**
     * Holds the activity. FromXML reads it, so it must be set before FromXML runs.
     */
    Context context;

    /**
     * Binds the views. An exception is logged, and the fields not yet assigned stay null.
     */
    private void FromXML() {
        try {
            connectionDetector = new ConnectionDetector(context);
            shopNameText = rootView.findViewById(R.id.txt_shopname);
            addressText = rootView.findViewById(R.id.txt_address1);
            ratingText = rootView.findViewById(R.id.txt_rating);
            profileImage = rootView.findViewById(R.id.img_profile);
            ratingBar = rootView.findViewById(R.id.ratingbar);
            reviewList = rootView.findViewById(R.id.review_list);
            emptyText = rootView.findViewById(R.id.empty_txt);
            // The cast needs context to be an Activity, which holds because context is assigned
            // from getActivity().
            addressText.setTypeface(CommonUtils.segoeui((Activity) context));
            ratingText.setTypeface(CommonUtils.segoeui((Activity) context));
        } catch (Exception e) {
            Log.e("com.gobumpr.axle", e.getMessage());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(
                getActivity()));
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()   // or .detectAll() for all detectable problems
                .penaltyLog()
                .build());
        rootView = inflater.inflate(R.layout.fragment_feedback, container, false);
        try {
            // Gson turns the JSON body into FeedbackResponseGS. Building throws
            // IllegalArgumentException when the base URL's path does not end in '/', and the catch
            // below logs it.
            Retrofit adapter = new Retrofit.Builder()
                    .baseUrl(getString(R.string.BaseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            wholeApi = adapter.create(WholeApi.class);
            // Assigned before FromXML, which builds the ConnectionDetector and the typefaces from
            // it. With the order reversed, both would receive null.
            context = getActivity();
            alertDialog = new AlertDFragment();
            alertDialog.setCancelable(false);
            FromXML();
            if (connectionDetector.isConnectingToInternet()) {
                shopId = PreferenceConnector.readString(getActivity(), "USER_SHOPID", "");
                retro_progress();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("com.gobumpr.axle", e.getMessage());
        }
        return rootView;
    }

    /**
     * Fetches the shop profile, reviews and overall rating in one call, behind a non-cancelable
     * progress dialog that every callback branch dismisses. A reply that comes once the fragment
     * has left its activity is dropped, and the dialog went with the activity.
     */
    public void retro_progress() {
        // A new dialog is created on each call and captured by the callback, so each request
        // dismisses its own dialog.
        final Dialog progressDialog = new Dialog(getActivity());
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();
        BookingProgRequest bookingProgRequest = new BookingProgRequest();
        String shopId = PreferenceConnector.readString(getActivity(), "USER_SHOPID", "");
        bookingProgRequest.setB2bShopId(shopId);
        System.out.println(getActivity() + " Request : " + bookingProgRequest.toString());
        Call<FeedbackResponseGS> loginCall = wholeApi.getFeedback(bookingProgRequest);
        // The list is cleared when the request is made, so the reply fills an empty list instead
        // of appending to the old reviews.
        itemList.clear();
        loginCall.enqueue(new Callback<FeedbackResponseGS>() {
            @Override
            public void onResponse(Call<FeedbackResponseGS> call, Response<FeedbackResponseGS> response) {
                if (getActivity() == null) return;
                int statCode = response.code();
                System.out.println(getActivity() + " Stat Code : " + statCode);
                if (statCode == 500 || response.body() == null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (getActivity() != null) Toast.makeText(getActivity(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                } else {
                    String status = response.body().getStatus();
                    System.out.println(getActivity() + " Status : " + status);
                    if (status.equalsIgnoreCase("success")) {
                        System.out.println(getActivity() + " Retrofit Response : " + response.body().toString());
                        // getResults holds the shop details, getResults2 the reviews and
                        // getResults3 the overall rating.
                        List<FeedbackResponseList> feedbackResponseList = response.body().getResults();
                        List<FeedbackResponseList2> feedbackResponseList2 = response.body().getResults2();
                        List<FeedbackResponseList3> feedbackResponseList3 = response.body().getResults3();
                        // When there are no reviews, the list view is hidden and the empty text is
                        // shown in its place.
                        if (feedbackResponseList2.size() == 0)
                        {
                            reviewList.setVisibility(View.GONE);
                            emptyText.setVisibility(View.VISIBLE);
                        }
                        // If results3 is empty, this stays "" and the rating text reads "()". If
                        // it has several entries, the last one wins.
                        String overAllRating = "";
                        for (int i=0;i<feedbackResponseList3.size();i++)
                        {
                            overAllRating =  feedbackResponseList3.get(i).getTRating();
                        }
                        for (int i = 0; i < feedbackResponseList2.size(); i++) {
                            String b2bBookingId = feedbackResponseList2.get(i).getB2bBookingId();
                            String b2bFeedback = feedbackResponseList2.get(i).getB2bFeedback();
                            String b2bRating = feedbackResponseList2.get(i).getB2bRating();
                            String b2bVehNumber = feedbackResponseList2.get(i).getB2bVehicleNo();
                            String b2bServiceType = feedbackResponseList2.get(i).getB2bServiceType();
                            String b2bServiceDate = feedbackResponseList2.get(i).getB2bServiceDate();
                            String b2bDeliveryDate = feedbackResponseList2.get(i).getB2bDateOfDelivery();
                            String b2bBillAmount = feedbackResponseList2.get(i).getB2bBillAmount();
                            String b2bCustName = feedbackResponseList2.get(i).getB2bCustomerName();
                            String b2bCusMobile = feedbackResponseList2.get(i).getB2bCustPhone();
                            String bike_brand = feedbackResponseList2.get(i).getBrand();
                            String bike_model = feedbackResponseList2.get(i).getModel();
                            String fuelType = feedbackResponseList2.get(i).getFuelType();
                            String avgKmMonth = feedbackResponseList2.get(i).getB2bAvgKmMonth();
                            String nextServiceDate = feedbackResponseList2.get(i).getB2bFollowUpDate();
                            // Keeps a review that has text or a rating other than "0". Feedback ""
                            // with rating "4" is kept, "" with "0" is dropped, and "Good" with "0"
                            // is kept. equals is called on both fields, so they must be non-null.
                            if (!b2bFeedback.equals("") || !b2bRating.equals("0")) {
                                itemList.add(new VehicleInfo(b2bFeedback, b2bRating, b2bVehNumber, b2bServiceType, b2bServiceDate, b2bDeliveryDate, b2bBillAmount, b2bCustName, b2bCusMobile, bike_brand, bike_model, nextServiceDate, fuelType, avgKmMonth,b2bBookingId));
                            }
                        }
                        // Each entry overwrites the header views, so with several entries the last
                        // one shows. An empty list leaves the header as the layout set it.
                        for (int i = 0; i < feedbackResponseList.size(); i++) {
                            String shopName = feedbackResponseList.get(i).getB2bShopName();
                            String address1 = feedbackResponseList.get(i).getB2bAddress1();
                            String address2 = feedbackResponseList.get(i).getB2bAddress2();
                            String address3 = feedbackResponseList.get(i).getB2bAddress3();
                            String address4 = feedbackResponseList.get(i).getB2bAddress4();
                            String address5 = feedbackResponseList.get(i).getB2bAddress5();
                            String pinCode = feedbackResponseList.get(i).getB2bPincode();
                            String overall_rating = feedbackResponseList.get(i).getB2bOverallRating();
                            String profileImg = feedbackResponseList.get(i).getB2bProfileImage();
                            // parseFloat needs a numeric string. "4.5" sets four and a half stars,
                            // while null throws NullPointerException and non-numeric text throws
                            // NumberFormatException.
                            ratingBar.setRating(Float.parseFloat(overall_rating));
                            String imageStatus = PreferenceConnector.readString(getActivity(),"IMGSET","");
                            // When IMGSET is "1", the cover comes from a fixed file on device
                            // storage. decodeFile returns null when the file cannot be decoded,
                            // and that clears the image view.
                            if (imageStatus.equals("1")) {
                                Bitmap bitmap = BitmapFactory.decodeFile("/storage/emulated/0/Axle/Nav_Cover/nav_cover.png");
                                profileImage.setImageBitmap(bitmap);
                            } else {
                                // An empty profile URL falls back to a default cover URL resource,
                                // chosen by whether the stored vehicle type is "2w" or anything
                                // else.
                                if (profileImg.length() != 0) {
                                    setProfile(profileImg);
                                } else {
                                    String vehType = PreferenceConnector.readString(getActivity(), "VCHTYPE", "");
                                    if (vehType.equals("2w"))
                                        setProfile(getResources().getString(R.string.nav_cover_2w));
                                    else
                                        setProfile(getResources().getString(R.string.nav_cover));
                                }
                            }
                            shopNameText.setText(shopName);
                            // Joins the five address parts with commas and adds the pin code after
                            // a dash, e.g. "a1,a2,a3,a4,a5-pin". A null part prints as "null".
                            addressText.setText(address1 + ","
                                    + address2 + ","
                                    + address3 + ","
                                    + address4 + ","
                                    + address5 + "-"
                                    + pinCode);
                        }
                        ratingText.setText("("+overAllRating+")");
                        // The adapter is built after both loops, so it gets the whole filtered
                        // list at once.
                        reviewAdapter = new ReviewListAdapter(context, itemList);
                        reviewList.setAdapter(reviewAdapter);
                        String premiumFlag = PreferenceConnector.readString(getActivity(), "PREM_USER_FLAG", "");
                        if (premiumFlag.equals("1")) {
                            // Shown when PREM_USER_FLAG equals "1", before the progress dialog is
                            // dismissed.
                            alertDialog.show(getActivity().getFragmentManager(), "FeedbackFragment");
                        }
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (getActivity() != null) Toast.makeText(getActivity(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<FeedbackResponseGS> call, Throwable t) {
                // A network or conversion failure leaves the header and the list as they were.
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
     * Loads an image URL into profileImage through Picasso, showing the wheel drawable until the
     * image arrives. Every space is removed first, so "a b.png" becomes "ab.png". An exception
     * thrown while the request is being built is logged.
     */
    public void setProfile(String imageurl) {
        try {
            String imgUrl = imageurl.replace(" ", "");
            Picasso.with(getActivity()).load(imgUrl).placeholder(R.drawable.wheel).into(profileImage);
        } catch (Exception e) {
            Log.e("com.gobumpr.axle", e.getMessage());
        }
    }
}
