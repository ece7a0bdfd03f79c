/*
 * Lists the employees of the shop whose id is stored under USER_SHOPID, and deletes them on
 * request. onCreateView builds the Retrofit API, binds the views in FromXML, wires the add button
 * in Actions, and loads the list with retro_progress when a connection is present. A delete icon
 * in EmployeeAdapter calls doJoinExecute through the static ctx. After confirmation, retro_del_emp
 * posts the delete and, on success, calls retro_progress to load the list again. The static
 * itemList is shared by all instances and is cleared before each load.
 */
package com.cydezo.axle.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.Toast;

import com.cydezo.axle.FrmAddEmployee;
import com.cydezo.axle.POJO.EmployeeInfo;
import com.cydezo.axle.R;
import com.cydezo.axle.RetroPacks.RetrofitResponses.BookingProgressPack.BookingProgRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.EmployeeDeletePack.EmployeeDelReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.EmployeeFragPack.EmployeeFragRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.EmployeeFragPack.EmployeeFragResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.FollowUpDetails.FollowUpdelRes;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.adapter.EmployeeAdapter;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.support.PreferenceConnector;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class EmployeeFragment extends Fragment implements EmployeeAdapter.DoCompleteDelete {

    View rootView;
    ListView employeeListView;
    FloatingActionButton addButton;
    /**
     * Static, so a new adapter replaces it on every successful load and it is shared across
     * instances.
     */
    static EmployeeAdapter employeeAdapter;
    /**
     * Static and shared by all instances. retro_progress clears and refills it, and the adapter
     * built from it wraps this same list.
     */
    private static ArrayList<EmployeeInfo> itemList = new ArrayList<EmployeeInfo>();
    ConnectionDetector connectionDetector;
    private WholeApi wholeApi;
    /**
     * The fragment whose view was created last; EmployeeAdapter's delete icon calls it.
     */
    public static EmployeeAdapter.DoCompleteDelete ctx;
    /**
     * A non-cancelable alert, shown after a successful load when PREM_USER_FLAG equals "1".
     */
    AlertDFragment alertDialog;

    /**
     * Must run after FromXML, because addButton is null until FromXML binds it.
     */
    private void Actions() {
        try {
            addButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), FrmAddEmployee.class);
                    startActivity(intent);
                }
            });

        } catch (Exception e) {
            Log.e("com.gobumpr.axle", e.getMessage());
        }
    }

    /**
     * Binds the views and the connection checker. An exception is logged, and the fields not yet
     * assigned stay null.
     */
    private void FromXML() {
        try {
            connectionDetector = new ConnectionDetector(getActivity());
            employeeListView = rootView.findViewById(R.id.employee_list);
            addButton = rootView.findViewById(R.id.buttonFloat);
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
        rootView = inflater.inflate(R.layout.fragment_employee, container, false);
        // Set before any load, so that the adapter built in retro_progress, and its delete icons,
        // call back into this instance.
        ctx = this;
        try {
            alertDialog = new AlertDFragment();
            alertDialog.setCancelable(false);
            // Gson turns the JSON bodies into the response classes used below. Retrofit's build
            // throws IllegalArgumentException when the base URL's path does not end in '/', and
            // the outer catch logs it.
            Retrofit adapter = new Retrofit.Builder()
                    .baseUrl(getString(R.string.BaseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            wholeApi = adapter.create(WholeApi.class);
            // The order matters here: FromXML creates connectionDetector and binds addButton, and
            // the next two steps use both.
            FromXML();
            Actions();
            if (connectionDetector.isConnectingToInternet()) {
                try {
                    retro_progress();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("com.gobumpr.axle", e.getMessage());
        }
        return rootView;
    }

    /**
     * Shows a non-cancelable progress dialog, posts the stored shop id, and rebuilds the list from
     * the reply. Each callback branch dismisses the dialog, except a reply that comes once the
     * fragment has left its activity: that reply is dropped, and the dialog went with the activity.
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
        // An empty string is sent when no shop id is stored.
        String shopId = PreferenceConnector.readString(getActivity(), "USER_SHOPID", "");
        bookingProgRequest.setB2bShopId(shopId);
        System.out.println(getActivity() + " Request : " + bookingProgRequest.toString());
        Call<EmployeeFragRes> loginCall = wholeApi.getEmpDetails(bookingProgRequest);
        // The list is cleared when the request is made, not when the reply arrives, so the reply
        // fills an empty list instead of appending to the old entries.
        itemList.clear();
        // Retrofit on Android delivers these callbacks on the main thread, which is why they touch
        // views and toasts directly.
        loginCall.enqueue(new Callback<EmployeeFragRes>() {
            @Override
            public void onResponse(Call<EmployeeFragRes> call, Response<EmployeeFragRes> response) {
                if (getActivity() == null) return;
                int statCode = response.code();
                System.out.println(getActivity() + " Stat Code : " + statCode);
                // Status 500 or a missing body is handled as a server error. Otherwise the body
                // is read.
                if (statCode == 500 || response.body() == null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (getActivity() != null) Toast.makeText(getActivity(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                } else {
                    // The status is compared ignoring case, so "Success" and "SUCCESS" also count
                    // as success.
                    String status = response.body().getStatus();
                    System.out.println(getActivity() + " Status : " + status);
                    if (status.equalsIgnoreCase("success")) {
                        System.out.println(getActivity() + " Retrofit Response : " + response.body().toString());
                        List<EmployeeFragResList> employeeFragResLists = response.body().getResults();
                        // Each result becomes one EmployeeInfo, in reply order. An empty results
                        // list gives an empty adapter.
                        for (int i = 0; i < employeeFragResLists.size(); i++) {
                            String empId = employeeFragResLists.get(i).getB2bEmpId();
                            String shopId = employeeFragResLists.get(i).getB2bShopId();
                            String shopName = employeeFragResLists.get(i).getB2bShopName();
                            String empName = employeeFragResLists.get(i).getB2bEmpName();
                            String empMobile = employeeFragResLists.get(i).getB2bEmpMobileNumber();
                            String empJob = employeeFragResLists.get(i).getB2bEmpJobType();
                            String loginId = employeeFragResLists.get(i).getB2bLoginId();
                            itemList.add(new EmployeeInfo(empId, shopId, shopName, empName, empMobile, empJob, loginId));
                        }
                        // The static ctx is passed as the delete callback, and it points to this
                        // fragment because onCreateView set it.
                        employeeAdapter = new EmployeeAdapter(ctx, getActivity(), itemList);
                        employeeListView.setAdapter(employeeAdapter);
                        String premiumFlag = PreferenceConnector.readString(getActivity(), "PREM_USER_FLAG", "");
                        // The dismiss inside this branch makes the check after it a no-op, so the
                        // dialog closes either way.
                        if (premiumFlag.equals("1")) {
                            alertDialog.show(getActivity().getFragmentManager(), "");
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                        }
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    } else {
                        // A status other than success, such as "failed", closes the dialog and
                        // leaves the list empty, because it was cleared when the request was made.
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        if (getActivity() != null) Toast.makeText(getActivity(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<EmployeeFragRes> call, Throwable t) {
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
     * Called by the list's delete icon with the employee's id and name. After the user confirms,
     * the employee is deleted and the list is loaded again.
     */
    @Override
    public void doJoinExecute(final String result, String detail) {
        // The dialog is cancelable, so back or a tap outside closes it without deleting. The No
        // button has no listener and only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.dig_title_delete));
        builder.setCancelable(true);
        builder.setMessage(getResources().getString(R.string.dig_msg_delete));
        builder.setPositiveButton(getResources().getString(R.string.dig_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Connectivity is checked when the user confirms, not when the dialog opened.
                if (connectionDetector.isConnectingToInternet()) {
                    retro_del_emp(result);
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.dig_No), null);
        builder.create().show();
    }

    /**
     * Posts a delete for one employee id behind its own progress dialog. The dialog is dismissed
     * before the reply is examined, because a successful delete hands off to retro_progress, which
     * opens a new dialog while the list reloads.
     */
    public void retro_del_emp(String empId) {
        final Dialog progressDialog = new Dialog(getActivity());
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();
        EmployeeDelReq employeeDelReq = new EmployeeDelReq();
        employeeDelReq.setB2bEmpId(empId);
        wholeApi.delEmp(employeeDelReq).enqueue(new Callback<FollowUpdelRes>() {
            @Override
            public void onResponse(Call<FollowUpdelRes> call, Response<FollowUpdelRes> response) {
                if (getActivity() == null) return;
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Status 500 or a missing body counts as a server error. Any other code with a
                // body goes on to the status check.
                if (response.code() == 500 || response.body() == null) {
                    if (getActivity() != null) Toast.makeText(getActivity(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                } else if (response.body().getStatus().equalsIgnoreCase("success")) {
                    // The reload rebuilds itemList from the server's reply, so the deleted row
                    // disappears only if the server's list no longer holds it.
                    retro_progress();
                } else {
                    if (getActivity() != null) Toast.makeText(getActivity(), "Unable to Delete Employee", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<FollowUpdelRes> call, Throwable t) {
                // A network or conversion failure leaves the current list as it was.
                t.printStackTrace();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (getActivity() != null) Toast.makeText(getActivity(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
