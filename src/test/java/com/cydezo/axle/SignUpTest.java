/*
 * Robolectric tests that walk a new garage through sign-up as a user would, starting from the
 * login screen's sign-up link, then the three form sections, an optional camera logo, and the code
 * screen. They then check the screens that open, the stored preferences and the backend rows read
 * through data. Shared helpers build each step's state: signUpForm fills the form, otpScreen
 * submits it, openCamera and takeLogoPhoto simulate a camera app, and smsReceived forges the
 * incoming text. setUp grants the SMS permissions before every test, so the code screen can read
 * texts without a prompt.
 */
package com.cydezo.axle;

import static com.cydezo.axle.AppTest.lastText;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Telephony;
import android.support.design.widget.TextInputLayout;
import android.widget.TextView;

import com.cydezo.axle.support.PreferenceConnector;

import backend.Data;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

/** Sign-up of a new garage: details and logo, the texted code, the account, and the mistakes on the way. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Typed into both password fields. The account endpoint refuses an empty password, so any
     * non-empty value works.
     */
    private static final String PASSWORD = "garage-new-1";

    /**
     * The backend's rows ("shops", "employees", "outbox"), read directly to check what the app's
     * requests stored.
     */
    private Data data;

    @Before
    public void setUp() {
        data = AppTest.backend().data();
        // the user allows the code screen to read the texted code
        shadowOf((Application) AppTest.context()).grantPermissions(Manifest.permission.RECEIVE_SMS,
                Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS);
    }

    @Test
    public void newGarageSignsUpWithLogoAndTextedCode() throws Exception {
        // Each test uses its own number, so lookups by number in the outbox or employees see only
        // that test's rows.
        FrmSignUp form = signUpForm("9876522001");
        takeLogoPhoto(form);
        form.findViewById(R.id.btn_submit).performClick();
        // toOtp carries the "logo_path" extra, and the last assertion compares that file with the
        // uploaded logo.
        Intent toOtp = AppTest.nextScreen(form);
        SignUpOtp otp = AppTest.start(SignUpOtp.class, toOtp);

        // the texted code fills the code field itself
        AppTest.context().sendBroadcast(smsReceived(lastText("+919876522001")));
        // The code screen fills the field asynchronously, and six characters is the full code.
        AppTest.waitFor(() -> ((TextView) otp.findViewById(R.id.edt_otp)).length() == 6);
        AppTest.type(otp, R.id.edt_new_password, PASSWORD);
        AppTest.type(otp, R.id.edt_confirm_password, PASSWORD);
        otp.findViewById(R.id.btn_submit).performClick();

        Intent home = AppTest.nextScreen(otp);
        assertEquals(MainActivityNew.class.getName(), home.getComponent().getClassName());
        assertEquals("New Wheels Garage", PreferenceConnector.readString(AppTest.context(), "USER_SHOPNAME", ""));
        assertEquals("2w", PreferenceConnector.readString(AppTest.context(), "VCHTYPE", ""));
        Map<String, String> shop = data.first("shops", "b2b_shop_name", "New Wheels Garage");
        // The shop id the app stored after sign-up must be the id of the row sign_up_new inserted.
        assertEquals(PreferenceConnector.readString(AppTest.context(), "USER_SHOPID", ""), shop.get("b2b_shop_id"));
        // The app sends the address as "door!street!landmark!area!zip", which sign_up_new splits
        // into address1 to address4 and the pincode, and the city goes to address5. So "7 Lake
        // View!2nd Street!Opp Park!Velachery!600042" gives exactly this joined string.
        assertEquals("7 Lake View|2nd Street|Opp Park|Velachery|Chennai|600042",
                shop.get("b2b_address1") + "|" + shop.get("b2b_address2") + "|" + shop.get("b2b_address3") + "|"
                        + shop.get("b2b_address4") + "|" + shop.get("b2b_address5") + "|" + shop.get("b2b_pincode"));
        assertEquals("0000-00-00", shop.get("b2b_renw_date"));
        // The bytes served at the shop's logo URL must equal the photo file the app wrote, which
        // proves the upload was neither re-encoded nor lost.
        assertArrayEquals(Files.readAllBytes(new File(toOtp.getStringExtra("logo_path")).toPath()),
                get(shop.get("b2b_logo")));
    }

    @Test
    public void codeCanBeTextedAgain() {
        SignUpOtp otp = otpScreen("9876522002");
        otp.findViewById(R.id.resend_otp).performClick();

        // The resend runs in the background, so the test waits for its toast before reading the
        // outbox.
        AppTest.waitFor(() -> "OTP Resend to 9876522002".equals(ShadowToast.getTextOfLatestToast()));
        List<Map<String, String>> sent = data.where("outbox", "to", "+919876522002");
        // One text from the first send and one from the resend. Both carry the same registration's
        // code, so their texts are identical.
        assertEquals(2, sent.size());
        assertEquals(sent.get(0).get("text"), sent.get(1).get("text"));
    }

    /** The code and both passwords are checked on the phone before the account is asked for. */
    @Test
    public void wrongCodeOrMismatchedPasswordsAreRefused() {
        SignUpOtp otp = otpScreen("9876522003");
        // The all-zero code is simply wrong here. The screen compares it with the code it made
        // itself and shows the error without contacting the server.
        AppTest.type(otp, R.id.edt_otp, "000000");
        AppTest.type(otp, R.id.edt_new_password, PASSWORD);
        AppTest.type(otp, R.id.edt_confirm_password, PASSWORD);
        otp.findViewById(R.id.btn_submit).performClick();
        assertEquals("Incorrect OTP", error(otp, R.id.lay_otp));

        // The text reads "OTP for your Axle account is " followed by the code, and the words
        // contain no digits, so stripping non-digits leaves just the code.
        AppTest.type(otp, R.id.edt_otp, lastText("+919876522003").replaceAll("\\D", ""));
        // Only the confirmation is changed, which makes the mismatch the single error this submit
        // can hit.
        AppTest.type(otp, R.id.edt_confirm_password, PASSWORD + "x");
        otp.findViewById(R.id.btn_submit).performClick();
        assertEquals("Passwords do not match.", error(otp, R.id.confirm_pass_in_lay));

        // Neither refusal opens a screen or creates the owner's login, so sign_up_new was never
        // reached.
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertTrue(data.where("employees", "b2b_emp_mobile_number", "+919876522003").isEmpty());
    }

    @Test
    public void numberWithALoginCannotSignUpAgain() {
        // signup_send_otp refuses a number that already has an employee row, and the app shows
        // that refusal as a toast.
        FrmSignUp form = signUpForm(AppTest.SEED_NUMBER);
        form.findViewById(R.id.btn_submit).performClick();

        AppTest.waitFor(() -> "Account Already Exists".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    /** From the login screen's sign-up link, the three sections filled in as a user does. */
    private static FrmSignUp signUpForm(String phone) {
        FrmLogin login = AppTest.start(FrmLogin.class, new Intent(AppTest.context(), FrmLogin.class));
        login.findViewById(R.id.txt_Signup).performClick();
        FrmSignUp form = AppTest.start(FrmSignUp.class, shadowOf(login).getNextStartedActivity());
        AppTest.type(form, R.id.txt_signupName, "Arun Prakash");
        AppTest.type(form, R.id.txt_signupMail, "arun@example.com");
        AppTest.type(form, R.id.txt_signupPhone, phone);
        form.findViewById(R.id.next1).performClick();
        AppTest.type(form, R.id.txt_signupgrgname, "New Wheels Garage");
        AppTest.type(form, R.id.txt_signupAddress4, "Velachery");
        AppTest.type(form, R.id.txt_signupCity, "Chennai");
        AppTest.type(form, R.id.txt_signupZip, "600042");
        form.findViewById(R.id.next2).performClick();
        AppTest.type(form, R.id.txt_signupAddress, "7 Lake View");
        AppTest.type(form, R.id.txt_signupAddress2, "2nd Street");
        AppTest.type(form, R.id.txt_signupAddress3, "Opp Park");
        form.findViewById(R.id.b_v2).performClick();
        return form;
    }

    /**
     * Submitting sends the registration and its code, and the next intent opens the code screen.
     */
    private SignUpOtp otpScreen(String phone) {
        FrmSignUp form = signUpForm(phone);
        form.findViewById(R.id.btn_submit).performClick();
        return AppTest.start(SignUpOtp.class, AppTest.nextScreen(form));
    }

    /** The bottom sheet's camera row with a camera app installed: the capture intent the app starts. */
    private static Intent openCamera(FrmSignUp form) {
        // An implicit startActivity adds CATEGORY_DEFAULT, so the capture filter needs it for the
        // intent to resolve to this camera. The CAMERA grant avoids a permission prompt.
        shadowOf((Application) AppTest.context()).grantPermissions(Manifest.permission.CAMERA);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        ShadowPackageManager packages = shadowOf(AppTest.context().getPackageManager());
        packages.addActivityIfNotPresent(camera);
        IntentFilter capturing = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capturing.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(camera, capturing);

        form.findViewById(R.id.add_logo).performClick();
        // The latest dialog is the bottom sheet that add_logo just opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.from_camera).performClick();
        return shadowOf(form).getNextStartedActivity();
    }

    /**
     * The logo from the camera: the bottom sheet's camera row, a camera app that writes its photo
     * where the app asked, then the upload.
     */
    private static void takeLogoPhoto(FrmSignUp form) throws Exception {
        Intent capture = openCamera(form);
        // the photo goes to the file the output URI names (the app's pictures folder)
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photoFile = new File(AppTest.context().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                output.getLastPathSegment());
        // A 320x240 solid-blue JPEG at quality 90 gives the app real image bytes to read and
        // upload.
        Bitmap photo = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(photoFile)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result has no data, as camera apps return with EXTRA_OUTPUT, so the app must read
        // the photo from that file.
        shadowOf(form).receiveResult(capture, Activity.RESULT_OK, null);

        AppTest.waitFor(() -> "Logo uploaded".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** SMS_RECEIVED as the phone broadcasts it: one 3GPP SMS-DELIVER PDU with the text in UCS-2. */
    private static Intent smsReceived(String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0x00); // no service centre address
        pdu.write(0x04); // SMS-DELIVER, no more messages
        String from = "919800000000";
        // The address length counts digits (12), not bytes.
        pdu.write(from.length());
        pdu.write(0x91); // international number, semi-octets follow
        // Digits are packed two per byte, low nibble first, so "91" becomes 0x19. The 12 digits
        // pair up evenly, so no 0xF filler is needed.
        for (int i = 0; i < from.length(); i += 2) {
            pdu.write((from.charAt(i + 1) - '0') << 4 | (from.charAt(i) - '0'));
        }
        pdu.write(0x00); // protocol
        pdu.write(0x08); // UCS-2
        pdu.write(new byte[] {0x62, 0x21, 0x61, 0x21, 0x00, 0x00, 0x00}, 0, 7); // time stamp
        // In UCS-2 each character takes two bytes, and the length byte counts bytes, so the text
        // must stay within one PDU's user data.
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(body.length);
        pdu.write(body, 0, body.length);
        Intent intent = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
        // Telephony.Sms.Intents.getMessagesFromIntent reads the "pdus" array and the "format"
        // extra from exactly these keys.
        intent.putExtra("pdus", new Object[] {pdu.toByteArray()});
        intent.putExtra("format", "3gpp");
        return intent;
    }

    private static String error(SignUpOtp screen, int layout) {
        // String.valueOf turns a missing error into "null", so a failing assertion shows it
        // instead of throwing.
        return String.valueOf(((TextInputLayout) screen.findViewById(layout)).getError());
    }

    /**
     * Reads the whole response at the URL, for example the uploaded logo.
     */
    private static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** The camera opened for the logo and closed without a photo: the form goes on without a logo. */
    @Test
    public void cancelledLogoPhotoLeavesTheFormWithoutALogo() {
        FrmSignUp form = signUpForm("9876522004");
        // RESULT_CANCELED with no photo written. The form must recover from this and still submit.
        shadowOf(form).receiveResult(openCamera(form), Activity.RESULT_CANCELED, null);

        form.findViewById(R.id.btn_submit).performClick();
        // Without a logo, the registration sends an empty logo name.
        assertEquals("", AppTest.nextScreen(form).getStringExtra("logo_name"));
    }
}
