/*
 * Shows photo-quality choices as radio buttons, where each button's child position is the quality
 * index sent to the device. Checking a button sends setPhotoQuality unless the position matches
 * the cached index. A sent-ok response records that index in changePhotoQualityIndex as the
 * pending change. A later PHOTO_QUALITY notification is compared with the pending index to post
 * success or failure. A failure toasts and re-checks the button for the cached value. The pending
 * index returns to -1 after every result and whenever the screen is left.
 */
package com.jieli.camera168.ui.settings.device;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jieli.camera168.R;
import com.jieli.camera168.model.DeviceSettingInfo;
import com.jieli.camera168.tool.HandlerManage;
import com.jieli.camera168.ui.CommonActivity;
import com.jieli.camera168.ui.base.BaseFragment;
import com.jieli.camera168.util.ToastUtil;
import com.jieli.lib.dv.control.connect.response.SendResponse;
import com.jieli.lib.dv.control.json.bean.NotifyInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 拍照质量设置fragment
 */
public class DevicePhotoSettingsFragment extends BaseFragment {
    private static final int MSG_SET_PHOTO_QUALITY = HandlerManage.getFreeMessageCode();
    private CommonActivity mActivity;
    private RadioGroup mRadioGroup;
    private Handler mHandler;
    private HandlerManage.HandlerFilter mHandlerFilter;
    /**
     * -1 means no change is pending; a successful notification is only judged while a change is
     * pending.
     */
    private int changePhotoQualityIndex = -1;

    public static DevicePhotoSettingsFragment newInstance() {
        return new DevicePhotoSettingsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (null == mActivity) {
            mActivity = (CommonActivity) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_photo_settings, container, false);
        initView(view);
        enableClientCallback();
        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = (CommonActivity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-selects the button from cached settings, or leaves the screen if the
        // device is not connected.
        syncDeviceStatus();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mHandlerFilter != null) {
            mHandlerManage.unregisterHandlerFilter(mHandlerFilter);
            mHandlerFilter = null;
        }
    }

    @Override
    public void updateTopBar() {
        if (null == mActivity) return;
        mActivity.updateTopBar(getString(R.string.photo_quality), R.drawable.bg_back_btn, v -> backToSettings(null), 0, null);
    }

