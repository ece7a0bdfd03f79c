package com.cydezo.axle;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenJobCardResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenJobCardResult;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenJobCardResult2;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenJobCardResult3;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenJobCardResult4;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenJobCardResult5;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ServiceStatusPack.GenJobCardResult6;
import com.cydezo.axle.support.PreferenceConnector;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

 /**
  * Handles the job card data response. val$reportType picks the PDF: 0 for the job card, anything
  * else for the repair description.
  */
 class FrmServiceStatus$44 implements Callback<GenJobCardResponse> {
    final FrmServiceStatus this$0;
    final int val$reportType;

    FrmServiceStatus$44(FrmServiceStatus arg1, int arg2) {
        this$0 =arg1;
        val$reportType = arg2;
    }


    public void onFailure(Call<GenJobCardResponse> arg0, Throwable arg1) {
        arg1.printStackTrace();

        // The progress dialog is dismissed on every failure path here, so it does not stay on
        // screen.
        if (this$0.progressDialog.isShowing())
            this$0.progressDialog.dismiss();
        System.out.println("Page Load failed : "+arg1.toString());
        Toast.makeText(this$0.getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();
    }

    public void onResponse(Call<GenJobCardResponse> arg0, Response<GenJobCardResponse> arg1) {
        int stat = arg1.code();
        System.out.println("Page load Stat Code : "+stat);
        // Only status 500 is treated as a server error; every other code reads the body.
        if (stat != 500) {
            String message = arg1.body().getStatus();
            System.out.println("Page Load Status : "+message);

            if(message.equalsIgnoreCase("success")) {
                List<GenJobCardResult> emp = arg1.body().getResults();
                List<GenJobCardResult2> emp1 = arg1.body().getResults2();
                List<GenJobCardResult3> emp2= arg1.body().getResults3();
                List<GenJobCardResult4> emp3 = arg1.body().getResults4();
                List<GenJobCardResult5> emp4 = arg1.body().getResults5();
                List<GenJobCardResult6> emp5= arg1.body().getResults6();
                // Cleared before refilling so a repeated request does not append to older results.
                this$0.checkInList.clear();
                this$0.repairNames.clear();
                this$0.repairActions.clear();
                this$0.checkinDateParts.clear();

                // Only the last result's value is kept. The same holds for fuel, km driven,
                // check-in date and total amount below.
                for (int i = 0; i < emp5.size(); i++) {
                    this$0.imageUrl = emp5.get(i).getB2bLogo();
                }

                String logoName = "Axle/" + PreferenceConnector.readString(this$0, "USER_SHOPNAME", "") + "_logo.jpg";
                String path = Environment.getExternalStorageDirectory().getPath();
                File Logo = new File(path, logoName);
                // Spaces are stripped before both the cache comparison and the download, so the
                // stored LOGO_URL matches what was fetched.
                String urlLogo = this$0.imageUrl.replace(" ", "");

                // The cached logo file is reused only when it exists and came from the same URL.
                // Otherwise the stale file is deleted and the logo is fetched again into the same
                // file name.
                if(Logo.exists() && urlLogo.equals(PreferenceConnector.readString(this$0.getApplicationContext(), "LOGO_URL",""))){
                    System.out.println(" Logo here");
                }else{
                    if(Logo.exists()){
                        boolean logo = Logo.delete();
                        System.out.println(" logo boolean delete"+logo);
                    }

                    Picasso.with(this$0).load(urlLogo).into(this$0.getTarget(PreferenceConnector.readString(this$0, "USER_SHOPNAME", "") + "_logo.jpg"));

                    System.out.println("hehheheh");
                    PreferenceConnector.writeString(this$0.getApplicationContext(), "LOGO_URL", urlLogo);
                    this$0.logoFetchCount++;
                }

                for (int i = 0; i < emp4.size(); i++) {
                    this$0.fuel = emp4.get(i).getFuelType();
                    System.out.println("Fuel Type : " + this$0.fuel);
                }

                for (int i = 0; i < emp.size(); i++) {
                    String data = emp.get(i).getB2bCheckInList();
                    this$0.checkInList.add(data);
                    System.out.println("Check In List" + this$0.checkInList.get(i));
                }

                for (int i = 0; i < emp1.size(); i++) {
                    String repairName = emp1.get(i).getB2bRepairName();
                    this$0.repairNames.add(repairName);

                    String repairDes = emp1.get(i).getB2bRepairAction();
                    this$0.repairActions.add(repairDes);
                }

                for (int i = 0; i < emp3.size(); i++) {
                    this$0.kmDriven = emp3.get(i).getB2bKmDriven();
                    String chkin = emp3.get(i).getB2bCheckin();
                    this$0.checkinParts = chkin.split("-");
                }

                for (int i = 0; i < this$0.checkinParts.length; i++) {
                    Log.d("aaray ", this$0.checkinParts[i]);
                    // split takes a regex, so the dot must be escaped. Each part keeps only the
                    // text before its first dot.
                    this$0.checkinSubParts = this$0.checkinParts[i].split("\\.");
                    for (int j = 0; j < 1; j++) {
                        // Inserting at index 0 reverses the order: parts A-B-C end up as C, B, A.
                        this$0.checkinDateParts.add(j, this$0.checkinSubParts[0]);
                    }

                }

                System.out.println("LOGO_URL"+this$0.imageUrl);

                for (int i = 0; i < emp2.size(); i++) {
                    this$0.totalAmount = emp2.get(i).getB2bTotalAmt();
                }

                // A count of exactly 1 builds the PDF now. Any other count, including 0 when the
                // cached logo was reused, defers it by 4000 ms.
                if (this$0.logoFetchCount == 1) {
                    if (val$reportType == 0) {
                        this$0.generatepdfjobcard(this$0.checkInList, this$0.kmDriven, this$0.totalAmount, this$0.repairNames, this$0.repairActions, this$0.checkinDateParts);
                    } else {
                        this$0.generatepdfrepairdesc(this$0.checkInList, this$0.kmDriven, this$0.totalAmount, this$0.repairNames, this$0.repairActions, this$0.checkinDateParts);
                    }

                } else {
                    new Handler().postDelayed(new FrmServiceStatus$44$1(this), 4000);
                }

            }else{
                if (this$0.progressDialog.isShowing())
                    this$0.progressDialog.dismiss();
                Toast.makeText(this$0.getApplicationContext(), "Can't Fetch Details", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (this$0.progressDialog.isShowing())
                this$0.progressDialog.dismiss();
            Toast.makeText(this$0.getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
        }
    }
}
