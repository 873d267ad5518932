/*
 * Shows a points-earned dialog. The two public methods differ only in their title string, and both
 * go through show, which builds the dialog from the dialog_integral layout.
 */
package com.quararia.chaoda.util;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.quararia.chaoda.R;

/**
 * The dialog that tells the user how many points were just earned.
 */
public class IntegralDialogHelper {
    /**
     * The helper holds no state, so one shared instance serves every screen.
     */
    private static final IntegralDialogHelper INSTANCE = new IntegralDialogHelper();

    private IntegralDialogHelper() {
    }

    public static IntegralDialogHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Points earned on a web page.
     */
    public Dialog showIntegralDialog(Activity activity, int amount) {
        return show(activity, activity.getString(R.string.integral_get), amount);
    }

    /**
     * Points earned by today's sign-in.
     */
    public Dialog showCurrentIntegral(Activity activity, int amount) {
        return show(activity, activity.getString(R.string.integral_sign_success), amount);
    }

    private Dialog show(Activity activity, String title, int amount) {
        // Showing a dialog on a finishing activity can fail, so none is built then, and callers
        // must accept a null return.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        Dialog dialog = new Dialog(activity, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog_integral);
        ((TextView) dialog.findViewById(R.id.tv_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.tv_integral)).setText(activity.getString(R.string.integral_amount, amount));
        // The OK button only dismisses the dialog; callers can use the returned dialog to add more
        // handling.
        dialog.findViewById(R.id.bt_ok).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }
}
