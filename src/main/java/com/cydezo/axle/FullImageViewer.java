/*
 * Shows the photos attached to one booking in a full-screen swipeable pager and lets the user
 * delete the photo being viewed. On creation it reads the booking and customer details from the
 * launching intent, then asks the server for that booking's image record and builds a Gallery list
 * from the ten image slots, skipping empty ones. The list is shared: loading fills it, the adapter
 * displays it, and delete reads the column type of the current page from it. After a delete
 * succeeds, it opens the gallery screen again with the same details and closes itself.
 */
package com.cydezo.axle;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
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

import com.cydezo.axle.POJO.Gallery;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ImageViewerPack.ImageDeleteReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ImageViewerPack.ImageDeleteResGS;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ImageViewerPack.ImageDeleteResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ImageViewerPack.ImageViewerReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ImageViewerPack.ImageViewerResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ImageViewerPack.ImageViewerResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.adapter.FullScreenImageAdapter;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.GlobalData;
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
 * Activity state is filled in order: intent extras in onCreate and FrmIntent, then the network
 * load, which replaces the gallery list and pager adapter when it returns.
 */
public class FullImageViewer extends AppCompatActivity {

    private Toolbar toolbar;
    ConnectionDetector connectionDetector;

    TextView actionbarTitle;
    ImageView backImage, homeImage;

    /**
     * Values copied from the launching intent; apart from the ones used for requests, they are
     * only passed on unchanged when the gallery screen is reopened after a delete.
     */
    String servType, tableType, bookingId, imageColumnType, vchNo, shopBookingId, customerName, phone, serviceDate, pickAvailable, pickDate, pickTime, pickPerson, brand, model, fuel, averagePerMonth;
    /**
     * Page index to open first, counted in the filtered gallery list rather than by image slot
     * number.
     */
    int position;
    /**
     * b2bBookingId keys both server requests and comes from the same "bookingId" extra as
     * bookingId.
     */
    String url, b2bBookingId;
    /**
     * Read from the intent only so it can be passed back to the gallery screen.
     */
    int pageProgress;

    /**
     * Retrofit service built in onCreate; both requests go through it.
     */
    WholeApi api;

    ViewPager pager;
    ImageView leftNav;
    ImageView rightNav;
    FullScreenImageAdapter adapter;
    /**
     * Filled by retro_load_image through AddImage and handed to the adapter; delete reads the
     * current page's entry from it.
     */
    ArrayList<Gallery> galleries = new ArrayList<>();

