/*
 * Callback that passes the clicked view along with its dialog fragment.
 */
package com.jieli.camera168.ui.widget.dialog;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public interface OnViewClickListener {

    void onClick(View view, DialogFragment dialog);
}
