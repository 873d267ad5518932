/*
 * Opens the soft keyboard for an EditText, either at once on the calling thread or after 200 ms
 * through the view's message queue. A null field is ignored.
 */
package com.quararia.commonui.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helper.
 */
public class QMUIKeyboardHelper {
    private static final int SHOW_KEYBOARD_DELAY_TIME = 200;

    /**
     * Focuses the field and opens the keyboard for it, at once or after a short delay (for a
     * field that is only just being laid out).
     */
    public static void showKeyboard(final EditText editText, boolean delay) {
        if (editText == null) {
            return;
        }
        // Focus is requested at once in both paths, so the delayed runnable finds the field
        // already focused when it asks the input method to show.
        editText.requestFocus();
        Runnable show = () -> {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        };
        if (delay) {
            editText.postDelayed(show, SHOW_KEYBOARD_DELAY_TIME);
        } else {
            show.run();
        }
    }
}
