/*
 * Asks for a vehicle registration number, either as four short fields joined with "/" or as one
 * free-text field when the stored user country is not India, and sends the user on to a booking
 * screen. onCreate runs fromXml to find and prefill the views, builds the Retrofit API, then wires
 * the field and button listeners in actions and the toolbar in setActionBar. Pressing next with
 * nothing entered opens FrmBookingNew directly; otherwise retro_booking posts the shop id and
 * number, refills the static itemList with VehicleInfo rows and opens BookingStatus, or
 * FrmBookingNew when the server returns no bookings. internationalMode, set once in fromXml,
 * decides which fields are prefilled and which are read on next.
 */
package com.cydezo.axle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.POJO.VehicleInfo;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ChangeBooking.ChangeBookList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ChangeBooking.ChangeBookingReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ChangeBooking.ChangeBookingRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.support.Utils;
import com.cydezo.axle.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Change Booking Class
 */
public class FrmChangeBooking extends AppCompatActivity {

    /**
     * Created in onCreate after fromXml and before actions; retro_booking calls it, so it must be
     * set before the next button can fire.
     */
    WholeApi api;
    ConnectionDetector connectionDetector;
    /**
     * Written by retro_booking's response handler and forwarded as intent extras; with several
     * result rows each row overwrites them, so the last row's values are the ones sent.
     */
    String vehicleBrand, vehicleModel, customerName, customerPhone, customerEmail;
    TextView titleText;
    ImageView backImage, homeImage;
    private Toolbar toolbar;
    String fuelType, avgKmPerMonth;
    /**
     * Public and static, so it outlives this activity and any class in the app can read it; each
     * retro_booking call clears it before the response refills it, so it holds only the latest
     * lookup's rows.
     */
    public static ArrayList<VehicleInfo> itemList = new ArrayList<VehicleInfo>();
    EditText regFirstField, regSecondField, regThirdField, regFourthField, internationalVchField;
    LinearLayout rootLayout, interLayout, normalLayout;
    Button nextButton;
    /**
     * Prefilled from the "vchNo" extra in fromXml, rebuilt from the fields on every next click,
     * then sent in the request and forwarded as "vchNo".
     */
    String vehicleNo;
    /**
     * 0 means the four-field layout, 1 means the single international field; only fromXml sets it
     * to 1 and nothing sets it back.
     */
    int internationalMode = 0;

