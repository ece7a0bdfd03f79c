/*
 * Displays one employee's name, phone and job type passed in by intent, and offers edit, delete,
 * call and home actions from the options menu. onCreate installs an exception handler and a
 * logging StrictMode policy, then builds the Retrofit API, and finds views before filling them
 * from the intent. Delete goes through a confirmation dialog and a connectivity check.
 * retro_del_emp then posts the employee id and shows a loading dialog until the callback; on a
 * success status it opens MainActivityNew and finishes.
 */
package com.cydezo.axle;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.RetroPacks.RetrofitResponses.EmployeeDeletePack.EmployeeDelReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpDetails.FollowUpdelRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.utils.CommonUtils;

import org.apache.commons.lang.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FrmEmployeeDetails extends AppCompatActivity {
    // UI References
    TextView actionBarEmpNameLabel,empNameText,empPhoneLabel,empPhoneText,jobTypeLabel,jobTypeText;

    // Data Variables
    String empId,empName,empMobile,jobType;

    ConnectionDetector connectionDetector;

    // Action Bar References
    private Toolbar toolbar;
    TextView actionBarTitle;
    ImageView backImage,homeImage;

    //API REFERENCES
    Dialog loadingDialog;
    WholeApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed as the default for every thread in the process, not only for this screen, and
        // it stays in place after the activity finishes.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(FrmEmployeeDetails.this));

        // Disk reads, disk writes and network calls on this thread are only logged and never crash
        // the app, because penaltyLog is the only penalty.
        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder()
                .detectDiskReads()
                .detectDiskWrites()
                .detectNetwork()
                .penaltyLog()
                .build();

        StrictMode.setThreadPolicy(threadPolicy);
        setContentView(R.layout.activity_employee_details);



        // Built once per screen. The base URL comes from a string resource, and Gson maps
        // responses into the response classes.
        api = new Retrofit.Builder()
                .baseUrl(getString(R.string.BaseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(WholeApi.class);


        // FromXML must run before FromIntent, which writes into the text views that FromXML finds.
        FromXML();
        FromIntent();
        setActionBar();
    }

    private void FromIntent(){
        empId=getIntent().getStringExtra("empid");
        empName=getIntent().getStringExtra("emp_name");
        empMobile=getIntent().getStringExtra("emp_mobile");
        jobType=getIntent().getStringExtra("job_type");

        empNameText.setText(WordUtils.capitalizeFully(empName));
        // Only the displayed number drops the country code
        String tempMobile=empMobile;
        // When the text contains +91, the first three characters are removed, so "+91" followed by
        // ten digits shows just the ten digits. empMobile keeps the prefix for the call action.
        if (tempMobile.contains("+91")){tempMobile=tempMobile.substring(3);}
        empPhoneText.setText(tempMobile);
        jobTypeText.setText(jobType);
    }

    private void FromXML(){
        // Created here because the delete confirmation checks connectivity through it.
        connectionDetector=new ConnectionDetector(FrmEmployeeDetails.this);
        actionBarEmpNameLabel=findViewById(R.id.txt_dispEmpName);
        empNameText=findViewById(R.id.txt_empName);

        empPhoneLabel=findViewById(R.id.txt_dispEmpPhone);
        empPhoneText=findViewById(R.id.txt_empPhone);

        jobTypeLabel=findViewById(R.id.txt_dispJobType);
        jobTypeText=findViewById(R.id.txt_empJobType);

        //set Fonts

        actionBarEmpNameLabel.setTypeface(CommonUtils.segoeui(FrmEmployeeDetails.this));
        empNameText.setTypeface(CommonUtils.segoeui(FrmEmployeeDetails.this));

        empPhoneLabel.setTypeface(CommonUtils.segoeui(FrmEmployeeDetails.this));
        empPhoneText.setTypeface(CommonUtils.segoeui(FrmEmployeeDetails.this));

        jobTypeLabel.setTypeface(CommonUtils.segoeui(FrmEmployeeDetails.this));
        jobTypeText.setTypeface(CommonUtils.segoeui(FrmEmployeeDetails.this));
    }

    private void setActionBar() {

        toolbar = findViewById(R.id.toolbar);
        actionBarTitle=findViewById(R.id.actionbar_title1);
        backImage=findViewById(R.id.img_back);
        homeImage=findViewById(R.id.img_home);

        actionBarTitle.setText(getResources().getString(R.string.empDetails));

        /* Set custom toolbar to the activity*/
        setSupportActionBar(toolbar);

        //hide the home icon on action Bar
        homeImage.setVisibility(View.GONE);

        actionBarTitle.setTypeface(CommonUtils.segoeuiSemiBold(FrmEmployeeDetails.this));
        WordUtils.capitalizeFully(actionBarTitle.getText().toString());
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back only finishes and sets no result.
                finish();
            }
        });

        // The home icon is hidden above, so this listener runs only if the icon is made visible
        // again. The menu's action_home item opens the same screen.
        homeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent home = new Intent(FrmEmployeeDetails.this,MainActivityNew.class);
                startActivity(home);
            }
        });


    }

    /**
     * act supplies the dialog's context. sentEmployeeId is final so the positive button can pass
     * it to retro_del_emp. Cancelling, or pressing the negative button, closes the dialog without
     * sending a request.
     */
    public void DeleteDialog(Activity act,final String sentEmployeeId)
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(act);
        builder.setTitle(getResources().getString(R.string.dig_title_delete));
        builder.setCancelable(true);
        builder.setMessage(getResources().getString(R.string.dig_msg_delete));
        builder.setPositiveButton(getResources().getString(R.string.dig_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Offline, a toast is shown and nothing is sent.
                if(connectionDetector.isConnectingToInternet()){
                    retro_del_emp(sentEmployeeId);

                }else {Toast.makeText(getApplicationContext(),getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();}
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.dig_No), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menuwithoutsmspdf, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        if  (id==R.id.action_edit){
            // Edit opens FrmAddEmployee with update set to 1. It passes the name and phone as
            // displayed, so the phone goes without the +91 prefix, while the job type comes from
            // the intent value.
            Intent followEdit=new Intent(FrmEmployeeDetails.this,FrmAddEmployee.class);
            followEdit.putExtra("update",1);
            followEdit.putExtra("empid",empId);
            followEdit.putExtra("emp_name",empNameText.getText().toString());
            followEdit.putExtra("emp_mobile",empPhoneText.getText().toString());
            followEdit.putExtra("job_type",jobType);
            startActivity(followEdit);
            return  true;
        }
        else if (id==R.id.action_delete){

            // Delete asks for confirmation first, and the request uses the id from the launching
            // intent.
            DeleteDialog(FrmEmployeeDetails.this,empId);
            return  true;

        }


        else if (id==R.id.action_call){

            // The call uses the raw empMobile, prefix included, together with the displayed name.
            CommonUtils.CallPerson(empMobile,FrmEmployeeDetails.this,getResources().getString(R.string.call),empNameText.getText().toString());
            return  true;
        }
        else if (id == R.id.action_home) {

            Intent intent1 = new Intent(FrmEmployeeDetails.this,MainActivityNew.class);
            startActivity(intent1);
            return true;
        }
        else {
            // Any other item falls through to the default handling.
            return super.onOptionsItemSelected(item);
        }

    }


    public void retro_del_emp(String MpId) {
        // A new title-less loading dialog with a transparent background is shown before the
        // request and dismissed on every callback path.
        loadingDialog=new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.custom_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.show();
        EmployeeDelReq details1=new EmployeeDelReq();
        details1.setB2bEmpId(MpId);
        Call<FollowUpdelRes> call=api.delEmp(details1);
        // enqueue runs the request off the main thread and Retrofit delivers the callbacks on the
        // main thread, so the dialogs, toasts and activity calls below run there.
        call.enqueue(new Callback<FollowUpdelRes>() {


            @Override
            public void onFailure(Call<FollowUpdelRes> call, Throwable t) {
                // Network errors and conversion failures arrive here. The dialog is closed and a
                // generic toast is shown.
                t.printStackTrace();

                if (loadingDialog.isShowing())
                    loadingDialog.dismiss();

                System.out.println(getApplicationContext()+" failed : "+t.toString());
                Toast.makeText(getApplicationContext(),"Something isn't right", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Call<FollowUpdelRes> call, Response<FollowUpdelRes> response) {

                // Any code other than 500 that comes with a body goes on to the status check,
                // including other error codes that carry a parsed body.
                int statusCode = response.code();
                System.out.println(getApplicationContext()+" Stat Code : "+statusCode);

                // Status 500 or a missing body is reported as a server error here. Otherwise the
                // body's status is read.
                if (statusCode == 500 || response.body() == null) {
                    if (loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    Toast.makeText(getApplicationContext(),"Something isn't right.", Toast.LENGTH_SHORT).show();

                }
                else  {
                    String statusStr = response.body().getStatus();
                    System.out.println(getApplicationContext()+" Status : "+statusStr);
                    // The status text is compared without regard to case. On success,
                    // MainActivityNew opens and this screen is finished.
                    if (statusStr.equalsIgnoreCase("success")) {
                        System.out.println(getApplicationContext()+" Retrofit Response : "+response.body().toString());
                       Log.d("Delete :","success");
                        // MainActivityNew is started before this screen finishes, so the deleted
                        // employee's details do not stay on the back stack.
                        Intent followEdit=new Intent(FrmEmployeeDetails.this,MainActivityNew.class);
                        startActivity(followEdit);

                        if (loadingDialog.isShowing())
                            loadingDialog.dismiss();
                        finish();

                    } else {
                        if (loadingDialog.isShowing())
                            loadingDialog.dismiss();

                        // Any other status text keeps the screen open, with the loading dialog
                        // closed and a failure toast shown.
                        Toast.makeText(getApplicationContext(),"Unable to Delete Employee", Toast.LENGTH_SHORT).show();
                    }
                }
            }


        });



    }



}
