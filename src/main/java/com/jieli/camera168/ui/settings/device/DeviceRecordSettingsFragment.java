/*
 * Shows front and rear camera recording-quality choices as radio groups, fills them from the
 * cached settings of the connected device, and sends new video parameters when the user picks a
 * level. A checked change goes through changeRecordLevel; if the device is recording, a warning
 * dialog first asks to stop it, and the VIDEO_CTRL notification for that stop then triggers
 * setRecordParams. The device's VIDEO_PARAM and PULL_VIDEO_PARAM notifications are compared with
 * the requested level, and the outcome is posted as MSG_SET_RECORD_PARAM_STATE on the shared main
 * handler. changeFrontRecordIndex, changeRearRecordIndex and isStopRecording carry the pending
 * change between these callbacks.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import com.jieli.camera168.R;
import com.jieli.camera168.model.DeviceDesc;
import com.jieli.camera168.model.DeviceSettingInfo;
import com.jieli.camera168.tool.HandlerManage;
import com.jieli.camera168.ui.CommonActivity;
import com.jieli.camera168.ui.base.BaseFragment;
import com.jieli.camera168.ui.widget.dialog.CommonDialog;
import com.jieli.camera168.ui.widget.dialog.OnViewClickListener;
import com.jieli.camera168.util.CommonUtil;
import com.jieli.camera168.util.JL_Log;
import com.jieli.camera168.util.ToastUtil;
import com.jieli.lib.dv.control.connect.response.SendResponse;
import com.jieli.lib.dv.control.json.bean.NotifyInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备录制设置
 */
public class DeviceRecordSettingsFragment extends BaseFragment {
    /**
     * Set by casting the host in onAttach, so hosting this fragment in any other activity type
     * throws ClassCastException there.
     */
    private CommonActivity mActivity;
    /**
     * Bundle keys for the warning dialog's arguments, read back by its confirm click.
     */
    private static final String KEY_CAMERA_TYPE = "camera_type";
    private static final String KEY_SELECTED_POSITION = "selected_pos";
    /**
     * Values of arg1 for MSG_SET_RECORD_PARAM_STATE; handleMessage acts on STATE_ERROR and
     * STATE_STOP and lets STATE_START fall to default.
     */
    private static final int STATE_ERROR = 0;
    private static final int STATE_START = 1;
    private static final int STATE_STOP = 2;
    /**
     * Both codes are drawn from HandlerManage when the class loads and are the only codes
     * mHandlerFilter is registered for.
     */
    private static final int MSG_SET_RECORD_PARAM_STATE = HandlerManage.getFreeMessageCode();
    private static final int MSG_SYNC_DEVICE_STATUS = HandlerManage.getFreeMessageCode();
    private LinearLayout mFrontLayout;
    private RadioGroup mFrontRadioGroup;
    private LinearLayout mRearLayout;
    private RadioGroup mRearRadioGroup;
    private Handler mHandler;
    private HandlerManage.HandlerFilter mHandlerFilter;
    private CommonDialog mNotifyDialog;
    /**
     * Level index waiting for device confirmation; -1 means no front or rear change is pending,
     * and both are reset to -1 on every STATE_ERROR or STATE_STOP.
     */
    private int changeFrontRecordIndex = -1;
    private int changeRearRecordIndex = -1;
    /**
     * True once the device has accepted the stop-recording command; only then does a VIDEO_CTRL
     * status "0" notification apply the pending level.
     */
    private boolean isStopRecording = false;

