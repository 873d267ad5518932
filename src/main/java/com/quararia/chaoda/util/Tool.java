/*
 * Stateless helpers for unit conversion, screen and package facts, reflection, view trees,
 * navigation animations, location settings and QR code bitmaps. Each method stands alone, except
 * that the logo variant of generateBitmap builds on the plain one.
 */
package com.quararia.chaoda.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.navigation.NavOptions;

import com.google.zxing.BarcodeFormat;
import com.quararia.chaoda.R;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Small helpers: units, screen and app facts, QR codes, phone masking.
 */
public class Tool {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 is 4.5,
        // plus 0.5 gives 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Uses the same rounding the other way: 100 px at density 3 is 33.3, plus 0.5 is 33.8,
        // cast to 33 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the system's status_bar_height dimension by name; getIdentifier returns 0 when
        // it is absent, and the height is then reported as 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The version code of the app, 0 when it cannot be read.
     */
    public static int getVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVerName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 asks for the basic package record only; NameNotFoundException becomes null,
            // which the two version getters replace with their own defaults.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * A phone number with its middle four digits hidden: 13812345678 gives 138****5678.
     */
    public static String getPrivacyPhone(String phone) {
        // Null and strings shorter than 11 characters come back unchanged; longer ones keep
        // everything from index 7, so 138123456789 gives 138****56789.
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * The object's own non-static fields that are set, as strings by field name.
     */
    public static Map<String, String> objectToMap(Object obj) throws IllegalAccessException {
        Map<String, String> map = new HashMap<>();
        if (obj == null) {
            return map;
        }
        // getDeclaredFields covers only the runtime class itself, so fields inherited from a
        // superclass are left out.
        for (Field field : obj.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            // setAccessible lets private fields be read; null values are skipped, so a field set
            // to null is absent from the map rather than mapped to the text null.
            field.setAccessible(true);
            Object value = field.get(obj);
            if (value != null) {
                map.put(field.getName(), String.valueOf(value));
            }
        }
        return map;
    }

    /**
     * Every view below the given one, depth first.
     */
    public static List<View> getAllChildViews(View view) {
        List<View> list = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Each child is added before its own descendants, which gives pre-order; the
                // starting view is never in the list, and a view that is not a ViewGroup gives an
                // empty list.
                list.add(child);
                list.addAll(getAllChildViews(child));
            }
        }
        return list;
    }

    /**
     * The slide animations every screen change uses.
     */
    public static NavOptions getCommonNavOptions() {
        return new NavOptions.Builder()
                .setEnterAnim(R.anim.slide_in_right)
                .setExitAnim(R.anim.slide_out_left)
                .setPopEnterAnim(R.anim.slide_in_left)
                .setPopExitAnim(R.anim.slide_out_right)
                .build();
    }

    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Opens the system's location settings.
     */
    public static void toOpenGPS(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    public static Bitmap generateBitmap(String content, int width, int height) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-ASCII content be encoded, and MARGIN 1 keeps a quiet border one module
        // wide.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row, so index y * width + x holds column x of row
                    // y: black where the matrix bit is set, white elsewhere.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * A QR code with the logo drawn in its centre at a fifth of its width.
     */
    public static Bitmap generateBitmap(String content, int width, int height, Bitmap logo) {
        Bitmap qr = generateBitmap(content, width, height);
        if (qr == null || logo == null) {
            return qr;
        }
        int size = width / 5;
        // A bitmap built from a pixel array is immutable and Canvas needs a mutable one, so the
        // code is copied before drawing.
        Bitmap result = qr.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Bitmap scaled = Bitmap.createScaledBitmap(logo, size, size, true);
        // Centres the logo: on a 500 by 500 code the logo is 100 px square and is drawn at 200,
        // 200.
        canvas.drawBitmap(scaled, (width - size) / 2f, (height - size) / 2f, null);
        return result;
    }
}
