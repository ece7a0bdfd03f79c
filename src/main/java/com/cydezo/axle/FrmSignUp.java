/*
 * Runs a three-step sign-up form for a garage: owner details, then garage details, then optional
 * address lines, each step opened only after the previous one passes validation, tracked by
 * ownerDone and garageDone. A logo can come from the gallery or the camera through a bottom sheet;
 * either way it is shrunk to a small file whose name and path are kept, and it is uploaded at once
 * on a background task that clears them if the upload fails. Submit posts all fields plus a
 * locally generated six-digit OTP through Retrofit, then opens an OTP screen for India or a
 * thank-you screen otherwise.
 */
package com.cydezo.axle;

import android.Manifest;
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
import android.provider.MediaStore;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hbb20.CountryCodePicker;
import com.cydezo.axle.RetroPacks.RetrofitResponses.RetrofitAPI.WholeApi;
import com.cydezo.axle.RetroPacks.RetrofitResponses.SignUpPack.SignUpOtpRequest;
import com.cydezo.axle.RetroPacks.RetrofitResponses.SignUpPack.SignUpOtpRes;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.GlobalData;
import com.cydezo.axle.support.Webservice;
import com.cydezo.axle.utils.CommonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.WordUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * All form state lives in this activity's fields; the listeners created in onCreate, FromXML,
 * setBottomSheet and setErrorRemoved read and write those fields directly, so the activity
 * instance is the shared state for the whole flow.
 */
public class FrmSignUp extends AppCompatActivity {
    /**
     * Main text inputs; edtaddress4, declared separately, is the area field that the garage step
     * requires, while the other three address lines are never validated.
     */
    EditText nameInput, mailInput, phoneInput, cityInput, commentsInput, garageNameInput, zipInput;
    CountryCodePicker countryCodePicker;
    ImageView logoImage, logoCameraIcon, backButton,homeButton;
    Button submitButton;
    /**
     * Wrappers that display per-field errors; those for owner, email, phone, garage, area, city
     * and zip are cleared by the watchers in setErrorRemoved.
     */
    TextInputLayout ownerLayout, garageLayout, emailLayout,phoneLayout,doorLayout,streetLayout,landLayout,areaLayout,cityLayout,zipLayout;
    TextView ownerNextButton, garageNextButton, ownerHeader, garageHeader,addressHeader,titleText
            ,twoWheelerLabel,fourWheelerLabel,logoText,removeLogoView,fromCameraView, fromGalleryView;
    /**
     * Step flags holding 0 or 1; ownerDone and garageDone are set to 1 only by the owner and
     * garage Next buttons, and they gate both the header toggles and submit.
     */
    int ownerDone = 0, garageDone = 0, addressDone=0;
    LinearLayout ownerContainer, garageContainer, addressContainer, vehicleTypeContainer;
    private EditText edtaddress,edtaddress2,edtaddress3,edtaddress4;
    /**
     * Country name used for the India-specific rules, the vehicle-type choice and the screen shown
     * after success; it starts as "India" and is overwritten by the picker listener and the owner
     * Next button.
     */
    String country = "India";
    BottomSheetDialog bottomSheet;
    WholeApi api;
    /**
     * Name and path of the shrunk logo file; empty strings mean no logo, and logoName is sent
     * unchanged in the sign-up request.
     */
    String logoPath="", logoName="";
    /**
     * Permission request codes matched in onRequestPermissionsResult; they are separate from the
     * activity result codes, 2 for the camera and galleryRequestCode for the gallery.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 10;
    private static final int MY_PERMISSIONS_REQUEST_STORAGE = 20;
    private Toolbar toolbar;
    /**
     * Content URI from FileProvider for photoFile, given to the camera app as the place to write
     * the capture.
     */
    private Uri photoUri;
    /**
     * Holds either "4w" or "2w", set by the two label click handlers; outside India the
     * four-wheeler label is clicked, so it stays "4w".
     */
    String vehicleType ="4w";
    ConnectionDetector connectionDetector;
    /**
     * Request code for the gallery pick; onActivityResult tells it apart from the camera's literal
     * 2.
     */
    int galleryRequestCode = 111;
    /**
     * Camera output file, set by dispatchTakePictureIntent, then replaced in onActivityResult by
     * the 100 by 100 copy that OnCaptureImage reads afterwards.
     */
    File photoFile;

