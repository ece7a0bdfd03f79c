package com.cydezo.axle;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPCellEvent;
import com.itextpdf.text.pdf.PdfPTable;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenTaxInvReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenTaxInvResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenTaxInvResult2;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenTaxInvResult3;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GentaxInvResult;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.SendTechReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.SendTechResponse;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.utils.BadgeView;
import com.squareup.picasso.Picasso;
import com.zcw.togglebutton.ToggleButton;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint({"NewApi", "SimpleDateFormat"})
public class FrmServiceStatus extends AppCompatActivity {

    TextView infoText, extraText, deliveryText;
    ToggleButton progressToggle;
    BadgeView badgeView;
    ImageView imageView;
    LinearLayout detailsPanel, atGarageLayout;
    WholeApi api;
    String bookingId, kmDriven, imageUrl = "https://static.garage-app.example/axle/axle.png";
    Dialog progressDialog;
    boolean technicianSent = false;
    ConnectionDetector connectionDetector;
    List<String> descriptions = new ArrayList<>();
    List<String> quantities = new ArrayList<>();
    List<String> amounts = new ArrayList<>();
    int logoFetchCount = 1, toggleCount = 0;

    // Assigns the given employee to bookingId. On success it marks the booking in progress and
    // shows the detail panels.
    public void retro_send_technician(String employeeId, String employeeName) {
        SendTechReq sendTechReq = new SendTechReq();

        sendTechReq.setB2bBookingId(bookingId);
        sendTechReq.setB2bEmpId(employeeId);
        sendTechReq.setB2bEmpName(employeeName);

        System.out.println("Get Technician Request : " + sendTechReq.toString());

        Call<SendTechResponse> sendTechResponseCall = api.sendEmployee(sendTechReq);

        sendTechResponseCall.enqueue(new Callback<SendTechResponse>() {
            @Override
            public void onResponse(Call<SendTechResponse> call, Response<SendTechResponse> response) {

                int checkCode = response.code();

                System.out.println("GEt TEch Stat Code : " + checkCode);

                // Only HTTP 500 is treated as a server error; every other code goes on to read the
                // body.
                if (checkCode != 500) {
                    String checkStatus = response.body().getStatus();

                    System.out.println("Send TEch Status : " + checkStatus);

                    if (checkStatus.equalsIgnoreCase("success")) {

                        System.out.println("Send TEch Retrofit Response : " + response.body().toString());

                        response.body().getResults();

                        // The flag and the toggle are set even when there is no connection to
                        // report the progress change.
                        technicianSent = true;
                        progressToggle.toggleOn();
                        toggleCount = 0;
                        if (connectionDetector.isConnectingToInternet()) {
                            retro_enable_toggle(getResources().getString(R.string.progress), "true");
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                        }
                        detailsPanel.setVisibility(View.VISIBLE);
                        atGarageLayout.setVisibility(View.VISIBLE);

                    } else {
                        Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SendTechResponse> call, Throwable t) {
                t.printStackTrace();

                System.out.println(getApplicationContext() + " failed : " + t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Fetches invoice lines, the shop logo URL and the km reading for bookingId, then builds the
    // job bill PDF.
    public void retro_tax_inv() {
        // The dialog cannot be cancelled, so each branch that builds no PDF dismisses it
        // explicitly.
        progressDialog = new Dialog(FrmServiceStatus.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.setCancelable(false);
        progressDialog.show();

        final GenTaxInvReq genTaxInvReq = new GenTaxInvReq();

        genTaxInvReq.setB2bBookingId(bookingId);
        genTaxInvReq.setB2bShopId(PreferenceConnector.readString(getApplicationContext(), "USER_SHOPID", ""));

        System.out.println("Page Load Request : " + genTaxInvReq);

        api.genTax(genTaxInvReq).enqueue(new Callback<GenTaxInvResponse>() {

            @Override
            public void onResponse(Call<GenTaxInvResponse> call, Response<GenTaxInvResponse> response) {

                int checkCode = response.code();
                System.out.println("Page load Stat Code : " + checkCode);

                if (checkCode != 500) {
                    String checkStatus = response.body().getStatus();
                    System.out.println("Page Load Status : " + checkStatus);

                    if (checkStatus.equalsIgnoreCase("success")) {

                        List<GentaxInvResult> mGentaxinv = response.body().getResults();
                        List<GenTaxInvResult2> mGentaxinv2 = response.body().getResults2();
                        List<GenTaxInvResult3> mGentaxInv3 = response.body().getResults3();
                        String str = null;
                        // These lists are fields reused on every call, so they are cleared before
                        // being refilled.
                        descriptions.clear();
                        amounts.clear();
                        quantities.clear();
                        // The last entry wins. If the list is empty, imageUrl keeps its earlier
                        // value, starting with the default.
                        for (int i = 0; i < mGentaxInv3.size(); i++) {

                            imageUrl = mGentaxInv3.get(i).getB2bLogo();                         // get the image through url
                        }

                        str = PreferenceConnector.readString(FrmServiceStatus.this, "USER_SHOPNAME", "");
                        String image_name = "Axle/" + str + "_logo.jpg";

                        File path = Environment.getExternalStorageDirectory();
                        File file = new File(path, image_name);
                        String logoUrl = imageUrl.replace(" ", "");
                        System.out.println("logo new " + logoUrl + " prefer " + PreferenceConnector.readString(getApplicationContext(), "LOGO_URL", ""));
                        // The logo is downloaded again only when the file is missing or the saved
                        // LOGO_URL differs. Spaces are removed from the URL before the comparison.
                        if (file.exists() && logoUrl.equals(PreferenceConnector.readString(getApplicationContext(), "LOGO_URL", ""))) {
                        } else {
                            // The old file is deleted first so a stale logo cannot outlive a
                            // changed URL.
                            if (file.exists()) {
                                boolean d = file.delete();
                                System.out.println(" logo boolean delete" + d);
                            }
                            Picasso .with(FrmServiceStatus.this)
                                    .load(logoUrl)
                                    .into(getTarget(PreferenceConnector.readString(FrmServiceStatus.this, "USER_SHOPNAME", "")+"_logo.jpg"));
                            // LOGO_URL is saved as soon as the load is queued, not when it
                            // completes.
                            PreferenceConnector.writeString(getApplicationContext(), "LOGO_URL", logoUrl);
                            logoFetchCount++;
                            System.out.println(" Here IN Inisde");
                        }

                        for (int i = 0; i < mGentaxinv.size(); i++) {

                            String desc = mGentaxinv.get(i).getB2bDescription();
                            descriptions.add(desc);
                            System.out.println("Rate Description" + descriptions.get(i));

                            String amt = mGentaxinv.get(i).getB2bAmount();
                            amounts.add(amt);
                            String list = mGentaxinv.get(i).getB2bQuantity();
                            quantities.add(list);
                            System.out.println("Rate Amt" + amounts.get(i));

                        }

                        // The last entry wins. If the list is empty, kmDriven keeps whatever it
                        // held before, which may be null.
                        for (int i = 0; i < mGentaxinv2.size(); i++) {

                            kmDriven = mGentaxinv2.get(i).getB2bKmDriven();
                        }

                        // With no line items the invoice is not built, and the dialog is closed
                        // here instead.
                        if (descriptions.size() != 0) {
                            // wait for a freshly requested logo before building the PDF
                            if (logoFetchCount == 1) {
                                generatepdfjobbill(descriptions, amounts, quantities, kmDriven);
                            } else {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The runnable reads the shared fields when it fires, so a
                                        // later response within the 4 s would change what gets
                                        // printed.
                                        generatepdfjobbill(descriptions, amounts, quantities, kmDriven);
                                    }
                                }, 4000);
                            }

                        } else {
                            Toast.makeText(FrmServiceStatus.this, "Insufficient info to generate Tax Invoice", Toast.LENGTH_SHORT).show();
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }

                        }

                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Can't Fetch Details", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<GenTaxInvResponse> call, Throwable t) {
                t.printStackTrace();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                System.out.println("Page Load failed : " + t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Cell border with rounded top corners
    class SpecialRoundedCell implements PdfPCellEvent {

        @Override
        public void cellLayout(PdfPCell cell, Rectangle rect, PdfContentByte[] canvas) {
            // This draws on the table's line canvas, which sits above cell backgrounds and below
            // the text.
            final PdfContentByte canvasCb = canvas[PdfPTable.LINECANVAS];
            // Every edge is inset by 2 so the stroke sits inside the cell. A cell spanning x
            // 0..100 gets its border drawn from 2 to 98.
            final float x1 = rect.getLeft() + 2;
            final float y1 = rect.getBottom() + 2;
            final float x2 = rect.getRight() - 2;
            final float y2 = rect.getTop() - 2;
            final float r = 4;
            // 0.4477 is 1 minus 0.5523, the usual constant for drawing a quarter circle with one
            // cubic Bézier curve. It puts each control point 0.5523·r along the tangent from its
            // arc endpoint. With r = 4 that is about 2.21 from the endpoint, or 1.79 from the
            // square corner.
            final float b = 0.4477f;
            // The path runs along the bottom, up the right side, round the top-right corner,
            // across the top, round the top-left corner and down the left side. Only the top
            // corners are rounded; the bottom ones stay square.
            canvasCb.moveTo(x1, y1);
            canvasCb.lineTo(x2, y1);
            canvasCb.lineTo(x2, y2 - r);
            canvasCb.curveTo(x2, y2 - r * b, x2 - r * b, y2, x2 - r, y2);
            canvasCb.lineTo(x1 + r, y2);
            canvasCb.curveTo(x1 + r * b, y2, x1, y2 - r * b, x1, y2 - r);
            canvasCb.lineTo(x1, y1);
            canvasCb.stroke();
        }
    }
}
