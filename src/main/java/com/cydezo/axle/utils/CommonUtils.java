package com.cydezo.axle.utils;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;
import android.widget.Toast;

import com.cydezo.axle.DatabaseHandler;
import com.cydezo.axle.FrmLogin;
import com.cydezo.axle.support.PreferenceConnector;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the screens: the app fonts, calls, expand/collapse animation, a few
 * text formats and log-out.
 */
public class CommonUtils {

    /**
     * Font files under src/main/assets. A missing or unreadable file falls back to the system
     * font, so setTypeface never gets null.
     */
    private static final String FONT_REGULAR = "fonts/segoeui.ttf";
    private static final String FONT_SEMIBOLD = "fonts/segoeuisemibold.ttf";

    /** Loaded once and shared; every screen sets these on many views. */
    private static Typeface regularTypeface;
    private static Typeface semiBoldTypeface;

    public static Typeface segoeui(Activity activity) {
        if (regularTypeface == null) {
            regularTypeface = loadFont(activity, FONT_REGULAR, Typeface.DEFAULT);
        }
        return regularTypeface;
    }

    public static Typeface segoeuiSemiBold(Activity activity) {
        if (semiBoldTypeface == null) {
            semiBoldTypeface = loadFont(activity, FONT_SEMIBOLD, Typeface.DEFAULT_BOLD);
        }
        return semiBoldTypeface;
    }

    private static Typeface loadFont(Activity activity, String path, Typeface fallback) {
        try {
            return Typeface.createFromAsset(activity.getAssets(), path);
        } catch (Exception e) {
            Log.e("com.cydezo.axle", "Font not loaded: " + path);
            return fallback;
        }
    }

    /**
     * Asks "Call name?" under the given title and, on Yes, calls the number: directly when the
     * CALL_PHONE permission (asked for at start by MainActivityNew) is granted, otherwise through
     * the dialer with the number filled in. A missing number only shows a toast.
     */
    public static void CallPerson(final String phone, final Activity activity, String title, String name) {
        if (phone == null || phone.trim().length() == 0) {
            Toast.makeText(activity, "Phone number not available", Toast.LENGTH_SHORT).show();
            return;
        }
        String message;
        if (name == null || name.trim().length() == 0)
            message = "Call " + phone + "?";
        else
            message = "Call " + name + " (" + phone + ")?";

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent;
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED) {
                    intent = new Intent(Intent.ACTION_CALL);
                } else {
                    intent = new Intent(Intent.ACTION_DIAL);
                }
                intent.setData(Uri.parse("tel:" + phone.trim()));
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                    Log.e("com.cydezo.axle", String.valueOf(e.getMessage()));
                    Toast.makeText(activity, "No app to make calls", Toast.LENGTH_SHORT).show();
                }
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Shows the view, growing its height from 0 to its full height.
     */
    public static void expand(final View v) {
        int parentWidth = v.getParent() instanceof View ? ((View) v.getParent()).getWidth() : 0;
        int widthSpec = parentWidth > 0
                ? View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // Starts at 1 px: a height of 0 would skip layout of the view on older versions.
        v.getLayoutParams().height = 1;
        v.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                v.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(300);
        v.startAnimation(animation);
    }

    /**
     * Shrinks the view to no height, then hides it (GONE) and gives it back its own height.
     */
    public static void collapse(final View v) {
        final int initialHeight = v.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    v.setVisibility(View.GONE);
                    v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                } else {
                    v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                }
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(300);
        v.startAnimation(animation);
    }

    /**
     * Log time "yyyy-MM-dd HH:mm:ss" to "dd MMM yyyy, hh:mm a". Text in any other form comes back
     * unchanged, null as "".
     */
    public static String getReportDateTimeFormat3(String dateTime) {
        if (dateTime == null)
            return "";
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(dateTime);
            return new SimpleDateFormat("dd MMM yyyy, hh:mm a").format(date);
        } catch (ParseException e) {
            Log.d("Date Format Error", dateTime);
            return dateTime;
        }
    }

    /**
     * Currency code (ISO 4217, e.g. "INR") of the locale's country. A locale without a valid
     * country, such as an unset country code "", gives "".
     */
    public static String displayCurrencyInfoForLocale(Locale locale) {
        try {
            Currency currency = Currency.getInstance(locale);
            if (currency != null)
                return currency.getCurrencyCode();
        } catch (Exception e) {
            Log.d("com.cydezo.axle", "No currency for locale " + locale);
        }
        return "";
    }

    /**
     * Counts the number shown in the text view up from "from" to "to".
     */
    public static void animateTextView(int from, int to, final TextView textView) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }

    /**
     * Month number 1 to 12 to its name, e.g. 3 gives "March". Other numbers give "".
     */
    public static String getMonth(int month) {
        if (month < 1 || month > 12)
            return "";
        return new DateFormatSymbols().getMonths()[month - 1];
    }

    /**
     * Asks for confirmation, then logs out as Logout_withoutDialog does.
     */
    public static void Logout(final Activity activity) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setTitle("Log Out");
        alertDialog.setMessage("Are you sure you want to log out?");
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Logout_withoutDialog(activity);
            }
        });
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Forgets the stored login: every preference the login wrote (USER_ID, which MainActivityNew
     * checks, shop details, flags) and the stored shops of a multi-shop login. Then opens the
     * login screen as the only screen of the task.
     */
    public static void Logout_withoutDialog(Activity activity) {
        try {
            // The push token belongs to the device, not to the login, so it is kept.
            String fcmToken = PreferenceConnector.readString(activity, PreferenceConnector.FCMTOKEN, "");
            SharedPreferences.Editor editor = PreferenceConnector.getEditor(activity);
            editor.clear();
            if (fcmToken.length() != 0)
                editor.putString(PreferenceConnector.FCMTOKEN, fcmToken);
            editor.commit();

            new DatabaseHandler(activity).truncate_multi_user_table();
        } catch (Exception e) {
            Log.e("com.cydezo.axle", String.valueOf(e.getMessage()));
        }
        Intent intent = new Intent(activity, FrmLogin.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
