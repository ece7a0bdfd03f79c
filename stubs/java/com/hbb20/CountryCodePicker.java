/*
 * Stand-in for CountryCodePicker (not served by any registry here): com.hbb20:ccp is served only in
 * androidx-based versions. A View, inflatable from XML, showing the selected country as "IN +91". It
 * starts on the country of the device Locale; selectCountryFromNetworkAndSimInfo() takes the
 * country of the mobile network, else of the SIM, else of the Locale. A tap opens a list of all
 * countries; picking one selects it and tells the OnCountryChangeListener. Dial codes come from
 * libphonenumber; country names are in English ("India").
 */
package com.hbb20;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CountryCodePicker extends TextView {

    public interface OnCountryChangeListener {
        void onCountrySelected();
    }

    /** Used when neither network, SIM nor Locale names a country with a dial code (the app's own fixed code is +91). */
    private static final String FALLBACK_NAME_CODE = "IN";

    private String nameCode;
    private int phoneCode;
    private boolean dialogKeyboardAutoPopup = true;
    private OnCountryChangeListener onCountryChangeListener;

    public CountryCodePicker(Context context) {
        super(context);
        init();
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        if (!setCountry(Locale.getDefault().getCountry()))
            setCountry(FALLBACK_NAME_CODE);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicker();
            }
        });
    }

    /** Selects the country of the mobile network, else of the SIM, else of the Locale. */
    public void selectCountryFromNetworkAndSimInfo() {
        TelephonyManager tm = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null && (setCountry(tm.getNetworkCountryIso()) || setCountry(tm.getSimCountryIso())))
            return;
        setCountry(Locale.getDefault().getCountry());
    }

    public void setDialogKeyboardAutoPopup(boolean autoPopup) {
        dialogKeyboardAutoPopup = autoPopup;
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        onCountryChangeListener = listener;
    }

    /** English name of the selected country, e.g. "India". */
    public String getSelectedCountryName() {
        return countryName(nameCode);
    }

    /** ISO code of the selected country, e.g. "IN". */
    public String getSelectedCountryNameCode() {
        return nameCode;
    }

    /** Dial code of the selected country, e.g. "91". */
    public String getSelectedCountryCode() {
        return String.valueOf(phoneCode);
    }

    /** Dial code of the selected country with a plus, e.g. "+91". */
    public String getSelectedCountryCodeWithPlus() {
        return "+" + phoneCode;
    }

    /** Selects the country with this ISO code; false (nothing changed) if it has no dial code. */
    private boolean setCountry(String iso) {
        if (iso == null || iso.trim().length() == 0)
            return false;
        String code = iso.trim().toUpperCase(Locale.US);
        int dialCode = PhoneNumberUtil.getInstance().getCountryCodeForRegion(code);
        if (dialCode == 0)
            return false;
        nameCode = code;
        phoneCode = dialCode;
        setText(nameCode + " +" + phoneCode);
        return true;
    }

    private static String countryName(String iso) {
        return new Locale("", iso).getDisplayCountry(Locale.ENGLISH);
    }

    private void showPicker() {
        final List<String> codes = new ArrayList<String>(PhoneNumberUtil.getInstance().getSupportedRegions());
        Collections.sort(codes, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return countryName(a).compareToIgnoreCase(countryName(b));
            }
        });
        String[] labels = new String[codes.size()];
        for (int i = 0; i < codes.size(); i++)
            labels[i] = countryName(codes.get(i)) + " (+" + PhoneNumberUtil.getInstance().getCountryCodeForRegion(codes.get(i)) + ")";
        new AlertDialog.Builder(getContext())
                .setItems(labels, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (setCountry(codes.get(which)) && onCountryChangeListener != null)
                            onCountryChangeListener.onCountrySelected();
                    }
                })
                .show();
    }
}
