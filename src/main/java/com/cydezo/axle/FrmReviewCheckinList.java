/*
 * Lets the user enter a main check-in description plus any number of extra description fields,
 * then posts them all as one JSON array to the server. onCreate finds the views, builds the
 * Retrofit API and only then wires the buttons, so the views and connectionDetector exist before
 * any listener runs. Each tap on add-more appends a blank EditText to mainLayout and to
 * dynamicViews. Submit checks the main field and the connection, then retro_insert sends what
 * GetDescription builds and closes the screen on a success status. Every row carries the shop id
 * and vehicle type read from stored preferences.
 */
package com.cydezo.axle;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.RetroPacks.RetrofitResponses.ChatActPack.ChatUpdateResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.WordUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FrmReviewCheckinList extends AppCompatActivity {

    Button submitButton,addMoreButton;
    LinearLayout mainLayout;
    ConnectionDetector connectionDetector;
    /**
     * Extra description fields in the order they were added; GetDescription reads them by index,
     * and entries are only ever appended, never removed.
     */
    List<EditText> dynamicViews = new ArrayList<>();
    /**
     * Next id given to a created field; it starts at 0 and rises by one per field, so ids run 0,
     * 1, 2 in creation order.
     */
    int viewCount = 0;
    EditText descriptionEdit;
    Toolbar toolbar;
    TextView titleText;
    ImageView homeButton,backButton;
    /**
     * Built in onCreate from the BaseUrl string with a Gson converter; retro_insert needs it set
     * before any submit.
     */
    WholeApi api;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Must run after setToolBar and fromxml, since it attaches listeners to the buttons those
     * methods look up.
     */
    private void Actions() {
   addMoreButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Empty text with type New adds a blank field; only type Add fills in the given
               // text.
               CreateDynamicView("","New");
           }
       });

       submitButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // An empty main description blocks sending with a toast; extra fields may be blank
               // and are still sent.
               if (descriptionEdit.getText().toString().length()!=0){
                   // Without a connection the user gets a toast and nothing is sent.
                   if (!connectionDetector.isConnectingToInternet()){
                       Toast.makeText(getApplicationContext(),getResources().getString(R.string.internet_connection_exception),Toast.LENGTH_SHORT).show();
                   }else retro_insert();
                   Log.e("com.cydezo.axle",getResources().getString(R.string.internet_connection_exception));
               }else{
                   Toast.makeText(FrmReviewCheckinList.this, "CheckList Description should not be Empty", Toast.LENGTH_SHORT).show();
               }
           }
       });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the main screen and finishes this one, so back does not return to the
                // form.
                Intent homeIntent = new Intent(FrmReviewCheckinList.this, MainActivityNew.class);
                startActivity(homeIntent);
                finish();
            }
        });

    }

    /**
     * Builds one JSON object per check-in line, each holding the stored shop id, the stored
     * vehicle type (empty string when unset), the line's text and the category Others. With no
     * extra fields the array holds just the main description. With extra fields the main
     * description is added once, before the first extra one, so two extra fields give three
     * objects: main, extra 0, extra 1.
     */
    private JSONArray GetDescription() {
        JSONArray jsonArray = new JSONArray();

        try {
            if (dynamicViews.size()!=0){
                for (int i = 0; i < dynamicViews.size(); i++) {
                    JSONObject jsonparam = new JSONObject();
                    // The main description goes in only on the first pass, and jsonparam is then
                    // replaced so the first extra field gets its own separate object.
                    if (i==0){
                        jsonparam.put("b2b_shop_id", PreferenceConnector.readString(this,"USER_SHOPID",""));
                        jsonparam.put("b2b_vehicle_type", PreferenceConnector.readString(this,"VCHTYPE",""));
                        jsonparam.put("b2b_check_in_list", descriptionEdit.getText().toString());
                        jsonparam.put("b2b_category", "Others");
                        jsonArray.put(jsonparam);
                        jsonparam = new JSONObject();
                    }
                    jsonparam.put("b2b_shop_id", PreferenceConnector.readString(this,"USER_SHOPID",""));
                    jsonparam.put("b2b_vehicle_type", PreferenceConnector.readString(this,"VCHTYPE",""));
                    jsonparam.put("b2b_check_in_list", dynamicViews.get(i).getText().toString());
                    jsonparam.put("b2b_category", "Others");
                    jsonArray.put(jsonparam);
                }
            }else{
                JSONObject jsonparam = new JSONObject();
                jsonparam.put("b2b_shop_id", PreferenceConnector.readString(this,"USER_SHOPID",""));
                jsonparam.put("b2b_vehicle_type", PreferenceConnector.readString(this,"VCHTYPE",""));
                jsonparam.put("b2b_check_in_list", descriptionEdit.getText().toString());
                jsonparam.put("b2b_category", "Others");
                jsonArray.put(jsonparam);
            }
        } catch (JSONException e) {
            String errMessage=e.getMessage();
            e.printStackTrace();
        }

        return jsonArray;

    }

    /**
     * Looks up the form views and applies the Segoe UI typeface; it also creates
     * connectionDetector, which onCreate and the submit listener query.
     */
    private void fromxml() {
        connectionDetector = new ConnectionDetector(this);
        descriptionEdit =  findViewById(R.id.edt_descrip1);
        mainLayout = findViewById(R.id.linearMain);
        addMoreButton = findViewById(R.id.btn_addMore);
        submitButton = findViewById(R.id.btn_submit);
        descriptionEdit.setTypeface(CommonUtils.segoeui(this));
        addMoreButton.setTypeface(CommonUtils.segoeui(this));
        submitButton.setTypeface(CommonUtils.segoeui(this));

    }

    /**
     * Sets up the toolbar title and the back and home icons; any exception here is printed and
     * screen creation goes on.
     */
    private void setToolBar() {
        try {
            toolbar = findViewById(R.id.toolbarnew);
            titleText = findViewById(R.id.actionbar_title1);
            backButton = findViewById(R.id.img_back);
            homeButton = findViewById(R.id.img_home);
            titleText.setText(getResources().getString(R.string.checkincustom));
            setSupportActionBar(toolbar);
            titleText.setTypeface(CommonUtils.segoeuiSemiBold(this));
            WordUtils.capitalizeFully(titleText.getText().toString());

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_review_checkin_list);

        setToolBar();
        fromxml();
        api = new Retrofit.Builder().baseUrl(getString(R.string.BaseUrl))
                .addConverterFactory(GsonConverterFactory.create()).build().create(WholeApi.class);
        Actions();
        // Only warns when the screen opens; the submit listener checks the connection again before
        // sending.
        if(!connectionDetector.isConnectingToInternet()){
            Toast.makeText(FrmReviewCheckinList.this, "Please Connect to the Internet and Try Again.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the lines GetDescription builds as the shop's own check-in items, then closes the
     * screen.
     */
    public void retro_insert() {
        // The body is the JSON array's text, sent as UTF-8 JSON.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), GetDescription().toString());
        api.insertCustomCheckin(body).enqueue(new Callback<ChatUpdateResponse>() {
            @Override
            public void onResponse(Call<ChatUpdateResponse> call, Response<ChatUpdateResponse> response) {
                // Closes only when the code is not 500, a body was parsed and its status equals
                // success ignoring case; the null check stops getStatus being called on a missing
                // body. Any other response leaves the form open with a toast.
                if (response.code() != 500 && response.body() != null && response.body().getStatus().equalsIgnoreCase("success")) {
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ChatUpdateResponse> call, Throwable t) {
                t.printStackTrace();
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Appends one weighted EditText, inside its own LinearLayout row, to mainLayout and records it
     * in dynamicViews so GetDescription will send its text. Type New leaves the field blank; Add
     * prefills it with description.
     */
    public void CreateDynamicView(String description,String type){

        LinearLayout.LayoutParams checkboxParent = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, (float) 2);
        LinearLayout.LayoutParams editWeight = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, (float) 0.7);
        LinearLayout.LayoutParams spinnerWeight = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.3f);

        LinearLayout checkBoxLayout = new LinearLayout(this);
        checkBoxLayout.setLayoutParams(checkboxParent);
        checkBoxLayout.removeAllViews();

        EditText edit = new EditText(this);
        dynamicViews.add(edit);

        editWeight.setMargins(0, 10, 0, 0);

        edit.setLayoutParams(editWeight);
        edit.setBackgroundResource(R.drawable.box_border);
        edit.setHint("Other Check List Description");
        edit.setPadding(14, 7, 7, 7);
        // The id comes from viewCount, so the first added field gets id 0.
        edit.setId(viewCount);
        checkBoxLayout.addView(edit);

        mainLayout.addView(checkBoxLayout);
        viewCount ++;

        if (type.equals("Add")){
            edit.setText(description);
        }

    }

}
