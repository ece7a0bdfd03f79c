/*
 * Shows a form for creating or editing a vehicle service booking and sends it either to the pickup
 * screen or straight to the server. onCreate binds the views and reads preferences. It prefills
 * fields from intent extras when the screen is launched for a follow-up, an update or a next
 * booking, fills the brand and service-type spinners from DatabaseHandler, and reselects earlier
 * values. Next runs Booking(), which validates every field. If pickup was requested it forwards
 * the details to FrmPickup; otherwise retro_booking sends a new or update request through Retrofit
 * and opens FrmServiceStatus for each returned booking. inter_flag, set from the country
 * preference, switches between the four-part and the single vehicle number field and turns on the
 * email check.
 */
package com.cydezo.axle;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.RetroPacks.RetrofitResponses.BookNewPack.BookNewReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BookNewPack.BookNewRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BookNewPack.BookNewResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BookNewPack.BookUpdateReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.fragment.AlertDFragment;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.support.Utils;
import com.cydezo.axle.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang.WordUtils;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * SimpleDateFormat is built here without an explicit Locale, and the touch listeners return false
 * without calling performClick, so these two lint checks are silenced for the whole class.
 */
@SuppressLint({"SimpleDateFormat", "ClickableViewAccessibility"})
public class FrmBookingNew extends AppCompatActivity implements OnClickListener {

    // yesLayout and noLayout route taps to the pickup answer, and the other layouts open their
    // spinners when tapped. normalLayout and interLayout are swapped by inter_flag, so only one
    // vehicle number layout is visible at a time.
    LinearLayout yesLayout, noLayout, serviceTypeLayout, brandLayout, modelLayout, fuelTypeLayout, normalLayout, interLayout;
    ImageView serviceDateIcon;
    // Cleared at the start of each Booking() call and set by any failing check; the booking is
    // only submitted while it stays false.
    boolean hasError;
    ConnectionDetector connectionDetector;
    Dialog dialog;
    DatePicker datePicker;
    // Written by setDate with the resource year-month-day format, and by the picker OK button as
    // year-month-day without zero padding.
    String formedDate;
    // Captured once in FromXML, so it holds the moment the form was built; the picker builds its
    // "present" string from it rather than from a fresh time.
    Calendar calendar;
    Spinner serviceTypeSpinner, brandSpinner, modelSpinner, fuelSpinner;
    ScrollView scrollView;
    TextView actionBarTitle;
    ImageView backImage, homeImage;
    TextView vehicleNoLabel,
            phoneLabel,
            serviceDateLabel,
            pickupLabel,
            yesLabel,
            noLabel,
            serviceTypeLabel,
            serviceDateField,
            nameLabel,
            brandLabel,
            modelLabel, fuelTypeLabel, emailLabel;
    EditText phoneField, vehicleNoPart1Field, vehicleNoPart2Field, vehicleNoPart3Field, vehicleNoPart4Field,
            nameField, internationalVehicleNoField;
    private Toolbar toolbar;
    EditText mobileCodeField, emailField;
    RadioButton yesRadio, noRadio;
    AlertDFragment confirmFragment;
    DatabaseHandler databaseHandler;
    Button nextButton;
    // followUpFlag, updateFlag and nextBookingFlag come from intent extras, and a nonzero value
    // selects the matching prefill branch. selectedModelIndex carries the model position found by
    // loadpreviousdata into the brand listener, which applies it once and then sets it back to 0.
    int followUpFlag = 0, updateFlag = 0, pendingFlag = 0, selectedModelIndex = 0, nextBookingFlag = 0;
    String customerEmail = "";
    String vehicleNo, customerName, customerPhone, serviceDate, serviceType, pickAvail,
            pickDate, pickTime, pickPerson, bookingId, brand, model, fuel, avgPerMonth;
    // Each list gets a prompt string inserted at index 0, so position 0 means nothing was chosen.
    // Booking() finds missing choices by comparing the selected item with those prompt strings.
    List<String> serviceTypes = new ArrayList<>(), brands = new ArrayList<>(), models = new ArrayList<>();
    List<String> fuelTypes = new ArrayList<>();
    String defaultOffer = "499 Offer";
    WholeApi apiService;
    // 0 when the USER_COUNTRY preference equals "India" (any case), otherwise 1. It picks the
    // vehicle number layout, the email check, the phone length rule and the extra fuel types.
    private int inter_flag = 0;

