/*
 * Keeps one LoadingDialog in a lazily created process-wide instance. The dialog is reused while
 * calls come from the same Activity and rebuilt when the Activity changes; dismissLoading hides
 * whichever dialog was last shown.
 */
package com.quararia.commonui;

import android.app.Activity;

import com.quararia.commonui.dialog.LoadingDialog;

public class DialogHelper {
    private LoadingDialog loadingDialog;
    private Activity activity;
    public static DialogHelper dialogHelper;

    private DialogHelper() {
    }

    public static DialogHelper getInstance() {
        if (dialogHelper == null) {
            dialogHelper = new DialogHelper();
        }
        return dialogHelper;
    }

    public LoadingDialog showLoading(Activity activity, String message) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // A dialog belongs to the Activity it was built with, so reuse fits only when the caller
        // matches the last one.
        if (this.activity == activity && loadingDialog != null) {
            loadingDialog.showLoading(message);
        } else {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.showLoading(message);
        }
        this.activity = activity;
        return loadingDialog;
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
