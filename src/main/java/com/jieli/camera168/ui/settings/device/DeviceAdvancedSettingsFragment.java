/*
 * Builds a list of on/off switches from a string-array resource and turns each flip into a device
 * command or, for RTSP, a locally saved flag. Each switch starts from the cached device settings
 * for the connected IP address, or from SystemHelper for RTSP. Switch callbacks pick the command
 * by matching the item's display name. A send whose response is not 1 leaves the screen. Device
 * notifications for four topics become MSG_SET_PARAM on the shared main handler, with arg1 1 for
 * success and 0 for failure. A failure toasts and schedules MSG_UPDATE_FUNCTION_LIST, which
 * rebuilds the list from the cache.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jieli.camera168.R;
import com.jieli.camera168.model.DeviceSettingInfo;
import com.jieli.camera168.model.SettingsItem;
import com.jieli.camera168.tool.DeviceInfoManager;
import com.jieli.camera168.tool.HandlerManage;
import com.jieli.camera168.tool.SystemHelper;
import com.jieli.camera168.ui.CommonActivity;
import com.jieli.camera168.ui.base.BaseFragment;
import com.jieli.camera168.ui.settings.SettingsCommonAdapter;
import com.jieli.camera168.ui.widget.SwitchButton;
import com.jieli.camera168.util.ToastUtil;
import com.jieli.lib.dv.control.connect.response.SendResponse;
import com.jieli.lib.dv.control.json.bean.NotifyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备高级设置的Fragment
 */
public class DeviceAdvancedSettingsFragment extends BaseFragment {
    private CommonActivity mActivity;
    private RecyclerView mRecyclerView;
    private SettingsCommonAdapter mAdapter;
    private Handler mHandler;
    private HandlerManage.HandlerFilter mHandlerFilter;
    /**
     * Codes come from HandlerManage.getFreeMessageCode, and they are the only codes this
     * fragment's filter accepts from the shared main handler.
     */
    private static final int MSG_SET_PARAM = HandlerManage.getFreeMessageCode();
    private static final int MSG_UPDATE_FUNCTION_LIST = HandlerManage.getFreeMessageCode();

    public static DeviceAdvancedSettingsFragment newInstance() {
        return new DeviceAdvancedSettingsFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be a CommonActivity; any other host throws
        // ClassCastException here.
        mActivity = (CommonActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is a fallback only, because onAttach runs before onCreate and normally sets
        // mActivity already.
        if (null == mActivity) {
            mActivity = (CommonActivity) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_advanced_settings, container, false);
        initView(view);
        // It is called after initView, so mHandler already exists when command callbacks post to
        // it.
        enableClientCallback();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mHandlerFilter != null) {
            // Unregistering stops this fragment's message codes from reaching a callback that
            // refers to a detached fragment.
            mHandlerManage.unregisterHandlerFilter(mHandlerFilter);
            mHandlerFilter = null;
        }
    }

    @Override
    public void updateTopBar() {
        if (null == mActivity) return;
        mActivity.updateTopBar(getString(R.string.advanced_settings), R.drawable.bg_back_btn, v -> backToSettings(null), 0, null);
    }