    /**
     * Taken from the "champion" extra; any non-zero value makes fromXml prefill the fields from
     * "vchNo".
     */
    Integer loadFlag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This replaces the default handler for every thread in the process, not just this
        // screen's thread.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(
                FrmChangeBooking.this));
        // Disk and network access on the main thread is only logged here (penaltyLog), so a
        // violation does not stop the app.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads().detectDiskWrites().detectNetwork()
                .penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        setContentView(R.layout.activity_frm_change_booking);
        // Order matters: actions attaches listeners to views that fromXml looks up, and the next
        // button needs api to exist. fromXml, actions and setActionBar catch their own exceptions,
        // so this catch mainly sees a failure while building Retrofit, in which case the listeners
        // and toolbar are never set up.
        try {
            fromXml();
            // Retrofit rejects a base URL whose path does not end with "/", so the BaseUrl string
            // resource has to keep that trailing slash.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getString(R.string.BaseUrl))
                    .addConverterFactory(
                            GsonConverterFactory.create()).build();
            api = retrofit.create(WholeApi.class);
            actions();
            setActionBar();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hiding the Keyboard on clicking Outside
     * of EditText Field
     **/

    private void HideSoftKeyboard() {
        try {
            rootLayout = findViewById(R.id.linearLayout);
            // The listener goes on the root layout, so touching any area outside the edit fields
            // closes the keyboard.
            rootLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Utils.hideSoftKeyboard(FrmChangeBooking.this);
                    // Returning false leaves the touch unconsumed, so the layout's normal touch
                    // handling still runs.
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initialising vehicle NO fields, showing the international layout
     * instead of the normal one when the user's country isn't India
     **/
    private void fromXml() {
        try {
            // Defaults to 0 when the extra is absent, which skips prefilling.
            loadFlag = getIntent().getIntExtra("champion", 0);
            System.out.println("Champ" + loadFlag);
            connectionDetector = new ConnectionDetector(
                    FrmChangeBooking.this);
            regFirstField = findViewById(R.id.edt_vchNo);
            regSecondField = findViewById(R.id.edt_vchNo1);
            regThirdField = findViewById(R.id.edt_vchNo2);
            regFourthField = findViewById(R.id.edt_vchNo3);
            rootLayout = findViewById(R.id.linearLayout);
            internationalVchField = findViewById(R.id.edt_int_vch);
            interLayout = findViewById(R.id.inter_lay);
            normalLayout = findViewById(R.id.norm_lay);

            // When the stored country is missing or anything other than India (case ignored), the
            // single free-text field is shown in place of the four-part layout.
            if (!PreferenceConnector.readString(FrmChangeBooking.this, "USER_COUNTRY", "").equalsIgnoreCase("India")) {
                internationalMode = 1;
                interLayout.setVisibility(View.VISIBLE);
                normalLayout.setVisibility(View.GONE);
                internationalVchField.requestFocus();
            }
            if (loadFlag != 0) {
                if (internationalMode == 0) {
                    vehicleNo = getIntent().getStringExtra("vchNo");
                    System.out.println("Vech No" + vehicleNo);
                    // A limit of -1 keeps trailing empty parts, so "TN/09/AB/" gives four parts; a
                    // null number becomes "///", i.e. four empty parts. "TN/09/AB/1234" splits
                    // into "TN", "09", "AB", "1234".
                    String[] regNo = (vehicleNo == null ? "///" : vehicleNo).split("/", -1);
                    // Each part is copied only when it has the expected length; a part of any
                    // other length leaves its field empty.
                    if (regNo[0].length() == 2) {
                        regFirstField.setText(regNo[0]);
                    }
                    if (regNo[1].length() == 2) {
                        regSecondField.setText(regNo[1]);
                    }
                    if (regNo[2].length() == 2) {
                        regThirdField.setText(regNo[2]);
                    } else if (regNo[2].length() == 6) {
                        regThirdField.setText(regNo[2].substring(0, 2));
                        regFourthField.setText(regNo[2].substring(2, 6));
                    }

                    // The fourth part is read only when the split produced four parts, and only if
                    // it is four characters long.
                    if (regNo.length == 4) {
                        if (regNo[3].length() == 4) {
                            regFourthField.setText(regNo[3]);
                        }
                    }
                } else {
                    // The international number is shown as received, with no splitting or length
                    // checks.
                    vehicleNo = getIntent().getStringExtra("vchNo");
                    internationalVchField.setText(vehicleNo);
                }
            }
            nextButton = findViewById(R.id.btn_next);
            regFirstField.requestFocus();

            HideSoftKeyboard();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implementing Text Watcher and Click Listener actions
     **/
    private void actions() {
        try {
            // The first three fields each hold two characters; as soon as one reaches two, focus
            // jumps to the next field, giving a typing flow first → second → third → fourth.
            regFirstField.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (regFirstField.getText().toString().length() == 2) {
                        regSecondField.requestFocus();
                    }

                }

            });
            regSecondField.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (regSecondField.getText().toString().length() == 2) {
                        regThirdField.requestFocus();
                    }

                }

            });

            regThirdField.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // Filling the third field moves focus to the fourth, where the chain ends.
                    if (regThirdField.getText().toString().length() == 2) {
                        regFourthField.requestFocus();
                    }

                }

            });

            regFourthField.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable s) {
                }

                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    int thirdValueLength = regFourthField.getText().toString()
                            .length();

                }

            });

            nextButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Fields are joined with "/" even when some are empty: "TN", "09", "AB",
                    // "1234" gives "TN/09/AB/1234", and four empty fields give "///".
                    if (internationalMode == 0) {
                        vehicleNo = regFirstField.getText().toString() + "/"
                                + regSecondField.getText().toString()
                                + "/"
                                + regThirdField.getText().toString()
                                + "/"
                                + regFourthField
                                .getText().toString();
                        // Only when all four fields are blank after trimming is the lookup
                        // skipped; FrmBookingNew then gets the joined, untrimmed string, e.g.
                        // "///".
                        if (regFirstField.getText().toString().trim().length() == 0 && regSecondField.getText().toString().trim().length() == 0 && regThirdField.getText().toString().trim().length() == 0 && regFourthField.getText().toString().trim().length() == 0) {
                            Intent nextIntent = new Intent(FrmChangeBooking.this, FrmBookingNew.class);
                            nextIntent.putExtra("vchNo", vehicleNo);
                            startActivity(nextIntent);
                        } else {
                            // Any non-blank field sends the lookup, but only when a connection is
                            // detected; otherwise just a toast appears and nothing changes.
                            if (connectionDetector.isConnectingToInternet()) {
                                retro_booking();
                            } else {
                                Toast.makeText(getApplicationContext(),
                                        getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    } else {
                        vehicleNo = internationalVchField.getText().toString();
                        // This length check does not trim, so a field holding only spaces counts
                        // as filled and triggers the lookup.
                        if (internationalVchField.getText().length() == 0) {
                            Intent nextIntent = new Intent(FrmChangeBooking.this, FrmBookingNew.class);
                            nextIntent.putExtra("vchNo", vehicleNo);
                            startActivity(nextIntent);
                        } else {
                            if (connectionDetector.isConnectingToInternet()) {
                                retro_booking();
                            } else {
                                Toast.makeText(getApplicationContext(),
                                        getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handling Change Booking Web Request and Response
     **/
    public void retro_booking() {
        // A non-cancelable dialog blocks the screen while the request runs; the success, error and
        // failure branches below each dismiss it.
        final Dialog dialog = new Dialog(FrmChangeBooking.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.show();
        // Cleared before the request is sent, so rows from an earlier lookup never mix with this
        // one.
        itemList.clear();
        ChangeBookingReq request = new ChangeBookingReq();
        // The request pairs the shop id stored in preferences under "USER_SHOPID" with the number
        // built from the fields.
        request.setB2bShopId(PreferenceConnector.readString(getApplicationContext(), "USER_SHOPID", ""));
        request.setB2bVehicleNo(vehicleNo);
        System.out.println(getApplicationContext() + " Request : " + request.toString());
        Call<ChangeBookingRes> call = api.cBook(request);
        // enqueue returns at once; Retrofit on Android delivers these callbacks on the main
        // thread, so they can update views and start activities directly.
        call.enqueue(new Callback<ChangeBookingRes>() {

            @Override
            public void onResponse(Call<ChangeBookingRes> call,
                                   Response<ChangeBookingRes> response) {
                int statusCode = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + statusCode);
                // Retrofit gives a null body for non-2xx responses, so codes such as 404 fall into
                // the "Something isn't right." branch as well as 500.
                if (statusCode != 500 && response.body() != null) {
                    String status = response.body().getStatus();
                    System.out.println(getApplicationContext() + " Status : " + status);
                    // The status text is compared ignoring case; any other value shows "Can't
                    // fetch Details" and stays on this screen.
                    if (status.equalsIgnoreCase("success")) {
                        System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());
                        List<ChangeBookList> result = response.body().getResults();
                        Intent nextIntent;
                        // No bookings for this vehicle opens the new-booking form with
                        // "nextbooking" set to 1. The customer and vehicle fields are cleared
                        // first, so those extras carry no values.
                        if (result.size() == 0) {
                            customerName = null;
                            customerPhone = null;
                            customerEmail = null;
                            vehicleBrand = null;
                            vehicleModel = null;
                            fuelType = null;
                            avgKmPerMonth = null;
                            nextIntent = new Intent(FrmChangeBooking.this, FrmBookingNew.class);
                            nextIntent.putExtra("vchNo", vehicleNo);
                            nextIntent.putExtra("custName", customerName);
                            nextIntent.putExtra("custPhone", customerPhone);
                            nextIntent.putExtra("brand", vehicleBrand);
                            nextIntent.putExtra("model", vehicleModel);
                            nextIntent.putExtra("fuel", fuelType);
                            nextIntent.putExtra("avgPerMonth", avgKmPerMonth);
                            nextIntent.putExtra("nextbooking", 1);
                            nextIntent.putExtra("cusemail", customerEmail);
                        } else {
                            // Each row becomes one VehicleInfo, while the shared customer and
                            // vehicle fields are overwritten per row.
                            for (int i = 0; i < result.size(); i++) {
                                String b2bVehicleNo = result.get(i).getB2bVehicleNo();
                                String b2bServiceType = result.get(i).getB2bServiceType();
                                String b2bServiceDate = result.get(i).getB2bServiceDate();
                                customerEmail = result.get(i).getB2bCustEmail();
                                String b2bBookingId = result.get(i).getB2bBookingId();
                                String b2bShopBookingId = result.get(i).getB2bShopBookingId();
                                String b2bDateOfDelivery = result.get(i).getB2bDateOfDelivery();
                                String b2bTimeOfDelivery = result.get(i).getB2bTimeOfDelivery();
                                String b2bCheckInReport = result.get(i).getB2bCheckInReport();
                                String b2bVehicleAtGarage = result.get(i).getB2bVehicleAtGarage();
                                String b2bServiceUnderProgress = result.get(i).getB2bServiceUnderProgress();
                                String b2bVehicleReady = result.get(i).getB2bVehicleReady();
                                String b2bVehicleDelivered = result.get(i).getB2bVehicleDelivered();
                                customerName = result.get(i).getB2bCustomerName();
                                customerPhone = result.get(i).getB2bCustPhone();
                                String b2bPickUp = result.get(i).getB2bPickUp();
                                String b2bPickDate = result.get(i).getB2bPickDate();
                                String b2bPickTime = result.get(i).getB2bPickTime();
                                String b2bPickPerson = result.get(i).getB2bPickPerson();
                                vehicleBrand = result.get(i).getBrand();
                                vehicleModel = result.get(i).getModel();
                                fuelType = result.get(i).getFuelType();
                                avgKmPerMonth = result.get(i).getB2bAvgKmMonth();
                                String b2bRating = result.get(i).getB2bRating();
                                String b2bBillAmount = result.get(i).getB2bBillAmount();
                                String b2bFeedback = result.get(i).getB2bFeedback();
                                String b2bFollowUpDate = result.get(i).getB2bFollowUpDate();
                                // With DELIVERY_VIEW "1", a row counts as "completed" once its
                                // vehicle-ready flag is "1"; otherwise it needs the delivered flag
                                // to be "1". A row with ready "1" and delivered "0" is "completed"
                                // in the first mode and "progress" in the second.
                                if (PreferenceConnector.readString(FrmChangeBooking.this, "DELIVERY_VIEW", "").equals("1")) {
                                    if (b2bVehicleReady.equals("1")) {
                                        // The "completed" constructor also takes rating, bill
                                        // amount, feedback and follow-up date, and expects phone,
                                        // email, name in that order.
                                        itemList.add(new VehicleInfo(b2bVehicleNo, b2bServiceType, b2bServiceDate, b2bBookingId, b2bShopBookingId, b2bDateOfDelivery, b2bTimeOfDelivery, b2bCheckInReport, b2bVehicleAtGarage, b2bServiceUnderProgress, b2bVehicleReady,
                                                b2bVehicleDelivered, "completed", b2bRating, b2bBillAmount, b2bFeedback, customerPhone, customerEmail, customerName, b2bPickUp, b2bPickDate, b2bPickTime, b2bPickPerson, vehicleBrand, vehicleModel, true, b2bFollowUpDate, fuelType, avgKmPerMonth));
                                    } else {
                                        // The "progress" constructor omits rating, bill, feedback
                                        // and follow-up date, passes "page", and takes name,
                                        // phone, email in that order, unlike the completed form.
                                        itemList.add(new VehicleInfo(b2bVehicleNo, b2bServiceType, b2bServiceDate, b2bBookingId, b2bShopBookingId, b2bDateOfDelivery, b2bTimeOfDelivery, b2bCheckInReport, b2bVehicleAtGarage, b2bServiceUnderProgress, b2bVehicleReady,
                                                b2bVehicleDelivered, "progress", customerName, customerPhone, customerEmail, b2bPickUp, b2bPickDate, b2bPickTime, b2bPickPerson, vehicleBrand, vehicleModel, "page", true, fuelType, avgKmPerMonth));
                                    }
                                } else {


                                    if (b2bVehicleDelivered.equals("1")) {
                                        itemList.add(new VehicleInfo(b2bVehicleNo, b2bServiceType, b2bServiceDate, b2bBookingId, b2bShopBookingId, b2bDateOfDelivery, b2bTimeOfDelivery, b2bCheckInReport, b2bVehicleAtGarage, b2bServiceUnderProgress, b2bVehicleReady,
                                                b2bVehicleDelivered, "completed", b2bRating, b2bBillAmount, b2bFeedback, customerPhone, customerEmail, customerName, b2bPickUp, b2bPickDate, b2bPickTime, b2bPickPerson, vehicleBrand, vehicleModel, true, b2bFollowUpDate, fuelType, avgKmPerMonth));
                                    } else {
                                        itemList.add(new VehicleInfo(b2bVehicleNo, b2bServiceType, b2bServiceDate, b2bBookingId, b2bShopBookingId, b2bDateOfDelivery, b2bTimeOfDelivery, b2bCheckInReport, b2bVehicleAtGarage, b2bServiceUnderProgress, b2bVehicleReady,
                                                b2bVehicleDelivered, "progress", customerName, customerPhone, customerEmail, b2bPickUp, b2bPickDate, b2bPickTime, b2bPickPerson, vehicleBrand, vehicleModel, "page", true, fuelType, avgKmPerMonth));

                                    }

                                }
                            }
                            // Unlike the empty-result path, no "nextbooking" extra is added here.
                            nextIntent = new Intent(FrmChangeBooking.this, BookingStatus.class);
                            nextIntent.putExtra("vchNo", vehicleNo);
                            nextIntent.putExtra("custName", customerName);
                            nextIntent.putExtra("custPhone", customerPhone);
                            nextIntent.putExtra("brand", vehicleBrand);
                            nextIntent.putExtra("model", vehicleModel);
                            nextIntent.putExtra("fuel", fuelType);
                            nextIntent.putExtra("cusemail", customerEmail);

                            nextIntent.putExtra("avgPerMonth", avgKmPerMonth);
                        }
                        // This activity is not finished, so going back from the next screen
                        // returns here with the fields still filled.
                        startActivity(nextIntent);
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Can't fetch Details",
                                Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something isn't right.",
                            Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ChangeBookingRes> call, Throwable t) {
                // Reached on network or conversion errors, where no HTTP response was parsed; the
                // dialog is closed and a toast shown.
                t.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                System.out.println(getApplicationContext() + " failed : " + t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Setting up the Action bar with title and back/home buttons
     **/

    private void setActionBar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            titleText = findViewById(R.id.actionbar_title1);
            backImage = findViewById(R.id.img_back);
            homeImage = findViewById(R.id.img_home);
            // The title is set in code, overriding any text in the layout.
            titleText.setText("Enter Registration No");
            setSupportActionBar(toolbar);
            titleText.setTypeface(CommonUtils.segoeuiSemiBold(FrmChangeBooking.this));
            String string = WordUtils.capitalizeFully(titleText.getText().toString());
            // Back opens MainActivityNew and finishes this screen, removing it from the stack.
            backImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    Intent nextIntent = new Intent(FrmChangeBooking.this, MainActivityNew.class);
                    startActivity(nextIntent);
                    finish();
                }
            });
            // Home opens MainActivityNew without finishing, so this screen stays on the back
            // stack.
            homeImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View arg0) {
                    Intent nextIntent = new Intent(FrmChangeBooking.this, MainActivityNew.class);
                    startActivity(nextIntent);

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