    public static DeviceRecordSettingsFragment newInstance() {
        return new DeviceRecordSettingsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (CommonActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fallback when onAttach did not set the activity.
        if (mActivity == null) {
            mActivity = (CommonActivity) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_record_settings, container, false);
        initView(view);
        enableClientCallback();
        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Queues a sync on every resume so the checked buttons follow the cached device levels
        // after returning to this screen.
        mHandler.sendEmptyMessage(MSG_SYNC_DEVICE_STATUS);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dismissNotifyDialog();
        // mHandler is left set, so initHandler's null check would skip registering a new filter if
        // this instance built its view again.
        if (mHandlerFilter != null) {
            mHandlerManage.unregisterHandlerFilter(mHandlerFilter);
            mHandlerFilter = null;
        }
    }

    @Override
    public void updateTopBar() {
        if (null != mActivity) {
            // Back button passes null, so leaving shows no toast.
            mActivity.updateTopBar(getString(R.string.setting_record_quality), R.drawable.bg_back_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backToSettings(null);
                }
            }, 0, null);
        }
    }

    @Override
    public void initView(View view) {
        mFrontLayout = view.findViewById(R.id.front_record_settings_layout);
        mFrontRadioGroup = view.findViewById(R.id.record_quality_front_radio_group);
        mRearLayout = view.findViewById(R.id.rear_record_settings_layout);
        mRearRadioGroup = view.findViewById(R.id.record_quality_rear_radio_group);
        // Must run before onResume posts MSG_SYNC_DEVICE_STATUS through mHandler.
        initHandler();
        mFrontRadioGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);
        mRearRadioGroup.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    @Override
    public void initHandler() {
        // Registers the filter only once per instance.
        if (mHandler == null) {
            mHandler = mHandlerManage.getMainHandler();
            mHandlerFilter = new HandlerManage.HandlerFilter(MSG_SET_RECORD_PARAM_STATE);
            mHandlerFilter.addMessageCode(MSG_SYNC_DEVICE_STATUS);
            mHandlerFilter.setOnMessageCallback(mOnMessageCallback);
            mHandlerManage.registerHandlerFilter(mHandlerFilter);
        }
    }

    private final HandlerManage.OnMessageCallback mOnMessageCallback = new HandlerManage.OnMessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // The main handler is shared and device callbacks can arrive late, so messages
            // reaching a removed fragment are dropped.
            if (isDetached() || !isAdded() || null == msg) return;
            if (msg.what == MSG_SET_RECORD_PARAM_STATE) {
                boolean result;
                switch (msg.arg1) {
                    // Any failure or forced exit clears the pending change and resyncs, which
                    // re-checks the button for the level the device still reports.
                    case STATE_ERROR:
                        isStopRecording = false;
                        changeFrontRecordIndex = -1;
                        changeRearRecordIndex = -1;
                        dismissNotifyDialog();
                        mHandler.sendEmptyMessage(MSG_SYNC_DEVICE_STATUS);
                        break;

                    // arg2 of 1 means the resolution the device reported matches the requested
                    // level; otherwise a sync is queued so the radio group falls back to the
                    // stored level.
                    case STATE_STOP:
                        result = msg.arg2 == 1;
                        if (result) {
                            ToastUtil.showToastShort(getString(R.string.set_ok));
                        } else {
                            ToastUtil.showToastShort(getString(R.string.set_failed));
                            mHandler.sendEmptyMessage(MSG_SYNC_DEVICE_STATUS);
                        }
                        isStopRecording = false;
                        changeFrontRecordIndex = -1;
                        changeRearRecordIndex = -1;
                        break;
                    default:
                        break;
                }
            } else if (msg.what == MSG_SYNC_DEVICE_STATUS) {
                syncDeviceStatus();
            }
        }
    };

    @Override
    protected void onConnectState(int state) {
        // Only state 0 keeps the screen open; every other value leaves with a not-connected toast.
        if (state == 0) return;
        backToSettings(getString(R.string.device_not_connect));
    }

    @Override
    protected void onCmdCallback(NotifyInfo info) {
        handleCmdCallback(info);
    }

    private void backToSettings(String message) {
        // An empty message has arg1 0, which equals STATE_ERROR, so leaving also clears any
        // pending change, closes the dialog and queues a resync.
        mHandler.sendEmptyMessage(MSG_SET_RECORD_PARAM_STATE);
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToastShort(message);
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
        String address = mClientManager.getClientConnectedIpAddress();
        DeviceDesc deviceDesc = mDeviceInfoManager.getDeviceDesc(address);
        DeviceSettingInfo info = mDeviceInfoManager.getDeviceSettingInfo(address);
        // Without both cached objects nothing is redrawn and the layouts keep their previous
        // visibility.
        if (null == deviceDesc || null == info) return;
        if (info.isExistRearView()) {
            mRearLayout.setVisibility(View.VISIBLE);
            // With nothing checked, getCheckedRadioButtonId gives -1, no view is found and the
            // index is -1, so the first sync rebuilds the group unless the stored level is also
            // -1.
            int selectedIndex = mRearRadioGroup.indexOfChild(mRearRadioGroup.findViewById(mRearRadioGroup.getCheckedRadioButtonId()));
            int rearRecordIndex = info.getRearRecordLevel();
            JL_Log.i(tag, "syncDeviceStatus :: selectedIndex = " + selectedIndex + ", rearRecordIndex = " + rearRecordIndex);
            // Rebuilds only on mismatch; the loop sets listed levels visible and never hides a
            // child.
            if (selectedIndex != rearRecordIndex) {
                List<String> recordSupports = deviceDesc.getBehind_record_support();
                if (null != recordSupports && recordSupports.size() > 0) {
                    for (int i = 0; i < recordSupports.size(); i++) {
                        String str = recordSupports.get(i);
                        // Rear entries must be all digits, for example ["0","2"] with three
                        // children shows children 0 and 2, and checks child 2 when the rear level
                        // is 2.
                        if (!TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str)) {
                            int level = Integer.valueOf(str);
                            if (level > -1 && level < mRearRadioGroup.getChildCount()) {
                                mRearRadioGroup.getChildAt(level).setVisibility(View.VISIBLE);
                                if (rearRecordIndex == level) {
                                    RadioButton radioButton = (RadioButton) mRearRadioGroup.getChildAt(level);
                                    // setChecked fires mOnCheckedChangeListener, but there the
                                    // index equals the stored level, so no command is sent.
                                    radioButton.setChecked(true);
                                }
                            }
                        }
                    }
                } else {
                    // An empty or null support list hides the whole rear section.
                    mRearLayout.setVisibility(View.GONE);
                }
            }
        } else {
            mRearLayout.setVisibility(View.GONE);
        }
        // Rear is handled first because the front check below returns early when the front already
        // matches.
        mFrontLayout.setVisibility(View.VISIBLE);
        int selectedIndex = mFrontRadioGroup.indexOfChild(mFrontRadioGroup.findViewById(mFrontRadioGroup.getCheckedRadioButtonId()));
        int frontRecordIndex = info.getFrontRecordLevel();
        JL_Log.i(tag, "syncDeviceStatus :: selectedIndex = " + selectedIndex + ", frontRecordIndex = " + frontRecordIndex);
        if (selectedIndex == frontRecordIndex) return;
        List<String> recordSupports = deviceDesc.getForward_record_support();
        if (null != recordSupports && recordSupports.size() > 0) {
            for (int i = 0; i < recordSupports.size(); i++) {
                String str = recordSupports.get(i);
                int level = CommonUtil.convertToInt(str);
                JL_Log.i(tag, "syncDeviceStatus :: level = " + level + ", count = " + mFrontRadioGroup.getChildCount());
                // Levels below 0 or at or above the child count are skipped, so a bad entry never
                // indexes outside the group.
                if (level > -1 && level < mFrontRadioGroup.getChildCount()) {
                    mFrontRadioGroup.getChildAt(level).setVisibility(View.VISIBLE);
                    if (frontRecordIndex == level) {
                        RadioButton radioButton = (RadioButton) mFrontRadioGroup.getChildAt(level);
                        radioButton.setChecked(true);
                    }
                }
            }
        } else {
            // An empty or null front support list hides the front section.
            mFrontLayout.setVisibility(View.GONE);
        }
    }

    private void changeRecordLevel(int cameraType, int index) {
        // A negative index means no valid button was found and nothing is sent.
        if (index < 0) {
            return;
        }
        if (!mClientManager.isClientConnected()) {
            backToSettings(getString(R.string.device_not_connect));
            return;
        }
        String address = mClientManager.getClientConnectedIpAddress();
        //判断是否正在录制
        int status = mDeviceInfoManager.getRecordStatus(address);
        // Status 1 is treated as recording, which must be stopped before parameters change; any
        // other status applies the level at once.
        if (status == 1) {
            showNotifyDialog(cameraType, index);
        } else {
            setRecordParams(cameraType, index);
        }
    }

    private void showNotifyDialog(final int cameraType, final int index) {
        // The dialog is built once and reused while it exists; dismissNotifyDialog sets it to
        // null, so the next call builds a fresh one.
        if (null == mNotifyDialog) {
            mNotifyDialog = new CommonDialog.Builder()
                    .cancel(false)
                    .title(getString(R.string.dialog_warning))
                    .titleColor(getResources().getColor(R.color.text_red))
                    .content(getString(R.string.stop_recording_tip))
                    .left(getString(R.string.cancel))
                    .leftClickListener(new OnViewClickListener() {
                        @Override
                        public void onClick(View v, DialogFragment fragment) {
                            dismissNotifyDialog();
                            // Nothing was sent, so the resync re-checks the button for the
                            // device's current level.
                            mHandler.sendEmptyMessage(MSG_SYNC_DEVICE_STATUS);
                        }
                    })
                    .right(getString(R.string.confirm))
                    .rightClickListener(new OnViewClickListener() {
                        @Override
                        public void onClick(View v, DialogFragment fragment) {
                            // Reads the arguments instead of the captured parameters because the
                            // reused dialog keeps the listeners from its first build, while its
                            // arguments are replaced on every call.
                            Bundle args = mNotifyDialog.getArguments();
                            if (null != args) {
                                int type = args.getInt(KEY_CAMERA_TYPE, -1);
                                int selectedPos = args.getInt(KEY_SELECTED_POSITION, -1);
                                // Type 2 is the rear camera; any other type, including the -1
                                // default, is treated as front.
                                if (type == 2) {
                                    changeRearRecordIndex = selectedPos;
                                } else {
                                    changeFrontRecordIndex = selectedPos;
                                }
                                // The pending index now waits for the device's VIDEO_CTRL
                                // notification before any parameters are sent.
                                stopDeviceRecording();
                            }
                            dismissNotifyDialog();
                        }
                    })
                    .build();
        }
        // Arguments are rewritten on every call so confirm acts on the latest selection.
        Bundle args = new Bundle();
        args.putInt(KEY_CAMERA_TYPE, cameraType);
        args.putInt(KEY_SELECTED_POSITION, index);
        mNotifyDialog.setArguments(args);
        // If the dialog is already showing, only its arguments change.
        if (!mNotifyDialog.isShow()) {
            mNotifyDialog.show(getFragmentManager(), "stop_recording_dialog");
        }
    }

    private void dismissNotifyDialog() {
        if (null != mNotifyDialog) {
            if (mNotifyDialog.isShow()) {
                mNotifyDialog.dismiss();
            }
            mNotifyDialog = null;
        }
    }

    private void stopDeviceRecording() {
        // A response of 1 means the stop command was accepted; anything else leaves the screen
        // with a send-failed toast.
        mClientManager.recordVideo(false, new SendResponse() {
            @Override
            public void onResponse(Integer integer) {
                if (1 != integer) {
                    if (isAdded()) backToSettings(getString(R.string.send_cmd_failed));
                } else {
                    isStopRecording = true;
                }
            }
        });
    }

    private void setRecordParams(final int cameraType, final int index) {
        // Cleared so a later stop notification cannot apply the level a second time.
        isStopRecording = false;
        // CommonUtil maps the level index to a size; its first two entries are passed on as the
        // two size values.
        int[] resolution = CommonUtil.getRtsResolution(index);
        String address = mClientManager.getClientConnectedIpAddress();
        DeviceSettingInfo info = mDeviceInfoManager.getDeviceSettingInfo(address);
        // handleMessage takes no action on STATE_START.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_RECORD_PARAM_STATE, STATE_START, 0));
        // Rear keeps its stored format and front keeps format and rate, so only the size changes.
        if (cameraType == 2) {
            int formatType = info.getRearFormat();
            mClientManager.setRearVideoParams(resolution[0], resolution[1], formatType, new SendResponse() {
                @Override
                public void onResponse(Integer integer) {
                    if (1 != integer) {
                        if (isAdded()) backToSettings(getString(R.string.send_cmd_failed));
                    } else {
                        // The index is stored only after the device accepts the command; the
                        // PULL_VIDEO_PARAM notification then confirms it.
                        changeRearRecordIndex = index;
                    }
                }
            });
        } else {
            int formatType = info.getFrontFormat();
            int rate = info.getFrontRate();
            mClientManager.setFrontVideoParams(resolution[0], resolution[1], formatType, rate, new SendResponse() {
                @Override
                public void onResponse(Integer integer) {
                    if (1 != integer) {
                        if (isAdded()) backToSettings(getString(R.string.send_cmd_failed));
                    } else {
                        // Stored after acceptance; the VIDEO_PARAM notification then confirms it.
                        changeFrontRecordIndex = index;
                    }
                }
            });
        }
    }

    private final RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            // Any check change while disconnected leaves the screen instead of sending.
            if (!mClientManager.isClientConnected()) {
                backToSettings(getString(R.string.device_not_connect));
                return;
            }
            int childLevel;
            int childCount;
            int lis;
            String address = mClientManager.getClientConnectedIpAddress();
            DeviceSettingInfo deviceInfo = mDeviceInfoManager.getDeviceSettingInfo(address);
            if (radioGroup == mFrontRadioGroup) {
                lis = mFrontRadioGroup.indexOfChild(mFrontRadioGroup.findViewById(i));
                childCount = mFrontRadioGroup.getChildCount();
                childLevel = deviceInfo.getFrontRecordLevel();
                // Checking the button of the current level, including the programmatic setChecked
                // in syncDeviceStatus, sends nothing.
                if (lis >= 0 && lis < childCount && lis != childLevel) {
                    //修改前录分辨率
                    changeRecordLevel(1, lis);
                }
            } else if (radioGroup == mRearRadioGroup) {
                lis = mRearRadioGroup.indexOfChild(mRearRadioGroup.findViewById(i));
                childCount = mRearRadioGroup.getChildCount();
                childLevel = deviceInfo.getRearRecordLevel();
                if (lis >= 0 && lis < childCount && lis != childLevel) {
                    //修改后录分辨率
                    changeRecordLevel(2, lis);
                }
            }
        }
    };

    /**
     * 处理录制事件回调
     *
     * @param info -
     */
    private void handleCmdCallback(NotifyInfo info) {
        String topic = info.getTopic();
        // Notifications without a topic are ignored.
        if (TextUtils.isEmpty(topic)) return;
        int errType = info.getErrorType();
        Map<String, String> map = info.getParams();
        // An empty map makes lookups return null rather than throw.
        if (null == map) map = new HashMap<>();
        String address = mClientManager.getClientConnectedIpAddress();
        DeviceSettingInfo deviceInfo = mDeviceInfoManager.getDeviceSettingInfo(address);
        // A non-zero error type ends a pending change for its topic with STATE_STOP and arg2 0,
        // which shows the failure toast and resyncs.
        if (errType != 0) {
            switch (topic) {
                case "VIDEO_CTRL":
                    // VIDEO_CTRL errors count only after the stop command was accepted.
                    if (isStopRecording && (changeFrontRecordIndex > -1 || changeRearRecordIndex > -1)) {
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_RECORD_PARAM_STATE, STATE_STOP, 0));
                    }
                    break;
                case "VIDEO_PARAM":
                    if (changeFrontRecordIndex > -1) {
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_RECORD_PARAM_STATE, STATE_STOP, 0));
                    }
                    break;
                // Both topics concern the rear camera, so they end only a pending rear change.
                case "PULL_VIDEO_PARAM":
                case "PULL_VIDEO_STATUS":
                    if (changeRearRecordIndex > -1) {
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_RECORD_PARAM_STATE, STATE_STOP, 0));
                    }
                    break;
            }
        } else {
            switch (topic) {
                case "VIDEO_CTRL":
                    String strState = map.get("status");
                    // Status "0" is taken as recording stopped; for example, rear level 1 chosen
                    // while recording sets changeRearRecordIndex to 1, the accepted stop sets
                    // isStopRecording, and this branch calls setRecordParams(2, 1).
                    boolean isStopRehearsal = "0".equals(strState);
                    if (isStopRehearsal && isStopRecording) {
                        if (changeFrontRecordIndex > -1 || changeRearRecordIndex > -1) {
                            int index;
                            int type;
                            // Front wins when both indexes are pending.
                            if (changeFrontRecordIndex > -1) {
                                index = changeFrontRecordIndex;
                                type = 1;
                            } else {
                                index = changeRearRecordIndex;
                                type = 2;
                            }
                            setRecordParams(type, index);
                        }
                    }
                    break;
                case "VIDEO_PARAM":
                    if (changeFrontRecordIndex > -1) {
                        String w = (String) info.getParams().get("w");
                        String h = (String) info.getParams().get("h");
                        int rtsW = CommonUtil.convertToInt(w);
                        int rtsH = CommonUtil.convertToInt(h);
                        // If either size fails to convert to a value other than -1, nothing is
                        // posted and the change stays pending.
                        if (rtsW != -1 && rtsH != -1) {
                            // adjustRtsResolution maps the reported size back to a level; a match
                            // updates both cached front level fields and reports success, a
                            // mismatch reports failure and resyncs.
                            int level = CommonUtil.adjustRtsResolution(rtsW, rtsH);
                            JL_Log.i(tag, "callback : level : " + level + ", changeFrontRecordIndex : " + changeFrontRecordIndex);
                            if (changeFrontRecordIndex == level) {
                                deviceInfo.setFrontRecordLevel(level);
                                deviceInfo.setFrontLevel(level);
                                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_RECORD_PARAM_STATE, STATE_STOP, 1));
                            } else {
                                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_RECORD_PARAM_STATE, STATE_STOP, 0));
                            }
                        }
                    }
                    break;
                case "PULL_VIDEO_PARAM":
                    if (changeRearRecordIndex > -1) {
                        String w = (String) info.getParams().get("w");
                        String h = (String) info.getParams().get("h");
                        int rtsW = CommonUtil.convertToInt(w);
                        int rtsH = CommonUtil.convertToInt(h);
                        if (rtsW != -1 && rtsH != -1) {
                            // Same check as the front branch, applied to the rear level fields.
                            int curRight = CommonUtil.adjustRtsResolution(rtsW, rtsH);
                            if (changeRearRecordIndex == curRight) {
                                deviceInfo.setRearRecordLevel(curRight);
                                deviceInfo.setRearLevel(curRight);
                                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_RECORD_PARAM_STATE, STATE_STOP, 1));
                            } else {
                                mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_RECORD_PARAM_STATE, STATE_STOP, 0));
                            }
                        }
                    }
                    break;
                case "PULL_VIDEO_STATUS":
                    // Status "1" means a rear view is present; losing it while a rear change is
                    // pending reports failure now, and a second sync runs 1000 ms later.
                    boolean isHaveRearView = "1".equals(map.get("status"));
                    if (changeRearRecordIndex > -1 && !isHaveRearView) {
                        mHandler.sendEmptyMessageDelayed(MSG_SYNC_DEVICE_STATUS, 1000);
                        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_RECORD_PARAM_STATE, STATE_STOP, 0));
                    }
                    break;
            }
        }
    }
}
