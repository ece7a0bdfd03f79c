/*
 * Edits the list of service types stored for this shop and vehicle type. On start, when online,
 * LoadServTypes fetches the stored list into the main field plus one added field per extra type.
 * Add More appends an empty field through CreateDynamicView, which also records each field in
 * extraFields. Submit needs a non-empty main field; then GetDescription turns the main field and
 * extraFields, in order, into a JSON array, and SaveServTypes posts it. Both calls use the
 * USER_SHOPID and VCHTYPE preferences.
 */
package com.cydezo.axle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.RetroPacks.RetrofitResponses.LeadDetailsPack.LeadsAcceptRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.GlobalData;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.apache.commons.lang.WordUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FrmCustomizeServType extends AppCompatActivity {

    EditText descriptionEdit;
    Button submitButton, addMoreButton;
    ConnectionDetector connectionDetector;
    LinearLayout mainLayout;
    /**
     * Holds the added fields in creation order, whether made by the load or by Add More. Fields
     * are never removed, so each one is sent on submit, empty or not.
     */
    List<EditText> extraFields = new ArrayList<>();
    /**
     * Next view id for an added field: it starts at 0 and rises by one per field.
     */
    int fieldCount = 0;
    Toolbar toolbarNew;
    ImageView backImage,homeImage;
    TextView titleText;
    WholeApi api;

    private void Actions() {
        // An Add More tap before the load reply arrives puts the empty field ahead of the loaded
        // types.
        addMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateDynamicView("", "New");
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty main description goes past this check. Offline a toast
                // appears, online the list is sent; the log line below runs on every non-empty
                // submit.
                if (descriptionEdit.getText().toString().length() != 0) {
                    if (!connectionDetector.isConnectingToInternet()) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                    } else {
                        SaveServTypes();
                    }
                    Log.e("com.cydezo.axle", getResources().getString(R.string.internet_connection_exception));
                } else {
                    Toast.makeText(FrmCustomizeServType.this, "Service Type Description should not be Empty", Toast.LENGTH_SHORT).show();
                }
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                FrmCustomizeServType.this.finish();
            }
        });
        // Home starts MainActivityNew and finishes this screen, while back only finishes it.
        homeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent homeIntent = new Intent(FrmCustomizeServType.this,MainActivityNew.class);
                startActivity(homeIntent);
                finish();
            }
        });
    }

    private JSONArray GetDescription() {
        JSONArray ja = new JSONArray();
        try {
            // With added fields, the main field is put in just before the first one, giving one
            // object more than there are added fields. A main field of "Wash" plus "Oil" and
            // "Brake" yields three objects: Wash, Oil, Brake. Without added fields, only the main
            // one is sent.
            if (!(extraFields.size() == 0)) {
                for (int index = 0; index < extraFields.size(); index++) {
                    JSONObject jo1 = new JSONObject();
                    if (index == 0) {
                        jo1.put("b2b_shop_id", PreferenceConnector.readString(FrmCustomizeServType.this, "USER_SHOPID", ""));
                        jo1.put("b2b_vehicle_type", PreferenceConnector.readString(FrmCustomizeServType.this, "VCHTYPE", ""));
                        jo1.put(GlobalData.serviceType, descriptionEdit.getText().toString());
                        ja.put(jo1);
                        jo1 = new JSONObject();
                    }
                    // Each object repeats the shop id and vehicle type next to its service type,
                    // under the key GlobalData.serviceType.
                    jo1.put("b2b_shop_id", PreferenceConnector.readString(FrmCustomizeServType.this, "USER_SHOPID", ""));
                    jo1.put("b2b_vehicle_type", PreferenceConnector.readString(FrmCustomizeServType.this, "VCHTYPE", ""));
                    jo1.put(GlobalData.serviceType, extraFields.get(index).getText().toString());
                    ja.put(jo1);
                }
            } else {
                JSONObject jo1 = new JSONObject();
                jo1.put("b2b_shop_id", PreferenceConnector.readString(FrmCustomizeServType.this, "USER_SHOPID", ""));
                jo1.put("b2b_vehicle_type", PreferenceConnector.readString(FrmCustomizeServType.this, "VCHTYPE", ""));
                jo1.put(GlobalData.serviceType, descriptionEdit.getText().toString());
                ja.put(jo1);
            }
        } catch (JSONException e) {
            e.getMessage();
            e.printStackTrace();
        }
        return ja;
    }

    /**
     * Sends the whole list (GetDescription) to servtypecstminsert, where it replaces the shop's
     * earlier list; on success the screen closes.
     */
    private void SaveServTypes() {
        // Sent as application/json in UTF-8, and Gson reads the reply into LeadsAcceptRes.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), GetDescription().toString());
        api.servTypeInsert(body).enqueue(new Callback<LeadsAcceptRes>() {
            @Override
            public void onResponse(Call<LeadsAcceptRes> call, Response<LeadsAcceptRes> response) {
                // A 500 or empty body and any status other than "success" all leave the screen
                // open with a toast. Only "success" closes it.
                if (response.code() == 500 || response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                } else if (response.body().getStatus().equalsIgnoreCase("success")) {
                    Toast.makeText(getApplicationContext(), "Service Types Updated", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<LeadsAcceptRes> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the stored list from servtypecstmfetch: the first type in the main field, each other
     * one in an added field ("Add" fills it in), the order GetDescription sends them back in.
     */
    private void LoadServTypes() {
        // The fetch is keyed by the same shop id and vehicle type that GetDescription writes into
        // each object.
        JSONObject jo = new JSONObject();
        try {
            jo.put("b2b_shop_id", PreferenceConnector.readString(FrmCustomizeServType.this, "USER_SHOPID", ""));
            jo.put("b2b_vehicle_type", PreferenceConnector.readString(FrmCustomizeServType.this, "VCHTYPE", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), jo.toString());
        api.servTypeFetch(body).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // A non-2xx reply has no body, so body() is null and the exception lands in
                    // the catch below with the "Can't fetch Details" toast. A body that is not the
                    // expected JSON ends the same way.
                    JSONObject reply = new JSONObject(response.body().string());
                    // A status other than "success" changes nothing and shows nothing.
                    if (reply.getString("status").equalsIgnoreCase("success")) {
                        JSONArray results = reply.getJSONArray("results");
                        for (int index = 0; index < results.length(); index++) {
                            String type = results.getJSONObject(index).getString(GlobalData.serviceType);
                            // Result 0 goes into the main field and the rest become added fields.
                            // So a list saved as Wash, Oil, Brake loads back as main Wash with
                            // added Oil and Brake.
                            if (index == 0) {
                                descriptionEdit.setText(type);
                            } else {
                                CreateDynamicView(type, "Add");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void fromxml() {
        connectionDetector = new ConnectionDetector(FrmCustomizeServType.this);
        descriptionEdit = findViewById(R.id.edt_descrip1);
        mainLayout = findViewById(R.id.linearMain);
        addMoreButton = findViewById(R.id.btn_addMore);
        submitButton = findViewById(R.id.btn_submit);
        descriptionEdit.setTypeface(CommonUtils.segoeui(FrmCustomizeServType.this));
        addMoreButton.setTypeface(CommonUtils.segoeui(FrmCustomizeServType.this));
        submitButton.setTypeface(CommonUtils.segoeui(FrmCustomizeServType.this));
    }

    private void setToolBar() {
        try {
            toolbarNew = findViewById(R.id.toolbarnew);
            titleText= findViewById(R.id.actionbar_title1);
            backImage=findViewById(R.id.img_back);
            homeImage=findViewById(R.id.img_home);

            titleText.setText(getResources().getString(R.string.checkincustom));
            setSupportActionBar(toolbarNew);
            titleText.setTypeface(CommonUtils.segoeuiSemiBold(FrmCustomizeServType.this));
            WordUtils.capitalizeFully(titleText.getText().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one row holding a new EditText and appends it to mainLayout. text is written into the
     * field only when addnew is "Add"; any other value, such as "New", leaves it empty with the
     * hint.
     */
    public void CreateDynamicView(String text, String addnew) {
        LinearLayout.LayoutParams txtMain = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2f);

        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.7f);

        LinearLayout.LayoutParams desclParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.3f);

        LinearLayout lMain = new LinearLayout(FrmCustomizeServType.this);
        lMain.setLayoutParams(txtMain);
        lMain.removeAllViews();

        EditText descriptionText = new EditText(FrmCustomizeServType.this);
        // Registered before it is laid out, so GetDescription sees it. Its place in this list is
        // its place in the saved list.
        extraFields.add(descriptionText);
        lParams.setMargins(0, 10, 0, 0);
        descriptionText.setLayoutParams(lParams);
        descriptionText.setBackgroundResource(R.drawable.box_border);
        descriptionText.setHint("Other Service Type");
        descriptionText.setPadding(14, 7, 7, 7);
        // Ids come from fieldCount, so they run 0, 1, 2 and so on in creation order.
        descriptionText.setId(fieldCount);
        lMain.addView(descriptionText);
        mainLayout.addView(lMain);
        fieldCount++;
        if (addnew.equals("Add")) {
            descriptionText.setText(text);
        }

    }
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        FrmCustomizeServType.this.finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customize_serv_type);
        setToolBar();
        fromxml();
        // api must exist before Actions and LoadServTypes, since submit and load both call it.
        // setToolBar and fromxml come first because Actions wires the views they find.
        api = new Retrofit.Builder()
                .baseUrl(getString(R.string.BaseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WholeApi.class);
        Actions();
        // Offline this only warns, and the screen stays usable; online the stored list is shown.
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(FrmCustomizeServType.this, "Please Connect to the Internet and Try Again.", Toast.LENGTH_SHORT).show();
        } else {
            LoadServTypes();
        }
    }
}
