/*
 * Shows the photos stored against one booking in a grid and lets the user add more from the camera
 * or the device gallery. On start it reads the booking context from the launching intent, builds
 * two Retrofit clients and fetches the image list. Each result row carries ten image slots, and
 * every non-empty slot becomes a grid item. A new photo is written to a local file, shrunk in
 * place by saveBitmapToFile and sent by AsyncUploadImage through Webservice; on a 200 result
 * retro_update_image posts its file name, and the server's answer replaces the grid. The galleries
 * list, photoCount and cameraFile are shared across these steps, and leaving by the up button or
 * back key reopens FrmServiceStatus with the same booking extras.
 */
package com.cydezo.axle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.cydezo.axle.POJO.Gallery;
import com.cydezo.axle.RetroPacks.RetrofitResponses.GalleryPack.UpdateImageReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ImageViewerPack.ImageViewerReq;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ImageViewerPack.ImageViewerResList;
import com.cydezo.axle.RetroPacks.RetrofitResponses.ImageViewerPack.ImageViewerResponse;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.RetroPacks.RetrofitResponses.UploadObject;
import com.cydezo.axle.adapter.GalleryGridAdapter;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.ExceptionHandler;
import com.cydezo.axle.support.GlobalData;
import com.cydezo.axle.support.PreferenceConnector;
import com.cydezo.axle.support.Webservice;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Keeps the whole booking context in plain fields so that every screen it opens or returns to
 * receives the same set of extras.
 */
public class FrmGalleryView extends Activity {

    /**
     * Header text that shows the photo count, such as "3 Photos"; FromXML removes its key listener
     * so the user cannot edit it.
     */
    EditText searchText;
    ConnectionDetector connectionDetector;

    String photoFileUri;
    /**
     * Content URI from FileProvider that the camera writes into through EXTRA_OUTPUT; the captured
     * file itself is read back through cameraFile.
     */
    Uri captureUri;

    /**
     * imageApi talks to the base URL from resources for listing and updating images, while
     * uploadApi points at a separate upload host used only by retro_upload_image.
     */
    WholeApi uploadApi, imageApi;
    private GalleryGridAdapter gridAdapter;

    String vchno, bookingid;
    String servType;
    String shop_bookingid;
    String customerName, phone, servDate, pickAvail, pickDate, pickTime, pickPerson, brand, model, tblType;
    GridView gridView;
    ImageButton upButton, cameraButton, galleryButton;

    /**
     * Backing list of the grid adapter. It is shared by the list and update callbacks, AddImage
     * and the grid click listener, which indexes it by position.
     */
    ArrayList<Gallery> galleries = new ArrayList<Gallery>();

    int addedCount = 0;
    int resultCount = 0;
    /**
     * Must stay different from the camera's fixed request code 2, because onActivityResult tests
     * both codes with separate ifs and equal values would run both handlers.
     */
    int galleryRequestCode = 1;
    /**
     * Path and name of the last shrunk file handed to an upload; each capture or pick overwrites
     * them.
     */
    String imagePath = "";
    String imageName = "";
    int pendingIndex = 0;
    /**
     * Grid item count from the last list response. It is zeroed before each rebuild and raised by
     * AddImage, so it sums non-empty slots across all result rows, and it drives both the count
     * text and the ten-photo limit.
     */
    int photoCount = 0;

