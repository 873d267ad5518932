/*
 * Shows a short toast through the application context held by the UserContext singleton, so
 * callers need no context of their own.
 */
package com.xh.baselibrary.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.xh.baselibrary.model.UserContext;

/**
 * Short toasts on the application context that UserContext.init received. Empty messages and
 * calls before init show nothing.
 */
public class ToastUtil {

    public static void showToast(String msg) {
        Context context = UserContext.getInstance().getAppContext();
        // A null context means UserContext has no context yet. Returning here keeps Toast.makeText
        // from being handed null.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
