/*
 * A screen that shows a grid of images for one service booking and adds new images from the camera
 * or the device gallery. Each new image is written to a JPEG file on external storage, shrunk in
 * place by saveBitmapToFile, and its name and path are kept in imageName and imagePath. onCreate
 * runs FromXML, then FromIntent, then Actions: the listeners need the views FromXML finds, and
 * FromIntent overwrites the bookingId and serviceType that FromXML reads. Tapping a grid item
 * opens FrmImageViewer, and the up or back button returns to FrmServiceStatus; both carry the
 * booking context taken from the launching intent. The camera handler sets capturedImageFile,
 * which onCaptureImageResult later reads, and uploadedImageCount caps both picker buttons at 10.
 */
package com.cydezo.axle;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.Toast;

import com.cydezo.axle.POJO.Gallery;
import com.cydezo.axle.adapter.GalleryGridAdapter;
import com.cydezo.axle.support.ConnectionDetector;
import com.cydezo.axle.support.ExceptionHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FrmGalleryViewNew extends Activity {
    String shopBookingId;
    String bookingId;
    EditText searchBox;
    private GalleryGridAdapter gridAdapter;
    /**
     * The grid click handler reads this list by the clicked position, so its order must match the
     * grid's items; AddImage appends to it.
     */
    ArrayList<Gallery> galleryList = new ArrayList<Gallery>();
    int imageCount = 0;
    /**
     * onActivityResult compares against these codes to tell which picker returned, so the two
     * values must differ.
     */
    int captureRequestCode = 0, pickRequestCode = 1;
    /**
     * Hold the most recent saved image; each successful capture or pick overwrites both fields.
     */
    String imagePath = "";
    String imageName = "";
    ImageButton upButton;
    ImageButton cameraButton;
    ImageButton galleryButton;
    String serviceType, tableType;
    String vehicleNo;
    String customerName, phone,serviceDate;
    GridView gridView;
    String brand;
    String model;
    String fuel;
    String avgPerMonth;
    String pickAvail;
    String pickDate;
    String pickTime;
    String pickPerson;
    int extraCount = 0;
    /**
     * Compared with 10 by both picker buttons and raised only in AddImage, so it is the count that
     * enforces the image limit.
     */
    int uploadedImageCount = 0;
    /**
     * Set when the camera is launched and read back in onCaptureImageResult, where it is the
     * destination when the result carries no thumbnail.
     */
    File capturedImageFile;
    ConnectionDetector connectionDetector;
    /**
     * Taken from the launching intent (default 0) and passed unchanged to FrmImageViewer and
     * FrmServiceStatus.
     */
    int pageProgress=0;

    /**
     * If any view is null, setting its listener throws; the catch logs it and the listeners after
     * it stay unset.
     */
    private void Actions() {
        try {
            upButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendBack();
                }
            });

            cameraButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With 10 images already counted, the camera is not launched and only the
                    // toast is shown.
                    if (uploadedImageCount < 10) {
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The file name changes once per second, so it is unique only for captures
                        // taken in different seconds.
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                        File imagesFolder = new File(Environment.getExternalStorageDirectory(), "MyImages");
                        imagesFolder.mkdirs();
                        File image = new File(imagesFolder, "QR_" + timeStamp + ".png");
                        // Remembered so that onCaptureImageResult can find the full-size picture
                        // the camera writes to this file.
                        capturedImageFile = image;
                        Uri uriSavedImage = Uri.fromFile(image);
                        // With EXTRA_OUTPUT set, the camera writes the full image to this Uri, and
                        // the returned intent may carry no "data" thumbnail.
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage);
                        startActivityForResult(cameraIntent, captureRequestCode);
                    } else {
                        Toast.makeText(FrmGalleryViewNew.this, "Unable to upload more than 10 images.", Toast.LENGTH_SHORT).show();
                    }
                }
            });


                galleryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (uploadedImageCount < 10) {
                            Intent intent = new Intent(
                                    Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

                            intent.setType("image/*");
                            startActivityForResult(
                                    Intent.createChooser(intent, "Select File"),
                                    pickRequestCode);
                        } else {
                            Toast.makeText(FrmGalleryViewNew.this, "Unable to upload more than 10 images.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            // The extras give the item's own path, column type and booking id, plus the
            // screen-wide booking context that FrmImageViewer needs.
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    Intent frmImageViewer = new Intent(FrmGalleryViewNew.this, FrmImageViewer.class);

                    frmImageViewer.putExtra("Url", galleryList.get(position).getImagePath());
                    frmImageViewer.putExtra("tblType", tableType);
                    frmImageViewer.putExtra("ImgColumnType", galleryList.get(position).getColumnType());
                    frmImageViewer.putExtra("bookingId", galleryList.get(position).getBookingID());
                    frmImageViewer.putExtra("servType", serviceType);
                    frmImageViewer.putExtra("vchno", vehicleNo);
                    frmImageViewer.putExtra("shop_bookingid", shopBookingId);
                    frmImageViewer.putExtra("pageProgress",pageProgress);
                    frmImageViewer.putExtra("name", customerName);
                    frmImageViewer.putExtra("phone", phone);
                    frmImageViewer.putExtra("servDate", serviceDate);
                    frmImageViewer.putExtra("pickAvail",pickAvail );
                    frmImageViewer.putExtra("pickDate", pickDate);
                    frmImageViewer.putExtra("pickTime", pickTime);
                    frmImageViewer.putExtra("pickPerson", pickPerson);
                    frmImageViewer.putExtra("brand", brand);
                    frmImageViewer.putExtra("model", model);
                    frmImageViewer.putExtra("fuel", fuel);
                    frmImageViewer.putExtra("avgPerMonth", avgPerMonth);
                    startActivity(frmImageViewer);

                }
            });
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    /**
     * Missing string extras come back null and pageProgress falls back to 0. bookingId is read
     * under "bookingid", which replaces the value FromXML read under "bookingID".
     */
    private void FromIntent() {
        try {
            vehicleNo = getIntent().getStringExtra("vchno");
            bookingId = getIntent().getStringExtra("bookingid");
            shopBookingId = getIntent().getStringExtra("shop_bookingid");
            pageProgress=getIntent().getIntExtra("pageProgress",0);
            serviceType = getIntent().getStringExtra("servType");
            tableType = getIntent().getStringExtra("tblType");
            customerName = getIntent().getStringExtra("name");
            phone = getIntent().getStringExtra("phone");
            serviceDate=getIntent().getStringExtra("servDate");
            pickAvail=getIntent().getStringExtra("pickAvail");
            pickDate=getIntent().getStringExtra("pickDate");
            pickTime=getIntent().getStringExtra("pickTime");
            pickPerson=getIntent().getStringExtra("pickPerson");
            brand = getIntent().getStringExtra("brand");
            model = getIntent().getStringExtra("model");
            fuel = getIntent().getStringExtra("fuel");
            avgPerMonth = getIntent().getStringExtra("avgPerMonth");
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }

    }

    /**
     * Must run after setContentView, since findViewById searches the layout set there.
     */
    private void FromXML() {
        try {
            connectionDetector = new ConnectionDetector(this);
            gridView = findViewById(R.id.gridView);
            upButton = findViewById(R.id.action_up_btn);
            cameraButton = findViewById(R.id.action_camera);
            galleryButton = findViewById(R.id.action_gallery);

            searchBox = findViewById(R.id.searchTextView);
            bookingId = getIntent().getStringExtra("bookingID");
            serviceType = getIntent().getStringExtra("servType");
            // With no key listener, the search box cannot be edited from the keyboard.
            searchBox.setKeyListener(null);
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    /**
     * Handles both camera outcomes: a thumbnail bitmap in the result, or a full image the camera
     * already wrote to capturedImageFile.
     */
    private void onCaptureImageResult(Intent data) {
        try {
            Bitmap thumbnail = (data != null && data.getExtras() != null) ? (Bitmap) data.getExtras().get("data") : null;
            Bitmap myBitmap = thumbnail;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Example: no thumbnail and capturedImageFile set gives MyImages/QR_<timestamp>.png; a
            // thumbnail present gives a new <millis>.jpg file in the storage root.
            File destination = (thumbnail == null && capturedImageFile != null) ? capturedImageFile : new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            FileOutputStream fo;
            try {
                // Only a thumbnail has to be written out; in the other case the camera has already
                // filled the destination file.
                if (thumbnail != null) {
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    destination.createNewFile();
                    fo = new FileOutputStream(destination);
                    fo.write(bos.toByteArray());
                    fo.close();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Only an existing file is shrunk; otherwise imageName and imagePath keep their
            // earlier values.
            if (destination.exists()) {
                File ob = saveBitmapToFile(destination);
                // saveBitmapToFile returns null on failure; the exception this raises is caught
                // below, and the name and path stay unchanged.
                imageName = ob.getName();
                imagePath = ob.getPath();
            }
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    /**
     * Resolves the picked content Uri to a file path through the DATA column, decodes a
     * downsampled copy, writes it as a new JPEG and shrinks it again.
     */
    private void onSelectFromGalleryResult(Intent data) {
        try {
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(selectedImage, filePathColumn, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // The query returns the single picked row, so the path is read from the first row.
            cursor.moveToFirst();
            String path = cursor.getString(column_index);
            int inSampleSize = 1;
            BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without loading the pixels.
            bitmapOptions.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bitmapOptions);
            int reqWidth = 200;
            int reqHeight = 200;
            // Doubles the sample size while both halved sides stay at least 200. Example
            // 1600x1200: 1 becomes 2, then 4; at 4, 1200/4/2 = 150 < 200, so it stops and decodes
            // to 400x300.
            while ((bitmapOptions.outWidth / inSampleSize) / 2 >= reqWidth && (bitmapOptions.outHeight / inSampleSize) / 2 >= reqHeight) {
                inSampleSize *= 2;
            }
            bitmapOptions.inSampleSize = inSampleSize;
            bitmapOptions.inJustDecodeBounds = false;
            Bitmap pickedBitmap = BitmapFactory.decodeFile(path, bitmapOptions);

            // The picked file is left as it is; a copy goes to a new timestamped file in the
            // storage root.
            File destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            FileOutputStream fo = new FileOutputStream(destination);
            try {
                pickedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fo);
            } finally {
                fo.close();
            }
            if (destination.exists()) {
                File ob = saveBitmapToFile(destination);
                imageName = ob.getName();
                imagePath = ob.getPath();
                // When the device is offline this shows a toast; the image is still kept locally
                // either way.
                if (connectionDetector.isConnectingToInternet()) {
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    /**
     * An empty pathForTitle is ignored; a null one throws, and the catch logs it. Both counters
     * rise together, and uploadedImageCount drives the 10-image limit.
     */
    public void AddImage(String pathForTitle, String bId, String type, String vchNo, String url) {
        try {
            if (pathForTitle.length() != 0) {
                galleryList.add(new Gallery(pathForTitle, bId, type, vchNo, url));
                imageCount++;
                uploadedImageCount++;
            }
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Cancelled or failed picks return a result other than RESULT_OK and are ignored.
            if (resultCode == RESULT_OK) {
                if (requestCode == pickRequestCode) {
                    onSelectFromGalleryResult(data);
                } else if (requestCode == captureRequestCode) {
                    onCaptureImageResult(data);
                }

            }
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; sendBack then starts FrmServiceStatus and calls finish
        // again.
        super.onBackPressed();
        sendBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the uncaught-exception handler for every thread in the process, not only this
        // screen.
        Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler(this));
        // Disk and network access on the main thread is only logged, because penaltyLog is the
        // sole penalty.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().detectDiskReads().detectDiskWrites().detectNetwork().penaltyLog().build();
        StrictMode.setThreadPolicy(policy);
        setContentView(R.layout.gallery_view);
        try {
            FromXML();
            FromIntent();
            Actions();
            // Only warns when offline; the screen still loads.
            if (connectionDetector.isConnectingToInternet()) {
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.internet_connection_exception), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }

    /**
     * Shrinks an image file in place and returns the same File, or null if any step throws.
     */
    public File saveBitmapToFile(File file) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            o.inSampleSize = 6;
            FileInputStream inputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(inputStream, null, o);
            inputStream.close();
            // The new size we want to scale to
            final int REQUIRED_SIZE = 75;

            // Find the correct scale value. It should be the power of 2.
            int scale = 1;
            // Doubles the scale while both halved sides stay at least 75. Example 1600x1200: 1, 2,
            // 4, 8 and then 16; at 16, 1600/16/2 = 50 < 75, so it stops and decodes to 100x75.
            while (o.outWidth / scale / 2 >= REQUIRED_SIZE && o.outHeight / scale / 2 >= REQUIRED_SIZE) {
                scale *= 2;
            }
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            inputStream = new FileInputStream(file);
            Bitmap selectedBitmap = BitmapFactory.decodeStream(inputStream, null, o2);
            inputStream.close();
            file.createNewFile();
            // Write the scaled bitmap back instead of leaving the file truncated
            if (selectedBitmap != null) {
                FileOutputStream outputStream = new FileOutputStream(file);
                selectedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();
            }
            return file;
        } catch (Exception e) {
            Log.d("Exception", e.getMessage());
            return null;
        }
    }


    /**
     * Finishes this screen after starting FrmServiceStatus, so it is not left on the back stack.
     * The "bookingid" key matches the key FromIntent reads.
     */
    public void sendBack() {
        try {
            Intent frmsStatus = new Intent(this, FrmServiceStatus.class);
            frmsStatus.putExtra("servType", serviceType);
            frmsStatus.putExtra("bookingid", bookingId);
            frmsStatus.putExtra("vchno",vehicleNo);
            frmsStatus.putExtra("shop_bookingid",shopBookingId);
            frmsStatus.putExtra("pageProgress",pageProgress);
            frmsStatus.putExtra("name", customerName);
            frmsStatus.putExtra("phone", phone);
            frmsStatus.putExtra("servDate", serviceDate);
            frmsStatus.putExtra("pickAvail",pickAvail );
            frmsStatus.putExtra("pickDate", pickDate);
            frmsStatus.putExtra("pickTime", pickTime);
            frmsStatus.putExtra("pickPerson", pickPerson);
            frmsStatus.putExtra("brand", brand);
            frmsStatus.putExtra("model", model);
            frmsStatus.putExtra("fuel", fuel);
            frmsStatus.putExtra("avgPerMonth",avgPerMonth);
            startActivity(frmsStatus);
            finish();
        } catch (Exception e) {
            Log.e("com.cydezo.axle", e.getMessage());
        }
    }


}
