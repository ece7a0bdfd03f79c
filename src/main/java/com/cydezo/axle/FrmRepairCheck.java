/*
 * Shows and saves a repair checklist for one booking. On open it reads booking details from the
 * launching intent, fetches the stored repair rows with Retrofit, puts the first row into the two
 * fixed fields and adds a generated row for each further one. Submitting collects the fixed row
 * and every generated row into one request list and posts it; on success the screen returns to the
 * service status screen with the booking details it received. Both network calls share one
 * progress dialog field, and setup must follow the order in onCreate because later steps use views
 * and the API client assigned earlier.
 */
package com.cydezo.axle;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.RetroPacks.RetrofitResponses.ChatActPack.ChatActRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ChatActPack.ChatUpdateResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RepairCheckPack.RepairCheckRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RepairDescPack.RepDescSelectRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RepairDescPack.ResDescSelResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.support.ConnectionDetector;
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

public class FrmRepairCheck extends AppCompatActivity{
	/**
	 * Built in onCreate before Actions and retro_get_repairs run, since both the load call and the
	 * submit handler go through it.
	 */
	WholeApi wholeApi;
	/**
	 * Ids for generated description fields start at 0 and action fields at 100; CreateDynamicView
	 * increments both once per row, so the third row gets ids 2 and 102.
	 */
	int nextViewId = 0; 
    int nextActionId = 100;
    ConnectionDetector connectionDetector;
    Button submitButton;
    EditText descriptionEdit, amountEdit;
    ImageView backImage,homeImage;
    String pickPerson,brand,model,vchNo;
    int dynamicIndex = 0;
   
    LinearLayout dynamicContainer;
    int pageProgress = 0;
	String bookingId,servType; 
	String shopBookingId,tblType;                                                                                                              
	String tglCheck;      
	
	/**
	 * Kept index-aligned with actionFields: CreateDynamicView appends to both lists once per row,
	 * and GetDescription reads the same index from each.
	 */
	List<EditText> descriptionFields = new ArrayList<>();
    List<EditText> actionFields = new ArrayList<>();
    String name,phone,servDate,pickAvail;
    TextView actionBarTitle;
    private Toolbar toolbar;
    /**
     * Replaced by each network call; callbacks dismiss whatever dialog is current, so a second
     * call started before the first returns would leave the first dialog showing.
     */
    Dialog progressDialog=null;
    boolean dataLoaded = false;
    boolean editable = false;
    String pickDate,pickTime;