    /**
     * Received from the launching intent (default 0) and forwarded unchanged to FullImageViewer
     * and FrmServiceStatus.
     */
    int pageProgress = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Becomes the default handler for every thread that has none of its own, so uncaught
        // exceptions from here on go to ExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(FrmGalleryView.this));
        // Main-thread disk reads, disk writes and network calls are only logged, not fatal. The
        // file copy and bitmap resizing in the result handlers run on this thread, so they show up
        // in the log without stopping the app.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork()
                .penaltyLog().build());

        setContentView(R.layout.gallery_view);

        // Restores the camera target after the activity has been recreated, so a photo taken while
        // it was destroyed can still be found when request code 2 returns.
        if (savedInstanceState != null && savedInstanceState.getString("cameraFile") != null) {
            cameraFile = new File(savedInstanceState.getString("cameraFile"));
        }


        // Order matters: FromXML binds the views that Actions and the fetch dereference, and
        // FromIntent runs afterwards, so its values replace the ones FromXML also reads.
        try {
            FromXML();
            FromIntent();

            // Gson maps the JSON request and response objects for the list and update calls.
            final Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(getString(R.string.BaseUrl))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            imageApi = retrofit.create(WholeApi.class);

            // Second client against a fixed upload host, separate from the resource base URL.
            final Retrofit upload_retrofit = new Retrofit.Builder()
                    .baseUrl("http://uploads.example/b2b/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();

            imageApi = retrofit.create(WholeApi.class);
            uploadApi = upload_retrofit.create(WholeApi.class);
            // Listeners are attached before the first fetch. photoCount is still 0 until a success
            // response arrives, so the camera and gallery buttons are open in the meantime.
            Actions();

            // Without a connection no list is loaded, so the grid stays empty and the count text
            // is not set.
            if (connectionDetector.isConnectingToInternet()) {
               retro_load_image();
            } else
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception),
                        Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            Log.e("example.app", e.getMessage());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the camera file path is saved; the grid is rebuilt by a fresh fetch in onCreate.
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString("cameraFile", cameraFile.getAbsolutePath());
        }
    }

    private void Actions() {
        try {
            upButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Same exit as the back key: opens FrmServiceStatus with the booking extras
                    // and finishes this screen.
                    sendBack();

                }
            });
            cameraButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // photoCount holds the count from the last server list. The check lets the
                    // camera open for any count from 0 to 9, since a booking stage holds 10 photos.
                    if(photoCount<10) {
                        dispatchTakePictureIntent();
                    }
                    else
                    {
                        Toast.makeText(FrmGalleryView.this, "Unable to upload more than 10 images.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            galleryButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {

                    if(photoCount<10) {
                        // ACTION_PICK on the external image collection returns a content URI,
                        // which onSelectFromGalleryResult turns into a file path through the DATA
                        // column.
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        // The chooser lets the user pick the app to use; its result comes back
                        // under galleryRequestCode.
                        startActivityForResult(Intent.createChooser(intent, "Select File"), galleryRequestCode);
                    }
                    else
                    {
                        Toast.makeText(FrmGalleryView.this, "Unable to upload more than 10 images.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // The position can index galleries directly because the adapter is built on that same
            // list.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    // FullImageViewer receives the tapped item's URL, column type and booking id
                    // plus the full booking context, the same extras sendBack forwards, so the
                    // viewer can pass them on.
                    Intent intent = new Intent(FrmGalleryView.this, FullImageViewer.class);
                    intent.putExtra("position", position);
                    intent.putExtra("Url",galleries.get(position).getImagePath());
                    intent.putExtra("tblType",tblType);
                    intent.putExtra("ImgColumnType",galleries.get(position).getColumnType());
                    intent.putExtra("bookingId",galleries.get(position).getBookingID());
                    intent.putExtra("servType", servType);
                    intent.putExtra("vchno", vchno);
                    intent.putExtra("shop_bookingid", shop_bookingid);
                    intent.putExtra("pageProgress", pageProgress);
                    intent.putExtra("name", customerName);
                    intent.putExtra("phone", phone);
                    intent.putExtra("servDate", servDate);
                    intent.putExtra("pickAvail", pickAvail);
                    intent.putExtra("pickDate", pickDate);
                    intent.putExtra("pickTime", pickTime);
                    intent.putExtra("pickPerson", pickPerson);
                    intent.putExtra("brand", brand);
                    intent.putExtra("model", model);
                    startActivity(intent);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Copies the booking context from the launching intent. A missing string extra leaves its
     * field null, and pageProgress falls back to 0.
     */
    private void FromIntent() {
        try {
            vchno = getIntent().getStringExtra("vchno");
            bookingid = getIntent().getStringExtra("bookingid");
            shop_bookingid = getIntent().getStringExtra("shop_bookingid");
            pageProgress = getIntent().getIntExtra("pageProgress", 0);
            servType = getIntent().getStringExtra("servType");
            tblType =getIntent().getStringExtra("tblType");
            customerName = getIntent().getStringExtra("name");
            phone = getIntent().getStringExtra("phone");
            servDate = getIntent().getStringExtra("servDate");
            pickAvail = getIntent().getStringExtra("pickAvail");
            pickDate = getIntent().getStringExtra("pickDate");
            pickTime = getIntent().getStringExtra("pickTime");
            pickPerson = getIntent().getStringExtra("pickPerson");
            brand = getIntent().getStringExtra("brand");
            model = getIntent().getStringExtra("model");

        } catch (Exception e) {
            Log.e("example.app", e.getMessage());
        }
    }

    /**
     * Binds the views and the connection checker. Actions, the upload paths and the Retrofit
     * callbacks all use these fields, so this must run before them.
     */
    private void FromXML() {
        try {
            connectionDetector = new ConnectionDetector(this);
            gridView = findViewById(R.id.gridView);
            upButton = findViewById(R.id.action_up_btn);
            cameraButton = findViewById(R.id.action_camera);
            galleryButton = findViewById(R.id.action_gallery);
            searchText = findViewById(R.id.searchTextView);
            // Read under the key "bookingID"; FromIntent later replaces it with the "bookingid"
            // extra, even when that extra is absent and the result is null.
            bookingid = getIntent().getStringExtra("bookingID");
            servType = getIntent().getStringExtra("servType");

            // A null key listener stops typing while still letting the view show the count text.
            searchText.setKeyListener(null);

        } catch (Exception e) {
            Log.e("example.app", e.getMessage());
        }
    }


    /**
     * Handles request code 2. The camera has written its JPEG into cameraFile, which is shrunk in
     * place and uploaded under its own name. If the file does not exist, nothing happens and no
     * message is shown.
     */
    private void OnCaptureImage(Uri captureUri) {
        if (cameraFile.exists()) {
            // saveBitmapToFile overwrites cameraFile with the small version and returns the same
            // File object.
            File file = saveBitmapToFile(cameraFile);
            imageName = file.getName();
            System.out.println("File name"+imageName);
            imagePath = file.getPath();
            if (connectionDetector.isConnectingToInternet()) {
                // The path and name become params[0] and params[1] of the task; the name is what
                // retro_update_image later records on the booking.
                new AsyncUploadImage(this).execute(file.getPath(), file.getName());
            } else
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception),
                        Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Set by dispatchTakePictureIntent and read back in OnCaptureImage when request code 2
     * returns. It is the only link between the two and is kept in the saved instance state.
     */
    File cameraFile = null;

    /**
     * Creates an empty, uniquely named JPEG in the app's external Pictures folder for the camera
     * to fill. createTempFile inserts a random part between the prefix and ".jpg", so two shots in
     * the same second still get separate files.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The prefix has the form shopId_bookingId_yyyyMMdd_HHmmss_; for shop S1 and booking 42 it
        // starts with "S1_42_". A missing shop id gives an empty first part.
        String imageFileName = PreferenceConnector.readString(this, "USER_SHOPID", "") + "_" + bookingid + "_" + timeStamp + "_";
        // getExternalFilesDir can return null when external storage is unavailable; createTempFile
        // then uses the default temporary directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the file path as a file: URI string
        photoFileUri = "file:" + image.getAbsolutePath();
        return image;
    }


    /**
     * Copies a file into the app cache folder under the same name, replacing any earlier copy with
     * that name, and returns the copy.
     */
    private File copyToCache(File source) throws IOException {
        File copy = new File(getCacheDir(), source.getName());
        FileInputStream in = new FileInputStream(source);
        try {
            FileOutputStream out = new FileOutputStream(copy);
            try {
                byte[] buffer = new byte[8192];
                int read;
                // read returns -1 only at end of stream; each pass writes just the bytes read, so
                // a short final chunk is not padded.
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                // The nested finally blocks close the output before the input, and each stream is
                // closed even if the copy throws.
                out.close();
            }
        } finally {
            in.close();
        }
        return copy;
    }

    /**
     * Starts the camera with a file target it should write into. If no camera activity resolves
     * the intent, it returns silently. If the target file cannot be created, it shows a toast and
     * does not start the camera.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            try {
                // Assigned before startActivityForResult so that onActivityResult, and
                // onSaveInstanceState if the activity is killed meanwhile, can find the target.
                cameraFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Toast.makeText(this, "Unable to create image file.", Toast.LENGTH_SHORT).show();
                return;
            }
            // FileProvider turns the private file into a content URI. The authority string has to
            // match a provider declared with that authority in the manifest, otherwise this call
            // fails.
            captureUri = FileProvider.getUriForFile(this,
                    "com.cydezo.axle.fileprovider",
                    cameraFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            // Below API 21 the grant flags on the intent do not reach the EXTRA_OUTPUT URI, so
            // each activity that can handle the intent is granted read and write access to it
            // explicitly.
            if (Build.VERSION.SDK_INT < 21) {
                List<ResolveInfo> resInfoList =
                        getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, captureUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                if (Build.VERSION.SDK_INT >= 21) {
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
            } else {
                // From API 21 the write grant flag on the intent is enough for the camera to write
                // into captureUri.
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            // Request code 2 is the one onActivityResult routes to OnCaptureImage.
            startActivityForResult(takePictureIntent, 2);
        }
    }

    /**
     * Handles a camera result that carries only the small "data" thumbnail bitmap. It writes the
     * bitmap as a JPEG named by the current millis at the root of external storage, shrinks that
     * file and uploads it. Unlike the other paths, it does not check the connection before
     * uploading.
     */
    private void onCaptureImageResult(Intent data) {
        try {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Quality 100 keeps the thumbnail pixels as they are; the size is reduced later by
            // saveBitmapToFile.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            File destination = new File(Environment.getExternalStorageDirectory(),
                    System.currentTimeMillis() + ".jpg");


            try {
                destination.createNewFile();
                FileOutputStream fo = new FileOutputStream(destination);
                fo.write(bytes.toByteArray());

                fo.close();
            } catch (FileNotFoundException e) {

                e.printStackTrace();
            } catch (IOException e) {

                e.printStackTrace();
            }
            // Runs only if the write created the file; a failed write is printed and the upload is
            // skipped.
            if (destination.exists()) {
                File file = saveBitmapToFile(destination);

                imageName = file.getName();
                imagePath = file.getPath();

                new AsyncUploadImage(this).execute(file.getPath(), file.getName());

            }
        } catch (Exception e) {
            Log.e("example.app", e.getMessage());
        }
    }

    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data) {
        try {
            String picturePath = "";
            Uri selectedImage = data.getData();
            String[] filePath = {MediaStore.Images.Media.DATA};
            // managedQuery ties the cursor to this activity's lifecycle; only the DATA value of
            // the first row is read.
            Cursor myCursor = this.managedQuery(selectedImage, filePath, null, null, null);
            int column_index_data = myCursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            myCursor.moveToFirst();
            picturePath = myCursor.getString(column_index_data);

            // A bounds-only decode reads the image size without allocating pixels.
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(picturePath, o);

            final int REQUIRED_SIZE = 200;
            int widt = o.outWidth;
            int heigh = o.outHeight;
            int scal = 1;

            // Doubles the sample size while both halved sides stay at or above 200. For 1600x1200:
            // at 1 the halves are 800x600, so it goes to 2; at 2 they are 400x300, so it goes to
            // 4; at 4 they are 200x150, and 150 stops the loop, leaving 4.
            while (true) {
                if (widt / scal / 2 < REQUIRED_SIZE || heigh / scal / 2 < REQUIRED_SIZE) {
                    break;
                }
                scal *= 2;
            }

            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scal;
            o2.inJustDecodeBounds = false;
            BitmapFactory.decodeFile(picturePath, o2);
            File file = new File(picturePath);
            if (file.exists()) {
                long length = file.length();
                length = length / 1024;

                // saveBitmapToFile writes over the file it is handed, so it is given a copy of the
                // same name in the app's cache folder and the file at picturePath stays as it was.
                File filenew = saveBitmapToFile(copyToCache(file));

                // A null means saveBitmapToFile failed, so nothing is uploaded.
                if (filenew != null) {
                    imageName = filenew.getName();
                    imagePath = filenew.getPath();
                    if (connectionDetector.isConnectingToInternet())
                        new AsyncUploadImage(this).execute(filenew.getPath(), filenew.getName());
                    else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception),
                                Toast.LENGTH_SHORT).show();
                    }
                } else
                    Toast.makeText(getApplicationContext(), "Uploading Failed", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("example.app", e.getMessage());
        }
    }

    /**
     * Adds one grid item for a non-empty image URL and counts it in photoCount and addedCount.
     * Callers that rebuild the grid clear galleries and zero photoCount first.
     */
    public void AddImage(String imagePath, String imageName, String serviceType,String imagegColumn,String bookingID) {
        try {
            // An empty URL marks an unused slot and adds nothing. A null URL makes the length call
            // throw, which the catch logs, so it adds nothing either.
            if (imagePath.length() != 0) {
                Gallery item = new Gallery(imagePath, imageName, serviceType,imagegColumn,bookingID);
                galleries.add(item);
                addedCount++;
                photoCount++;

            }
        } catch (Exception e) {
            Log.e("example.app", e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera or picker returns another result code and is ignored; after a
        // cancelled camera, the empty file made by createImageFile stays on disk.
        if (resultCode == RESULT_OK) {
            try {
                // The two request codes are tested with separate ifs, which works only while
                // galleryRequestCode differs from 2.
                if (requestCode == galleryRequestCode) {
                    onSelectFromGalleryResult(data);
                }
                if (requestCode == 2) {
                    OnCaptureImage(captureUri);
                }
            } catch (Exception e) {
                Log.e("example.app", e.getMessage());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; sendBack then still starts FrmServiceStatus with the
        // booking extras.
        super.onBackPressed();
        sendBack();
    }


    /**
     * Fetches the booking's images by bookingid and tblType and rebuilds the grid from the answer.
     * The call is asynchronous, and Retrofit runs the callback on the main thread, so the callback
     * may touch the views.
     */
    public void retro_load_image() {

        System.out.println("here here");
        ImageViewerReq imageViewerReq = new ImageViewerReq();

        imageViewerReq.setB2bBookingId(bookingid);
        imageViewerReq.setB2bTblType(tblType);

        System.out.println(getApplicationContext() + " Request : " + imageViewerReq.toString());
        System.out.println("here here");
        imageApi.getImageResponse(imageViewerReq).enqueue(new Callback<ImageViewerResponse>() {
            @Override
            public void onResponse(Call<ImageViewerResponse> call, Response<ImageViewerResponse> response) {

                int status = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + status);


                // A 500 or a missing body shows a generic toast. For every other code, the body's
                // status string decides between rebuilding the grid and "Can't fetch Details".
                if (status != 500 && response.body() != null) {
                    String responseStatus = response.body().getStatus();
                    System.out.println(getApplicationContext() + " Status : " + responseStatus);


                    if (responseStatus.equalsIgnoreCase("success")) {
                        System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());


                        List<ImageViewerResList> imageViewerResLists = response.body().getResults();
                        // Clearing the list and zeroing the count first makes the grid and count
                        // reflect only this response, not earlier fetches.
                        galleries.clear();
                        photoCount = 0;
                        // photoCount sums over every row. For example, one row with slots 1 to 3
                        // filled gives 3 items and "3 Photos", while two rows with six filled
                        // slots each give 12 and block the camera and gallery buttons.
                        for (int i = 0; i < imageViewerResLists.size(); i++) {
                            String b2bBookingId = imageViewerResLists.get(i).getB2bBookingId();
                            String b2bShopBookingId = imageViewerResLists.get(i).getB2bShopBookingId();

                            String b2bImage1 = imageViewerResLists.get(i).getB2bImage1();
                            String b2bImage2 = imageViewerResLists.get(i).getB2bImage2();
                            String b2bImage3 = imageViewerResLists.get(i).getB2bImage3();
                            String b2bImage4 = imageViewerResLists.get(i).getB2bImage4();
                            String b2bImage5 = imageViewerResLists.get(i).getB2bImage5();

                            String b2bImage6 = imageViewerResLists.get(i).getB2bImage6();
                            String b2bImage7 = imageViewerResLists.get(i).getB2bImage7();
                            String b2bImage8 = imageViewerResLists.get(i).getB2bImage8();
                            String b2bImage9 = imageViewerResLists.get(i).getB2bImage9();
                            String b2bImage10 = imageViewerResLists.get(i).getB2bImage10();


                            String b2bNotes = imageViewerResLists.get(i).getB2bNotes();

                            // Each slot's display name and GlobalData column type record which of
                            // the ten slots the item came from; a tap sends that column type to
                            // FullImageViewer.
                            AddImage(b2bImage1, "Image1", servType,GlobalData.typeImage1,b2bBookingId);
                            AddImage(b2bImage2, "Image2", servType,GlobalData.typeImage2,b2bBookingId);
                            AddImage(b2bImage3, "Image3", servType,GlobalData.typeImage3,b2bBookingId);
                            AddImage(b2bImage4, "Image4", servType,GlobalData.typeImage4,b2bBookingId);
                            AddImage(b2bImage5, "Image5", servType,GlobalData.typeImage5,b2bBookingId);
                            AddImage(b2bImage6, "Image6", servType,GlobalData.typeImage6,b2bBookingId);
                            AddImage(b2bImage7, "Image7", servType,GlobalData.typeImage7,b2bBookingId);
                            AddImage(b2bImage8, "Image8", servType,GlobalData.typeImage8,b2bBookingId);
                            AddImage(b2bImage9, "Image9", servType,GlobalData.typeImage9,b2bBookingId);
                            AddImage(b2bImage10, "Image10", servType,GlobalData.typeImage10,b2bBookingId);
                        }
                        // A new adapter over the same galleries list replaces the old one instead
                        // of notifying it of changes.
                        gridAdapter = new GalleryGridAdapter(FrmGalleryView.this, R.layout.grid_item_layout, galleries);
                        gridView.setAdapter(gridAdapter);
                        searchText.setText(String.valueOf(photoCount) + " Photos");


                    } else {
                        // A non-success status keeps the previous grid and count.
                        Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ImageViewerResponse> call, Throwable e) {
                e.printStackTrace();
                System.out.println(getApplicationContext() + " failed : " + e.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Uploads one shrunk file off the main thread behind a blocking dialog. On a 200 result it
     * records the file name on the booking through retro_update_image. Execute it with the file
     * path and the file name, in that order.
     */
    public class AsyncUploadImage extends AsyncTask<String, String, String> {
        Dialog progressDialog;
        int result;
        String file, fileName;
        /**
         * Lets the task check whether the activity still exists before showing or touching any UI.
         */
        private final WeakReference<FrmGalleryView> mainActivityWeakRef;

        public AsyncUploadImage(FrmGalleryView activity) {
            mainActivityWeakRef = new WeakReference<FrmGalleryView>(activity);
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("onpostexecute", (mainActivityWeakRef.get() != null) + "");
            // If the activity is gone or finishing, no dialog is created.
            if ((mainActivityWeakRef.get() == null || mainActivityWeakRef.get().isFinishing())) return;

            progressDialog = new Dialog(FrmGalleryView.this);
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.custom_dialog);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            progressDialog.show();
            // Neither an outside tap nor the back key can dismiss the dialog, so no second pick
            // can start while the upload runs.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                result = Webservice.uploadFile(params[0], getString(R.string.upLoadServerUri), params[1].toString(), FrmGalleryView.this, 0);
                file = params[0];
                fileName = params[1];
                Log.d("response", String.valueOf(result));

            } catch (Exception e) {
                e.getMessage();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String output) {
            Log.d("onpostexecute", (mainActivityWeakRef.get() != null) + "");
            // Stops before touching the dialog or views if the activity has gone away while
            // uploading.
            if ((mainActivityWeakRef.get() == null || mainActivityWeakRef.get().isFinishing())) return;
            // A showing dialog means onPreExecute created it. Otherwise only a warning is logged
            // and the upload result is not acted on.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();

                // Only exactly 200 counts as success; then the file name, not the path, is
                // recorded on the booking.
                if (result == 200) {

                    if (connectionDetector.isConnectingToInternet())
                        retro_update_image(fileName);
                    else
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception),
                                Toast.LENGTH_SHORT).show();


                } else
                    Toast.makeText(getApplicationContext(), "Uploading Failed", Toast.LENGTH_SHORT).show();
            } else Log.w("Upload Error", getResources().getString(R.string.log_uploadImg));
        }
    }


    /**
     * Records an uploaded file name on the booking identified by bookingid and tblType. The server
     * answers with the same list shape as the fetch, and the grid is rebuilt from that answer.
     * After an upload, the count and the ten-photo limit therefore come from the server, not from
     * a local increment.
     */
    public void retro_update_image(String image) {
       System.out.println("here here");
        UpdateImageReq updateImageReq = new UpdateImageReq();
        updateImageReq.setB2bBookingId(bookingid);
        updateImageReq.setB2bTblType(tblType);
        updateImageReq.setB2bImage(image);

        System.out.println(getApplicationContext() + " Request : " + updateImageReq.toString());
        System.out.println("here here");
        imageApi.updateImageResponse(updateImageReq).enqueue(new Callback<ImageViewerResponse>() {
            @Override
            public void onResponse(Call<ImageViewerResponse> call, Response<ImageViewerResponse> response) {

                int status = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + status);


                if (status != 500 && response.body() != null) {
                    String responseStatus = response.body().getStatus();
                    System.out.println(getApplicationContext() + " Status : " + responseStatus);


                    if (responseStatus.equalsIgnoreCase("success")) {
                        System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());


                        List<ImageViewerResList> imageViewerResLists = response.body().getResults();
                        // Same reset as in retro_load_image, so the rebuilt grid holds only the
                        // slots in this answer.
                        galleries.clear();
                        photoCount = 0;
                        for (int i = 0; i < imageViewerResLists.size(); i++) {
                            String b2bBookingId = imageViewerResLists.get(i).getB2bBookingId();
                            String b2bShopBookingId = imageViewerResLists.get(i).getB2bShopBookingId();

                            String b2bImage1 = imageViewerResLists.get(i).getB2bImage1();
                            String b2bImage2 = imageViewerResLists.get(i).getB2bImage2();
                            String b2bImage3 = imageViewerResLists.get(i).getB2bImage3();
                            String b2bImage4 = imageViewerResLists.get(i).getB2bImage4();
                            String b2bImage5 = imageViewerResLists.get(i).getB2bImage5();

                            String b2bImage6 = imageViewerResLists.get(i).getB2bImage6();
                            String b2bImage7 = imageViewerResLists.get(i).getB2bImage7();
                            String b2bImage8 = imageViewerResLists.get(i).getB2bImage8();
                            String b2bImage9 = imageViewerResLists.get(i).getB2bImage9();
                            String b2bImage10 = imageViewerResLists.get(i).getB2bImage10();


                            String b2bNotes = imageViewerResLists.get(i).getB2bNotes();

                            // The new photo appears only if the server's answer has its name in
                            // one of the ten slots.
                            AddImage(b2bImage1, "Image1", servType,GlobalData.typeImage1,b2bBookingId);
                            AddImage(b2bImage2, "Image2", servType,GlobalData.typeImage2,b2bBookingId);
                            AddImage(b2bImage3, "Image3", servType,GlobalData.typeImage3,b2bBookingId);
                            AddImage(b2bImage4, "Image4", servType,GlobalData.typeImage4,b2bBookingId);
                            AddImage(b2bImage5, "Image5", servType,GlobalData.typeImage5,b2bBookingId);
                            AddImage(b2bImage6, "Image6", servType,GlobalData.typeImage6,b2bBookingId);
                            AddImage(b2bImage7, "Image7", servType,GlobalData.typeImage7,b2bBookingId);
                            AddImage(b2bImage8, "Image8", servType,GlobalData.typeImage8,b2bBookingId);
                            AddImage(b2bImage9, "Image9", servType,GlobalData.typeImage9,b2bBookingId);
                            AddImage(b2bImage10, "Image10", servType,GlobalData.typeImage10,b2bBookingId);
                        }
                        gridAdapter = new GalleryGridAdapter(FrmGalleryView.this, R.layout.grid_item_layout, galleries);
                        gridView.setAdapter(gridAdapter);
                        searchText.setText(String.valueOf(photoCount) + " Photos");


                    } else {
                        Toast.makeText(getApplicationContext(), "Can't fetch Details", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ImageViewerResponse> call, Throwable e) {
                e.printStackTrace();
                System.out.println(getApplicationContext() + " failed : " + e.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();

            }
        });
    }


    /**
     * Uploads a file through Retrofit as a multipart part named "file" plus a plain-text part
     * carrying UpdateImage, sent to the upload host. On HTTP 200 it records UpdateImage through
     * retro_update_image; the dialog is dismissed on every outcome.
     */
    public void retro_upload_image(String imageUri,String UpdateImage)
    {
        final Dialog progressDialog = new Dialog(FrmGalleryView.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.custom_dialog);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.show();

        // The imageUri argument is used as a plain file system path.
        File file = new File(imageUri);

        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("image/*"), file);

        // MultipartBody.Part is used to send also the actual file name
        MultipartBody.Part requestCall = MultipartBody.Part.createFormData("file", file.getName(), requestFile);


        // Text part carrying the value that retro_update_image will record on the booking.
        RequestBody b2bBooking =
                RequestBody.create(MediaType.parse("text/plain"), UpdateImage);
        System.out.println(" Res Res "+UpdateImage +" "+file.getName()+" "+file.toString());

        // contentLength is declared to throw IOException, which is why these log lines sit in a
        // try.
        try {
            System.out.println(" file to upload "+requestCall.toString());
            System.out.println(" file to upload "+requestCall.body().contentType());
            System.out.println(" file to upload "+requestCall.body().contentLength());
        } catch (IOException e) {
            e.printStackTrace();
        }
        uploadApi.uploadFile(requestCall,b2bBooking).enqueue(new Callback<UploadObject>() {
            @Override
            public void onResponse(Call<UploadObject> call, Response<UploadObject> response) {
                int status = response.code();
                System.out.println(getApplicationContext() + " Stat Code : " + status);


                // Only exactly 200 counts as success; for example, a 201 answer shows "Something
                // isn't right."
                if (status == 200) {

                    if (connectionDetector.isConnectingToInternet())
                        retro_update_image(UpdateImage);
                    else
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception),
                                Toast.LENGTH_SHORT).show();

                    System.out.println(getApplicationContext() + " Retrofit Response : " + response.body().toString());


                    // The dialog is dismissed after the follow-up update has been queued, not
                    // after it completes.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();

                } else {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                    Toast.makeText(getApplicationContext(), "Something isn't right.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<UploadObject> call, Throwable e) {
                e.printStackTrace();
                if (progressDialog.isShowing())
                    progressDialog.dismiss();

                System.out.println(getApplicationContext() + " failed : " + e.toString());
                Toast.makeText(getApplicationContext(), "Something isn't right", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Shrinks the image in the given file by a power-of-two sample size and writes it back over
     * the same file as a JPEG at quality 100, returning that same File. Any exception is logged
     * and the method returns null.
     */
    public File saveBitmapToFile(File file) {
        try {

            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, outWidth and outHeight report the stored image size, so
            // this sample size does not affect the measurement.
            o.inSampleSize = 6;

            FileInputStream inputStream = null;
            inputStream = new FileInputStream(file);
            //The new size we want to scale to
            final int REQUIRED_SIZE = 75;

            try {
                BitmapFactory.decodeStream(inputStream, null, o);
            } finally {
                inputStream.close();
            }

            // Find the correct scale value. It should be the power of 2.
            int scale = 1;
            // Doubles the scale while both halved sides stay at or above 75. For 4000x3000 the
            // halves at scale 16 are 125x93, so it goes to 32; at 32 they are 62x46 and the loop
            // stops. The decode then yields an image of about 125x93.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE &&
                    o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2;
            }

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            inputStream = new FileInputStream(file);

            Bitmap selectedBitmap = null;
            try {
                selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2);
            } finally {
                inputStream.close();
            }
            // The file already exists here, so this does nothing; opening the stream truncates the
            // old content before the smaller image is written.
            file.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(file);
            try {
                // The scaled bitmap is encoded at full JPEG quality; the size saving comes from
                // the sampling alone.
                selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            } finally {
                outputStream.close();
            }
            return file;
        } catch (Exception e) {
            Log.d("ImageSaveBitmapError", e.getMessage());
        }
        return null;
    }

    /**
     * Opens FrmServiceStatus with the booking context this screen received and closes this screen;
     * both the up button and the back key end here.
     */
    public void sendBack() {
        try {
            Intent intent = new Intent(this, FrmServiceStatus.class);
            intent.putExtra("servType", servType);
            intent.putExtra("bookingid", bookingid);
            intent.putExtra("vchno", vchno);
            intent.putExtra("shop_bookingid", shop_bookingid);
            intent.putExtra("pageProgress", pageProgress);
            intent.putExtra("name", customerName);
            intent.putExtra("phone", phone);
            intent.putExtra("servDate", servDate);
            intent.putExtra("pickAvail", pickAvail);
            intent.putExtra("pickDate", pickDate);
            intent.putExtra("pickTime", pickTime);
            intent.putExtra("pickPerson", pickPerson);
            intent.putExtra("brand", brand);
            intent.putExtra("model", model);
            startActivity(intent);

            // Finishing removes this screen, so going back from FrmServiceStatus does not return
            // to a stale grid.
            finish();
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }
}
