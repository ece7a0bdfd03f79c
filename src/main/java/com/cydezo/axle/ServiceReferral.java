/*
 * Collects a customer referral for a car service, meaning a name, a ten-digit phone number, a car
 * brand and model, an address, a locality and a service type, and posts it to a server through
 * Retrofit. On creation it shows a loading dialog and asks the server for localities in the shop's
 * city, which it reads from the stored shop address. When results arrive it fills the locality
 * autocomplete and dismisses the dialog. The brand spinner is filled from the local database, and
 * each brand selection rebuilds the model spinner. The submit handler validates the form, sends
 * the fields together with the currently chosen service type, and on success opens the main
 * screen.
 */
package com.cydezo.axle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.RetroPacks.RetrofitResponses.ReferralPack.LocationRequestGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ReferralPack.LocationResponseGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ReferralPack.LocationResponseList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ReferralPack.RefSubRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ReferralPack.RefSubResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.support.Utils;
import com.cydezo.axle.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceReferral extends AppCompatActivity {
    DatabaseHandler databaseHandler;
    LinearLayout brandLayout, modelLayout;
    EditText nameInput, phoneInput, addressInput;
    AutoCompleteTextView localityInput;
    Spinner brandSpinner, modelSpinner;

    Button submitButton, serviceButton, dentButton;
    ScrollView scrollView;
    /**
     * These fields are overwritten from the inputs when submit is tapped. serviceType is the
     * exception: only the two service buttons set it. Its initial value means that submitting
     * without tapping either button sends "Car service and repair".
     */
    String customerName = "", customerPhone = "",  locality = "", brand = "", model = "",
            serviceType = "Car service and repair", address=" ";
    List<String> brands = new ArrayList<String>();
    List<String> models = new ArrayList<String>();
    /**
     * Holds every locality result received. Only one locality request is made per onCreate, so the
     * list is filled once.
     */
    ArrayList<LocationResponseList> localities = new ArrayList<>();
    ArrayAdapter<String> localityAdapter;

    /**
     * Reads the brand names from the database and inserts the select-brand placeholder at index 0,
     * so the spinner starts on it. Any exception is printed and leaves the spinner without an
     * adapter; in that case submit fails when it reads the selected brand.
     */
    private void loadSpinner()
    {
        try {
            brands = databaseHandler.getBrand();
            brands.add(0, getResources().getString(R.string.selectBrand));
            ArrayAdapter<String> brandAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, brands);
            brandAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            brandSpinner.setAdapter(brandAdapter);
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Sets the toolbar title and its font. The back icon closes this activity. The home icon
     * starts MainActivityNew without finishing this one, so this screen stays on the back stack.
     * Exceptions are only logged by their message.
     */
    private void setActionBar() {
        try {
            final Toolbar toolbar = findViewById(R.id.toolbar);
            TextView actionBarHrTitle = findViewById(R.id.actionbar_title1);
            ImageView backImageView = findViewById(R.id.img_back);
            final ImageView homeImageView = findViewById(R.id.img_home);
            actionBarHrTitle.setText(getResources().getString(R.string.servicereferral));
            setSupportActionBar(toolbar);
            actionBarHrTitle.setTypeface(CommonUtils.segoeuiSemiBold(this));
            WordUtils.capitalizeFully(actionBarHrTitle.getText().toString());
            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            homeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(ServiceReferral.this,
                            MainActivityNew.class);
                    startActivity(i);
                }
            });

        } catch (Exception ae) {
            Log.e("com.cydezo.axle", ae.getMessage());
        }

    }

    /**
     * Both fields are created from the same Retrofit instance in onCreate; one is used for the
     * locality lookup and the other for the referral submission.
     */
    WholeApi referralApi, locationApi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_referral);
        databaseHandler = new DatabaseHandler(this);
        setActionBar();
        brandLayout = findViewById(R.id.layout_brand);
        modelLayout = findViewById(R.id.layout_model);

        // The base URL comes from a string resource, and Gson converts the request and response
        // bodies.
        Retrofit temp = new Retrofit.Builder()
                .baseUrl(getString(R.string.BaseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        referralApi = temp.create(WholeApi.class);
        locationApi = temp.create(WholeApi.class);
        try {
            scrollView = findViewById(R
                    .id.addBooking_layout);
            // The listener returns false, so it never consumes a touch and the scroll view keeps
            // its normal scrolling.
            scrollView.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        nameInput = findViewById(R.id.ref_name);
        phoneInput = findViewById(R.id.ref_num);
        addressInput = findViewById(R.id.ref_addr);
        localityInput = findViewById(R.id.ref_loc);
        brandSpinner = findViewById(R.id.ref_brand);
        modelSpinner = findViewById(R.id.ref_model);
        submitButton = findViewById(R.id.ref_btn);
        serviceButton = findViewById(R.id.serv_rep);
        dentButton = findViewById(R.id.dent_sc);


        // This dialog blocks the screen while localities load. Every callback path below dismisses
        // it, whether the call succeeds with results, returns nothing, or fails.
        final Dialog loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.custom_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        loadingDialog.show();

        // The city is the fifth comma-separated part of the stored shop address
        String addr = PreferenceConnector.readString(ServiceReferral.this, "USER_SHOPADDRESS", "");
        List<String> addrList = Arrays.asList(addr.split(","));
        // The stored shop address should have at least five comma-separated parts. With fewer,
        // the city is left empty.
        String loc = addrList.size() > 4 ? addrList.get(4) : "";
        // Drops the first character of the fifth part, which is the space after its comma. "a, b,
        // c, d, City, e" gives " City", then "City". An empty fifth part stays empty.
        if (loc.length() > 0) loc = loc.substring(1,loc.length());
        Log.d(" locloc", loc);
        Log.d(" loclocloc", addr);

        // The request carries only the city taken from the shop address, which may be empty when
        // that address has too few parts.
        LocationRequestGS locationRequest = new LocationRequestGS();
        locationRequest.setCity(loc);

        Call<LocationResponseGS> locationResp = locationApi.getLocations(locationRequest);
        try {
            // The call runs asynchronously, so onCreate carries on to set up the spinners and
            // buttons before any locality arrives.
            locationResp.enqueue(new Callback<LocationResponseGS>() {
                @Override
                public void onResponse(Call<LocationResponseGS> call, Response<LocationResponseGS> response) {
                    Log.d(" Stat code", String.valueOf(response.code()));

                    // A missing body, as with an error status, is handled the same way as an empty
                    // result list: the dialog is dismissed and the autocomplete gets no adapter.
                    List<LocationResponseList> locationResponseList = response.body() != null ? response.body().getResults() : null;
                    if(locationResponseList!= null && !locationResponseList.isEmpty()) {
                        for (LocationResponseList r : locationResponseList) {
                            localities.add(r);
                        }
                        if (localities.size() > 2) {
                            Log.d(" Response", localities.get(2).getLocalities());
                        }

                        // Copies each result's locality text into an array in response order, so
                        // three results produce a three-element array of names for the adapter.
                        String[] array_response = new String[localities.size()];

                        for (int i = 0; i < localities.size(); i++) {
                            array_response[i] = localities.get(i).getLocalities();
                        }

                        if (array_response.length > 2) {
                            Log.d(" array_response", array_response[2]);
                        }
                        localityAdapter = new ArrayAdapter<String>(ServiceReferral.this, android.R.layout.select_dialog_item, array_response);
                        // A threshold of 1 makes suggestions appear after the first typed
                        // character. The user can still type a locality that is not in the list,
                        // and submit only checks that it is non-empty.
                        localityInput.setThreshold(1);
                        localityInput.setAdapter(localityAdapter);

                        // The loading dialog is dismissed here when the result list is
                        // non-empty, and in the else branch otherwise. onFailure also dismisses it.
                        loadingDialog.dismiss();
                    } else {
                        loadingDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<LocationResponseGS> call, Throwable t) {
                    t.printStackTrace();
                    Log.d(" Stat code", "Failed");
                    loadingDialog.dismiss();
                }
            });
        }catch (Exception e){}

        try{
            // The brand spinner is filled before its selection listener is attached.
            loadSpinner();

            // Tapping the surrounding layout opens the spinner's dropdown and hides the soft
            // keyboard, so the whole row acts as the spinner.
            brandLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    brandSpinner.performClick();
                    Utils.hideSoftKeyboard(ServiceReferral.this);
                }
            });

            modelLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    modelSpinner.performClick();
                    Utils.hideSoftKeyboard(ServiceReferral.this);
                }
            });

            // Each selection, the placeholder included, reloads the models for the selected brand
            // text from the database and puts the select-model placeholder first. Resetting to
            // position 0 means a model chosen earlier never carries over to a different brand.
            brandSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    models.clear();
                    models = databaseHandler.getModel(String.valueOf(brandSpinner.getSelectedItem()));
                    models.add(0, getResources().getString(R.string.selectModel));
                    ArrayAdapter<String> modelAdapter = new ArrayAdapter<String>(ServiceReferral.this,
                            android.R.layout.simple_spinner_item, models);
                    modelAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    modelSpinner.setAdapter(modelAdapter);
                    System.out.println("Inside SpinnBrand Click Count"
                            + modelSpinner.getCount());
                    modelSpinner.setSelection(0);
                }
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            // Model selection needs no handling here, because submit reads the spinner's current
            // item directly.
            modelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

        }catch (Exception e)
        {e.printStackTrace();}

        // The two service buttons act as a pair. The tapped one gets the stroked background, the
        // other gets the plain one, and serviceType is set to the text the server receives.
        serviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                serviceButton.setBackgroundResource(R.drawable.button_bg_stroke);
                serviceType = "Car service and repair";
                dentButton.setBackgroundResource(R.drawable.button_bag);

            }
        });

        dentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dentButton.setBackgroundResource(R.drawable.button_bg_stroke);
                serviceType = "Car dent / scratch removal";
                serviceButton.setBackgroundResource(R.drawable.button_bag);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // String.valueOf turns the Editable into plain text.
                    customerName = String.valueOf(nameInput.getText());
                    customerPhone = String.valueOf(phoneInput.getText());
                    // getSelectedItem returns null when a spinner has no adapter. The toString
                    // call then throws, and the catch below shows the generic error toast.
                    brand = brandSpinner.getSelectedItem().toString();
                    model = modelSpinner.getSelectedItem().toString();
                    address = addressInput.getText().toString();
                    locality = localityInput.getText().toString();

                    // A valid form needs a non-empty name, a phone of exactly ten characters, a
                    // brand and a model other than the literal placeholder texts, and a non-empty
                    // locality. The address and service type are not checked. For example, a
                    // nine-character phone number fails, and so does "Select Brand" still showing
                    // in the brand spinner.
                    if (!customerName.equals("") && customerPhone.length() == 10 && !brand.equals("Select Brand")
                            && !model.equals("Select Model") && !locality.equals("")) {
                        final Dialog dialog = new Dialog(ServiceReferral.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.custom_dialog);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        dialog.show();

                        // The shop id is read from preferences and defaults to an empty string
                        // when none is stored.
                        RefSubRequest myRequest = new RefSubRequest(PreferenceConnector.readString(ServiceReferral.this,
                                "USER_SHOPID", ""), customerName, customerPhone,
                                brand, model, locality,
                                serviceType, address);
                        Call<RefSubResponse> myResponse = referralApi.sendRefDetails(myRequest);
                        myResponse.enqueue(new Callback<RefSubResponse>() {
                            @Override
                            public void onResponse(Call<RefSubResponse> call, Response<RefSubResponse> response) {
                                Log.d(" Stat code", String.valueOf(response.code()));
                                // The referral counts as accepted only when a body exists and its
                                // status equals "success", ignoring case. Any other response
                                // dismisses the dialog and shows the error toast.
                                if (response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                                    dialog.dismiss();
                                    Toast.makeText(ServiceReferral.this, "Referred", Toast.LENGTH_SHORT).show();
                                    // The main screen is started without finishing this activity.
                                    Intent i = new Intent(ServiceReferral.this,
                                            MainActivityNew.class);
                                    startActivity(i);
                                } else {
                                    dialog.dismiss();
                                    Toast.makeText(ServiceReferral.this, "Something went wrong", Toast.LENGTH_SHORT).show();

                                }
                            }

                            @Override
                            public void onFailure(Call<RefSubResponse> call, Throwable t) {
                                // A network failure only dismisses the progress dialog. No toast
                                // is shown, so the form stays filled in for another try.
                                t.printStackTrace();
                                Log.d(" Stat code", "Failed");
                                dialog.dismiss();
                            }
                        });
                    } else {
                        Toast.makeText(getApplicationContext(), "Please provide all details correctly", Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    // Catches failures while reading the inputs or starting the request, such as a
                    // spinner with no selected item.
                    Toast.makeText(ServiceReferral.this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }




            }
        });

    }
}
