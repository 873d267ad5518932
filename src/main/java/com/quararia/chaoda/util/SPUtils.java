/*
 * Reads and writes the app's settings in one private SharedPreferences file. put picks the typed
 * setter from the value's runtime class, and get picks the typed getter from the default's class,
 * so a key must be read with a default of the type it was written with. The named helpers wrap put
 * and get for fixed keys. The no-argument ones reach the preferences through BaseContext's
 * application context instead of a caller's.
 */
package com.quararia.chaoda.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.xh.baselibrary.util.DateUtils;

/**
 * The app's preferences, all in one file. get returns a value of the default's type, so callers
 * cast it to what they stored.
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_ACCOUNT = "account";
    private static final String KEY_PWD = "pwd";
    private static final String KEY_CZB_TOKEN = "czbToken";
    private static final String KEY_LAST_STATION_DISTANCE = "lastStationDistance";
    private static final String KEY_LAST_OIL_TYPE = "lastOilType";
    private static final String KEY_SIGN_POP_UP_DATE = "signPopUpDate";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Integer, Boolean, Float and Long keep their type; anything else, a Double included, is saved
     * as its toString text, and a null value goes to putString as null.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates the in-memory copy at once and writes to disk in the background, so a get
        // right after it already sees the new value.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Integer) {
            // SharedPreferences throws ClassCastException when the stored value has another type,
            // for example a key written as a String and read with the default 0.
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        }
        // A null default falls through to here, so the key is read as a String.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void putToken(Context context, String token) {
        put(context, KEY_TOKEN, token);
    }

    public static void putAccount(Context context, String account) {
        put(context, KEY_ACCOUNT, account);
    }

    public static void putPwd(Context context, String pwd) {
        put(context, KEY_PWD, pwd);
    }

    public static String getPwd(Context context) {
        return (String) get(context, KEY_PWD, "");
    }

    public static void putCzbToken(Context context, String czbToken) {
        put(context, KEY_CZB_TOKEN, czbToken);
    }

    public static String getCzbToken(Context context) {
        return (String) get(context, KEY_CZB_TOKEN, "");
    }

    /**
     * The radius of the gas station search, such as "5km".
     */
    public static String getLastStationDistance() {
        return (String) get(BaseContext.getInstance().getAppContext(), KEY_LAST_STATION_DISTANCE, "5km");
    }

    /**
     * The fuel grade last chosen, such as "92#".
     */
    public static String getLastOilType() {
        return (String) get(BaseContext.getInstance().getAppContext(), KEY_LAST_OIL_TYPE, "92#");
    }

    /**
     * Notes that the sign-in dialog popped up today.
     */
    public static void hasPopUpSignToday() {
        // Stores the current date text from DateUtils, which isPopUpSignToday compares against.
        put(BaseContext.getInstance().getAppContext(), KEY_SIGN_POP_UP_DATE, DateUtils.getCurrentDate());
    }

    /**
     * Whether the sign-in dialog already popped up today.
     */
    public static boolean isPopUpSignToday() {
        // True only while the stored text equals the current date text, so the mark lapses by
        // itself once the date changes and never needs clearing.
        return DateUtils.getCurrentDate().equals(get(BaseContext.getInstance().getAppContext(), KEY_SIGN_POP_UP_DATE, ""));
    }
}
