/*
 * A dialog that cannot be cancelled and shows a file name and two percentage bars, one for
 * downloading and one for converting. Callers push values through the update and reset methods,
 * and each of these does nothing until onCreateView has bound the views. The file name is the
 * exception: it is kept in mFileName and applied by initView once the views exist. setLayoutEnable
 * shows or hides each section, and onActivityCreated sizes the window to four fifths of the screen
 * width over a dimmed background.
 */
package com.jieli.camera168.ui.widget.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.jieli.camera168.R;
import com.jieli.camera168.ui.base.BaseDialog;

public class DownloadDialog extends BaseDialog {
    private TextView mFileNameTv;
    private RelativeLayout mDownloadLayout;
    private NumberProgressBar mDownloadProgressBar;
    private RelativeLayout mConvertLayout;
    private NumberProgressBar mConvertProgressBar;
    private String mFileName;

    public DownloadDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back press and outside touches do not close the dialog, so the caller must call dismiss.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_download, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();

        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.5f;
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // Four fifths of the screen width in pixels; a 1080 px wide screen gives 864 px.
            params.width = (getScreenWidth() * 4) / 5;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Clears the decor view's background so only the inflated layout paints the dialog
            // area.
            window.getDecorView().getRootView().setBackgroundColor(Color.TRANSPARENT);
            window.setAttributes(params);// 应用配置
        }
    }

    private void initView(View view) {
        mFileNameTv = (TextView) view.findViewById(R.id.file_name_tv);
        mDownloadLayout = (RelativeLayout) view.findViewById(R.id.download_layout);
        mDownloadProgressBar = (NumberProgressBar) view.findViewById(R.id.download_progress_bar);
        mConvertLayout = (RelativeLayout) view.findViewById(R.id.convert_layout);
        mConvertProgressBar = (NumberProgressBar) view.findViewById(R.id.convert_progress_bar);
        // Both bars top out at 100, so the progress values passed in are read as percentages.
        mDownloadProgressBar.setMax(100);
        mConvertProgressBar.setMax(100);
        // Applies a name given to updateFileName before the view existed.
        mFileNameTv.setText(mFileName);
    }

    public void updateFileName(final String fileName) {
        // Stored even when the view is absent, so initView can apply it later.
        mFileName = fileName;
        if (mFileNameTv != null) {
            mFileNameTv.setText(fileName);
        }
    }

    public void updateDownloadProgress(int progress) {
        if (null != mDownloadProgressBar) mDownloadProgressBar.setProgress(progress);
    }

    public void resetDownloadUI() {
        if (null != mDownloadProgressBar) mDownloadProgressBar.setProgress(0);
    }

    public void updateConvertProgress(int progress) {
        if (null != mConvertProgressBar) {
            // Each update makes the convert bar visible before setting its value.
            if (mConvertProgressBar.getVisibility() != View.VISIBLE) mConvertProgressBar.setVisibility(View.VISIBLE);
            mConvertProgressBar.setProgress(progress);
        }
    }

    public void resetConvertUI() {
        if (null != mConvertProgressBar) mConvertProgressBar.setProgress(0);
    }

    /**
     * Changes a section only when its visibility actually changes, and then also resets that
     * section's bar to 0. For example, with download already visible, a call with (true, false)
     * leaves download untouched and hides convert with its bar at 0.
     */
    public void setLayoutEnable(boolean downloadFlag, boolean convertFlag) {
        if (mDownloadProgressBar == null || mConvertProgressBar == null) return;
        int visibility = mDownloadLayout.getVisibility();
        int newVisibility = downloadFlag ? View.VISIBLE : View.GONE;
        if (visibility != newVisibility) {
            mDownloadProgressBar.setProgress(0);
            mDownloadLayout.setVisibility(newVisibility);
        }
        visibility = mConvertLayout.getVisibility();
        newVisibility = convertFlag ? View.VISIBLE : View.GONE;
        if (visibility != newVisibility) {
            mConvertProgressBar.setProgress(0);
            mConvertLayout.setVisibility(newVisibility);
        }
    }

    /**
     * Returns 0 when the dialog has not been created yet.
     */
    private int getScreenWidth() {
        if (getDialog() == null) {
            return 0;
        }
        return getDialog().getContext().getResources().getDisplayMetrics().widthPixels;
    }

    private int getScreenHeight() {
        if (getDialog() == null) {
            return 0;
        }
        return getDialog().getContext().getResources().getDisplayMetrics().heightPixels;
    }
}
