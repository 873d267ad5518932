/*
 * isShow is false both before a dialog exists and after it is hidden.
 */
package com.jieli.camera168.ui.base;

import androidx.fragment.app.DialogFragment;

/** Base of the app's dialogs. */
public class BaseDialog extends DialogFragment {

    /** Whether the dialog is on screen. */
    public boolean isShow() {
        return getDialog() != null && getDialog().isShowing();
    }
}
