/*
 * Tests a booking stage's photo gallery under Robolectric: listing photos, adding them from the
 * system picker or a camera app, the full-screen and zoom viewers, deleting, and the ten-photo
 * cap. A small content provider registered under the media store authority answers picker results
 * by mapping the index at the end of each picked Uri to a file path. setUp also registers a camera
 * activity so that a capture intent resolves. The pictures are real JPEGs written to emulated
 * storage. The gallery's count text, read by shown, is what the tests wait on after each upload,
 * and the stored image URLs are fetched over HTTP to show they are served.
 */
package com.cydezo.axle;

import static com.cydezo.axle.AppTest.context;
import static com.cydezo.axle.AppTest.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.cydezo.axle.POJO.Gallery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** A booking stage's photos: list, add from the gallery or the camera, full view, delete, the limit. */
@RunWith(RobolectricTestRunner.class)
public class PhotosTest {

    /** The device's media store: content://media/external/images/media/N has the picture's path in _data. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static, so paths added by earlier tests stay in the list; addFromGallery always
         * addresses the path it has just added, at size minus one.
         */
        static final List<String> pictures = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // No setup is needed; returning true reports that the provider loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets one row with only the _data column, whatever projection or
            // selection was asked for; for example, a Uri ending in /2 yields the third path
            // added. A last segment that is not a number throws NumberFormatException.
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {pictures.get(Integer.parseInt(uri.getLastPathSegment()))});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri is reported as a JPEG, which matches the files writeJpeg produces.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only reads are served; an insert, delete or update from the app fails with an
            // exception that surfaces in the test.
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }
    }

    @Before
    public void setUp() {
        AppTest.backend();
        AppTest.login();
        // Clears the activity starts recorded so far, so that each next-started lookup in a test
        // returns what the gallery started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // the device has a camera app
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Camera");
        IntentFilter takesPictures = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // Implicit intents sent with startActivity carry CATEGORY_DEFAULT, so the filter needs
        // that category before an ACTION_IMAGE_CAPTURE intent will resolve to this activity.
        takesPictures.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(context().getPackageManager()).addIntentFilterForActivity(camera, takesPictures);
    }

    /** The gallery of a stage of seed booking 1, as FrmServiceStatus.ImageDisplay opens it. */
    private static FrmGalleryView openGallery(int stage) {
        Intent intent = new Intent(context(), FrmGalleryView.class);
        intent.putExtra("servType", "General Service");
        // tblType takes the stage's key string, which selects the stage whose photos are listed;
        // the other extras carry seed booking 1's details.
        intent.putExtra("tblType", context().getString(stage));
        intent.putExtra("bookingid", "1");
        intent.putExtra("vchno", "TN/09/AB/1234");
        intent.putExtra("shop_bookingid", "1");
        intent.putExtra("pageProgress", 1);
        intent.putExtra("name", "Arun Prakash");
        intent.putExtra("phone", "9876511001");
        intent.putExtra("servDate", "2024-03-02");
        intent.putExtra("pickAvail", "0");
        intent.putExtra("pickDate", "0000-00-00");
        intent.putExtra("pickTime", "00:00:00");
        intent.putExtra("pickPerson", "");
        intent.putExtra("brand", "Hyundai");
        intent.putExtra("model", "i20");
        intent.putExtra("fuel", "Petrol");
        intent.putExtra("avgPerMonth", "900");
        return AppTest.start(FrmGalleryView.class, intent);
    }

    private static String shown(FrmGalleryView gallery) {
        // This field shows the count as "N Photos"; it stays empty when nothing has loaded, as the
        // offline test checks.
        return ((EditText) gallery.findViewById(R.id.searchTextView)).getText().toString();
    }

    private static Gallery photo(FrmGalleryView gallery, int position) {
        // The grid adapter's items are Gallery objects in list order, so position 0 is the first
        // photo listed.
        return (Gallery) ((GridView) gallery.findViewById(R.id.gridView)).getAdapter().getItem(position);
    }

    /** A photo taken earlier, in the device's pictures folder. */
    private static File picture(String name, int color) throws IOException {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The pictures folder may not exist yet in emulated storage; when it already exists mkdirs
        // returns false, and that result is ignored.
        folder.mkdirs();
        File file = new File(folder, name);
        writeJpeg(new FileOutputStream(file), color);
        return file;
    }

    private static void writeJpeg(OutputStream out, int color) throws IOException {
        // A 640 by 480 bitmap filled with one colour, so pictures of different colours give
        // different files.
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // The stream is closed here, so callers pass a new stream and never close it themselves.
        out.close();
    }

    /** Taps the gallery button and picks the picture in the device's picker; waits for the upload. */
    private static void addFromGallery(FrmGalleryView gallery, File picture) {
        // The count text from before the pick; the wait at the end treats any change in it as the
        // sign that the upload and the reload have finished.
        String before = shown(gallery);
        gallery.findViewById(R.id.action_gallery).performClick();
        // The button starts a chooser for a result; the test plays the picker by answering that
        // same intent.
        Intent chooser = shadowOf(gallery).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        MediaStoreProvider.pictures.add(picture.getPath());
        // The Uri ends in the new path's index; for example, the very first picture added in the
        // run becomes .../images/media/0.
        Uri picked = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                String.valueOf(MediaStoreProvider.pictures.size() - 1));
        // RESULT_OK with the Uri as the intent's data is the shape of answer a picker returns.
        shadowOf(gallery).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor(() -> !shown(gallery).equals(before));
    }

    private static byte[] download(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // The response status must be 200 before the body is read, so a missing upload fails here.
        assertEquals(200, connection.getResponseCode());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The stream is closed by try-with-resources; read returns -1 at the end of the body.
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
        }
        return bytes.toByteArray();
    }

    @Test
    public void aPhotoPickedFromTheGalleryIsListedAndLoadable() throws IOException {
        FrmGalleryView gallery = openGallery(R.string.key_chkreport);
        // The check-report stage of seed booking 1 starts with no photos.
        waitFor(() -> shown(gallery).equals("0 Photos"));
        File picture = picture("odometer.jpg", Color.BLUE);
        byte[] original = Files.readAllBytes(picture.toPath());

        addFromGallery(gallery, picture);

        assertEquals("1 Photos", shown(gallery));
        Gallery added = photo(gallery, 0);
        // The first photo of a stage is named Image1 and is stored under /uploads/ with the picked
        // file's own name.
        assertEquals("Image1", added.getFileName());
        assertTrue(added.getImagePath().endsWith("/uploads/odometer.jpg"));
        // The downloaded bytes are not compared with the picked file; only a successful fetch is
        // required.
        download(added.getImagePath());
        // the picked file itself stays as it was; a reduced copy is uploaded
        assertArrayEquals(original, Files.readAllBytes(picture.toPath()));

        // A second gallery instance loads the list again, so it sees the photo only if the backend
        // kept it.
        FrmGalleryView again = openGallery(R.string.key_chkreport);
        waitFor(() -> shown(again).equals("1 Photos"));
        assertEquals(added.getImagePath(), photo(again, 0).getImagePath());

        // the zoom viewer (FrmGalleryViewNew's grid opens it with these extras) shows it too
        Intent zoom = new Intent(context(), FrmImageViewer.class);
        zoom.putExtra("Url", added.getImagePath());
        zoom.putExtra("tblType", context().getString(R.string.key_chkreport));
        zoom.putExtra("ImgColumnType", added.getColumnType());
        zoom.putExtra("bookingId", "1");
        FrmImageViewer viewer = AppTest.start(FrmImageViewer.class, zoom);
        ImageView image = (ImageView) viewer.findViewById(R.id.image);
        // The viewer loads the image asynchronously; a drawable appearing means the URL was
        // fetched and decoded.
        waitFor(() -> image.getDrawable() != null);
    }

    @Test
    public void deleteRemovesThePhotoOnScreen() throws IOException {
        FrmGalleryView gallery = openGallery(R.string.key_progress);
        waitFor(() -> shown(gallery).equals("0 Photos"));
        addFromGallery(gallery, picture("engine.jpg", Color.RED));

        // The camera button starts an image-capture intent for a result; the test then acts as the
        // camera app registered in setUp.
        gallery.findViewById(R.id.action_camera).performClick();
        Intent capture = shadowOf(gallery).getNextStartedActivityForResult().intent;
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // the camera writes where EXTRA_OUTPUT points: a FileProvider Uri in pictures/ (res/xml/file_paths.xml)
        assertEquals("com.cydezo.axle.fileprovider", output.getAuthority());
        // The picture is written before success is reported, into the app's external pictures
        // folder under the Uri's last segment, which is the file the FileProvider Uri stands for.
        writeJpeg(new FileOutputStream(new File(context().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                output.getLastPathSegment())), Color.GREEN);
        // A null data intent is what a camera returns when EXTRA_OUTPUT was given, so the gallery
        // has to use the Uri it already holds.
        shadowOf(gallery).receiveResult(capture, Activity.RESULT_OK, null);
        waitFor(() -> shown(gallery).equals("2 Photos"));
        String kept = photo(gallery, 0).getImagePath();
        // The second photo, from the camera, gets a name starting with 1_1_, unlike a picked file,
        // which keeps its own name.
        assertTrue(photo(gallery, 1).getImagePath().contains("/uploads/1_1_"));

        // Clears earlier starts so that the next lookup returns the viewer intent fired by the
        // grid click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        GridView grid = (GridView) gallery.findViewById(R.id.gridView);
        // Tapping the first cell opens the full-screen viewer on both photos; right_nav then moves
        // the pager to the second one.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        FullImageViewer viewer = AppTest.start(FullImageViewer.class, shadowOf(gallery).getNextStartedActivity());
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        viewer.findViewById(R.id.right_nav).performClick();
        assertEquals(1, pager.getCurrentItem());

        // Delete acts on the page shown, the camera photo at index 1, so the picked photo saved in
        // kept must remain.
        shadowOf(viewer).clickMenuItem(R.id.action_delete);
        // The viewer starts the gallery again on delete; starting that intent gives a fresh
        // gallery whose reload must show one photo.
        Intent back = AppTest.nextScreen(viewer);
        assertEquals(context().getString(R.string.toast_delete_sucess), ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());
        FrmGalleryView after = AppTest.start(FrmGalleryView.class, back);
        waitFor(() -> shown(after).equals("1 Photos"));
        assertEquals(kept, photo(after, 0).getImagePath());
    }

    @Test
    public void aStageTakesTenPhotos() throws IOException {
        FrmGalleryView gallery = openGallery(R.string.key_ready);
        waitFor(() -> shown(gallery).equals("0 Photos"));
        for (int i = 1; i <= 10; i++) {
            // The colours for i from 1 to 10 give red values from 20 to 200, so each file differs
            // and every value stays within 0 to 255.
            addFromGallery(gallery, picture("ready" + i + ".jpg", Color.rgb(i * 20, 0, 0)));
        }
        assertEquals("10 Photos", shown(gallery));

        // At ten photos the gallery button only shows a toast, and the camera button starts
        // nothing for a result.
        gallery.findViewById(R.id.action_gallery).performClick();
        assertEquals("Unable to upload more than 10 images.", ShadowToast.getTextOfLatestToast());
        gallery.findViewById(R.id.action_camera).performClick();
        assertNull(shadowOf(gallery).getNextStartedActivityForResult());
    }

    @Test
    public void withoutAConnectionTheGalleryLoadsNothing() {
        // With no connection the gallery shows the connection toast as it starts and leaves its
        // count text empty.
        AppTest.offline();
        FrmGalleryView gallery = openGallery(R.string.key_delivered);
        assertEquals(context().getString(R.string.internet_connection_exception), ShadowToast.getTextOfLatestToast());
        assertEquals("", shown(gallery));
    }
}
