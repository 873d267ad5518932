/*
 * Lets the user choose the download quality with a radio group, where the position of the checked
 * button is the quality value stored in SystemHelper. onResume checks the device connection. If it
 * is connected, the button at the stored index is checked; if not, a toast is shown and the screen
 * closes. Picking a button writes its index only when it differs from the stored value. A
 * connection-state callback with any non-zero state also closes the screen.
 */
package com.jieli.camera168.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jieli.camera168.R;
import com.jieli.camera168.tool.SystemHelper;
import com.jieli.camera168.ui.CommonActivity;
import com.jieli.camera168.ui.base.BaseFragment;
import com.jieli.camera168.util.ToastUtil;

/**
 * 下载配置Fragment
 */
public class DownloadSettingsFragment extends BaseFragment {
    private CommonActivity mActivity;
    private RadioGroup mRadioGroup;

    public static DownloadSettingsFragment newInstance() {
        return new DownloadSettingsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity == null) {
            mActivity = (CommonActivity) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_download_settings, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (CommonActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        syncDeviceStatus();
    }

    @Override
    public void updateTopBar() {
        if (mActivity != null) {
            mActivity.updateTopBar(getString(R.string.download), R.drawable.bg_back_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backToSettings(null);
                }
            }, 0, null);
        }
    }

    @Override
    public void initView(View view) {
        mRadioGroup = view.findViewById(R.id.download_quality_layout);
        mRadioGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    @Override
    protected void onConnectState(int state) {
        // Any non-zero state is treated as not connected.
        if (state != 0) {
            backToSettings(getString(R.string.device_not_connect));
        }
    }

    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (!mClientManager.isClientConnected()) {
                backToSettings(getString(R.string.device_not_connect));
                return;
            }
            int quality = SystemHelper.getInstance().getDownloadQuality();
            View radioView = mRadioGroup.findViewById(checkedId);
            // The value is the button's position among the group's children, so the button order
            // in the layout defines the quality values 0, 1 and so on.
            int index = mRadioGroup.indexOfChild(radioView);
            if (index >= 0 && index < mRadioGroup.getChildCount()) {
                // syncDeviceStatus checking the stored button also fires this listener; the
                // equality test then skips a redundant write.
                if (quality != index) {
                    SystemHelper.getInstance().setDownloadQuality(index);
                }
            }
        }
    };

    private void backToSettings(String msg) {
        // With a null or empty msg, the screen closes without a toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToastShort(msg);
        }
        if (mActivity != null) {
            mActivity.onBackPressed();
        }
    }

    private void syncDeviceStatus() {
        if (!mClientManager.isClientConnected()) {
            backToSettings(getString(R.string.device_not_connect));
            return;
        }
        int quality = SystemHelper.getInstance().getDownloadQuality();
        int count = mRadioGroup.getChildCount();
        RadioButton radioButton;
        // If the stored value is out of range, no button is checked.
        if (quality >= 0 && quality < count) {
            radioButton = (RadioButton) mRadioGroup.getChildAt(quality);
            radioButton.setChecked(true);
        }
    }

}
