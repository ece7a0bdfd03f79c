/*
 * Screen that adds a new employee or edits an existing one, depending on the intent extra
 * "update". On create it builds one Retrofit client, binds the views, reads the intent and, when
 * online, fetches the job-type list that fills the spinner and, in edit mode, pre-fills the form
 * from intent extras. Pressing submit validates the name and mobile number. addemployeereq then
 * sends either an add request carrying the shop id or an update request carrying the employee id,
 * both with the country code joined to the number. A non-cancelable loading dialog covers the call
 * and is dismissed on each result path, and success opens MainActivityNew with extra "employee"
 * set to 1.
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
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.RetroPacks.RetrofitResponses.AddEmployeePack.AddEmployeeList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.AddEmployeePack.AddEmployeeNewRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.AddEmployeePack.AddEmployeeRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.AddEmployeePack.AddEmployeeResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.AddEmployeePack.JobTypeList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.AddEmployeePack.JobTypeResponseGS;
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
 * Holds the form state for both modes: updateMode and employeeId come from the intent, the two
 * job-type lists come from the server reply, and hasInputError comes from the last submit press.
 */
@SuppressLint("ClickableViewAccessibility")
public class FrmAddEmployee extends AppCompatActivity {


    /**
     * Three API handles built from the same Retrofit instance: jobTypeApi loads job types, credApi
     * sends add requests and detailsApi sends update requests.
     */
    WholeApi jobTypeApi;
    WholeApi credApi;
    WholeApi detailsApi;
    private Toolbar toolbar;
    EditText nameInput, mobileInput, mobileCodeInput;
    Spinner jobTypeSpinner;
    TextView displayNameLabel, title, displayMobileLabel, displayJobTypeLabel;
    ImageView homeImage, backImage;
    /**
     * Set by the submit handler when the name or mobile check fails; cleared at the start of each
     * press so an earlier failure does not block a corrected form.
     */
    boolean hasInputError;
    /**
     * Filled in parallel from the job-type reply, so index i of jobTypeNames and jobTypeIds
     * describes the same entry; the spinner shows jobTypeNames.
     */
    List<String> jobTypeNames = new ArrayList<>();
    List<String> jobTypeIds = new ArrayList<>();
    LinearLayout rootLayout, jobTypeSpinnerLayout, jobTypeRowLayout;
    Button submitButton;
    /**
     * 1 means edit an existing employee, and any other value means add; read from the "update"
     * extra with 0 as default.
     */
    int updateMode = 0;
    /**
     * Set only in edit mode, from the "empid" extra, and sent as the id of the employee to update.
     */
    String employeeId;
    /**
     * Created anew on each request that passes the spinner check; since the user cannot cancel it,
     * each callback path dismisses it.
     */
    Dialog loadingDialog;
    ConnectionDetector connectionDetector;