    /**
     * Needs backImage and homeImage from setToolBar and connectionDetector from FromXML, so it
     * must run after both.
     */
    private void Actions() {
        submitButton.setOnClickListener(new View.OnClickListener() {
    		  @Override
    		  public void onClick(View v) {
    		      // Submits only when a connection is detected; otherwise a toast and log line
    		      // appear and nothing is sent.
    		      if (connectionDetector.isConnectingToInternet()){
                      retro_update_repairs();

                  }else {
                      Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                      Log.e("com.cydezo.axle", getResources().getString(R.string.internet_connection_exception));
    		        }
    		  }
    		});  
        backImage.setOnClickListener(new View.OnClickListener() {
  		  @Override
  		  public void onClick(View v) {
  			  sendBack();
  		  }

  		});  
        homeImage.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Opens the main screen and finishes this one, discarding unsaved edits without
				// carrying any booking extras.
				Intent intentDetail = new Intent(FrmRepairCheck.this, MainActivityNew.class);
	            startActivity(intentDetail);  
	            finish();	
			}
		});
    }

    /**
     * Binds the fixed fields and reads every booking detail from the intent; these values are kept
     * only to be forwarded again by sendBack and used in requests.
     */
    private void FromXML() {

        connectionDetector = new ConnectionDetector(this);
        descriptionEdit = findViewById(R.id.edt_descrip1);
        dynamicContainer = findViewById(R.id.linearMain);
        submitButton = findViewById(R.id.btn_submit);
        amountEdit = findViewById(R.id.edt_amount1);
        descriptionEdit.setTypeface(CommonUtils.segoeui(this));
		submitButton.setTypeface(CommonUtils.segoeui(this));
        // The intent keys read here differ in case and spelling from the ones sendBack writes, so
        // both sides must be changed together.
        bookingId =getIntent().getStringExtra("bookingId");
        shopBookingId =getIntent().getStringExtra("shopBookingID");
        tglCheck =getIntent().getStringExtra("tglCheck");

        System.out.println("SHop id"+PreferenceConnector.readString(FrmRepairCheck.this, "USER_SHOPID", ""));       	         	               
        System.out.println("Booking id"+bookingId);

        pageProgress=getIntent().getIntExtra("pageProgress",0);
        servType=getIntent().getStringExtra("servType");
        tblType=getIntent().getStringExtra("tblType");
        name=getIntent().getStringExtra("name");
        phone=getIntent().getStringExtra("phone");
		servDate=getIntent().getStringExtra("servDate");
		pickAvail=getIntent().getStringExtra("pickAvail");
		pickDate=getIntent().getStringExtra("pickDate");
		pickTime=getIntent().getStringExtra("pickTime");
		pickPerson=getIntent().getStringExtra("pickPerson");
        brand=getIntent().getStringExtra("brand");
        model=getIntent().getStringExtra("model");
        vchNo=getIntent().getStringExtra("vchno");

        HideSoftKeyboard();
    }
    /**
     * Hides the keyboard on any touch of the scroll view; returning false lets the touch still
     * scroll. A missing view is caught and ignored.
     */
    private void HideSoftKeyboard(){
		try{
			ScrollView mainScroll = findViewById(R.id.estimate_main);
			mainScroll.setOnTouchListener(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					Utils.hideSoftKeyboard(FrmRepairCheck.this);
					return false;
				}
			});
		}catch(Exception e){
			e.getMessage();
		}
	}

    /**
     * Rebuilds the context for the service status screen from the fields FromXML stored, then
     * finishes this screen so going back does not return here.
     */
    private void sendBack() {
        try{

            Intent nextScreen = new Intent(FrmRepairCheck.this, FrmServiceStatus.class);
            nextScreen.putExtra("servType",servType);
            nextScreen.putExtra("bookingid",  bookingId);
            nextScreen.putExtra("vchno", vchNo);
            nextScreen.putExtra("shop_bookingid",shopBookingId);
            nextScreen.putExtra("pageProgress", pageProgress);
            nextScreen.putExtra("name", name);
            nextScreen.putExtra("phone", phone);
            nextScreen.putExtra("servDate", servDate);
    		nextScreen.putExtra("pickAvail", pickAvail);
    		nextScreen.putExtra("pickDate", pickDate);
    		nextScreen.putExtra("pickTime", pickTime);
    		nextScreen.putExtra("pickPerson", pickPerson);
            nextScreen.putExtra("brand", brand);
            nextScreen.putExtra("model", model);
            startActivity(nextScreen);
            finish();

        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Assigns backImage and homeImage, which Actions later attaches listeners to; a failure here
     * is only printed, and Actions would then fail inside onCreate's catch.
     */
    private void setToolBar() {
		try{
			toolbar = findViewById(R.id.toolbarnew);
			actionBarTitle = findViewById(R.id.actionbar_title1);
			backImage = findViewById(R.id.img_back);
			homeImage = findViewById(R.id.img_home);
	        actionBarTitle.setText(getResources().getString(R.string.repair));
			setSupportActionBar(toolbar);
			actionBarTitle.setTypeface(CommonUtils.segoeuiSemiBold(this));
	        String actText= actionBarTitle.getText().toString();
			WordUtils.capitalizeFully(actText);
		}catch(Exception e){
				e.printStackTrace();
		}
	}
    /**
     * Appends one row to dynamicContainer with a read-only description field and an editable
     * action field split by weights 0.7 and 1.3. Text is filled only when type is "Add"; any other
     * value leaves a blank row, and a null type throws.
     */
    public void CreateDynamicView(String desc, String act, final String type){
        LinearLayout.LayoutParams lparams_row = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 2);
        LinearLayout.LayoutParams lparams_desc = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 0.7);
        LinearLayout.LayoutParams lparams_action = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 1.3);

        LinearLayout row = new LinearLayout(this);
        row.setLayoutParams(lparams_row);	      
        row.removeAllViews();
        EditText tmp_desc = new EditText(this);
        descriptionFields.add(tmp_desc);
        lparams_desc.setMargins(0,10,0,0);
        tmp_desc.setLayoutParams(lparams_desc);
        tmp_desc.setBackgroundResource(R.drawable.box_border);
        tmp_desc.setHint("Repair Description");
        // Turning off focus and clicks makes the description display-only, so the user can change
        // only the action text.
        tmp_desc.setFocusable(false);
        tmp_desc.setFocusableInTouchMode(false);
        tmp_desc.setClickable(false);
        tmp_desc.setPadding(14, 7, 7, 7);
        tmp_desc.setId(nextViewId);
        tmp_desc.setTypeface(CommonUtils.segoeui(this));
        
        EditText tmp_action = new EditText(this);
        actionFields.add(tmp_action);
        lparams_action.setMargins(2,10,0,0);
        tmp_action.setLayoutParams(lparams_action);
        tmp_action.setBackgroundResource(R.drawable.box_border);
        tmp_action.setHint("Action");
        tmp_action.setPadding(14, 7, 7, 7);
        tmp_action.setId(nextActionId);
        tmp_action.setTypeface(CommonUtils.segoeui(this));
        tmp_action.setInputType(InputType.TYPE_CLASS_TEXT
	               | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES 
	             );
        
        row.addView(tmp_desc);
        row.addView(tmp_action);
        dynamicContainer.addView(row);
        // Both counters advance after the row is added, so the next row gets fresh ids.
        nextViewId++;
        nextActionId++;
        if(type.equals("Add")){
        	 tmp_desc.setText(desc);
             tmp_action.setText(act);
        }
    }

    /**
     * Builds one request per visible row, each tagged with the stored shop id and the booking id.
     * The fixed fields always come first, then each generated row in creation order. For example,
     * with two generated rows the list holds three entries: fixed, row 0, row 1.
     */
    public ArrayList<RepairCheckRequest> GetDescription(){
    	 ArrayList<RepairCheckRequest> res = new ArrayList<>();
        try{
            // First get the fixed desc and action
             if (descriptionFields.size() != 0){
                for (int i = 0; i < descriptionFields.size(); i++){
                     // The fixed row is added inside the loop only on the first pass, so it
                     // appears once and ahead of the generated rows.
                     if(i==0){
                         res.add(new RepairCheckRequest(PreferenceConnector.readString(FrmRepairCheck.this,
                                 "USER_SHOPID", ""),
                                 bookingId,descriptionEdit.getText().toString(),amountEdit.getText().toString()));
                    }
                    res.add(new RepairCheckRequest(PreferenceConnector.readString(FrmRepairCheck.this, "USER_SHOPID", ""),
                           bookingId,descriptionFields.get(i).getText().toString(),actionFields.get(i).getText().toString()));
                }
            }else{
                // With no generated rows the list holds just the fixed fields.
                res.add(new RepairCheckRequest(PreferenceConnector.readString(FrmRepairCheck.this,"USER_SHOPID", ""),
                        bookingId,descriptionEdit.getText().toString(),amountEdit.getText().toString()));
            }
        }catch(Exception e){
            // Any exception stops building, and the list gathered so far is still returned and
            // sent.
            e.getMessage();
            e.printStackTrace();
        }
        return res;
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before FromXML, which looks up its views.
		setContentView(R.layout.activity_repaircheck);
        try{
            FromXML();
            setToolBar();
            // Converts JSON with Gson against the base URL from resources.
            wholeApi =  new Retrofit.Builder()
                    .baseUrl(getString(R.string.BaseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build().create(WholeApi.class);
            Actions();
            // The stored rows are loaded only when a connection is detected at start; otherwise
            // the fixed fields stay empty until the screen is reopened.
            if (connectionDetector.isConnectingToInternet()){
                retro_get_repairs();
            }else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                Log.e("com.cydezo.axle", getResources().getString(R.string.internet_connection_exception));
            }
        }
        catch(Exception e){
             e.printStackTrace();
        }

	}
    /**Retrofit call to get all items of repair check**/
    public void retro_get_repairs(){
        // Not cancelable, so the user cannot dismiss the dialog and act on a half-loaded list;
        // only the callbacks close it.
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.show();
        ChatActRequest chatActRequest = new ChatActRequest();
        chatActRequest.setB2bBookingId(bookingId);
        System.out.println("RepairCheckGet Request : "+chatActRequest.toString());
        wholeApi.selectRepDesc(chatActRequest).enqueue(new Callback<RepDescSelectRes>() {
                  @Override
                      public void onResponse(Call<RepDescSelectRes> call, Response<RepDescSelectRes> response) {
                          int res = response.code();
                          System.out.println("RepairCheckGet Stat Code : "+res);
                          // Status 500 or a reply without a body counts as a server error here.
                          // Any other reply is read as a normal body.
                          if(res != 500 && response.body() != null){
                              String onlineStatus = response.body().getStatus();
                              System.out.println("RepairCheckGet Status : "+onlineStatus);
                              if (onlineStatus.equalsIgnoreCase("success")) {
                                  // Result 0 goes into the fixed fields and each later result
                                  // becomes a generated row, so three results give the fixed
                                  // fields plus two generated rows. Rows already on screen are not
                                  // cleared first, so calling this twice would add the generated
                                  // rows again.
                                  List<ResDescSelResList> lResponse = response.body().getResults();
                                  System.out.println("RepairCheckGet List Size: "+lResponse.size());
                                  for (int i = 0; i < lResponse.size(); i++) {
                                      String b2bBookingId=  lResponse.get(i).getB2bBookingId();
                                      if (i == 0) {
                                          descriptionEdit.setText(lResponse.get(i).getB2bRepairName());
                                          amountEdit.setText(lResponse.get(i).getB2bRepairAction());
                                      }else if (i>0){
                                          CreateDynamicView(lResponse.get(i).getB2bRepairName(),lResponse.get(i).getB2bRepairAction(),"Add");
                                      }
                                  }
                                  // On success the dialog closes only after every row has been
                                  // added.
                                  if (progressDialog.isShowing()) {
                                      progressDialog.dismiss();
                                  }
                              }else{
                                  if (progressDialog.isShowing()) {
                                      progressDialog.dismiss();
                                  }
                                  Toast.makeText(getApplicationContext(), "Something Isn't Right", Toast.LENGTH_SHORT).show();
                              }
                          }else{
                              if (progressDialog.isShowing()) {
                                  progressDialog.dismiss();
                              }
                              Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                          }
                      }
                  @Override
                      public void onFailure(Call<RepDescSelectRes> call, Throwable t) {
                          t.printStackTrace();
                          if (progressDialog.isShowing()) {
                              progressDialog.dismiss();
                          }
                          System.out.println("RepairCheckGet failed : "+t.toString());
                          Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
                      }
                });

    }
    /**Retrofit Call to update items of repair check**/
    public final void retro_update_repairs() {
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The request list is built at submit time, so it reflects the current text of every
        // field.
        wholeApi.updateRepair(GetDescription()).enqueue(new Callback<ChatUpdateResponse>() {
            @Override
            public void onResponse(Call<ChatUpdateResponse> call, Response<ChatUpdateResponse> response) {
                int res = response.code();
                System.out.println("RepairCheckUpdate Stat Code : "+res);
                if(res != 500 && response.body() != null){
                    String onlineStatus = response.body().getStatus();
                    System.out.println("RepairCheckUpdate Status : "+onlineStatus);
                    // On success the screen navigates away first and then closes the dialog, which
                    // still belongs to this activity.
                    if (onlineStatus.equalsIgnoreCase("success")) {
                        sendBack();
                        if (progressDialog.isShowing()){
                            progressDialog.dismiss();
                        }
                    }else{
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // A non-success status keeps the user on the screen with the entered rows
                        // intact so they can submit again.
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.estimatesException), Toast.LENGTH_LONG).show();
                    }
                }else{
                    // Status 500 or an empty body is treated like a failure and leaves the screen
                    // as it was.
                    if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onFailure(Call<ChatUpdateResponse> call, Throwable t) {
                // On a network or conversion error the screen stays open with the entered rows,
                // and only a toast reports the problem.
                t.printStackTrace();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                System.out.println("Page Load failed : "+t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
