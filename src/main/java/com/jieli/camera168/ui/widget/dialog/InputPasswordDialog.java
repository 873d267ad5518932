/*
 * A dialog that asks for a password under a title taken from its arguments. On confirm the input
 * is trimmed. An empty value is accepted as "", while any other value must be 8 to 31 characters
 * or a toast is shown and the dialog stays open. A valid value goes to the listener with the
 * title, and then the dialog dismisses. Cancel dismisses without notifying anyone, and
 * onActivityCreated sizes the centred window from the screen metrics.
 */
package com.jieli.camera168.ui.widget.dialog;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jieli.camera168.R;
import com.jieli.camera168.ui.base.BaseDialog;
import com.jieli.camera168.util.ToastUtil;

public class InputPasswordDialog extends BaseDialog {


    /**
     * Bundle key under which newInstance stores the title.
     */
    public static final String DIALOG_TITLE = "title";

    private String mTextTitle;

    private TextView mConfirmBtn;
    private EditText mEditPassword;
    private TextView mCancelBtn;
    private TextView mTitleTv;

    private OnInputCompletionListener mOnInputCompletionListener;

    /**
     * Both bounds are inclusive: lengths 8 and 31 pass, while 7 and 32 are rejected.
     */
    private static final int MIN_WIFI_PWD_LENGTH = 8;
    private static final int MAX_WIFI_PWD_LENGTH = 31;


    public InputPasswordDialog() { }


    /**
     * Puts the title in the fragment arguments, so it is still there when the fragment manager
     * recreates the dialog.
     */
    public static InputPasswordDialog newInstance(String title) {
        InputPasswordDialog dialog = new InputPasswordDialog();
        Bundle bundle = new Bundle();
        bundle.putString(DIALOG_TITLE, title);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        View view = inflater.inflate(R.layout.dialog_input_password, container, false);
        init(view);
        updateView();
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            // These 100x50 px fallbacks stay only when the orientation is neither landscape nor
            // portrait.
            params.width = 100;
            params.height = 50;
            DisplayMetrics dm = getResources().getDisplayMetrics();
            if (getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape uses heightPixels, the shorter side, so both orientations give the
                // same size; a 2340x1080 landscape screen gives 864x648 px.
                params.width = (dm.heightPixels * 4) / 5;
                params.height = (dm.heightPixels * 3) / 5;
            } else if (getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
                // Portrait uses widthPixels; a 1080 px wide screen gives 864x648 px, matching
                // landscape.
                params.width = (dm.widthPixels * 4) / 5;
                params.height = (dm.widthPixels * 3) / 5;
            }

            params.gravity = Gravity.CENTER;
            getDialog().getWindow().getDecorView().getRootView().setBackgroundColor(Color.TRANSPARENT);
            getDialog().getWindow().setAttributes(params);// 应用配置
        }
    }

    private void init(View view) {
        mEditPassword = view.findViewById(R.id.edit_password);
        mConfirmBtn = view.findViewById(R.id.tv_confirm);
        mCancelBtn = view.findViewById(R.id.tv_cancel);
        mTitleTv = view.findViewById(R.id.tv_title);
        mConfirmBtn.setOnClickListener(mOnClickListener);
        mCancelBtn.setOnClickListener(mOnClickListener);

    }

    private void updateView() {
        if (getArguments() != null) {
            // When arguments exist, their title replaces any title set through updateTitle before
            // the view was created, and it is null if the key is missing.
            mTextTitle = getArguments().getString(DIALOG_TITLE, null);
        }
        updateTitle(mTextTitle);
    }

    public void updateTitle(String title) {
        // The title is stored even without a view, because commitPassword passes mTextTitle to the
        // listener.
        mTextTitle = title;
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
    }

    /**
     * One listener serves both buttons and tells them apart by view identity.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            if (mConfirmBtn == v) {
                commitPassword();
            } else if (mCancelBtn == v) {
                dismiss();
            }
        }
    };

    private void commitPassword() {
        // Does nothing if the fragment is no longer attached to a context.
        if (getContext() == null) return;
        // Trimmed before checking, so "  abcdefgh  " counts as 8 characters.
        String password = mEditPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            // Empty or whitespace-only input skips the length check and reaches the listener as
            // "".
            password = "";
        } else {
            // For example, "abcdefg" (7 characters) shows the toast and returns, so the dialog
            // stays open and the listener is not called.
            if (password.length() < MIN_WIFI_PWD_LENGTH || password.length() > MAX_WIFI_PWD_LENGTH) {
                ToastUtil.showToastLong(getString(R.string.password_over_limit));
                return;
            }
        }
        if (mOnInputCompletionListener != null) {
            // The title may be null if none was supplied; the dialog dismisses whether or not a
            // listener is set.
            mOnInputCompletionListener.onCompletion(mTextTitle, password);
        }
        dismiss();
    }

    public void setOnInputCompletionListener(OnInputCompletionListener listener) {
        mOnInputCompletionListener = listener;
    }


    public interface OnInputCompletionListener {

        void onCompletion(String title, String password);
    }


}