    @Override
    public void initView(View root) {
        mRadioGroup = root.findViewById(R.id.device_photo_quality_layout);
        mRadioGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);
        initHandler();
    }

    @Override
    public void initHandler() {
        if (null == mHandler) {
            mHandler = mHandlerManage.getMainHandler();
            // The filter is built with its single message code directly, unlike the
            // advanced-settings screen, which adds codes one by one.
            mHandlerFilter = new HandlerManage.HandlerFilter(MSG_SET_PHOTO_QUALITY);
            mHandlerFilter.setOnMessageCallback(mOnMessageCallback);
            mHandlerManage.registerHandlerFilter(mHandlerFilter);
        }
    }

    @Override
    protected void onConnectState(int connectState) {
        if (connectState != 0) {
            backToSettings(getString(R.string.device_not_connect));
        }
    }

    @Override
    protected void onCmdCallback(NotifyInfo info) {
        String topic = info.getTopic();
        if (TextUtils.isEmpty(topic)) return;
        int errorType = info.getErrorType();
        Map params = info.getParams();
        // An empty map lets params.get return null instead of failing when the notification
        // carries no parameters.
        if (params == null) params = new HashMap<>();
        if (errorType != 0) {
            switch (topic) {
                case "PHOTO_QUALITY":
                    // A device error always reports failure, with arg1 left at 0, whether or not a
                    // change is pending.
                    mHandler.sendEmptyMessage(MSG_SET_PHOTO_QUALITY);
                    break;
            }
        } else {
            switch (topic) {
                case "PHOTO_QUALITY":
                    // The value must be non-empty and all digits. For example, "2" with a pending
                    // index of 2 posts success, and with a pending index of 1 posts failure.
                    // Non-digit values, and notifications with no pending change, post nothing.
                    String power = (String) params.get("qua");
                    if (!TextUtils.isEmpty(power) && TextUtils.isDigitsOnly(power)) {
                        int qua = Integer.valueOf(power);
                        if (changePhotoQualityIndex > -1) {
                            if (qua == changePhotoQualityIndex) {
                                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_PHOTO_QUALITY, 1, 0));
                            } else {
                                mHandler.sendEmptyMessage(MSG_SET_PHOTO_QUALITY);
                            }
                        }
                    }
                    break;
            }
        }
    }

    private void backToSettings(String toastMsg) {
        // Clearing the pending index keeps a late notification from being judged after the screen
        // is left.
        changePhotoQualityIndex = -1;
        if (!TextUtils.isEmpty(toastMsg)) {
            ToastUtil.showToastShort(toastMsg);
        }
        if (null != mActivity) mActivity.onBackPressed();
    }

    private void syncDeviceStatus() {
        if (!mClientManager.isClientConnected()) {
            backToSettings(getString(R.string.device_not_connect));
            return;
        }
        String clientIp = mClientManager.getClientConnectedIpAddress();
        DeviceSettingInfo settingsInfo = mDeviceInfoManager.getDeviceSettingInfo(clientIp);
        int photoQualityIndex = settingsInfo.getPhotoQualityIndex();
        // An index outside the group is ignored and the current selection is kept. For example,
        // with three buttons, index 3 changes nothing.
        if (photoQualityIndex >= 0 && photoQualityIndex < mRadioGroup.getChildCount()) {
            //更改界面的选择
            RadioButton radioButton = (RadioButton) mRadioGroup.getChildAt(photoQualityIndex);
            // Checking the button fires mOnCheckedChangeListener, which sees the cached index and
            // sends nothing.
            radioButton.setChecked(true);
        }
    }

    private void changePhotoQuality(int photoQualityIndex) {
        if (photoQualityIndex < 0) return;
        if (!mClientManager.isClientConnected()) {
            backToSettings(getString(R.string.device_not_connect));
            return;
        }
        mClientManager.setPhotoQuality(photoQualityIndex, new SendResponse() {
            @Override
            public void onResponse(Integer integer) {
                // Only an accepted send makes the index pending; a rejected send leaves the screen
                // instead.
                if (1 != integer) {
                    if (isAdded()) backToSettings(getString(R.string.send_cmd_failed));
                } else {
                    changePhotoQualityIndex = photoQualityIndex;
                }
            }
        });
    }

    private HandlerManage.OnMessageCallback mOnMessageCallback = new HandlerManage.OnMessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            if (isDetached() || !isAdded()) return;
            if (msg == null) return;
            if (msg.what == MSG_SET_PHOTO_QUALITY) {
                boolean isSuccess = msg.arg1 == 1;
                if (isSuccess) {
                    ToastUtil.showToastShort(getString(R.string.set_ok));
                } else {
                    ToastUtil.showToastShort(getString(R.string.set_failed));
                    // Re-syncing moves the selection back to the cached value without sending a
                    // command.
                    syncDeviceStatus();
                }
                // The pending state is cleared after success or failure, so each change is judged
                // once.
                changePhotoQualityIndex = -1;
            }
        }
    };

    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            if (!mClientManager.isClientConnected()) {
                backToSettings(getString(R.string.device_not_connect));
                return;
            }
            String clientIp = mClientManager.getClientConnectedIpAddress();
            DeviceSettingInfo settingsInfo = mDeviceInfoManager.getDeviceSettingInfo(clientIp);
            int photoQualityIndex = settingsInfo.getPhotoQualityIndex();
            // The index is the button's child position. A cleared selection (checkedId -1) finds
            // no view, so indexOfChild returns -1 and the change is ignored.
            int changeIndex = mRadioGroup.indexOfChild(mRadioGroup.findViewById(checkedId));
            if (changeIndex < 0 || changeIndex >= mRadioGroup.getChildCount() || photoQualityIndex == changeIndex)
                return;
            changePhotoQuality(changeIndex);
        }
    };
}
