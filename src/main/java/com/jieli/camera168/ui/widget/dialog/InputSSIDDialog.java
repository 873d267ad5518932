/*
 * A dialog that asks for a line of text under a title from its arguments and reports the result to
 * a listener. Confirm sends the trimmed text without closing the dialog, and the text is not
 * validated. Cancel reports onCancel and then dismisses. Both callbacks are posted through a
 * main-looper Handler created in onCreate, so they run after the click handler returns, and each
 * one checks the listener again at that time. Window sizing matches the password dialog: four
 * fifths by three fifths of the screen's shorter side.
 */
package com.jieli.camera168.ui.widget.dialog;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

public class InputSSIDDialog extends BaseDialog {
    public static final String DIALOG_TITLE = "title";
    private String mTextTitle;
    private TextView mConfirmBtn;
    private EditText mEditContent;
    private TextView mCancelBtn;
    private TextView mTitleTv;
    /**
     * Created in onCreate; the notify methods rely on it, so they need onCreate to have run.
     */
    private Handler mHandler;

    private OnContentChangeListener mOnContentChangeListener;

    public InputSSIDDialog() { }

    public static InputSSIDDialog newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(DIALOG_TITLE, title);
        InputSSIDDialog dialog = new InputSSIDDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        View view = inflater.inflate(R.layout.dialog_input_content, container, false);
        initView(view);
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
            // Fallback size, kept only when the orientation is neither landscape nor portrait.
            params.width = 100;
            params.height = 50;
            DisplayMetrics dm = getResources().getDisplayMetrics();
            if (getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape heightPixels is the shorter side; 1080 gives 864x648 px.
                params.width = (dm.heightPixels * 4) / 5;
                params.height = (dm.heightPixels * 3) / 5;
            } else if (getResources().getConfiguration().orientation
                    == Configuration.ORIENTATION_PORTRAIT) {
                params.width = (dm.widthPixels * 4) / 5;
                params.height = (dm.widthPixels * 3) / 5;
            }

            params.gravity = Gravity.CENTER;
            getDialog().getWindow().getDecorView().getRootView().setBackgroundColor(Color.TRANSPARENT);
            getDialog().getWindow().setAttributes(params);// 应用配置
        }
    }

    private void initView(View view) {
        mEditContent = view.findViewById(R.id.edit_content);
        mConfirmBtn = view.findViewById(R.id.tv_confirm);
        mCancelBtn = view.findViewById(R.id.tv_cancel);
        mTitleTv = view.findViewById(R.id.tv_title);
        mConfirmBtn.setOnClickListener(mOnClickListener);
        mCancelBtn.setOnClickListener(mOnClickListener);
    }

    private void updateView() {
        if (getArguments() != null) {
            // When arguments exist, this overrides any title set earlier through updateTitle, and
            // it is null if the key is absent.
            mTextTitle = getArguments().getString(DIALOG_TITLE, null);
        }
        updateTitle(mTextTitle);
    }

    public void updateTitle(String title) {
        mTextTitle = title;
        if (mTitleTv != null) {
            mTitleTv.setText(title);
        }
    }

    private final View.OnClickListener mOnClickListener = new View.OnClickListener(){

        @Override
        public void onClick(View v) {
            if (mConfirmBtn == v) {
                // handleConfirmEvent never calls dismiss, so the dialog stays open after confirm.
                handleConfirmEvent();
            } else if (mCancelBtn == v) {
                // onCancel is only posted here, so it runs after dismiss has already been
                // requested.
                notifyOnCancel();
                dismiss();
            }
        }
    };

    private void handleConfirmEvent() {
        // Trimmed but not checked, so an empty string can reach onContentResult.
        String content = mEditContent.getText().toString().trim();
        notifyContentChange(content);
    }

    public void setOnContentChangeListener(OnContentChangeListener listener) {
        mOnContentChangeListener = listener;
    }

    private void notifyContentChange(String content) {
        if (mOnContentChangeListener != null) {
            // Posting defers the callback to the main thread's queue instead of calling it inside
            // the click handler.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Checked again because the listener may be replaced or cleared between
                    // posting and running.
                    if (mOnContentChangeListener != null) {
                        mOnContentChangeListener.onContentResult(content);
                    }
                }
            });
        }
    }

    private void notifyOnCancel() {
        if (mOnContentChangeListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The same check is repeated here for the same reason.
                    if (mOnContentChangeListener != null) {
                        mOnContentChangeListener.onCancel();
                    }
                }
            });
        }
    }

    /**
     * Callbacks for the confirmed text and for cancellation, both delivered on the main thread.
     */
    public interface OnContentChangeListener {
        void onContentResult(String content);

        void onCancel();
    }

}
