package com.cydezo.axle.support;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date/time text conversions between the server's formats and the ones shown on screen, and a
 * few view helpers. Every converter returns "" for null and gives back text it cannot parse
 * unchanged, so callers can always call length(), split() or replace() on the result.
 */
public class Utils {

    /** Dates as the server sends and takes them. */
    private static final String SERVER_DATE = "yyyy-MM-dd";
    /** Dates as the screens show them and as the date fields hold them. */
    private static final String DISPLAY_DATE = "dd-MMM-yyyy";

    /**
     * Displayed date "dd-MMM-yyyy" to the server's "yyyy-MM-dd" (month 1-based), e.g.
     * "05-Mar-2024" gives "2024-03-05". Text in any other form, such as a date that is already
     * "yyyy-MM-dd", comes back unchanged.
     */
    public static String getFormatDate(String date) {
        if (date == null)
            return "";
        try {
            Date parsed = new SimpleDateFormat(DISPLAY_DATE).parse(date);
            return new SimpleDateFormat(SERVER_DATE).format(parsed);
        } catch (ParseException e) {
            Log.d("Date Format Error", date);
            return date;
        }
    }

    /**
     * Server date "yyyy-MM-dd" to "dd-MMM-yyyy". The parse is lenient on purpose: the unset date
     * "0000-00-00" comes out as "30-Nov-0002", which callers test for.
     */
    public static String getDateDDMMMYYYY(String date) {
        if (date == null)
            return "";
        try {
            SimpleDateFormat input = new SimpleDateFormat(SERVER_DATE);
            input.setLenient(true);
            Date parsed = input.parse(date);
            return new SimpleDateFormat(DISPLAY_DATE).format(parsed);
        } catch (ParseException e) {
            Log.d("Date Format Error", date);
            return date;
        }
    }

    /**
     * Server date "yyyy-MM-dd" to the list text "dd MMM yyyy". An unset date (null, "" or
     * "0000-00-00") gives "", which list rows show as "To be updated". Text that is not a date
     * (a brand and model, a service type) is passed through unchanged.
     */
    public static String getDateNew(String date) {
        if (date == null || date.trim().length() == 0 || date.startsWith("0000-00-00"))
            return "";
        SimpleDateFormat input = new SimpleDateFormat(SERVER_DATE);
        input.setLenient(false);
        Date parsed = input.parse(date.trim(), new ParsePosition(0));
        if (parsed == null)
            return date;
        return new SimpleDateFormat("dd MMM yyyy").format(parsed);
    }

    /**
     * 24-hour time "HH:mm:ss" (or "HH:mm") to 12-hour "hh:mm a", e.g. "14:05:00" gives
     * "02:05 PM". Some locales write the marker with dots ("p.m."); callers strip them.
     */
    public static String getTime(String time) {
        if (time == null)
            return "";
        try {
            Date parsed = new SimpleDateFormat("HH:mm").parse(time.trim());
            return new SimpleDateFormat("hh:mm a").format(parsed);
        } catch (ParseException e) {
            Log.d("Time Format Error", time);
            return time;
        }
    }

    /**
     * 12-hour time as the pickers build it, "h:m AM"/"h:m PM" with unpadded minutes, to 24-hour
     * "HH:mm:ss", e.g. "3:7 PM" gives "15:07:00" (which getTime accepts).
     */
    public static String getTime1(String time) {
        if (time == null)
            return "";
        try {
            Date parsed = new SimpleDateFormat("h:m a", Locale.ENGLISH).parse(time.trim());
            return new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH).format(parsed);
        } catch (ParseException e) {
            Log.d("Time Format Error", time);
            return time;
        }
    }

    /**
     * Server timestamp "yyyy-MM-dd HH:mm:ss" to "dd-MMM-yyyy HH:mm".
     */
    public static String getDateDDMMMYYYYHHSS(String dateTime) {
        if (dateTime == null)
            return "";
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime);
            return new SimpleDateFormat("dd-MMM-yyyy HH:mm").format(parsed);
        } catch (ParseException e) {
            Log.d("Date Format Error", dateTime);
            return dateTime;
        }
    }

    /**
     * Time passed from then to now as text, e.g. "Just now", "5 mins ago", "3 hrs ago",
     * "2 days ago".
     */
    public static String getDifferenceBtwTime(Date now, Date then) {
        if (now == null || then == null)
            return "";
        long minutes = (now.getTime() - then.getTime()) / (60 * 1000);
        if (minutes < 1)
            return "Just now";
        if (minutes < 60)
            return minutes + (minutes == 1 ? " min ago" : " mins ago");
        long hours = minutes / 60;
        if (hours < 24)
            return hours + (hours == 1 ? " hr ago" : " hrs ago");
        long days = hours / 24;
        return days + (days == 1 ? " day ago" : " days ago");
    }

    public static void hideSoftKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(
                            Activity.INPUT_METHOD_SERVICE);

            // getCurrentFocus is null when no view has focus. The call then throws and the
            // catch logs it.
            inputMethodManager.hideSoftInputFromWindow(
                    activity.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            Log.e("com.cydezo.axle", String.valueOf(e.getMessage()));
        }
    }

    /**
     * Shows the bitmap in the view, scaled to the view's width (or the screen width while the
     * view is not laid out yet) with its aspect ratio kept. A null bitmap (file gone) leaves the
     * view as it is.
     */
    public static void scaleImage(ImageView view, Bitmap bitmap) {
        if (view == null || bitmap == null || bitmap.getWidth() == 0)
            return;
        try {
            int width = view.getWidth();
            if (width <= 0)
                width = view.getResources().getDisplayMetrics().widthPixels;
            int height = Math.max(1, Math.round(bitmap.getHeight() * ((float) width / bitmap.getWidth())));
            view.setImageBitmap(Bitmap.createScaledBitmap(bitmap, width, height, true));
        } catch (Exception e) {
            Log.e("com.cydezo.axle", String.valueOf(e.getMessage()));
        }
    }
}
