/*
 * Wraps one private SharedPreferences file behind static typed read and write helpers, and lists
 * the string keys the app stores there. Every helper goes through getPreferences. Writers open a
 * fresh editor via getEditor and commit it at once, so each write is a separate synchronous save.
 */
package com.cydezo.axle.support;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceConnector {
    /**
     * Name of the preferences file; changing it makes values saved under the old name unreachable
     * through these helpers.
     */
    public static final String PREF_NAME = "PEOPLE_PREFERENCES";
    public static final String IMGSET = "IMGSET";
    public static final String LOGO_URL = "LOGO_URL";
    public static final String SMSMSG = "SMSMSG";
    public static final String MSGSET = "MSGSET";
    public static final String RDRCTLNK = "RDRCTLNK";
    public static final String BRNCHLNK = "BRNCHLNK";
    public static final String ANDRDLNK = "ANDRDLNK";
    public static final String TOTAL_BOOKS = "TOTAL_BOOKS";
    public static final String AVG_RATINGS = "AVG_RATINGS";
    public static final String CURRENCY_CODE = "CURRENCY_CODE";
    public static final String COUNTRY_CODE = "COUNTRY_CODE";
    public static final String PHONE_CODE = "PHONE_CODE";
    public static final String CONTACT_FLAG = "CONTACT_FLAG";
    public static final String ACC_STATUS = "ACC_STATUS";
    public static final String VERIFY_MESSAGE = "VERIFY_MESSAGE";
    public static final String ATGARAGE_VIEW = "ATGARAGE_VIEW";
    public static final String DELIVERY_VIEW = "DELIVERY_VIEW";
    public static final String VCHREADY_VIEW = "VCHREADY_VIEW";
    public static final String INPROGRESS_VIEW = "INPROGRESS_VIEW";
    public static final String CHECKIN_VIEW = "CHECKIN_VIEW";
    public static final String RENEW_DATE = "RENEW_DATE";
    public static final String STAGE_MAND_FLAG = "STAGE_MAND_FLAG";
    public static final String BKGFLOW = "BKGFLOW";
    public static final String XPERTZINV = "XPERTZINV";
    public static final String CASHREM = "CASHREM";

    public static final String CREDREM = "CREDREM";
    public static final String ACC_TYPE = "ACC_TYPE";
    public static final String PREM_USER_FLAG = "PREM_USER_FLAG";
    public static final String CAR_SPA_FLAG = "CAR_SPA_FLAG";
    public static final String USER_SHOPID = "USER_SHOPID";
    public static final String USER_ID = "USER_ID";
    public static final String USER_SHOPNAME = "USER_SHOPNAME";
    public static final String USER_SHOPADDRESS = "USER_SHOPADDRESS";
    public static final String USER_SHOPPHONE = "USER_SHOPPHONE";
    public static final String USER_SHOPEMAILADDRESS = "USER_SHOPEMAILADDRESS";
    public static final String USER_SHOPIMAGE = "USER_SHOPIMAGE";
    public static final String USER_COUNTRY = "USER_COUNTRY";
    public static final String SELECTED_RANGE = "SELECTED_RANGE";
    public static final String VCHTYPE = "VCHTYPE";
    public static final String LOG_IN_NEW = "LOG_IN_NEW";
    public static final String TRIAL_ACCOUNT = "TRIAL_ACCOUNT";
    public static final String FCMTOKEN = "FCMTOKEN";
    public static final String GB_PARTNER_FLAG = "GB_PARTNER_FLAG";
    public static final String UPDATE_FLAG = "UPDATE_FLAG";
    public static final String UPDATE_FLAG2 = "UPDATE_FLAG2";
    public static final String UPDATE_FLAG3 = "UPDATE_FLAG3";
    public static final String OTP_FORGOT = "OTP_FORGOT";
    public static final String NEW_USER_FLG = "NEW_USER_FLG";
    /**
     * MODE_PRIVATE limits the file to this app's own user id.
     */
    public static final int MODE = Context.MODE_PRIVATE;

    //******************************* Writing Preferences ******************************************//
    public static void writeString(Context context, String key, String value) {
        // commit blocks until the value is written to disk, so this does file I/O on the calling
        // thread; passing a null value removes the key.
        getEditor(context).putString(key, value).commit();
    }

    public static void writeInteger(Context context, String key, int value) {
        getEditor(context).putInt(key, value).commit();
    }

    public static void writeBoolean(Context context, String key, boolean value) {
        getEditor(context).putBoolean(key, value).commit();
    }

    public static void writeFloat(Context context, String key, float value) {
        getEditor(context).putFloat(key, value).commit();
    }

    public static void writeLong(Context context, String key, long value) {
        getEditor(context).putLong(key, value).commit();
    }

    //******************************* Reading Preferences ******************************************//
    public static String readString(Context context, String key, String defValue) {
        // Returns defValue when the key is absent; a key stored under another type makes the
        // getter throw ClassCastException.
        return getPreferences(context).getString(key, defValue);
    }

    /**
     * Reading a key saved by writeLong or writeFloat here throws ClassCastException rather than
     * converting, so each key must keep one type.
     */
    public static int readInteger(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);

    }

    public static boolean readBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);

    }

    public static float readFloat(Context context, String key, float defValue) {
        return getPreferences(context).getFloat(key, defValue);

    }

    public static long readLong(Context context, String key, long defValue) {
        return getPreferences(context).getLong(key, defValue);
    }

    /**
     * Within one process the Context returns the same cached instance for a given name, so reads
     * see values committed by the write helpers.
     */
    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, MODE);
    }

    /**
     * Each call makes a new editor; to set several keys in one commit, chain the puts on one
     * editor from here and commit once.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        return getPreferences(context).edit();
    }

}