    /**
     * Kept equal to galleries.size(): both are incremented together in AddImage and reset together
     * before a reload.
     */
    int imageCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_image_viewer);

        connectionDetector = new ConnectionDetector(this);

        pager = findViewById(R.id.pager);
        leftNav = findViewById(R.id.left_nav);
        rightNav = findViewById(R.id.right_nav);

        // Retrofit maps the WholeApi interface to HTTP calls on the configured base URL, with Gson
        // turning JSON bodies into the response classes.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(getString(R.string.BaseUrl)).addConverterFactory(GsonConverterFactory.create()).build();
        api = retrofit.create(WholeApi.class);

        // get intent data
        Intent i = getIntent();

        // Selected image id
        position = i.getIntExtra("position", 0);
        // tableType and servType are read here and again in FrmIntent from the same keys, so both
        // reads give the same values.
        tableType = i.getStringExtra("tblType");
        b2bBookingId = i.getStringExtra("bookingId");
        servType = i.getStringExtra("servType");

        // Intent fields and the toolbar must be set up before the load, because the request and
        // the later gallery entries use tableType, b2bBookingId and servType.
        FrmIntent();
        setTitle();

        // Without a connection no request is made, the pager stays empty and only a toast is
        // shown.
        if (connectionDetector.isConnectingToInternet()) {
            try {
                retro_load_image();
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "Something went wrong", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
        }


        // Moves one page back with a smooth scroll; the right arrow below does the same forward.
        leftNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager.getCurrentItem() > pager.getLeft())
                    pager.setCurrentItem(pager.getCurrentItem() - 1, true);
            }
        });

        rightNav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pager.getCurrentItem() < pager.getRight())
                    pager.setCurrentItem(pager.getCurrentItem() + 1, true);
            }
        });
    }

    /**
     * Copies every extra the return trip to the gallery screen needs; a missing extra simply
     * leaves its field null, or 0 for pageProgress.
     */
    private void FrmIntent() {
        try {
            url = getIntent().getStringExtra("Url");
            tableType = getIntent().getStringExtra("tblType");
            imageColumnType = getIntent().getStringExtra("ImgColumnType");
            bookingId = getIntent().getStringExtra("bookingId");
            vchNo = getIntent().getStringExtra("vchno");
            shopBookingId = getIntent().getStringExtra("shop_bookingid");
            pageProgress = getIntent().getIntExtra("pageProgress", 0);
            servType = getIntent().getStringExtra("servType");
            customerName = getIntent().getStringExtra("name");
            phone = getIntent().getStringExtra("phone");
            serviceDate = getIntent().getStringExtra("servDate");
            pickAvailable = getIntent().getStringExtra("pickAvail");
            pickDate = getIntent().getStringExtra("pickDate");
            pickTime = getIntent().getStringExtra("pickTime");
            pickPerson = getIntent().getStringExtra("pickPerson");
            brand = getIntent().getStringExtra("brand");
            model = getIntent().getStringExtra("model");
            fuel = getIntent().getStringExtra("fuel");
            averagePerMonth = getIntent().getStringExtra("avgPerMonth");

        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    /**
     * Binds the custom toolbar views, sets the fixed title text and font, hides the home icon and
     * makes the back icon close the activity.
     */
    private void setTitle() {
        toolbar = findViewById(R.id.toolbar);
        actionbarTitle = findViewById(R.id.actionbar_title1);
        backImage = findViewById(R.id.img_back);
        homeImage = findViewById(R.id.img_home);

        actionbarTitle.setText(getResources().getString(R.string.servStatus));
        actionbarTitle.setTypeface(CommonUtils.segoeuiSemiBold(FullImageViewer.this));
        WordUtils.capitalizeFully(actionbarTitle.getText().toString());
        setSupportActionBar(toolbar);
        homeImage.setVisibility(View.GONE);

        backImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    // Adds an image to the gallery when its url isn't empty

    public void AddImage(String url, String title, String filePath, String columnType, String iD) {
        // Only a non-empty url adds an entry, so empty slots leave no gap. If slot 2 is empty,
        // Image3 becomes index 1.
        try {
            if (url.length() != 0) {
                galleries.add(new Gallery(url, title, filePath, columnType, iD));
                imageCount++;
            }
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // Closes directly, returning to whatever screen launched the viewer.
        finish();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.delete, menu);
        // Returning true makes the inflated delete item visible in the toolbar.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        try {
            // Handle item selection
            switch (item.getItemId()) {
                // There is only one case, so no break is needed; any item, including delete, still
                // reaches the super call below.
                case R.id.action_delete:
                    if (connectionDetector.isConnectingToInternet()) {
                        retro_delete();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                    }
            }

        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public String toString() {
        // Gives a short summary of the booking identifiers, the image count and the start
        // position.
        return "FullImageViewer{" +
                "servType='" + servType + '\'' +
                ", tblType='" + tableType + '\'' +
                ", bookingId='" + b2bBookingId + '\'' +
                ", totalImage=" + imageCount +
                ", position=" + position +
                '}';
    }

    /***************************************RETROFIT 2 PART ***************************************/
    /**
     * Delete Function
     */
    public void retro_delete() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        // A non-cancelable dialog blocks input until a callback dismisses it; every branch of both
        // callbacks below dismisses it.
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        ImageDeleteReq imageDeleteReq = new ImageDeleteReq();

        // Set Request Parameter
        imageDeleteReq.setB2bTblType(tableType);
        imageDeleteReq.setB2bBookingId(b2bBookingId);
        // Deletes the image on the page shown now. For example, on page 1 of a list built from
        // slots 1 and 3, the column type is GlobalData.typeImage3. With no images loaded, the
        // column type from the intent is used instead.
        imageDeleteReq.setImgColType(galleries.isEmpty() ? imageColumnType : galleries.get(pager.getCurrentItem()).getColumnType());

        /**
         * Retrofit Delete Image
         */
        System.out.println(getApplicationContext() + " Request : " + imageDeleteReq.toString());
        System.out.println("here here");
        // enqueue runs the request off the main thread, and Retrofit on Android delivers
        // onResponse and onFailure on the main thread, so the callbacks can show toasts and start
        // activities.
        api.deleteImage(imageDeleteReq).enqueue(new Callback<ImageDeleteResGS>() {
            @Override
            public void onResponse(Call<ImageDeleteResGS> call, Response<ImageDeleteResGS> response) {
                // Response Success or Fail
                int stat_code = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + stat_code);

                // Retrofit leaves body() null for any non-2xx reply, so a 404 falls into the else
                // branch just as a 500 does.
                if (stat_code != 500 && response.body() != null) {
                    String status = response.body().getStatus();
                    System.out.println(getApplicationContext() + " Status : " + status);
                    // Only a status of "success", compared case-insensitively, counts as a
                    // completed delete; other statuses show "Can't fetch Details".
                    if (status.equalsIgnoreCase("success")) {
                        System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());

                        // Return Success Object
                        List<ImageDeleteResList> deleteResults = response.body().getResults();
                        // The per-image values read in this loop are not used. Each result entry
                        // leads to the toast, the relaunch of the gallery screen and finish. If
                        // the results list is empty, only the dialog is closed and the viewer
                        // stays open.
                        for (int i = 0; i < deleteResults.size(); i++) {

                            String b2bbookingId = deleteResults.get(i).getB2bBookingId();
                            String b2bShopBookingId = deleteResults.get(i).getB2bShopBookingId();
                            String b2bImage1 = deleteResults.get(i).getB2bImage1();
                            String b2bImage2 = deleteResults.get(i).getB2bImage2();
                            String b2bImage3 = deleteResults.get(i).getB2bImage3();
                            String b2bImage4 = deleteResults.get(i).getB2bImage4();
                            String b2bImage5 = deleteResults.get(i).getB2bImage5();
                            String b2bImage6 = deleteResults.get(i).getB2bImage6();
                            String b2bImage7 = deleteResults.get(i).getB2bImage7();
                            String b2bImage8 = deleteResults.get(i).getB2bImage8();
                            String b2bImage9 = deleteResults.get(i).getB2bImage9();
                            String b2bImage10 = deleteResults.get(i).getB2bImage10();
                            String b2bNotes = deleteResults.get(i).getB2bNotes();

                            // Return to the gallery view
                            Toast.makeText(FullImageViewer.this, getResources().getString(R.string.toast_delete_sucess), Toast.LENGTH_SHORT).show();
                            // Rebuilds the gallery screen's intent from the saved fields, so it
                            // reloads the booking with the image removed.
                            Intent returnIntent = new Intent(FullImageViewer.this, FrmGalleryView.class);
                            Bundle bndlanimation = null;
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                ActivityOptions options = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.animation, R.anim.animation2);
                                bndlanimation = options.toBundle();
                            }
                            returnIntent.putExtra("servType", servType);
                            returnIntent.putExtra("tblType", tableType);
                            // The booking id is sent under the lowercase key "bookingid", which
                            // differs from the "bookingId" key this activity reads.
                            returnIntent.putExtra("bookingid", bookingId);
                            returnIntent.putExtra("vchno", vchNo);
                            returnIntent.putExtra("shop_bookingid", shopBookingId);
                            returnIntent.putExtra("pageProgress", pageProgress);
                            returnIntent.putExtra("name", customerName);
                            returnIntent.putExtra("phone", phone);
                            returnIntent.putExtra("servDate", serviceDate);
                            returnIntent.putExtra("pickAvail", pickAvailable);
                            returnIntent.putExtra("pickDate", pickDate);
                            returnIntent.putExtra("pickTime", pickTime);
                            returnIntent.putExtra("pickPerson", pickPerson);
                            returnIntent.putExtra("brand", brand);
                            returnIntent.putExtra("model", model);
                            returnIntent.putExtra("fuel", fuel);
                            returnIntent.putExtra("avgPerMonth", averagePerMonth);
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                                startActivity(returnIntent, bndlanimation);
                            }

                            // Closing the viewer keeps it off the back stack, so Back from the
                            // gallery screen does not return to the deleted image.
                            finish();
                        }

                        //Stop Dialog
                        if (dialog.isShowing()) {
                            // The dialog is dismissed after finish(); the isShowing check avoids
                            // dismissing it twice.
                            dialog.dismiss();
                        }
                    } else {
                        //Stop Dialog
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //Stop Dialog
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ImageDeleteResGS> call, Throwable t) {
                // Network errors and unparseable responses end here; the user sees a toast and the
                // current image stays.
                t.printStackTrace();
                // Return Failure
                //Stop Dialog
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                System.out.println(getApplicationContext() + " failed : " + t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Load Image function
     */
    public void retro_load_image() {
        System.out.println("here here");
        // Same blocking progress dialog as delete, shown until the image list arrives or the
        // request fails.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        // The server finds the images by booking id and table type alone; the start position is
        // applied locally.
        ImageViewerReq imageViewerReq = new ImageViewerReq();

        // Set Request Parameter
        imageViewerReq.setB2bBookingId(b2bBookingId);
        imageViewerReq.setB2bTblType(tableType);

        /**
         * Retrofit Get Details
         */
        System.out.println(getApplicationContext() + " Request : " + imageViewerReq.toString());
        System.out.println("here here");
        api.getImageResponse(imageViewerReq).enqueue(new Callback<ImageViewerResponse>() {
            @Override
            public void onResponse(Call<ImageViewerResponse> call, Response<ImageViewerResponse> response) {
                // Response Success or Fail
                int stat_code = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + stat_code);

                // Same guard as delete: only a parsed 2xx body with status "success" updates the
                // pager.
                if (stat_code != 500 && response.body() != null) {
                    String status = response.body().getStatus();
                    System.out.println(getApplicationContext() + " Status : " + status);
                    if (status.equalsIgnoreCase("success")) {
                        System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());

                        // Return Success Object
                        List<ImageViewerResList> imageResList = response.body().getResults();
                        // Clearing first lets a repeated load replace the list instead of adding
                        // duplicate entries.
                        galleries.clear();
                        imageCount = 0;
                        // Each result row gives up to ten images, labelled Image1 to Image10 in
                        // slot order. The row's booking id and servType travel with each entry,
                        // along with the GlobalData column type used later for delete.
                        for (int i = 0; i < imageResList.size(); i++) {

                            String resbookingId = imageResList.get(i).getB2bBookingId();
                            String resShopBookingId = imageResList.get(i).getB2bShopBookingId();
                            String image1 = imageResList.get(i).getB2bImage1();
                            String image2 = imageResList.get(i).getB2bImage2();
                            String image3 = imageResList.get(i).getB2bImage3();
                            String image4 = imageResList.get(i).getB2bImage4();
                            String image5 = imageResList.get(i).getB2bImage5();
                            String image6 = imageResList.get(i).getB2bImage6();
                            String image7 = imageResList.get(i).getB2bImage7();
                            String image8 = imageResList.get(i).getB2bImage8();
                            String image9 = imageResList.get(i).getB2bImage9();
                            String image10 = imageResList.get(i).getB2bImage10();
                            String notes = imageResList.get(i).getB2bNotes();

                            AddImage(image1, "Image1", servType, GlobalData.typeImage1, resbookingId);
                            AddImage(image2, "Image2", servType, GlobalData.typeImage2, resbookingId);
                            AddImage(image3, "Image3", servType, GlobalData.typeImage3, resbookingId);
                            AddImage(image4, "Image4", servType, GlobalData.typeImage4, resbookingId);
                            AddImage(image5, "Image5", servType, GlobalData.typeImage5, resbookingId);
                            AddImage(image6, "Image6", servType, GlobalData.typeImage6, resbookingId);
                            AddImage(image7, "Image7", servType, GlobalData.typeImage7, resbookingId);
                            AddImage(image8, "Image8", servType, GlobalData.typeImage8, resbookingId);
                            AddImage(image9, "Image9", servType, GlobalData.typeImage9, resbookingId);
                            AddImage(image10, "Image10", servType, GlobalData.typeImage10, resbookingId);

                        }

                        // A new adapter is created each time over the shared galleries list, so
                        // the pager shows exactly what this response produced.
                        adapter = new FullScreenImageAdapter(FullImageViewer.this,
                                galleries);

                        // The start position is applied only after the adapter is set; ViewPager
                        // clamps an index past the end to the last page.
                        pager.setAdapter(adapter);

                        // displaying selected image first
                        pager.setCurrentItem(position);

                        //Stop Dialog
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    } else {
                        //Stop Dialog
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        // The status was not "success": the pager keeps any earlier content, or
                        // stays empty on the first load.
                        Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    //Stop Dialog
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ImageViewerResponse> call, Throwable t) {
                // On failure the pager is left as it was and the dialog is closed so the screen is
                // usable again.
                t.printStackTrace();
                // Return Failure
                //Stop Dialog
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                System.out.println(getApplicationContext() + " failed : " + t.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();

            }
        });
    }
}