    @Override
    public void initView(View root) {
        // When not attached, this returns before the recycler and handler are set up.
        if (getActivity() == null) return;
        mRecyclerView = root.findViewById(R.id.device_settings_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        initHandler();
        // The list is posted rather than built directly, so it is built on a later handler pass
        // through mOnMessageCallback.
        mHandler.sendEmptyMessage(MSG_UPDATE_FUNCTION_LIST);
    }

    @Override
    public void initHandler() {
        // The null check keeps repeated initView calls from registering a second filter.
        if (null == mHandler) {
            mHandler = mHandlerManage.getMainHandler();
            mHandlerFilter = new HandlerManage.HandlerFilter();
            mHandlerFilter.addMessageCode(MSG_SET_PARAM);
            mHandlerFilter.addMessageCode(MSG_UPDATE_FUNCTION_LIST);
            mHandlerFilter.setOnMessageCallback(mOnMessageCallback);
            mHandlerManage.registerHandlerFilter(mHandlerFilter);
        }
    }

    private void updateFunctionView() {
        if (getActivity() == null) return;
        // Items follow the resource array order. An entry that matches none of the five names
        // below is still added, but with no value set.
        String[] deviceAdvancedSettings = getResources().getStringArray(R.array.device_settings_list);
        List<SettingsItem> settingsItemList = new ArrayList<>();
        // If no settings are cached for this IP, settingInfo is null and all four device switches
        // start off.
        DeviceSettingInfo settingInfo = DeviceInfoManager.getInstance().getDeviceSettingInfo(mClientManager.getClientConnectedIpAddress());
        for (String settingName : deviceAdvancedSettings) {
            SettingsItem item = new SettingsItem();
            item.setName(settingName);
            item.setHideIcon(true);
            // Type 1 makes the adapter show the item as a switch, which mOnSwitchListener then
            // handles.
            item.setType(1);
            item.setOnSwitchListener(mOnSwitchListener);
            if (getString(R.string.parking_monitoring).equals(settingName)) {
                item.setValue((settingInfo != null) && settingInfo.isVideoParCar());
            } else if (getString(R.string.time_the_watermark).equals(settingName)) {
                item.setValue((settingInfo != null) && settingInfo.isVideoDate());
            } else if (getString(R.string.boot_prompt).equals(settingName)) {
                item.setValue((settingInfo != null) && settingInfo.isOpenBootSound());
            } else if (getString(R.string.video_recording).equals(settingName)) {
                item.setValue((settingInfo != null) && settingInfo.isVideoMic());
            } else if (getString(R.string.rtsp_function).equals(settingName)) {
                // RTSP reads a value stored on the phone, not the device's settings.
                item.setValue(SystemHelper.getInstance().isOpenRTSP());
            }
            settingsItemList.add(item);
        }
        // The adapter is created once and then only fed new data; it is set on the recycler each
        // time.
        if (null == mAdapter) {
            mAdapter = new SettingsCommonAdapter(settingsItemList);
        } else {
            mAdapter.setNewData(settingsItemList);
        }
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onConnectState(int connectState) {
        // Every non-zero connection state is treated as a disconnect and leaves the screen.
        if (connectState != 0) {
            backToSettings(getString(R.string.device_not_connect));
        }
    }

    @Override
    protected void onCmdCallback(NotifyInfo info) {
        handleCmdCallback(info);
    }

    private void backToSettings(String toastMsg) {
        // A null or empty message goes back without a toast, which is how the top-bar back button
        // uses it.
        if (!TextUtils.isEmpty(toastMsg)) {
            ToastUtil.showToastShort(toastMsg);
        }
        if (null != mActivity) mActivity.onBackPressed();
    }

    //停车监控(SwitchButton的回调)
    private void parkingMonitoring(boolean isOn) {
        // Without a connection the command is not sent and the screen closes.
        if (!mClientManager.isClientConnected()) {
            backToSettings(getString(R.string.device_not_connect));
            return;
        }
        // This call takes an int, so the boolean is mapped to 1 or 0; the other three commands
        // take the boolean as is.
        mClientManager.setVideoParkCar(isOn ? 1 : 0, new SendResponse() {
            @Override
            public void onResponse(Integer integer) {
                // A response of 1 only means the command was sent. The device's answer arrives
                // later through onCmdCallback. The isAdded check prevents getString from running
                // on a detached fragment.
                if (1 != integer && isAdded()) {
                    backToSettings(getString(R.string.send_cmd_failed));
                }
            }
        });
    }

    //视频水印
    private void timeWaterMark(boolean isOn) {
        if (!mClientManager.isClientConnected()) {
            backToSettings(getString(R.string.device_not_connect));
            return;
        }
        // The flow is the same as parkingMonitoring: check the connection, send, and leave the
        // screen on a send failure.
        mClientManager.setTimeWatermark(isOn, new SendResponse() {
            @Override
            public void onResponse(Integer integer) {
                if (1 != integer && isAdded()) {
                    backToSettings(getString(R.string.send_cmd_failed));
                }
            }
        });
    }

    //开机声音
    private void bootSound(boolean isOn) {
        if (!mClientManager.isClientConnected()) {
            backToSettings(getString(R.string.device_not_connect));
            return;
        }
        // The flow is the same as parkingMonitoring, using the boot-sound command.
        mClientManager.toggleBootSound(isOn, new SendResponse() {
            @Override
            public void onResponse(Integer integer) {
                if (1 != integer && isAdded()) {
                    backToSettings(getString(R.string.send_cmd_failed));
                }
            }
        });
    }

    //视频声音
    private void soundRecording(boolean isOn) {
        if (!mClientManager.isClientConnected()) {
            backToSettings(getString(R.string.device_not_connect));
            return;
        }
        // The flow is the same as parkingMonitoring, using the video microphone command.
        mClientManager.setVideoMic(isOn, new SendResponse() {
            @Override
            public void onResponse(Integer integer) {
                if (1 != integer && isAdded()) {
                    backToSettings(getString(R.string.send_cmd_failed));
                }
            }
        });
    }

    //保存是否开启RTSP
    private void setRTSPOpen(boolean isOn) {
        // RTSP is only saved locally, so it needs no connection and reports success at once; no
        // notification follows.
        SystemHelper.getInstance().saveRTSPSettings(isOn);
        ToastUtil.showToastShort(getString(R.string.set_ok));
    }

    private void handleCmdCallback(NotifyInfo info) {
        String topic = info.getTopic();
        if (TextUtils.isEmpty(topic)) return;
        int errorType = info.getErrorType();
        // A non-zero errorType marks the device's answer as a failure. Topics other than these
        // four fall through both switches and are ignored.
        if (errorType != 0) {
            switch (topic) {
                case "VIDEO_PAR_CAR":
                case "VIDEO_DATE":
                case "VIDEO_MIC":
                case "BOARD_VOICE":
                    // An arg1 of 0 tells mOnMessageCallback to report failure and redraw the list.
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_PARAM, 0, 0));
                    break;
            }
        } else {
            switch (topic) {
                case "VIDEO_PAR_CAR":
                case "VIDEO_DATE":
                case "VIDEO_MIC":
                case "BOARD_VOICE":
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_PARAM, 1, 0));
                    break;
            }
        }

    }

    private HandlerManage.OnMessageCallback mOnMessageCallback = new HandlerManage.OnMessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Messages can still arrive after the view is gone, so this guard avoids getString and
            // view access on a detached fragment.
            if (isDetached() || !isAdded()) return;
            if (msg == null) return;
            if (msg.what == MSG_SET_PARAM) {
                boolean isSuccess = msg.arg1 == 1;
                if (isSuccess) {
                    ToastUtil.showToastShort(getString(R.string.set_ok));
                } else {
                    ToastUtil.showToastShort(getString(R.string.set_failed));
                    // After a failure, the list is rebuilt from DeviceInfoManager's cached
                    // settings 100 ms later, so the flipped switch shows the stored value again.
                    mHandler.sendEmptyMessageDelayed(MSG_UPDATE_FUNCTION_LIST, 100);
                }
            } else if (msg.what == MSG_UPDATE_FUNCTION_LIST) {
                updateFunctionView();
            }
        }
    };

    private SettingsItem.OnSwitchListener mOnSwitchListener = new SettingsItem.OnSwitchListener() {
        @Override
        public void onSwitchListener(SwitchButton buttonView, SettingsItem<Boolean> item, boolean isChecked) {
            // Dispatch matches the item's name against string resources, so the array entries and
            // these strings must stay identical.
            if (null == item) return;
            String temp = item.getName();
            if (getString(R.string.parking_monitoring).equals(temp)) {
                parkingMonitoring(isChecked);
            } else if (getString(R.string.time_the_watermark).equals(temp)) {
                timeWaterMark(isChecked);
            } else if (getString(R.string.boot_prompt).equals(temp)) {
                bootSound(isChecked);
            } else if (getString(R.string.video_recording).equals(temp)) {
                soundRecording(isChecked);
            } else if (getString(R.string.rtsp_function).equals(temp)) {
                setRTSPOpen(isChecked);
            }
        }
    };
}