    /**
     * Reads the mode and labels the button, so it needs submitButton and onCreate calls it after
     * FromXML. The other edit extras (emp_name, emp_mobile, job_type) are read only after the job
     * types arrive.
     */
    private void FromIntent() {
        try {
            updateMode = getIntent().getIntExtra("update", 0);
            if (updateMode == 1) {
                employeeId = getIntent().getStringExtra("empid");
                submitButton.setText("Update");
            } else {
                submitButton.setText("Add");
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Binds the form views and prefills the country code from the saved PHONE_CODE preference,
     * falling back to an empty string; that code is joined in front of the number on submit.
     */
    private void FromXML() {
        try {
            connectionDetector = new ConnectionDetector(this);
            toolbar = findViewById(R.id.toolbar);
            title = findViewById(R.id.txt_title);
            displayNameLabel = findViewById(R.id.txt_dispname);
            nameInput = findViewById(R.id.txt_name);
            displayMobileLabel = findViewById(R.id.txt_dispmobile);
            mobileInput = findViewById(R.id.txt_mobile);
            displayJobTypeLabel = findViewById(R.id.txt_dispjobtype);
            jobTypeSpinner = findViewById(R.id.spinnjobtype);
            jobTypeSpinnerLayout = findViewById(R.id.layout_spinn_jobtype);
            jobTypeRowLayout = findViewById(R.id.layoutjobtype);
            mobileCodeInput = findViewById(R.id.mobile_code);
            mobileCodeInput.setText(PreferenceConnector.readString(this, "PHONE_CODE", ""));
            submitButton = findViewById(R.id.btn_add);
            homeImage = findViewById(R.id.img_home);

            HideSoftKeyboard();

        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Touching the root layout hides the soft keyboard; onTouch returns false so the touch is not
     * consumed and its normal handling continues.
     */
    private void HideSoftKeyboard() {
        try {
            rootLayout.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    Utils.hideSoftKeyboard(FrmAddEmployee.this);
                    return false;
                }
            });
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Applies the typeface returned by CommonUtils.segoeui to the form labels, inputs and submit
     * button.
     */
    private void SetFont() {
        try {
            displayNameLabel.setTypeface(CommonUtils.segoeui(this));
            nameInput.setTypeface(CommonUtils.segoeui(this));
            displayMobileLabel.setTypeface(CommonUtils.segoeui(this));
            mobileInput.setTypeface(CommonUtils.segoeui(this));
            displayJobTypeLabel.setTypeface(CommonUtils.segoeui(this));
            submitButton.setTypeface(CommonUtils.segoeui(this));
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Wires the back, home, submit and job-type row taps; onCreate sets the same listeners again
     * after rootLayout is bound.
     */
    private void Actions() {
        try {
            backImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    FrmAddEmployee.this.finish();
                }
            });

            homeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Home opens MainActivityNew and finishes this screen instead of leaving it
                    // underneath.
                    Intent forHome = new Intent(FrmAddEmployee.this, MainActivityNew.class);
                    startActivity(forHome);
                    finish();
                }
            });

            submitButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Reset before checking so the flag reflects only this press.
                    if (hasInputError) {
                        hasInputError = false;
                    }

                    // A blank or all-space name clears the field and shows the error message as a
                    // red hint.
                    if (nameInput.getText().toString().trim().length() == 0) {
                        nameInput.setText(null);
                        nameInput.setHintTextColor(Color.RED);
                        nameInput.setHint(getResources().getString(R.string.nameException));
                        hasInputError = true;
                    }
                    // The number must be non-blank and at least 10 characters long, counted before
                    // trimming; for example "98765" has length 5 and is rejected, while
                    // "9876543210" passes. The country code field is not part of this count.
                    if (mobileInput.getText().toString().trim().length() == 0 || mobileInput.getText().toString().length() < 10) {
                        mobileInput.setText(null);
                        mobileInput.setHintTextColor(Color.RED);
                        mobileInput.setHint(getResources().getString(R.string.phoneException));
                        hasInputError = true;
                    }

                    if (!hasInputError) {
                        hasInputError = false;
                        // Validation passed; the request is sent only when ConnectionDetector
                        // reports a connection, otherwise a toast explains why nothing happened.
                        if (connectionDetector.isConnectingToInternet()) {
                            addemployeereq();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                        }
                    }

                }
            });

            // Tapping either the spinner's wrapper or the whole job-type row opens the spinner
            // dropdown, giving a larger tap target.
            jobTypeSpinnerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jobTypeSpinner.performClick();
                }
            });

            jobTypeRowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jobTypeSpinner.performClick();
                }
            });
        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    /**
     * Fetches the job types asynchronously; Retrofit runs these callbacks on the main thread, so
     * they can touch views directly.
     */
    private void jobTypeRetro() {

        Call<JobTypeResponseGS> call = jobTypeApi.getres();
        System.out.println(" print this print");

        call.enqueue(new Callback<JobTypeResponseGS>() {
            @Override
            public void onResponse(Call<JobTypeResponseGS> call, Response<JobTypeResponseGS> response) {
                int status_code = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + status_code);
                // Status 500 or a reply with no body is handled as a server error; any other code
                // goes on to read the body and its status text.
                if (status_code == 500 || response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                } else {
                    String status_name = response.body().getStatus();
                    System.out.println(getApplicationContext() + " Status : " + status_name);
                    // Only a status of "success", in any letter case, fills the spinner; any other
                    // status shows a toast and leaves it empty, which later makes addemployeereq
                    // refuse to send.
                    if (status_name.equalsIgnoreCase("success")) {
                        System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());
                        List<JobTypeList> jobTypeLists = response.body().getResults();
                        // Appends each entry's name and id at the same index, keeping the two
                        // lists aligned.
                        for (int il = 0; il < jobTypeLists.size(); il++) {
                            String jtypeid = jobTypeLists.get(il).getB2bJobtypeId();
                            String jtypename = jobTypeLists.get(il).getB2bJobtype();
                            jobTypeNames.add(jtypename);
                            jobTypeIds.add(jtypeid);
                        }

                        ArrayAdapter<String> jobTypeAdapter = new ArrayAdapter<String>
                                (FrmAddEmployee.this, android.R.layout.simple_spinner_item, jobTypeNames);
                        jobTypeAdapter.setDropDownViewResource
                                (android.R.layout.simple_spinner_dropdown_item);
                        // Setting a non-empty adapter selects the first name, so in add mode the
                        // first job type is chosen unless the user changes it.
                        jobTypeSpinner.setAdapter(jobTypeAdapter);

                        // Edit mode fills the form only now, because the stored job type can be
                        // selected only once the spinner has entries.
                        if (updateMode == 1) {
                            nameInput.setText(getIntent().getStringExtra("emp_name"));
                            // The list sends the stored number with its country code; the code field
                            // already holds it, so only the rest goes in the number field.
                            String empMobile = getIntent().getStringExtra("emp_mobile");
                            String mobileCode = mobileCodeInput.getText().toString();
                            // For example, code "+91" and stored "+919876543210" give
                            // "9876543210"; a number that does not start with the code is shown
                            // whole.
                            mobileInput.setText(empMobile.startsWith(mobileCode) ? empMobile.substring(mobileCode.length()) : empMobile);
                            // Matches the job_type extra by display name with exact case; if no
                            // name matches, the spinner stays on its first entry, and if several
                            // match, the last one wins.
                            for (int i = 0; i < jobTypeNames.size(); i++) {
                                if (jobTypeNames.get(i).toString().equals(getIntent().getStringExtra("job_type"))) {
                                    jobTypeSpinner.setSelection(i);
                                }
                            }
                        }

                    } else {

                        Toast.makeText(getApplicationContext(), "Unable to load data", Toast.LENGTH_SHORT).show();
                    }

                }

            }

            @Override
            public void onFailure(Call<JobTypeResponseGS> call, Throwable t) {
                t.printStackTrace();
                System.out.println(getApplicationContext() + " failed : " + t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Binds the toolbar title and back image, sets the title text and typeface, and installs the
     * toolbar as the action bar. It must run before onCreate's later backImage listener, which
     * needs backImage bound here.
     */
    private void setTitleBar() {
        try {
            title = findViewById(R.id.actionbar_title1);
            backImage = findViewById(R.id.img_back);
            title.setText(getResources().getString(R.string.addEmployee));
            title.setTypeface(CommonUtils.segoeuiSemiBold(this));
            WordUtils.capitalizeFully(title.getText().toString());
            setSupportActionBar(toolbar);
            backImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    FrmAddEmployee.this.finish();
                }
            });
            homeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent forHome = new Intent(FrmAddEmployee.this, MainActivityNew.class);
                    startActivity(forHome);
                    finish();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and sends the add or update request chosen by updateMode. When the job types never
     * loaded, the spinner has no selection, and the method returns with a toast before any dialog
     * is created.
     */
    public void addemployeereq() {
        if (jobTypeSpinner.getSelectedItem() == null) {
            Toast.makeText(getApplicationContext(), "Unable to load data", Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog uses custom_dialog with a transparent window and cannot be cancelled, so it
        // blocks the form until a callback dismisses it.
        loadingDialog = new Dialog(this);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.custom_dialog);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        loadingDialog.show();


        Call<AddEmployeeResponse> call;
        // Edit sends AddEmployeeNewRequest with the employee id through detailsApi; add sends
        // AddEmployeeRequest with the saved shop id through credApi. Both carry the login id from
        // USER_ID.
        if (updateMode == 1) {

            AddEmployeeNewRequest addEmployeeNewRequest = new AddEmployeeNewRequest();
            // The stored number is the code followed by the digits; for example "+91" and
            // "9876543210" give "+919876543210", which jobTypeRetro splits again in edit mode.
            addEmployeeNewRequest.setB2bEmpMobileNumber(mobileCodeInput.getText().toString() + mobileInput.getText().toString());
            addEmployeeNewRequest.setB2bEmpId(employeeId);
            // The job type is sent as the selected display name, not its entry in jobTypeIds;
            // an empty spinner stops the request before this point.
            addEmployeeNewRequest.setB2bEmpJobType(String.valueOf(jobTypeSpinner.getSelectedItem()));
            addEmployeeNewRequest.setB2bEmpName(nameInput.getText().toString());
            addEmployeeNewRequest.setB2bLoginId(PreferenceConnector.readString(this, "USER_ID", ""));

            call = detailsApi.senDetails(addEmployeeNewRequest);
        } else {
            AddEmployeeRequest addEmployeeRequest = new AddEmployeeRequest();
            addEmployeeRequest.setB2bEmpMobileNumber(mobileCodeInput.getText().toString() + mobileInput.getText().toString());
            // USER_SHOPID from preferences ties the new employee to the logged-in shop; an empty
            // string is sent if it is not saved.
            addEmployeeRequest.setB2bShopId(PreferenceConnector.readString(this, "USER_SHOPID", ""));
            addEmployeeRequest.setB2bEmpJobType(String.valueOf(jobTypeSpinner.getSelectedItem()));
            addEmployeeRequest.setB2bEmpName(nameInput.getText().toString());
            addEmployeeRequest.setB2bLoginId(PreferenceConnector.readString(this, "USER_ID", ""));

            System.out.println(getApplicationContext() + " Request : " + addEmployeeRequest.toString());

            call = credApi.sendCredDetails(addEmployeeRequest);
        }

        // Each branch below dismisses the loading dialog before showing its message, so the form
        // is not left blocked.
        call.enqueue(new Callback<AddEmployeeResponse>() {
            @Override
            public void onResponse(Call<AddEmployeeResponse> call, Response<AddEmployeeResponse> response) {
                int status_code = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + status_code);
                // Status 500 or a reply with no body is handled as a server error; any other code
                // goes on to read the body.
                if (status_code == 500 || response.body() == null) {
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                } else {
                    String status_name = response.body().getStatus();
                    System.out.println(getApplicationContext() + " Status : " + status_name);
                    if (status_name.equalsIgnoreCase("success")) {
                        System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());
                        // Each entry in the results shows a toast and starts MainActivityNew with
                        // extra "employee" = 1; an empty list only dismisses the dialog and stays
                        // on this screen. This screen is not finished here.
                        List<AddEmployeeList> dataLists = response.body().getResults();
                        for (int il = 0; il < dataLists.size(); il++) {
                            String empid = dataLists.get(il).getB2bEmpId();
                            String shopid = dataLists.get(il).getB2bShopId();
                            String shopNameName = dataLists.get(il).getB2bShopName();
                            String empName = dataLists.get(il).getB2bEmpName();
                            String empMob = dataLists.get(il).getB2bEmpMobileNumber();
                            String jobtype = dataLists.get(il).getB2bEmpJobType();

                            System.out.println(" Emp Id " + empid);

                            Toast.makeText(FrmAddEmployee.this, getResources().getString(R.string.toast_emp_add), Toast.LENGTH_SHORT).show();

                            Intent empintent = new Intent(FrmAddEmployee.this, MainActivityNew.class);
                            empintent.putExtra("employee", 1);
                            startActivity(empintent);
                        }

                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }


                    } else if (status_name.equals(getResources().getString(R.string.response_already))) {

                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        Toast.makeText(FrmAddEmployee.this, "Mobile Number Already Registered", Toast.LENGTH_SHORT).show();
                    } else {
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<AddEmployeeResponse> call, Throwable t) {
                t.printStackTrace();
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                System.out.println(getApplicationContext() + " failed : " + t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onBackPressed() {

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Routes uncaught exceptions from any thread of the process to ExceptionHandler, not just
        // those from this screen.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        // The thread policy only logs disk and network access on the main thread and does not
        // crash; the Retrofit calls here use enqueue and run off the main thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);

        setContentView(R.layout.activity_addemployee);
        toolbar = findViewById(R.id.toolbar);

        try {
            // One Retrofit client, with the BaseUrl string resource and Gson conversion, backs all
            // three service handles.
            Retrofit retrofit = new Retrofit.Builder().baseUrl(getString(R.string.BaseUrl))
                    .addConverterFactory(GsonConverterFactory.create()).build();
            jobTypeApi = retrofit.create(WholeApi.class);
            credApi = retrofit.create(WholeApi.class);
            detailsApi = retrofit.create(WholeApi.class);

            // Order matters: FromXML binds submitButton and the mobile code field that FromIntent
            // and jobTypeRetro use, and setTitleBar binds backImage for the listeners below.
            FromXML();
            SetFont();
            Actions();
            FromIntent();
            setTitleBar();
            HideSoftKeyboard();
            // Without a connection the spinner stays empty, so a later submit stops at the
            // selected-item check in addemployeereq.
            if (connectionDetector.isConnectingToInternet()) {
                jobTypeRetro();
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                Log.e("com.cydezo.axle", getResources().getString(R.string.internet_connection_exception));
            }
            // The root layout is bound here and the keyboard-hiding touch listener is attached to
            // it.
            rootLayout = findViewById(R.id.addEmployee_layout);
            rootLayout.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                public boolean onTouch(View v, MotionEvent event) {
                    Utils.hideSoftKeyboard(FrmAddEmployee.this);
                    return false;
                }
            });
            // Repeats the validation in Actions: the flag is reset, both fields are checked, and
            // the request is sent only if both pass and a connection is reported.
            submitButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    if (hasInputError) {
                        hasInputError = false;
                    }

                    if (nameInput.getText().toString().trim().length() == 0) {
                        nameInput.setText(null);
                        nameInput.setHintTextColor(Color.RED);
                        nameInput.setHint(getResources().getString(R.string.nameException));
                        hasInputError = true;
                    }
                    if (mobileInput.getText().toString().trim().length() == 0 || mobileInput.getText().toString().length() < 10) {
                        mobileInput.setText(null);
                        mobileInput.setHintTextColor(Color.RED);
                        mobileInput.setHint(getResources().getString(R.string.phoneException));
                        hasInputError = true;
                    }

                    if (!hasInputError) {
                        hasInputError = false;
                        if (connectionDetector.isConnectingToInternet()) {
                            addemployeereq();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                        }
                    }


                }
            });
            backImage.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    FrmAddEmployee.this.finish();
                }
            });

            homeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent forHome = new Intent(FrmAddEmployee.this, MainActivityNew.class);
                    startActivity(forHome);
                    finish();
                }
            });

            jobTypeSpinnerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jobTypeSpinner.performClick();
                }
            });

            jobTypeRowLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    jobTypeSpinner.performClick();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    return true;


            }
        } catch (Exception ex) {
            ex.getMessage();
        }
        return super.onOptionsItemSelected(item);

    }
}