    int unusedFlag = 0;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        // FromXML must run first because it binds every view used below; it also builds the bottom
        // sheet and attaches the error-clearing watchers.
        FromXML();
        // setTitleBar binds backButton, which Actions later wires again with the same finish
        // behaviour.
        setTitleBar();
        // One WholeApi instance is built from the BaseUrl string resource with Gson conversion;
        // signupsendotp uses it for the request.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(getString(R.string.BaseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        api = retrofit.create(WholeApi.class);
        System.out.println(" Heeeee "+vehicleType);
        // Initial rules follow the country the picker detected in FromXML. For India the phone
        // field accepts at most 10 characters; elsewhere it accepts 11, and the four-wheeler label
        // is clicked so vehicleType is "4w" while the two-wheeler choice is hidden.
        if (countryCodePicker.getSelectedCountryName().equalsIgnoreCase("India")) {
            phoneInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
            twoWheelerLabel.setVisibility(View.VISIBLE);
        } else {
            fourWheelerLabel.performClick();
            twoWheelerLabel.setVisibility(View.GONE);
            phoneInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
        }
        // Re-applies the same rules on every country change, here showing or hiding the whole
        // vehicle-type container, and keeps country in step with the picker.
        countryCodePicker.setOnCountryChangeListener(new CountryCodePicker.OnCountryChangeListener() {
            @Override
            public void onCountrySelected() {
                country = countryCodePicker.getSelectedCountryName() ;
                System.out.println(" Country : "+country+" Country code"+countryCodePicker.getSelectedCountryNameCode());
                System.out.println("111 Country : "+countryCodePicker.getSelectedCountryCode()+" Country code"+countryCodePicker.getSelectedCountryCodeWithPlus());
                if (countryCodePicker.getSelectedCountryName().equalsIgnoreCase("India")) {
                    vehicleTypeContainer.setVisibility(View.VISIBLE);
                    phoneInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
                } else {
                    fourWheelerLabel.performClick();
                    vehicleTypeContainer.setVisibility(View.GONE);
                    phoneInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11) });
                }
            }
        });
        // The two labels work as a toggle: each click fills its own background, outlines the
        // other, swaps the text colours and records the choice in vehicleType.
        twoWheelerLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                twoWheelerLabel.setBackgroundResource(R.drawable.box_border_filled);
                fourWheelerLabel.setBackgroundResource(R.drawable.box_border_back_curve);
                twoWheelerLabel.setTextColor(getResources().getColor(R.color.white));
                fourWheelerLabel.setTextColor(getResources().getColor(R.color.black));
                vehicleType ="2w";
            }
        });
        fourWheelerLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fourWheelerLabel.setBackgroundResource(R.drawable.box_border_filled);
                twoWheelerLabel.setBackgroundResource(R.drawable.box_border_back_curve);
                fourWheelerLabel.setTextColor(getResources().getColor(R.color.white));
                twoWheelerLabel.setTextColor(getResources().getColor(R.color.black));
                vehicleType ="4w";

            }
        });
        // Only the owner section starts open; the other two are opened by the Next buttons or by
        // their headers once allowed.
        garageContainer.setVisibility(View.GONE);
        addressContainer.setVisibility(View.GONE);
        // These header listeners replace the ones set earlier in setErrorRemoved, because a view
        // keeps only its latest click listener and FromXML ran before this point. A tap clears the
        // header error and toggles the owner section.
        ownerHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ownerHeader.setError(null);
                if(ownerContainer.isShown()){
                    CommonUtils.collapse(ownerContainer);
                } else {
                    CommonUtils.expand(ownerContainer);
                }

            }
        });

        // The garage section opens only after the owner step has passed; otherwise the error is
        // shown on the owner header and focus moves there.
        garageHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                garageHeader.setError(null);
                if(ownerDone==1){
                    if(garageContainer.isShown()){
                        CommonUtils.collapse(garageContainer);
                    }else {
                        CommonUtils.expand(garageContainer);
                    }
                } else {
                    ownerHeader.requestFocus();
                    ownerHeader.setError("Please fill this first.");
                }

            }
        });
        // The address section needs both earlier steps done; a refused tap flags the garage header
        // instead.
        addressHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ownerDone==1&&garageDone==1){
                    if(addressContainer.isShown()){
                        CommonUtils.collapse(addressContainer);
                    }else {
                        CommonUtils.expand(addressContainer);
                    }
                } else {
                    garageHeader.requestFocus();
                    garageHeader.setError("Please fill this first");
                }

            }
        });

        // Checks the owner fields in order and stops at the first failure, showing its error and
        // asking the parent to bring that field into view. Phone checks are layered: fewer than 9
        // trimmed characters fails for every country, and for India the untrimmed length must be
        // exactly 10, so "987654321" passes the first test but fails the second. When everything
        // passes, the section folds, the garage section opens and focus moves to the garage name.
        ownerNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // country is refreshed here, so the India checks below and in the garage step use
                // the current picker value.
                country = countryCodePicker.getSelectedCountryName() ;
                if(nameInput.getText().toString().trim().length()==0){
                    ownerLayout.setError("Owner name required");
                    nameInput.getParent().requestChildFocus(nameInput,nameInput);
                } else if (mailInput.getText().toString().trim().length()==0){
                    emailLayout.setError("Email required");
                    mailInput.getParent().requestChildFocus(mailInput,mailInput);
                } else if (!emailValidator(mailInput.getText().toString())){
                    emailLayout.setError("Please enter a valid email");
                    mailInput.getParent().requestChildFocus(mailInput,mailInput);
                } else if (phoneInput.getText().toString().trim().length()<9){
                    phoneLayout.setError("Enter a valid phone number");
                    phoneInput.getParent().requestChildFocus(phoneInput,phoneInput);
                }else if(country.equalsIgnoreCase("India") && phoneInput.getText().toString().length()!=10){
                    phoneLayout.setError("Enter a 10-digit phone number");
                    phoneInput.getParent().requestChildFocus(phoneInput,phoneInput);
                } else {
                    ownerHeader.setError(null);
                    ownerDone=1;
                    CommonUtils.collapse(ownerContainer);
                    CommonUtils.expand(garageContainer);
                    garageNameInput.requestFocus();
                }

            }
        });
        // Same first-failure pattern for the garage step, checking garage name, area, city and
        // zip. Zip needs at least 5 trimmed characters, and for India exactly 6, so "60004" fails
        // only for India. The country used is the value stored at the last picker change or owner
        // step.
        garageNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(garageNameInput.getText().toString().trim().length()==0){
                    garageLayout.setError("Garage name required");
                    garageNameInput.getParent().requestChildFocus(garageNameInput,garageNameInput);
                } else if (edtaddress4.getText().toString().trim().length()==0){
                    areaLayout.setError("Area required");
                    edtaddress4.getParent().requestChildFocus(edtaddress4,edtaddress4);
                } else if (cityInput.getText().toString().trim().length()==0){
                    cityLayout.setError("City required");
                    cityInput.getParent().requestChildFocus(cityInput,cityInput);
                } else if (zipInput.getText().toString().trim().length()<5){
                    zipLayout.setError("Enter a valid Zip Code");
                    zipInput.getParent().requestChildFocus(zipInput,zipInput);
                }else if(country.equalsIgnoreCase("India") && zipInput.getText().toString().length()!=6){
                    zipLayout.setError("Enter a valid 6-digit Zip Code");
                    zipInput.getParent().requestChildFocus(zipInput,zipInput);
                } else {
                    garageHeader.setError(null);
                    garageDone=1;
                    CommonUtils.collapse(garageContainer);
                    CommonUtils.expand(addressContainer);
                }

            }
        });

        // Actions needs backButton, submitButton and logoImage, which are all bound by this point.
        Actions();
    }

    /**
     * Binds the views and attaches the listeners that do not depend on onCreate's flow.
     * selectCountryFromNetworkAndSimInfo sets the picker's starting country, which onCreate reads
     * right after. setBottomSheet must run before any logo tap shows the sheet, and
     * setErrorRemoved needs the inputs bound above it.
     */
    private void FromXML() {
        connectionDetector = new ConnectionDetector(this);
        nameInput = findViewById(R.id.txt_signupName);
        mailInput = findViewById(R.id.txt_signupMail);
        phoneInput = findViewById(R.id.txt_signupPhone);
        cityInput = findViewById(R.id.txt_signupCity);
        zipInput = findViewById(R.id.txt_signupZip);
        commentsInput = findViewById(R.id.txt_signupComments);
        garageNameInput = findViewById(R.id.txt_signupgrgname);
        edtaddress = findViewById(R.id.txt_signupAddress);
        edtaddress2 = findViewById(R.id.txt_signupAddress2);
        edtaddress3 = findViewById(R.id.txt_signupAddress3);
        edtaddress4 = findViewById(R.id.txt_signupAddress4);
        vehicleTypeContainer = findViewById(R.id.v_type_lay);
        ownerContainer = findViewById(R.id.own_lay_in);
        garageContainer = findViewById(R.id.gar_lay_in);
        addressContainer=findViewById(R.id.add_lay_in);
        ownerHeader = findViewById(R.id.head_1);
        garageHeader = findViewById(R.id.head_2);
        addressHeader=findViewById(R.id.head_3);
        ownerNextButton = findViewById(R.id.next1);
        garageNextButton = findViewById(R.id.next2);
        garageLayout = findViewById(R.id.garage_lay);
        ownerLayout = findViewById(R.id.owner_lay);
        emailLayout = findViewById(R.id.email_lay);
        phoneLayout = findViewById(R.id.phone_lay);
        doorLayout= findViewById(R.id.door_lay);
        streetLayout = findViewById(R.id.street_lay);
        landLayout = findViewById(R.id.land_lay);
        areaLayout = findViewById(R.id.area_lay);
        cityLayout = findViewById(R.id.city_lay);
        zipLayout = findViewById(R.id.zip_lay);
        submitButton = findViewById(R.id.btn_submit);
        twoWheelerLabel = findViewById(R.id.b_v2);
        fourWheelerLabel = findViewById(R.id.b_v4);
        countryCodePicker = findViewById(R.id.ccp);
        countryCodePicker.selectCountryFromNetworkAndSimInfo();
        countryCodePicker.setDialogKeyboardAutoPopup(false);
        logoImage = findViewById(R.id.add_logo);
        logoCameraIcon = findViewById(R.id.logo_cam);
        logoText = findViewById(R.id.logo_txt);
        // Tapping the logo caption or the camera icon forwards to logoImage, so all three open the
        // same bottom sheet.
        logoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoImage.performClick();
            }
        });
        logoCameraIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logoImage.performClick();
            }
        });
        setBottomSheet();
        setErrorRemoved();


    }

    /**
     * Starts the camera only when some app can handle ACTION_IMAGE_CAPTURE. The capture goes into
     * a new file in this app's external pictures folder, exposed through FileProvider under the
     * authority "com.cydezo.axle.fileprovider", and the result arrives in onActivityResult with
     * request code 2.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }
            // With EXTRA_OUTPUT set, the camera writes the full image to this URI instead of
            // returning a thumbnail in the result intent.
            photoUri = FileProvider.getUriForFile(this, "com.cydezo.axle.fileprovider", photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    photoUri);
            // Before Lollipop the grant flags on the intent do not cover the EXTRA_OUTPUT URI, so
            // read and write access is granted to every activity that can handle the intent. From
            // Lollipop on, the flag carries over to that URI.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
            } else {
                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            startActivityForResult(takePictureIntent, 2);
        }
    }

    /**
     * Creates an empty JPEG file whose name starts with "logo" and the current date in yyyyMMdd
     * form; createTempFile appends a generated number, so repeated calls on the same day still get
     * distinct files.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd").format(new Date());
        String imageFileName = "logo" + timeStamp;
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        // This path string is only printed; the caller uses the returned File.
        String mCurrentPhotoPath = "file:" + image.getAbsolutePath();
        System.out.println(" hehehe " + mCurrentPhotoPath);
        return image;
    }

    /**
     * After a capture, if the file exists it goes through saveBitmapToFile once more and is
     * uploaded when a connection is found; offline, only a toast appears and logoName and logoPath
     * stay set. For the 100 by 100 copy this pass keeps the size, since 100 / 2 = 50 is below the
     * threshold of 75, so it only re-encodes the file as JPEG.
     */
    private void OnCaptureImage(Uri pictureUri) {
        if (photoFile.exists()) {
            File imageFile = saveBitmapToFile(photoFile);
            System.out.println("File name" + imageFile.getName());
            if (connectionDetector.isConnectingToInternet()) {
                new AsyncUploadImage(this).execute(imageFile.getPath(), imageFile.getName());
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean emailValidator(String email) {

        Pattern pattern;
        Matcher matcher;

        final String EMAIL_PATTERN = "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        pattern = Pattern.compile(EMAIL_PATTERN);
        matcher = pattern.matcher(email.trim());
        return matcher.matches();
    }

    /**
     * Turns a gallery pick into an uploaded logo: resolves the pick to a file path, makes a 100 by
     * 100 bitmap, writes it to a new temp file, shrinks that file in place and uploads it when
     * online. On success logoName and logoPath point to the new file, and onActivityResult shows
     * it. Any exception is logged and rethrown; onActivityResult catches it, so its preview
     * updates are then skipped.
     */
    private void onSelectFromGalleryResult(Intent data) {
        try {
            Uri selectedImageUri = data.getData();

            String[] projection = {MediaStore.MediaColumns.DATA};
            // managedQuery ties the cursor to the activity lifecycle; the first row's DATA column
            // holds the absolute file path.
            Cursor cursor = managedQuery(selectedImageUri, projection, null, null, null);
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
            cursor.moveToFirst();

            String selectedImagePath = cursor.getString(column_index);

            // Decoding with inJustDecodeBounds reads only the width and height, so a sample factor
            // can be chosen without loading pixels.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(selectedImagePath, options);

            final int REQUIRED_SIZE = 114;

            // Doubles scale while halving still leaves both sides at least 114. Example: 1000 by
            // 800 gives 500 and 400, so scale becomes 2; then 250 and 200, so 4; then 125 and 100,
            // where 100 < 114 stops the loop at scale 4.
            int scale = 1;
            while (options.outWidth / scale / 2 >= REQUIRED_SIZE
                    && options.outHeight / scale / 2 >= REQUIRED_SIZE)
                scale *= 2;

            options.inSampleSize = scale;
            options.inJustDecodeBounds = false;

            BitmapFactory.decodeFile(selectedImagePath, options);
            File f = new File(selectedImagePath);

            // The logo bitmap comes from a full decode of the file, stretched to exactly 100 by
            // 100 with no aspect ratio kept and no filtering.
            Bitmap bit = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(f.getPath()), 100, 100, false);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // PNG is lossless, so the quality of 40 has no effect; these PNG bytes are later
            // written to a file with a ".jpg" suffix.
            bit.compress(Bitmap.CompressFormat.PNG, 40, bytes);
            String timeStamp = new SimpleDateFormat("yyyyMMdd").format(new Date());
            String imageFileName = "logo" + timeStamp;
            File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

            File image = null;
            try {
                image = File.createTempFile(
                        imageFileName,  /* prefix */
                        ".jpg",         /* suffix */
                        storageDir      /* directory */
                );
                // createTempFile has already created the file, so this call returns false and
                // changes nothing.
                image.createNewFile();
                FileOutputStream fo = new FileOutputStream(image);
                fo.write(bytes.toByteArray());
                fo.close();
            } catch (IOException e) {
                // If the copy cannot be written, the originally picked file is used in its place.
                image = f;
                e.printStackTrace();
            }

            System.out.println("File " + image.getName());
            if (image.exists()) {
                long fileSize = image.length() / 1024;

                // saveBitmapToFile overwrites the file in place and returns null on failure, which
                // is reported here as a failed upload.
                File imagefile = saveBitmapToFile(image);
                if (imagefile != null) {
                    logoName = imagefile.getName();
                    logoPath = imagefile.getPath();
                    if (connectionDetector.isConnectingToInternet()){
                        new AsyncUploadImage(this).execute(imagefile.getPath(), imagefile.getName());
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Uploading Failed", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
            throw new RuntimeException(e);

        }

    }

    /**
     * Scales so the longer side equals maxImageSize while keeping the aspect ratio. Example: 400
     * by 200 with 100 gives ratio min(0.25, 0.5) = 0.25, so 100 by 50. A ratio above 1 enlarges:
     * 50 by 50 with 100 becomes 100 by 100.
     */
    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
                                   boolean filter) {
        float ratio = Math.min(
                maxImageSize / realImage.getWidth(),
                maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());

        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width,
                height, filter);
        return newBitmap;
    }






    /**
     * Binds the toolbar views, sets the title text and font, and makes back finish the activity;
     * any exception is printed and the rest of setup carries on.
     */
    private void setTitleBar() {
        try {
            System.out.println(" Heeeee");
            toolbar = findViewById(R.id.toolbar);
            titleText = findViewById(R.id.actionbar_title1);
            backButton = findViewById(R.id.img_back);
            homeButton = findViewById(R.id.img_home);
            titleText.setText(getResources().getString(R.string.signup));
            setSupportActionBar(toolbar);
            titleText.setTypeface(CommonUtils.segoeuiSemiBold(this));
            String titltString = titleText.getText().toString();
            titltString = WordUtils.capitalizeFully(titltString);
            // The last call wins, so the home icon ends up INVISIBLE: it is hidden but still takes
            // up its space in the toolbar.
            homeButton.setVisibility(View.GONE);
            homeButton.setVisibility(View.INVISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the back, submit and logo actions. Submit keeps the same order as the headers: an
     * unfinished owner step opens that section and flags its header, then the garage step
     * likewise. Only with both steps done and a connection found is the OTP request sent; the
     * address section is not required.
     */
    private void Actions() {
        backButton .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if(ownerDone==0){
                        if (!ownerContainer.isShown())
                            CommonUtils.expand(ownerContainer);
                        ownerHeader.setError("Please fill this first.");
                    } else if(garageDone==0){
                        if (!garageContainer.isShown())
                            CommonUtils.expand(garageContainer);
                        garageHeader.setError("Please fill this first.");
                    } else {
                        if (connectionDetector.isConnectingToInternet()){
                            signupsendotp();
                        } else {
                            Toast.makeText(FrmSignUp.this,"Check your Internet Connection",Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        // logoImage opens the bottom sheet built in setBottomSheet, which offers camera, gallery
        // and remove.
        logoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println(" Add Logo");
                bottomSheet.show();
            }
        });
    }

    /**
     * Sends the form and a locally generated OTP to the server behind a non-cancelable progress
     * dialog that every callback path dismisses. The OTP is 100000 plus a value from 0 to 899999,
     * so it always has six digits, from 100000 to 999999. The mobile number is the picker's code
     * with plus followed by the typed phone: "+91" and "9876543210" give "+919876543210".
     */
    public void signupsendotp() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();

        SecureRandom rnd = new SecureRandom();
        int n = 100000 + rnd.nextInt(900000);
        String otp = String.valueOf(n);
        // Address lines one to four and the zip are joined with "!" in that order; an empty
        // optional line leaves two separators side by side, as in "1!Road!!Area!600040".
        String address=edtaddress.getText().toString()+"!"+edtaddress2.getText().toString()+"!"+edtaddress3.getText().toString()
                +"!"+edtaddress4.getText().toString()+"!"+zipInput.getText().toString();
        final SignUpOtpRequest otpRequest = new SignUpOtpRequest();
        otpRequest.setB2bRegMobile(countryCodePicker.getSelectedCountryCodeWithPlus()+phoneInput.getText().toString());
        otpRequest.setB2bOtp( otp);
        otpRequest.setB2bAddress( address);
        otpRequest.setB2bCity(cityInput.getText().toString());
        otpRequest.setB2bComments(commentsInput.getText().toString());
        otpRequest.setB2bCountry( country);
        otpRequest.setB2bGarageName(garageNameInput.getText().toString());
        otpRequest.setB2bLogo( logoName);
        otpRequest.setB2bRegEmail(mailInput.getText().toString());
        otpRequest.setB2bVehicleType(vehicleType);
        otpRequest.setB2bRegName(nameInput.getText().toString());

        System.out.println(otpRequest.toString());

        Call<SignUpOtpRes> call = api.signupOtp(otpRequest);
        // Under Retrofit's Android default, these callbacks run on the main thread, which is why
        // they can touch views and start activities directly.
        call.enqueue(new Callback<SignUpOtpRes>() {
            @Override
            public void onResponse(Call<SignUpOtpRes> call, final Response<SignUpOtpRes> response) {
                int StatCode = response.code();
                System.out.println(" SignUp Stat Code : "+StatCode );

                // Success needs both a 2xx code and a parsed body; anything else gets the generic
                // message.
                if(response.isSuccessful() && response.body() != null) {

                    final String SignUpotpStatus = response.body().getStatus();
                    System.out.println(" SignUp Status : "+SignUpotpStatus+"Reg No "+response.body().getB2bRegId() );
                    final String SignUpUserId = response.body().getB2bRegId();
                    // Any status other than "success", ignoring case, is treated as an existing
                    // account.
                    if (SignUpotpStatus.equalsIgnoreCase("success")) {
                        if (dialog.isShowing()){
                            dialog.dismiss();
                        }
                        // Indian sign-ups go on to SignUpOtp with every field, the generated OTP,
                        // the registration id from the response and the vehicle type as extras,
                        // and this activity stays on the back stack. Other countries go straight
                        // to FrmThankYou, and this activity finishes.
                        if (country.equalsIgnoreCase("India")) {
                            Intent intent = new Intent(FrmSignUp.this, SignUpOtp.class);
                            intent.putExtra("city", cityInput.getText().toString());
                            intent.putExtra("phone", phoneInput.getText().toString());
                            intent.putExtra("garage", garageNameInput.getText().toString());
                            intent.putExtra("email", mailInput.getText().toString());
                            intent.putExtra("owner", nameInput.getText().toString());
                            intent.putExtra("comments", commentsInput.getText().toString());
                            intent.putExtra("country", country);
                            intent.putExtra("address", address);
                            intent.putExtra("logo_path", logoPath);
                            intent.putExtra("logo_name", logoName);
                            intent.putExtra("otp", otp);
                            intent.putExtra("countrynamecode", countryCodePicker.getSelectedCountryNameCode());
                            intent.putExtra("regid", SignUpUserId);
                            intent.putExtra("type", vehicleType);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(FrmSignUp.this, FrmThankYou.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), "Account Already Exists",Toast.LENGTH_SHORT).show();
                        // performClick runs the owner header's toggle, which opens the owner
                        // section if it is hidden and closes it if it is open; the later sections
                        // are then folded so editing starts again from the first step.
                        ownerHeader.performClick();
                        if (garageContainer.isShown())
                            CommonUtils.collapse(garageContainer);
                        if (addressContainer.isShown())
                            CommonUtils.collapse(addressContainer);




                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), "Something isn't right",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<SignUpOtpRes> call, Throwable t) {
                t.printStackTrace();
                if (dialog.isShowing()){
                    dialog.dismiss();
                }
                Log.d(" Signup Stat code", "Failed");
                System.out.println("SignUp failed : "+t.toString());
                Toast.makeText(FrmSignUp.this, "Something isn't right",Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("Activity Result "+requestCode+" "+resultCode);
        bottomSheet.dismiss();
        if(requestCode==galleryRequestCode) {
            if (resultCode == RESULT_OK) {
                try{
                    onSelectFromGalleryResult(data);
                    logoImage.setImageURI(Uri.parse(logoPath));
                    removeLogoView.setVisibility(View.VISIBLE);
                    logoText.setVisibility(View.GONE);
                    logoImage.setVisibility(View.VISIBLE);
                }catch (Exception e){
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(this, "You haven't picked Image", Toast.LENGTH_LONG)
                        .show();
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK){
            Bitmap bit = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(photoFile.getPath()), 100, 100, false);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bit.compress(Bitmap.CompressFormat.PNG, 40, bytes);
            String timeStamp = new SimpleDateFormat("yyyyMMdd").format(new Date());
            String imageFileName = "logo" + timeStamp;
            File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

            File image = null;
            try {
                image = File.createTempFile(
                        imageFileName,  /* prefix */
                        ".jpg",         /* suffix */
                        storageDir      /* directory */
                );
                image.createNewFile();
                FileOutputStream fo = new FileOutputStream(image);
                fo.write(bytes.toByteArray());
                fo.close();
                photoFile = image;
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The file is shrunk in place, becomes the logo and is shown as the preview before
            // OnCaptureImage uploads it.
            File file = saveBitmapToFile(photoFile);
            logoName = file.getName();
            System.out.println("File name" + logoName);
            logoPath = file.getPath();
            logoImage.setImageURI(Uri.parse(logoPath));
            removeLogoView.setVisibility(View.VISIBLE);
            logoText.setVisibility(View.GONE);
            logoImage.setVisibility(View.VISIBLE);
            OnCaptureImage(photoUri);
        }
    }
    /**
     * Uploads one logo file off the main thread behind a progress dialog; execute takes the file
     * path and then the file name. The weak reference is used only to check that the activity is
     * still alive, while the other member accesses go through the enclosing instance.
     */
    public class AsyncUploadImage extends AsyncTask<String, String, String> {
        Dialog progressDialog;
        /**
         * Code returned by Webservice.uploadFile; it stays 0 if the upload throws, and
         * onPostExecute counts anything but 200 as a failure.
         */
        int resultCode;
        String sourcePath;
        String sourceName;

        private final WeakReference<FrmSignUp> mainActivityWeakRef;

        public AsyncUploadImage(FrmSignUp assignmentsFragment) {
            mainActivityWeakRef = new WeakReference<FrmSignUp>(assignmentsFragment);
        }

        @Override
        protected String doInBackground(String... params) {
                try {
                    // The server URL comes from the upLoadServerUri string resource.
                    resultCode = Webservice.uploadFile(params[0], getString(R.string.upLoadServerUri), params[1].toString(),
                            FrmSignUp.this, 0);
                    this.sourcePath = params[0];
                    this.sourceName = params[1];
                    Log.d("response", String.valueOf(resultCode));
                } catch (Exception e) {
                    e.getMessage();
                }
                return null;


        }

        @Override
        protected void onPostExecute(String s) {
            Log.d("onpostexecute", (mainActivityWeakRef.get() != null) + "");
            // Results apply only while the activity is alive and the progress dialog is still
            // showing. A failed upload clears logoName and logoPath, so the sign-up request goes
            // without a logo, and brings the caption back.
            if (mainActivityWeakRef.get() != null && !mainActivityWeakRef.get().isFinishing()) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    if (resultCode == 200)
                    {
                        Toast.makeText(getApplicationContext(), "Logo uploaded", Toast.LENGTH_SHORT).show();
                        System.out.println(" Photo Upload Success");
                    }
                    else
                    {
                        logoName = "";
                        logoPath = "";
                        logoImage.setVisibility(View.GONE);
                        logoText.setVisibility(View.VISIBLE);
                        removeLogoView.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "Logo upload failed", Toast.LENGTH_SHORT).show();
                    }
                }
                else
                {
                    Log.w("Upload Error", getResources().getString(R.string.log_uploadImg));
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.d("onpostexecute", (mainActivityWeakRef.get() != null) + "");
            if (mainActivityWeakRef.get() != null && !mainActivityWeakRef.get().isFinishing()) {
                progressDialog = new Dialog(FrmSignUp.this);
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialog.setContentView(R.layout.custom_dialog);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                progressDialog.show();
                progressDialog.setCanceledOnTouchOutside(false);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CAMERA: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dispatchTakePictureIntent();
                } else {
                    Toast.makeText(this, "Requires Camera Permission", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case MY_PERMISSIONS_REQUEST_STORAGE: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, galleryRequestCode);
                } else {
                    Toast.makeText(this, "Requires Storage Permission", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Shrinks an image file in place and returns the same File, or null on any exception. It reads
     * the bounds, picks the largest power-of-two scale that keeps both halved sides at least 75,
     * decodes at that sample size and overwrites the file as JPEG at quality 100. Example: for
     * 4000 by 3000 the loop stops at scale 32, since 4000 / 32 / 2 = 62 is below 75, giving
     * roughly 125 by 93.
     */
    public File saveBitmapToFile(File file){
        try {
            System.out.println(" save to bitmap");
            // BitmapFactory options to downsize the image
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            o.inSampleSize = 6;
            // factor of downsizing the image

            FileInputStream inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();

            // The new size we want to scale to
            final int REQUIRED_SIZE=75;

            // Find the correct scale value. It should be the power of 2.
            int scale = 1;
            while(o.outWidth / scale / 2 >= REQUIRED_SIZE &&
                    o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2;
            }

            // Decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            // A fresh stream is opened because the bounds pass has already consumed the first one.
            inputStream = new FileInputStream(file);

            Bitmap selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2);
            inputStream.close();

            // here i override the original image file
            file.createNewFile();
            // Opening the output stream truncates the file, so the old content is gone before the
            // new bitmap is written.
            FileOutputStream outputStream = new FileOutputStream(file);

            selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100 , outputStream);
            outputStream.close();

            return file;
        } catch (Exception e) {
            Log.d("ImageSaveBitmapError",e.getMessage());
            return null;
        }
    }

    /**
     * Builds the logo bottom sheet once, with camera, gallery and remove actions; logoImage taps
     * later show it. Errors during setup are printed and leave the sheet partly built.
     */
    public void setBottomSheet(){
        try {
            bottomSheet = new BottomSheetDialog(this);
            View contentView = getLayoutInflater().inflate(R.layout.gallery_bottom_sheet, null);
            fromCameraView = contentView.findViewById(R.id.from_camera);
            fromGalleryView = contentView.findViewById(R.id.from_gallery);
            removeLogoView = contentView.findViewById(R.id.remove_logo);
            // Remove clears the stored logo so the request carries an empty name, and brings the
            // caption back.
            removeLogoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    logoName = "";
                    logoPath = "";
                    logoImage.setVisibility(View.GONE);
                    logoText.setVisibility(View.VISIBLE);
                    bottomSheet.dismiss();
                    removeLogoView.setVisibility(View.GONE);
                }
            });
            // From Marshmallow on, storage read access is a runtime permission. If it is missing,
            // the permission is requested and the picker opens later from
            // onRequestPermissionsResult; older versions open the picker directly.
            fromGalleryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                    MY_PERMISSIONS_REQUEST_STORAGE);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            startActivityForResult(intent, galleryRequestCode );
                        }
                    } else {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        startActivityForResult(intent, galleryRequestCode );
                    }
                }
            });
            // Same pattern for the camera, using MY_PERMISSIONS_REQUEST_CAMERA.
            fromCameraView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    {
                        if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.CAMERA},
                                    MY_PERMISSIONS_REQUEST_CAMERA);
                        } else {
                            dispatchTakePictureIntent();
                        }
                    } else {
                        dispatchTakePictureIntent();
                    }
                }
            });
            bottomSheet.setContentView(contentView);
            System.out.println("HHHHHH");
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each watcher turns off the paired layout's error area as soon as its field's text changes,
     * so a message from a Next button disappears with the next edit.
     */
    public void setErrorRemoved(){
        nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                ownerLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                emailLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                phoneLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        garageNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                garageLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        edtaddress4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                areaLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        cityInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                cityLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        zipInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                zipLayout.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // These header listeners only clear errors; onCreate replaces them with toggling listeners
        // that also clear the same errors.
        ownerHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ownerHeader.setError(null);
            }
        });
        garageHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                garageHeader.setError(null);
            }
        });

    }
}