    // Moves focus from field to field as the vehicle number is typed, rebuilds the model list when
    // the brand changes, and moves focus to phone after the name's editor action. It must run
    // after FromXML because it uses the bound views and databaseHandler.
    private void Actions() {
        try {
            vehicleNoPart1Field.addTextChangedListener(new TextWatcher() {

                // The length is read from the whole field rather than from the change arguments,
                // so focus jumps whenever the field holds exactly two characters, including after
                // deleting down from three.
                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (vehicleNoPart1Field.getText().toString().length() == 2) {
                        vehicleNoPart2Field.requestFocus();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            vehicleNoPart2Field.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (vehicleNoPart2Field.getText().toString().length() == 2) {
                        vehicleNoPart3Field.requestFocus();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            vehicleNoPart3Field.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    if (vehicleNoPart3Field.getText().toString().length() == 2) {
                        vehicleNoPart4Field.requestFocus();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            vehicleNoPart4Field.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start,
                                          int before, int count) {
                    // The last part moves on at four characters. This matches the four-character
                    // last segment that FromIntent accepts when it splits a stored number.
                    if (vehicleNoPart4Field.getText().toString().length() == 4) {
                        nameField.requestFocus();
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start,
                                              int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            // Any editor action on the name field sends focus to the phone field.
            nameField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId,
                                              KeyEvent event) {
                    phoneField.requestFocus();
                    // Returning false leaves the event unconsumed, so the keyboard's own handling
                    // of the action still runs after the focus change.
                    return false;
                }

            });
            // Every brand selection, including ones caused by setSelection or a new adapter,
            // replaces the model spinner's contents with the list for the new brand.
            brandSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view,
                                           int position, long id) {

                    models.clear();
                    // models is reassigned to the list returned by getModel, so the clear() above
                    // empties only the previous list object.
                    models = databaseHandler.getModel(String.valueOf(brandSpinner.getSelectedItem()));
                    // The prompt goes at index 0 so that the model check in Booking() sees the
                    // prompt until a real model is chosen.
                    models.add(0, getResources().getString(R.string.selectModel));
                    ArrayAdapter<String> modeldataadapter = new ArrayAdapter<>(FrmBookingNew.this, android.R.layout.simple_spinner_item, models);
                    modeldataadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    modelSpinner.setAdapter(modeldataadapter);
                    System.out.println("Inside SpinnBrand Click Count" + modelSpinner.getCount());
                    // Applying selectedModelIndex and then resetting it lets the model restored by
                    // loadpreviousdata survive the rebuild that the restored brand triggers. For
                    // example, with index 3 recorded, the first rebuild selects entry 3; any later
                    // brand change starts at the prompt entry 0.
                    modelSpinner.setSelection(selectedModelIndex);
                    selectedModelIndex = 0;
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
            // Model choices need no action when made; Booking() and retro_booking read the
            // selected item directly at submit time.
            modelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        } catch (Exception ex) {
            // A failure while wiring is only printed, and the listeners after the failing one are
            // not attached.
            ex.printStackTrace();
        }
    }

    // Reads the mode flags from the intent and, for each nonzero flag, copies that mode's extras
    // into fields and views. The blocks are independent ifs, so if several flags were set, later
    // blocks overwrite what earlier ones wrote. Everything runs inside one try, so an exception
    // stops the rest of the method and leaves the fields filled so far.
    private void FromIntent() {
        try {
            followUpFlag = getIntent().getIntExtra("followup", 0);
            updateFlag = getIntent().getIntExtra("update", 0);
            nextBookingFlag = getIntent().getIntExtra("nextbooking", 0);

            // The follow-up branch reads "cusName" and "cusPhone", while update and next booking
            // read "custName" and "custPhone". It sets no service type or pickup answer, so
            // serviceType stays null and loadpreviousdata selects no service type for it.
            if (followUpFlag != 0) {
                vehicleNo = getIntent().getStringExtra("vchNo");
                System.out.println(" vchno 1 " + vehicleNo);
                customerName = getIntent().getStringExtra("cusName");
                customerPhone = getIntent().getStringExtra("cusPhone");
                customerEmail = getIntent().getStringExtra("cusemail");
                System.out.println("cus_email " + customerEmail);
                serviceDate = getIntent().getStringExtra("servDate");
                brand = getIntent().getStringExtra("brand");
                model = getIntent().getStringExtra("model");
                fuel = getIntent().getStringExtra("fuel");
                avgPerMonth = getIntent().getStringExtra("avgPerMonth");

                // Splitting on "/" turns a value like "AB/12/CD/3456" into four segments. Each
                // segment is copied only when its length is 2, 2, 2 and 4 in turn; a segment of
                // another length leaves its field empty. A null vehicleNo, or fewer than four
                // segments, throws and ends the method through the catch below.
                String[] vchnotemplist = vehicleNo.split("/");
                nameField.setText(customerName);
                phoneField.setText(customerPhone);
                serviceDateField.setText(serviceDate);
                emailField.setText(customerEmail);

                // The model list is rebuilt here from the stored brand, so loadpreviousdata can
                // find the model's index before any brand selection callback has run.
                models.clear();
                models = databaseHandler.getModel(brand);
                models.add(0, getResources().getString(R.string.selectModel));
                ArrayAdapter<String> modeldataadapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, models);
                modeldataadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                modelSpinner.setAdapter(modeldataadapter);
                // inter_flag is already set because FromXML runs before this method. International
                // numbers go whole into the single field without being split.
                if (inter_flag == 0) {
                    if (vchnotemplist[0].length() == 2) {
                        vehicleNoPart1Field.setText(vchnotemplist[0]);
                    }
                    if (vchnotemplist[1].length() == 2) {
                        vehicleNoPart2Field.setText(vchnotemplist[1]);
                    }
                    if (vchnotemplist[2].length() == 2) {
                        vehicleNoPart3Field.setText(vchnotemplist[2]);
                    }
                    if (vchnotemplist[3].length() == 4) {
                        vehicleNoPart4Field.setText(vchnotemplist[3]);
                    }

                } else {
                    internationalVehicleNoField.setText(vehicleNo);

                }
            }
            // The update branch also reads service type, pickup details and bookingId, which
            // Booking() and retro_booking pass on later. It relabels the button to "Update".
            if (updateFlag != 0) {
                vehicleNo = getIntent().getStringExtra("vchNo");
                System.out.println(" vchno 2 " + vehicleNo);
                customerName = getIntent().getStringExtra("custName");
                customerPhone = getIntent().getStringExtra("custPhone");
                customerEmail = getIntent().getStringExtra("cusemail");
                System.out.println("cus_email " + customerEmail);
                serviceDate = getIntent().getStringExtra("servDate");
                serviceType = getIntent().getStringExtra("servType");
                pickAvail = getIntent().getStringExtra("pickAvail");
                pickDate = getIntent().getStringExtra("pickDate");
                pickTime = getIntent().getStringExtra("pickTime");
                pickPerson = getIntent().getStringExtra("pickPerson");
                bookingId = getIntent().getStringExtra("bookingID");
                brand = getIntent().getStringExtra("brand");
                model = getIntent().getStringExtra("model");
                fuel = getIntent().getStringExtra("fuel");
                avgPerMonth = getIntent().getStringExtra("avgPerMonth");

                nameField.setText(customerName);
                // A phone longer than 10 characters loses its first three and keeps the next ten.
                // For example, "+910123456789" (13 characters) becomes "0123456789". A length of
                // 11 or 12 keeps its last ten characters.
                if (customerPhone.length() > 10) {
                    customerPhone = customerPhone.length() < 13 ? customerPhone.substring(customerPhone.length() - 10) : customerPhone.substring(3, 13);
                }
                phoneField.setText(customerPhone);
                serviceDateField.setText(serviceDate);
                emailField.setText(customerEmail);
                nextButton.setText("Update");

                // "1" checks yes and any other value checks no. A missing pickAvail extra throws
                // here and the catch skips the rest of the branch.
                if (pickAvail.equals("1")) {
                    yesRadio.setChecked(true);
                    noRadio.setChecked(false);
                } else {
                    yesRadio.setChecked(false);
                    noRadio.setChecked(true);
                }
                models.clear();
                models = databaseHandler.getModel(brand);
                models.add(0, getResources().getString(R.string.selectModel));

                ArrayAdapter<String> modeldataadapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, models);
                modeldataadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                modelSpinner.setAdapter(modeldataadapter);

                // Besides four segments, this branch accepts three where the third has six
                // characters. "AB/12/CD3456" fills part 3 with "CD" and part 4 with "3456".
                // Checking the length before reading index 3 keeps the three-segment form from
                // throwing.
                String[] vchnotemplist = vehicleNo.split("/");
                if (inter_flag == 0) {
                    if (vchnotemplist[0].length() == 2) {
                        vehicleNoPart1Field.setText(vchnotemplist[0]);
                    }
                    if (vchnotemplist[1].length() == 2) {
                        vehicleNoPart2Field.setText(vchnotemplist[1]);
                    }
                    if (vchnotemplist[2].length() == 2) {
                        vehicleNoPart3Field.setText(vchnotemplist[2]);
                    } else if (vchnotemplist[2].length() == 6) {
                        vehicleNoPart3Field.setText(vchnotemplist[2].substring(0, 2));
                        vehicleNoPart4Field.setText(vchnotemplist[2].substring(2, 6));
                    }
                    if (vchnotemplist.length == 4) {
                        if (vchnotemplist[3].length() == 4) {
                            vehicleNoPart4Field.setText(vchnotemplist[3]);
                        }
                    }
                } else {
                    internationalVehicleNoField.setText(vehicleNo);

                }
            }
            // This branch reads the same extras as the update branch except fuel and avgPerMonth,
            // and fills the same fields, radio buttons and model list.
            if (pendingFlag != 0) {
                vehicleNo = getIntent().getStringExtra("vchNo");
                System.out.println(" vchno 1 " + vehicleNo);
                customerName = getIntent().getStringExtra("custName");
                customerPhone = getIntent().getStringExtra("custPhone");
                customerEmail = getIntent().getStringExtra("cusemail");
                System.out.println("cus_email " + customerEmail);
                serviceDate = getIntent().getStringExtra("servDate");
                serviceType = getIntent().getStringExtra("servType");
                pickAvail = getIntent().getStringExtra("pickAvail");
                pickDate = getIntent().getStringExtra("pickDate");
                pickTime = getIntent().getStringExtra("pickTime");
                pickPerson = getIntent().getStringExtra("pickPerson");
                bookingId = getIntent().getStringExtra("bookingID");
                brand = getIntent().getStringExtra("brand");
                model = getIntent().getStringExtra("model");

                String[] vchnotemplist = vehicleNo.split("/");
                if (inter_flag == 0) {
                    if (vchnotemplist[0].length() == 2) {
                        vehicleNoPart1Field.setText(vchnotemplist[0]);
                    }
                    if (vchnotemplist[1].length() == 2) {
                        vehicleNoPart2Field.setText(vchnotemplist[1]);
                    }
                    if (vchnotemplist[2].length() == 2) {
                        vehicleNoPart3Field.setText(vchnotemplist[2]);
                    }
                    if (vchnotemplist[3].length() == 4) {
                        vehicleNoPart4Field.setText(vchnotemplist[3]);
                    }

                } else {
                    internationalVehicleNoField.setText(vehicleNo);

                }
                nameField.setText(customerName);
                emailField.setText(customerEmail);
                if (customerPhone.length() > 10) {
                    customerPhone = customerPhone.substring(3, 13);
                }
                phoneField.setText(customerPhone);
                serviceDateField.setText(serviceDate);

                if (pickAvail.equals("1")) {
                    yesRadio.setChecked(true);
                    noRadio.setChecked(false);
                } else {
                    yesRadio.setChecked(false);
                    noRadio.setChecked(true);
                }
                models.clear();
                models = databaseHandler.getModel(brand);
                models.add(0, getResources().getString(R.string.selectModel));

                ArrayAdapter<String> modeldataadapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, models);
                modeldataadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                modelSpinner.setAdapter(modeldataadapter);
            }
            // Next booking copies the four segments with no length checks and reads no service
            // date or type. The date field therefore keeps the current date that setDate wrote,
            // and the service type spinner stays at its prompt.
            if (nextBookingFlag != 0) {
                vehicleNo = getIntent().getStringExtra("vchNo");
                System.out.println(" vchno 1 " + vehicleNo);
                customerName = getIntent().getStringExtra("custName");
                customerPhone = getIntent().getStringExtra("custPhone");
                customerEmail = getIntent().getStringExtra("cusemail");
                System.out.println("cus_email " + customerEmail);
                brand = getIntent().getStringExtra("brand");
                model = getIntent().getStringExtra("model");
                fuel = getIntent().getStringExtra("fuel");
                avgPerMonth = getIntent().getStringExtra("avgPerMonth");

                String[] vchnotemplist = vehicleNo.split("/");
                if (inter_flag == 0) {
                    vehicleNoPart1Field.setText(vchnotemplist[0]);
                    vehicleNoPart2Field.setText(vchnotemplist[1]);
                    vehicleNoPart3Field.setText(vchnotemplist[2]);
                    vehicleNoPart4Field.setText(vchnotemplist[3]);
                } else {
                    internationalVehicleNoField.setText(vehicleNo);
                }
                nameField.setText(customerName);
                if (customerPhone.length() > 10) {
                    customerPhone = customerPhone.length() < 13 ? customerPhone.substring(customerPhone.length() - 10) : customerPhone.substring(3, 13);
                }
                phoneField.setText(customerPhone);
                emailField.setText(customerEmail);

                models.clear();
                models = databaseHandler.getModel(brand);
                models.add(0, getResources().getString(R.string.selectModel));

                ArrayAdapter<String> modeldataadapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, models);
                modeldataadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                modelSpinner.setAdapter(modeldataadapter);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Binds every view, reads the PHONE_CODE, USER_COUNTRY and VCHTYPE preferences, sets
    // inter_flag, routes taps to this activity's onClick and builds the fuel spinner. FromIntent,
    // Actions and Booking all depend on the view references and the inter_flag value set here.
    private void FromXML() {
        try {
            calendar = Calendar.getInstance();
            connectionDetector = new ConnectionDetector(FrmBookingNew.this);
            vehicleNoLabel = findViewById(R.id.txt_vcnnumber);
            phoneLabel = findViewById(R.id.txt_phone);
            serviceDateLabel = findViewById(R.id.txt_servdate);
            nameLabel = findViewById(R.id.txt_name);
            pickupLabel = findViewById(R.id.txt_pickuprequest);
            brandLabel = findViewById(R.id.txt_brand);
            modelLabel = findViewById(R.id.txt_model);
            phoneField = findViewById(R.id.edt_phone);
            serviceDateField = findViewById(R.id.edt_servdate);
            yesLabel = findViewById(R.id.txt_yes);
            noLabel = findViewById(R.id.txt_no);
            nextButton = findViewById(R.id.btn_next);
            yesRadio = findViewById(R.id.radio_yes);
            noRadio = findViewById(R.id.radio_no);
            yesLayout = findViewById(R.id.layout_yes);
            noLayout = findViewById(R.id.layout_no);
            serviceDateIcon = findViewById(R.id.img_servdate);
            serviceTypeLabel = findViewById(R.id.txt_servtype);
            serviceTypeSpinner = findViewById(R.id.spinn_servtype);
            serviceTypeLayout = findViewById(R.id.layout_servtype);
            fuelTypeLabel = findViewById(R.id.txt_fueltype);
            fuelSpinner = findViewById(R.id.spinn_fueltype);
            fuelTypeLayout = findViewById(R.id.layout_fueltype);
            brandLayout = findViewById(R.id.layout_brand);
            modelLayout = findViewById(R.id.layout_model);

            vehicleNoPart1Field = findViewById(R.id.edt_vchNo);
            vehicleNoPart2Field = findViewById(R.id.edt_vchNo1);
            vehicleNoPart3Field = findViewById(R.id.edt_vchNo2);
            vehicleNoPart4Field = findViewById(R.id.edt_vchNo3);
            nameField = findViewById(R.id.edt_name);

            brandSpinner = findViewById(R.id.spinn_brand);
            modelSpinner = findViewById(R.id.spinn_model);
            vehicleNoPart1Field.requestFocus();
            internationalVehicleNoField = findViewById(R.id.edt_int_vch);
            interLayout = findViewById(R.id.inter_lay);
            normalLayout = findViewById(R.id.norm_lay);
            mobileCodeField = findViewById(R.id.mobile_code);
            emailField = findViewById(R.id.edt_email);
            emailLabel = findViewById(R.id.txt_email);

            // The dialling code is shown from the PHONE_CODE preference, with an empty default.
            mobileCodeField.setText(PreferenceConnector.readString(FrmBookingNew.this, "PHONE_CODE", ""));

            // Any country other than "India", including the empty default, selects international
            // mode: the single vehicle number field is shown and the email field stays visible.
            // For India the email field and its label are hidden, matching Booking(), which checks
            // email only in international mode.
            if (!PreferenceConnector.readString(FrmBookingNew.this, "USER_COUNTRY", "").equalsIgnoreCase("India")) {
                inter_flag = 1;
                interLayout.setVisibility(View.VISIBLE);
                normalLayout.setVisibility(View.GONE);
                internationalVehicleNoField.requestFocus();
            } else {
                emailField.setVisibility(View.GONE);
                emailLabel.setVisibility(View.GONE);
            }
            // Attaches the keyboard-hiding touch listener to the scroll view.
            HideSoftKeyboard();

            // All of these views share the activity's onClick, which tells them apart by view id.
            yesLayout.setOnClickListener(FrmBookingNew.this);
            noLayout.setOnClickListener(FrmBookingNew.this);
            yesRadio.setOnClickListener(FrmBookingNew.this);
            noRadio.setOnClickListener(FrmBookingNew.this);
            yesLabel.setOnClickListener(FrmBookingNew.this);
            noLabel.setOnClickListener(FrmBookingNew.this);
            nextButton.setOnClickListener(FrmBookingNew.this);
            serviceDateIcon.setOnClickListener(FrmBookingNew.this);
            serviceDateField.setOnClickListener(FrmBookingNew.this);
            serviceTypeLayout.setOnClickListener(FrmBookingNew.this);
            brandLayout.setOnClickListener(FrmBookingNew.this);
            modelLayout.setOnClickListener(FrmBookingNew.this);


            // The fuel list is the prompt plus Petrol and Diesel; international mode adds CNG, LPG
            // and Electric. Positions therefore depend on inter_flag, which is why
            // loadpreviousdata matches fuel by name. For example, "CNG" exists only in
            // international mode, at index 3.
            fuelTypes.add(getResources().getString(R.string.selectFuel));
            fuelTypes.add("Petrol");
            fuelTypes.add("Diesel");
            if (inter_flag == 1) {
                fuelTypes.add("CNG");
                fuelTypes.add("LPG");
                fuelTypes.add("Electric");
            }
            ArrayAdapter<String> fuelAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, fuelTypes);
            fuelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            fuelSpinner.setAdapter(fuelAdapter);

            // For "2w" vehicles the fuel row is hidden; Booking() and retro_booking then send
            // "Petrol" instead of reading the spinner.
            if (PreferenceConnector.readString(FrmBookingNew.this, "VCHTYPE", "").equalsIgnoreCase("2w")) {
                fuelTypeLabel.setVisibility(View.GONE);
                fuelSpinner.setVisibility(View.GONE);
                fuelTypeLayout.setVisibility(View.GONE);
            }
            // The listener returns false, so the spinner still gets the touch and opens its list
            // after the keyboard is hidden.
            serviceTypeSpinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Utils.hideSoftKeyboard(FrmBookingNew.this);
                    return false;
                }
            });
            fuelSpinner.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Utils.hideSoftKeyboard(FrmBookingNew.this);
                    return false;
                }
            });

            // This listener is separate from the activity's onClick; tapping the fuel row opens
            // the spinner by simulating a click on it.
            fuelTypeLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    fuelSpinner.performClick();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    // Hides the soft keyboard when the scroll view is touched
    private void HideSoftKeyboard() {
        try {
            scrollView = findViewById(R.id.addBooking_layout);
            // Returning false leaves the touch unconsumed, so the scroll view still scrolls after
            // the keyboard is hidden.
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View arg0, MotionEvent arg1) {
                    Utils.hideSoftKeyboard(FrmBookingNew.this);
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Applies the typeface returned by CommonUtils.segoeui to the button and to each listed label
    // and field. The email, international vehicle number and mobile code views are not listed and
    // keep their layout font.
    private void SetFont() {
        try {
            nextButton.setTypeface(CommonUtils.segoeui(FrmBookingNew.this));
            vehicleNoLabel.setTypeface(CommonUtils.segoeui(FrmBookingNew.this));
            phoneLabel.setTypeface(CommonUtils.segoeui(FrmBookingNew.this));
            nameLabel.setTypeface(CommonUtils.segoeui(FrmBookingNew.this));
            serviceDateLabel.setTypeface(CommonUtils.segoeui(FrmBookingNew.this));
            pickupLabel.setTypeface(CommonUtils.segoeui(FrmBookingNew.this));
            phoneField.setTypeface(CommonUtils.segoeui(FrmBookingNew.this));
            serviceDateField.setTypeface(CommonUtils.segoeui(FrmBookingNew.this));
            yesLabel.setTypeface(CommonUtils.segoeui(FrmBookingNew.this));
            noLabel.setTypeface(CommonUtils.segoeui(FrmBookingNew.this));
            serviceTypeLabel.setTypeface(CommonUtils.segoeui(FrmBookingNew.this));
            vehicleNoPart1Field.setTypeface(CommonUtils.segoeui(FrmBookingNew.this));
            vehicleNoPart2Field.setTypeface(CommonUtils.segoeui(FrmBookingNew.this));
            vehicleNoPart3Field.setTypeface(CommonUtils.segoeui(FrmBookingNew.this));
            vehicleNoPart4Field.setTypeface(CommonUtils.segoeui(FrmBookingNew.this));
            nameField.setTypeface(CommonUtils.segoeui(FrmBookingNew.this));
            brandLabel.setTypeface(CommonUtils.segoeui(FrmBookingNew.this));
            modelLabel.setTypeface(CommonUtils.segoeui(FrmBookingNew.this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Replaces brands and serviceTypes with the lists from databaseHandler, each with its prompt
    // at index 0, and attaches them to their spinners. It runs after FromIntent and before
    // loadpreviousdata, so the prompt-prefixed lists exist when their values are searched.
    private void loadSpinner() {
        try {
            brands = databaseHandler.getBrand();
            brands.add(0, getResources().getString(R.string.selectBrand));

            ArrayAdapter<String> brandsdataadapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, brands);
            brandsdataadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            brandSpinner.setAdapter(brandsdataadapter);

            serviceTypes = databaseHandler.getServiceType();
            serviceTypes.add(0, getResources().getString(R.string.selectService));

            ArrayAdapter<String> servtypdataadapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, serviceTypes);
            servtypdataadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            serviceTypeSpinner.setAdapter(servtypdataadapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // In update, follow-up and next-booking modes, selects the spinner entries equal to the stored
    // service type, brand, model and fuel. Each loop keeps scanning after a match, so with
    // duplicate entries the last one is selected. A stored value that is missing, or null, leaves
    // the spinner at its prompt.
    private void loadpreviousdata() {
        try {
            if (updateFlag != 0 || followUpFlag != 0 || nextBookingFlag != 0) {
                if (updateFlag != 0) {
                    // In update mode only, a stored service type missing from the list is appended
                    // so it can still be selected. For example, with four entries it becomes index
                    // 4. The loop below then selects it through the adapter set in loadSpinner,
                    // which was built over this same list.
                    if (!serviceTypes.contains(serviceType)) {
                        System.out.println("Does Not contain");
                        serviceTypes.add(serviceType);
                        System.out.println(serviceTypes);
                    }
                }
                for (int i = 0; i < serviceTypes.size(); i++) {

                    if (serviceTypes.get(i).equals(serviceType)) {

                        serviceTypeSpinner.setSelection(i);
                    }
                }
                for (int i = 0; i < brands.size(); i++) {

                    if (brands.get(i).equals(brand)) {
                        brandSpinner.setSelection(i);
                    }
                }
                // Besides selecting the model, the index is kept in selectedModelIndex. The brand
                // listener's rebuild, triggered by the brand selection above, would otherwise
                // reset the model spinner to its prompt.
                for (int i = 0; i < models.size(); i++) {

                    if (models.get(i).equals(model)) {
                        modelSpinner.setSelection(i);
                        selectedModelIndex = i;

                    }
                }
                // Fuel is matched by text, so a stored type offered only in international mode is
                // not found in India mode, and the spinner stays at its prompt.
                for (int i = 0; i < fuelTypes.size(); i++) {
                    if (fuelTypes.get(i).equals(fuel)) {
                        fuelSpinner.setSelection(i);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //Setting the Action Bar
    private void setActionBar() {
        try {
            toolbar = findViewById(R.id.toolbar);
            actionBarTitle = findViewById(R.id.actionbar_title1);
            backImage = findViewById(R.id.img_back);
            homeImage = findViewById(R.id.img_home);
            actionBarTitle.setText(getResources().getString(R.string.newbooking));
            setSupportActionBar(toolbar);

            actionBarTitle.setTypeface(CommonUtils.segoeuiSemiBold(FrmBookingNew.this));

            WordUtils.capitalizeFully(actionBarTitle.getText().toString());

            // Back closes this screen and returns to whatever launched it.
            backImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            // Home starts MainActivityNew and then finishes this activity, so the form is not left
            // in the back stack.
            homeImage.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FrmBookingNew.this, MainActivityNew.class);
                    startActivity(intent);
                    finish();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Checks, whether the details entered or have errors
    public void Booking() {
        try {
            // Clears any error left by an earlier attempt, so a past failure cannot block a
            // corrected form.
            if (hasError) {
                hasError = false;
            }

            // No check returns early. Every failing field is marked in one pass, and the last
            // field to call requestFocus ends up focused.
            if (nameField.getText().toString().trim().length() == 0) {

                nameField.setText(null);
                nameField.setHintTextColor(Color.RED);
                nameField.setHint(getResources().getString(R.string.hint_enterName));
                nameField.requestFocus();
                hasError = true;
            }
            // In India mode the phone must have at least 10 characters, so "12345" fails. The
            // length is measured on untrimmed text, so spaces count. International mode only
            // rejects a blank phone.
            if (inter_flag == 0) {
                if (phoneField
                        .getText()
                        .toString()
                        .trim()
                        .length() == 0
                        || phoneField.getText()
                        .toString()
                        .length() < 10) {

                    phoneField.setText(null);
                    phoneField
                            .setHintTextColor(Color.RED);
                    phoneField
                            .setHint(getResources().getString(R.string.hint_enterPhone));
                    phoneField.requestFocus();

                    hasError = true;
                }
            } else {
                if (phoneField.getText()
                        .toString()
                        .trim()
                        .length() == 0) {

                    phoneField.setText(null);
                    phoneField
                            .setHintTextColor(Color.RED);
                    phoneField
                            .setHint(getResources().getString(R.string.hint_enterPhone));
                    phoneField.requestFocus();

                    hasError = true;
                }
            }
            // Email is required and checked against Patterns.EMAIL_ADDRESS only in international
            // mode, the only mode where FromXML leaves the field visible.
            if (inter_flag == 1) {
                if (emailField.getText()
                        .toString()
                        .trim()
                        .length() == 0 || !Patterns.EMAIL_ADDRESS.matcher(
                        emailField.getText()
                                .toString()).matches()) {

                    emailField.setText(null);
                    emailField
                            .setHintTextColor(Color.RED);
                    emailField
                            .setHint("Enter valid Email Id");
                    emailField.requestFocus();

                    hasError = true;
                }
            }

            // The selected view is cast to TextView, which holds for the
            // android.R.layout.simple_spinner_item rows used by these adapters. Its text is
            // replaced with the error message only on screen; the selected item stays the prompt.
            if (brandSpinner
                    .getSelectedItem()
                    .toString()
                    .equals(getResources().getString(R.string.selectBrand))) {

                TextView errorText = (TextView) brandSpinner.getSelectedView();
                errorText.setError("");
                errorText.setTextColor(Color.RED);// just
                // to
                // highlight
                // that
                // this is
                // an error
                errorText.setText(getResources().getString(R.string.brandException));

                errorText.requestFocus();
                hasError = true;
            }
            // The model is checked only when no earlier check failed, so a missing brand, or a
            // name or phone error, does not also flag the model.
            if (!hasError) {
                if (modelSpinner
                        .getSelectedItem()
                        .toString()
                        .equals(getResources().getString(R.string.selectModel))) {

                    TextView errorText = (TextView) modelSpinner.getSelectedView();
                    errorText.setError("");
                    errorText.setTextColor(Color.RED);// just
                    // to
                    // highlight
                    // that
                    // this is
                    // an error
                    errorText.setText(getResources().getString(R.string.modelException));

                    errorText.requestFocus();
                    hasError = true;
                }
            }
            if (serviceTypeSpinner
                    .getSelectedItem()
                    .toString()
                    .equals(getResources().getString(R.string.selectService))) {
                TextView errorText = (TextView) serviceTypeSpinner
                        .getSelectedView();
                errorText.setError("");
                errorText.setTextColor(Color.RED);// just to highlight that this
                // is an error
                errorText.setText(getResources().getString(R.string.servicetypeException));

                hasError = true;
            }

            // Fuel is required only when VCHTYPE equals "4w" (any case). Any other value,
            // including "2w" and the empty default, skips this check.
            if (PreferenceConnector.readString(FrmBookingNew.this, "VCHTYPE", "").equalsIgnoreCase("4w")) {
                if (fuelSpinner
                        .getSelectedItem()
                        .toString()
                        .equals(getResources().getString(R.string.selectFuel))) {
                    TextView errorText = (TextView) fuelSpinner
                            .getSelectedView();
                    errorText.setError("");
                    errorText.setTextColor(Color.RED);// just to highlight that this
                    // is an error
                    errorText.setText(getResources().getString(R.string.fueltypeException));
                    errorText.requestFocus();
                    hasError = true;
                }
            }
            // An empty date field only turns its hint red. No hint text is set here, so the
            // layout's own hint is shown.
            if (serviceDateField
                    .getText()
                    .toString()
                    .trim().length() == 0) {

                serviceDateField.setText(null);
                serviceDateField
                        .setHintTextColor(Color.RED);
                serviceDateField.requestFocus();

                hasError = true;
            }
            // Submission also needs a connection reported by ConnectionDetector; without one a
            // toast is shown and nothing is sent.
            if (!hasError) {
                hasError = false;
                if (connectionDetector.isConnectingToInternet()) {
                    String fuelSpinnerValue = PreferenceConnector.readString(FrmBookingNew.this, "VCHTYPE", "").equalsIgnoreCase("2w")
                            ? "Petrol" : fuelSpinner.getSelectedItem().toString();
                    // With pickup requested, the details go to FrmPickup and no network call is
                    // made here. With no pickup, retro_booking sends the booking directly.
                    if (yesRadio.isChecked()) {
                        // The four parts are joined with "/" in the same layout FromIntent splits:
                        // "AB", "12", "CD", "3456" give "AB/12/CD/3456". In international mode the
                        // single field's text replaces the joined value.
                        String vchnoedttxt = vehicleNoPart1Field.getText().toString()
                                + "/" + vehicleNoPart2Field.getText().toString()
                                + "/" + vehicleNoPart3Field.getText().toString()
                                + "/" + vehicleNoPart4Field.getText().toString();
                        if (inter_flag == 1) {
                            vchnoedttxt = internationalVehicleNoField.getText().toString();
                        }
                        Intent i = new Intent(FrmBookingNew.this,
                                FrmPickup.class);
                        // Only an update carries the existing booking id and pickup details
                        // forward. For "2w", fuel is sent as "Petrol" in both branches.
                        if (updateFlag != 0) {
                            if (PreferenceConnector.readString(FrmBookingNew.this, "VCHTYPE", "").equalsIgnoreCase("2w")) {
                                fuelSpinnerValue = "Petrol";
                            } else {
                                fuelSpinnerValue = (String) fuelSpinner.getSelectedItem();
                            }

                            i.putExtra("vchNo", vchnoedttxt);
                            i.putExtra("phone", phoneField.getText().toString());
                            // The date goes through Utils.getFormatDate. pickdateStart splits that
                            // function's result on "-" as year, month and day, so this extra
                            // carries the date in that order, not in the display format.
                            i.putExtra("servDate", Utils.getFormatDate(serviceDateField.getText().toString()));
                            i.putExtra("pickavail", "1");
                            i.putExtra("cusemail", emailField.getText().toString());
                            System.out.println("cus_email_txt " + emailField.getText().toString());
                            i.putExtra("servType", String.valueOf(serviceTypeSpinner.getSelectedItem()));
                            i.putExtra("name", nameField.getText().toString());
                            i.putExtra("pickDate", pickDate);
                            i.putExtra("pickTime", pickTime);
                            i.putExtra("pickPerson", pickPerson);
                            i.putExtra("bookingID", bookingId);
                            // The updateFlag value is passed on so the pickup screen receives the
                            // same mode.
                            i.putExtra("update", updateFlag);
                            i.putExtra("brand", String.valueOf(brandSpinner.getSelectedItem()));
                            i.putExtra("model", String.valueOf(modelSpinner.getSelectedItem()));
                        } else {
                            i.putExtra("vchNo", vchnoedttxt);
                            i.putExtra("phone", phoneField.getText().toString());
                            i.putExtra("servDate", Utils.getFormatDate(serviceDateField.getText().toString()));
                            i.putExtra("pickavail", "1");
                            i.putExtra("cusemail", emailField.getText().toString());
                            System.out.println("cus_email_txt " + emailField.getText().toString());
                            i.putExtra("servType", String.valueOf(serviceTypeSpinner.getSelectedItem()));
                            i.putExtra("name", nameField.getText().toString());
                            i.putExtra("brand", String.valueOf(brandSpinner.getSelectedItem()));
                            i.putExtra("model", String.valueOf(modelSpinner.getSelectedItem()));
                        }
                        i.putExtra("fuel", fuelSpinnerValue);
                        System.out.println("Fuel type Add Booking" + fuelSpinnerValue);
                        startActivity(i);

                    } else {
                        retro_booking();
                    }
                } else {
                    Toast.makeText(getApplicationContext(),
                            getResources().getString(R.string.internet_connection_exception),
                            Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    // Checks PickUpRequest answer is yes or no
    public void PickUpRequest(boolean yes) {
        try {
            if (yes) {
                yesRadio.setChecked(true);
                noRadio.setChecked(false);

            } else {
                yesRadio.setChecked(false);
                noRadio.setChecked(true);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    // Taps on a label, its layout or its radio button all lead to the same answer. The date field
    // forwards to the date icon, and the spinner rows open their spinners.
    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()) {
                case R.id.txt_no:
                case R.id.layout_no:
                case R.id.radio_no:
                    PickUpRequest(false);
                    break;

                case R.id.txt_yes:
                case R.id.layout_yes:
                case R.id.radio_yes:
                    PickUpRequest(true);
                    break;

                case R.id.btn_next:
                    // When PREM_USER_FLAG is "1" and this is a new booking, the confirmation
                    // fragment is shown instead of running Booking() directly. Updates, and users
                    // without that flag, go straight to validation.
                    if (PreferenceConnector.readString(FrmBookingNew.this, "PREM_USER_FLAG", "").equals("1")) {
                        if (updateFlag == 0) {
                            confirmFragment.show(getFragmentManager(), "Add Booking");
                        } else {
                            Booking();
                        }
                    } else {
                        Booking();
                    }
                    break;

                case R.id.img_servdate:
                    try {

                        pickdateStart();
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    break;
                // Forwarding to the icon's click means both views open the same date picker.
                case R.id.edt_servdate:
                    serviceDateIcon.performClick();
                    break;
                // The spinner is opened first and the keyboard is hidden afterwards, so a keyboard
                // opened by an earlier field does not cover the list.
                case R.id.layout_servtype:
                    serviceTypeSpinner.performClick();
                    Utils.hideSoftKeyboard(FrmBookingNew.this);
                    break;
                case R.id.layout_brand:
                    brandSpinner.performClick();
                    Utils.hideSoftKeyboard(FrmBookingNew.this);
                    break;
                case R.id.layout_model:
                    modelSpinner.performClick();
                    Utils.hideSoftKeyboard(FrmBookingNew.this);
                    break;
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Installs ExceptionHandler as the process-wide handler for uncaught exceptions. It also sets
    // a StrictMode policy that only logs disk and network access on the main thread and never
    // crashes. Then it builds the Retrofit service and runs the setup methods.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(FrmBookingNew.this));
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads().detectDiskWrites().detectNetwork()
                .penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        setContentView(R.layout.activity_addbooking);
        try {

            // The confirmation fragment is created before any click can show it and cannot be
            // dismissed by back or an outside tap.
            confirmFragment = new AlertDFragment();
            confirmFragment.setCancelable(false);

            // The base URL comes from a string resource and responses are parsed with Gson. The
            // resulting apiService is used only by retro_booking.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getString(R.string.BaseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            apiService =
                    retrofit.create(WholeApi.class);

            // Order matters here. FromXML binds views, the handler must exist before FromIntent
            // queries models, and loadSpinner must fill the lists before loadpreviousdata searches
            // them. setDate runs before FromIntent, so the service date field shows today's date
            // unless the intent carries a date, which then replaces it.
            setActionBar();
            FromXML();
            databaseHandler = new DatabaseHandler(FrmBookingNew.this);
            setDate();
            FromIntent();
            Actions();
            SetFont();
            loadSpinner();
            loadpreviousdata();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // The home item finishes the activity; the item is still passed to the superclass afterwards.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        try {
            switch (item.getItemId()) {

                case android.R.id.home:
                    finish();
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return super.onOptionsItemSelected(item);
    }

    // Shows a date picker dialog for the service date
    public void pickdateStart() {
        try {
            // dateFormatter parses the day-month-year string that the OK button builds.
            // dateFormatter1 formats the parsed date for the field, using the same resource format
            // setDate uses for its display.
            final SimpleDateFormat dateFormatter = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_ddMMyyyy));
            final SimpleDateFormat dateFormatter1 = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_ddMMMyyy));

            final Calendar myCalendar = Calendar.getInstance();

            // The shared dialog field is reassigned here; retro_booking also reuses it for its
            // progress dialog.
            dialog = new Dialog(FrmBookingNew.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.date_time_layout);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
            Button btn_ok = dialog.findViewById(R.id.btn_Ok);
            Button btn_cancel = dialog.findViewById(R.id.btn_Cancel);
            datePicker = dialog.findViewById(R.id.datePicker1);

            // If the field already has a date, the picker opens on it. Utils.getFormatDate's
            // result is split on "-" into year, month and day, and one is subtracted from the
            // month because Calendar months start at 0. An empty field opens on today. A parse
            // failure drops to the outer catch after the dialog is already showing.
            if (serviceDateField.getText().toString().length() != 0) {

                String previousdate = Utils.getFormatDate(serviceDateField.getText().toString());
                String[] prevdate = previousdate.split("-");

                myCalendar.set(Calendar.YEAR, Integer.parseInt(prevdate[0]));
                myCalendar.set(Calendar.MONTH, Integer.parseInt(prevdate[1]) - 1);
                myCalendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(prevdate[2]));
            }
            datePicker.updateDate(myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
            // init repeats the same date with no change listener, so only the OK button reads the
            // picker.
            datePicker.init(myCalendar.get(Calendar.YEAR), myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH), null);
            btn_ok.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    int day = datePicker.getDayOfMonth();
                    // DatePicker months are zero-based, so one is added before the month is put
                    // into the day-month-year string.
                    int month = datePicker.getMonth() + 1;
                    int year = datePicker.getYear();
                    String date = String.valueOf(day) + "-" + String.valueOf(month) + "-" + String.valueOf(year);
                    formedDate = String.valueOf(year) + "-" + String.valueOf(month) + "-" + String.valueOf(day);

                    String present = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)) + "-" + String.valueOf(calendar.get(Calendar.MONTH) + 1) + "-" + String.valueOf(calendar.get(Calendar.YEAR));
                    try {
                        Date dCheck = dateFormatter.parse(present);
                        Date dateObj = dateFormatter.parse(date);
                    } catch (ParseException e) {
                        Log.w("Date Error", e.getMessage());
                        e.printStackTrace();
                    }

                    // The picked date is parsed and reformatted so the field shows the same format
                    // setDate wrote. If parsing fails, the field keeps its old text and the dialog
                    // still closes.
                    try {
                        Date setDate = dateFormatter.parse(date);
                        serviceDateField.setText(dateFormatter1.format(setDate).toString());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }
            });
            btn_cancel.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Shows a blocking progress dialog, builds a new-booking or update request from the form and
    // sends it asynchronously. Both outcome callbacks close the dialog. Booking() calls this only
    // after validation passes, when the pickup answer is no and a connection is available.
    public void retro_booking() {
        dialog = new Dialog(FrmBookingNew.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // The vehicle number is built the same way as in Booking(): four parts joined with "/", or
        // the international field's text in international mode.
        String vchnoedttxt = vehicleNoPart1Field.getText().toString()
                + "/" + vehicleNoPart2Field.getText().toString()
                + "/" + vehicleNoPart3Field.getText().toString()
                + "/" + vehicleNoPart4Field.getText().toString();

        if (inter_flag == 1) {
            vchnoedttxt = internationalVehicleNoField.getText().toString();
        }
        String fuel;
        // Fuel follows the same rule as Booking(): "Petrol" for "2w", otherwise the selected
        // spinner text.
        if (PreferenceConnector.readString(FrmBookingNew.this, "VCHTYPE", "").equalsIgnoreCase("2w")) {
            fuel = "Petrol";
        } else {
            fuel = (String) fuelSpinner.getSelectedItem();
        }
        Call<BookNewRes> call;
        // The update request also carries bookingId, which the new request lacks. Apart from that,
        // both pass the same form values and the same literal "0" and empty strings in matching
        // positions, because this path runs only when pickup was not requested.
        if (updateFlag != 0) {
            BookUpdateReq bookUpdateReq;
            bookUpdateReq = new BookUpdateReq(
                    PreferenceConnector.readString(FrmBookingNew.this, "USER_SHOPID", ""),
                    vchnoedttxt,
                    phoneField.getText().toString(),
                    emailField.getText().toString(),
                    String.valueOf(serviceTypeSpinner.getSelectedItem()),
                    Utils.getFormatDate(serviceDateField.getText().toString()),
                    "0",
                    "",
                    "",
                    "",
                    PreferenceConnector.readString(FrmBookingNew.this, "USER_ID", ""),
                    nameField.getText().toString(),
                    bookingId,
                    brandSpinner.getSelectedItem().toString(),
                    modelSpinner.getSelectedItem().toString(),
                    fuel,
                    "");
            call = apiService.updateBooking(bookUpdateReq);
        } else {
            BookNewReq bookNewReq;
            bookNewReq = new BookNewReq(
                    PreferenceConnector.readString(FrmBookingNew.this, "USER_SHOPID", ""),
                    vchnoedttxt,
                    phoneField.getText().toString(),
                    emailField.getText().toString(),
                    String.valueOf(serviceTypeSpinner.getSelectedItem()),
                    Utils.getFormatDate(serviceDateField.getText().toString()),
                    "0",
                    "",
                    "",
                    "",
                    PreferenceConnector.readString(FrmBookingNew.this, "USER_ID", ""),
                    nameField.getText().toString(),
                    brandSpinner.getSelectedItem().toString(),
                    modelSpinner.getSelectedItem().toString(),
                    fuel,
                    "");
            call = apiService.newBooking(bookNewReq);
        }
        // enqueue returns at once. Retrofit runs the request in the background and delivers these
        // callbacks on Android's main thread, which lets them touch the dialog and start
        // activities.
        call.enqueue(new retrofit2.Callback<BookNewRes>() {

            @Override
            public void onResponse(Call<BookNewRes> call, Response<BookNewRes> response) {
                int responseCode = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + responseCode);
                // Status 500, or a response with no parsed body, is treated as a server error.
                // Any other response goes on to read the body as a normal response.
                if (responseCode != 500 && response.body() != null) {
                    String status = response.body().getStatus();
                    System.out.println(getApplicationContext() + " Status : " + status);
                    // Only a status equal to "success", ignoring case, opens the booking screens;
                    // any other status shows "Can't fetch Details".
                    if (status.equalsIgnoreCase("success")) {
                        System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());
                        List<BookNewResList> bookingList = response.body().getResults();
                        // One FrmServiceStatus screen is started for each returned booking,
                        // copying its fields into extras. An empty result list starts nothing but
                        // still closes the dialog, and this form stays open in both cases.
                        for (int i = 0; i < bookingList.size(); i++) {
                            String b2b_booking_id = bookingList.get(i).getB2bBookingId();
                            String b2b_shop_booking_id = bookingList.get(i).getB2bShopBookingId();
                            String b2b_shop_id = bookingList.get(i).getB2bShopId();
                            String b2b_vehicle_no = bookingList.get(i).getB2bVehicleNo();
                            String b2b_cus_email = bookingList.get(i).getB2bCustEmail();
                            String b2b_cus_phone = bookingList.get(i).getB2bCustPhone();
                            String b2b_service_date = bookingList.get(i).getB2bServiceDate();
                            String b2b_pick_up = bookingList.get(i).getB2bPickUp();
                            String b2b_pick_person = bookingList.get(i).getB2bPickPerson();
                            String b2b_pick_date = bookingList.get(i).getB2bPickDate();
                            String b2b_pick_time = bookingList.get(i).getB2bPickTime();
                            String b2b_service_type = bookingList.get(i).getB2bServiceType();
                            String b2b_cusomer_name = bookingList.get(i).getB2bCustomerName();
                            String b2b_brand = bookingList.get(i).getBrand();
                            String b2b_model = bookingList.get(i).getModel();
                            String b2b_fuel_type = bookingList.get(i).getFuelType();
                            String b2b_avg_km_month = bookingList.get(i).getB2bAvgKmMonth();

                            Intent intent = new Intent(FrmBookingNew.this, FrmServiceStatus.class);
                            intent.putExtra("vchno", b2b_vehicle_no);
                            intent.putExtra("bookingid", b2b_booking_id);
                            intent.putExtra("shop_bookingid", b2b_shop_booking_id);
                            intent.putExtra("servType", b2b_service_type);
                            intent.putExtra("name", b2b_cusomer_name);
                            intent.putExtra("phone", b2b_cus_phone);
                            intent.putExtra("servDate", b2b_service_date);
                            intent.putExtra("pickAvail", b2b_pick_up);
                            intent.putExtra("pickDate", b2b_pick_date);
                            intent.putExtra("pickTime", b2b_pick_time);
                            intent.putExtra("pickPerson", b2b_pick_person);
                            intent.putExtra("brand", b2b_brand);
                            intent.putExtra("model", b2b_model);
                            intent.putExtra("fuel", b2b_fuel_type);
                            intent.putExtra("cusemail", b2b_cus_email);
                            System.out.println("cus_email_get " + b2b_cus_email);
                            intent.putExtra("avgPerMonth", b2b_avg_km_month);
                            startActivity(intent);
                        }
                        // The dialog is closed only after the screens have been started. isShowing
                        // keeps a second dismiss from running on a dialog that is already closed.
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            // Called when the request fails, for example on a network error or a body that cannot
            // be parsed. The dialog is closed and a generic toast is shown.
            @Override
            public void onFailure(Call<BookNewRes> call, Throwable t) {
                t.printStackTrace();
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                System.out.println(getApplicationContext() + " failed : " + t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Runs once from onCreate before FromIntent, so the date field shows today until an intent
    // extra replaces it. formedDate gets the same moment in the stored format.
    public void setDate() {
        try {
            // Date formats for displaying and storing the service date
            final SimpleDateFormat dateFormatter = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_ddMMMyyy));
            final SimpleDateFormat dateFormatter1 = new SimpleDateFormat(getResources().getString(R.string.ConfirmBookDate_yyyyMMdd));
            // Setting the current date in the service date field
            Calendar calendar = Calendar.getInstance();
            Date currentDate = calendar.getTime();
            formedDate = dateFormatter1.format(currentDate);
            serviceDateField.setText(dateFormatter.format(currentDate));
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.setTime(currentDate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
