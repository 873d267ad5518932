/*
 * Shows the settings list, whose rows depend on whether a device is connected, and runs the
 * factory reset flow. updateSettingsView runs on every resume and builds the rows from a string
 * array, dropping or retyping entries by connection state, device search mode and memory card
 * presence. A row click matches the row's name against string resources, then opens a sub-screen
 * by class simple name or asks to confirm a reset. A confirmed reset sends the command, and both
 * its send response and a SYSTEM_DEFAULT notification post MSG_RESULT_RESET to the shared main
 * handler, which mHandlerFilter routes to mOnMessageCallback. On success a waiting dialog is
 * shown, and ten seconds later MSG_DEVICE_REBOOT closes the dialogs and returns to the device
 * connection screen.
 */
package com.jieli.camera168.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jieli.camera168.R;
import com.jieli.camera168.model.DeviceInfo;
import com.jieli.camera168.model.SettingsItem;
import com.jieli.camera168.tool.HandlerManage;
import com.jieli.camera168.tool.SystemHelper;
import com.jieli.camera168.ui.CommonActivity;
import com.jieli.camera168.ui.MainActivity;
import com.jieli.camera168.ui.base.BaseFragment;
import com.jieli.camera168.ui.service.CommunicationService;
import com.jieli.camera168.ui.settings.device.DeviceAdvancedSettingsFragment;
import com.jieli.camera168.ui.settings.device.DevicePhotoSettingsFragment;
import com.jieli.camera168.ui.settings.device.DeviceRecordSettingsFragment;
import com.jieli.camera168.ui.settings.device.DeviceStorageManageFragment;
import com.jieli.camera168.ui.settings.device.DeviceSwitchModeFragment;
import com.jieli.camera168.ui.settings.device.ModifyDeviceNameFragment;
import com.jieli.camera168.ui.settings.device.ModifyDevicePwdFragment;
import com.jieli.camera168.ui.widget.dialog.CommonDialog;
import com.jieli.camera168.ui.widget.dialog.OnViewClickListener;
import com.jieli.camera168.util.ToastUtil;
import com.jieli.lib.dv.control.connect.response.SendResponse;
import com.jieli.lib.dv.control.json.bean.NotifyInfo;
import com.jieli.lib.dv.control.utils.Code;

import java.util.ArrayList;
import java.util.List;

public class SettingsFragment extends BaseFragment {
    /**
     * Both codes are drawn from HandlerManage once, when the class loads, and are the only codes
     * mHandlerFilter passes to this fragment.
     */
    private static final int MSG_RESULT_RESET = HandlerManage.getFreeMessageCode();
    private static final int MSG_DEVICE_REBOOT = HandlerManage.getFreeMessageCode();
    private RecyclerView mSettingsView;
    private CommonDialog mNotifyDialog, mWaitingDialog;
    private MainActivity mActivity;
    private Handler mHandler;
    private SettingsCommonAdapter mAdapter;
    private HandlerManage.HandlerFilter mHandlerFilter;

    /**
     * Receives the handler messages selected by mHandlerFilter. The guard drops messages once the
     * fragment is no longer added, because getString and the dialogs need an attached activity.
     */
    private final HandlerManage.OnMessageCallback mOnMessageCallback = new HandlerManage.OnMessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            if(isDetached() || !isAdded() || msg == null) return;
            if (msg.what == MSG_RESULT_RESET) {
                // arg1 == 1 marks success on both report paths. For a failure, arg2 carries the
                // notification error type and obj carries the send-failed text. Example: a failed
                // send posts obtainMessage(what, tip), so arg1 and arg2 are 0, and the toast reads
                // set_failed + ":" + tip.
                boolean isOK = msg.arg1 == 1;
                if (isOK) {
                    ToastUtil.showToastShort(getString(R.string.set_ok));
                    showWaitingDialog(getString(R.string.reboot_device_tip));
                    // Sets search mode 0, the mode in which updateSettingsView lists the device
                    // name, password and STA-mode rows.
                    SystemHelper.getInstance().setDeviceSearchMode(0);
                    // Waits 10000 ms before treating the device as rebooted. The send response and
                    // the SYSTEM_DEFAULT notification can both report success, so this branch can
                    // run twice and queue two reboot messages.
                    mHandler.sendEmptyMessageDelayed(MSG_DEVICE_REBOOT, 10000L);
                } else {
                    String tip = getString(R.string.set_failed);
                    if (msg.arg2 != 0) {
                        tip += (":" + Code.getCodeDescription(msg.arg2));
                    }
                    if (msg.obj instanceof String) {
                        tip += (":" + msg.obj);
                    }
                    ToastUtil.showToastShort(tip);
                }
            } else if (msg.what == MSG_DEVICE_REBOOT) {
                // Both dialogs are dismissed and their fields cleared before the screen is left.
                dismissWaitingDialog();
                dismissNotifyDialog();
                CommunicationService.sendServiceCmd(mApplication, 2, null, 0);
                onBackDevice();
            }
        }
    };

    /**
     * Matches the clicked row by its display text, so rows built from
     * R.array.settings_have_device_list react only when their text equals one of these string
     * resources. Factory reset opens the confirmation dialog and leaves target null, so no
     * sub-screen opens; unmatched names do nothing.
     */
    private final BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (mAdapter == null) return;
            SettingsItem settingsItem = mAdapter.getItem(position);
            if (settingsItem == null) return;
            String name = settingsItem.getName();
            String target = null;
            if (getString(R.string.device_name).equals(name)) {
                target = ModifyDeviceNameFragment.class.getSimpleName();
            } else if (getString(R.string.device_password).equals(name)) {
                target = ModifyDevicePwdFragment.class.getSimpleName();
            } else if (getString(R.string.switch_sta_mode).equals(name)) {
                target = DeviceSwitchModeFragment.class.getSimpleName();
            } else if (getString(R.string.photo_quality).equals(name)) {
                target = DevicePhotoSettingsFragment.class.getSimpleName();
            } else if (getString(R.string.download).equals(name)) {
                target = DownloadSettingsFragment.class.getSimpleName();
            } else if (getString(R.string.setting_record_quality).equals(name)) {
                target = DeviceRecordSettingsFragment.class.getSimpleName();
            } else if (getString(R.string.advanced_settings).equals(name)) {
                target = DeviceAdvancedSettingsFragment.class.getSimpleName();
            } else if (getString(R.string.device_storage_manage).equals(name)) {
                target = DeviceStorageManageFragment.class.getSimpleName();
            } else if (getString(R.string.app_storage_manager).equals(name)) {
                target = AppStorageManageFragment.class.getSimpleName();
            } else if (getString(R.string.language).equals(name)) {
                target = LanguageFragment.class.getSimpleName();
            } else if (getString(R.string.app_advanced_settings).equals(name)) {
                target = AppAdvancedSettingsFragment.class.getSimpleName();
            } else if (getString(R.string.factory_reset).equals(name)) {
                showNotifyDialog();
            } else if (getString(R.string.about).equals(name)) {
                target = AboutFragment.class.getSimpleName();
            }
            // The target is the sub-fragment's simple class name, which CommonActivity receives as
            // the screen to open.
            if (!TextUtils.isEmpty(target)) {
                CommonActivity.gotoSubFragment(getActivity(), target);
            }
        }
    };

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a MainActivity; any other activity throws ClassCastException here.
        mActivity = (MainActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        initView(view);
        enableClientCallback();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the list on every resume, so returning from a sub-screen or a change in
        // connection state shows the current rows.
        updateSettingsView();
    }

    @Override
    public void onDetach() {
        // Dialogs are closed and the message filter is unregistered, so no queued reset or reboot
        // message reaches this detached fragment.
        super.onDetach();
        dismissNotifyDialog();
        dismissWaitingDialog();
        if (mHandlerFilter != null) {
            mHandlerManage.unregisterHandlerFilter(mHandlerFilter);
            mHandlerFilter = null;
        }
    }

    @Override
    public void updateTopBar() {
        // Falls back to the current activity when the top bar is updated before onAttach has
        // stored it.
        if (mActivity == null)
            mActivity = (MainActivity) getActivity();
        if (mActivity != null) {
            mActivity.updateTopBar(getString(R.string.my_settings), -1, null, -1, null);
        }
    }

    @Override
    public void initView(@NonNull View view) {
        if (getActivity() == null) return;
        mSettingsView = view.findViewById(R.id.settings_view);

        // Sets up the handler and filter before the list so that reset results can be received as
        // soon as the view exists.
        initHandler();

        mSettingsView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mSettingsView.setHasFixedSize(true);
        // The adapter is created once with no data and reused if the view is recreated; its rows
        // are filled later by updateSettingsView.
        if (mAdapter == null)
            mAdapter = new SettingsCommonAdapter(null);
        mSettingsView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    public void initHandler() {
        // mHandler doubles as a "registered" flag, so only the first call creates and registers
        // the filter.
        if (mHandler == null) {
            mHandler = mHandlerManage.getMainHandler();
            mHandlerFilter = new HandlerManage.HandlerFilter(MSG_RESULT_RESET);
            mHandlerFilter.addMessageCode(MSG_DEVICE_REBOOT);
            mHandlerFilter.setOnMessageCallback(mOnMessageCallback);
            mHandlerManage.registerHandlerFilter(mHandlerFilter);
        }
    }

    @Override
    protected void onConnectState(int state) {
        // Any connection state other than 0 sends the user back to the device connection screen.
        if (state != 0) {
            onBackDevice();
        }
    }

    @Override
    protected void onCmdCallback(NotifyInfo info) {
        handleCmdCallback(info);
    }

    private void onBackDevice() {
        if (mActivity != null) {
            mActivity.toDeviceConnect();
        }
    }

    /**
     * Rows follow the order of the string array; rows that do not apply are dropped with continue.
     * Type 0 uses item_settings and type 2 uses item_settings_two. Example: with no device
     * connected, only app storage (type 0), app advanced settings (type 2), about (type 0) and any
     * unrecognised entries remain. With a device connected in search mode 0 and a card online,
     * every recognised entry is listed.
     */
    private void updateSettingsView() {
        if (getActivity() == null) return;
        boolean isDeviceConnect = mClientManager.isClientConnected();
        List<SettingsItem> settingsItems = new ArrayList<>();
        String[] items = getResources().getStringArray(R.array.settings_have_device_list);
        // Device info is looked up by the connected IP address; when it is null the name and
        // password rows are listed without a value.
        DeviceInfo deviceInfo = isDeviceConnect ? mDeviceInfoManager.getDeviceInfo(mClientManager.getClientConnectedIpAddress()) : null;
        for (String item : items) {
            SettingsItem settingsItem = new SettingsItem();
            settingsItem.setName(item);
            if (getString(R.string.device_name).equals(item)) {
                if (isDeviceConnect && SystemHelper.getInstance().getDeviceSearchMode() == 0) {
                    settingsItem.setType(0);
                    if (deviceInfo != null) {
                        settingsItem.setValue(deviceInfo.getName());
                    }
                } else {
                    continue;
                }
                settingsItems.add(settingsItem);
            } else if (getString(R.string.device_password).equals(item)) {
                if (isDeviceConnect && SystemHelper.getInstance().getDeviceSearchMode() == 0) {
                    settingsItem.setType(2);
                    if (deviceInfo != null) {
                        String apPwd = deviceInfo.getApPwd();
                        // An empty password, or one containing the text "null" anywhere, is shown
                        // as an empty value.
                        if (TextUtils.isEmpty(apPwd) || apPwd.contains("null")) {
                            settingsItem.setValue("");
                        } else {
                            settingsItem.setValue(apPwd);
                        }
                    }
                } else {
                    continue;
                }
                settingsItems.add(settingsItem);
            } else if (getString(R.string.switch_sta_mode).equals(item)) {
                if (isDeviceConnect && SystemHelper.getInstance().getDeviceSearchMode() == 0) {
                    settingsItem.setType(2);
                } else {
                    continue;
                }
                settingsItem.setValue(null);
                settingsItems.add(settingsItem);
            } else if (getString(R.string.photo_quality).equals(item)) {
                if (isDeviceConnect) {
                    settingsItem.setType(0);
                } else {
                    continue;
                }
                settingsItem.setValue(null);
                settingsItems.add(settingsItem);
            } else if (getString(R.string.download).equals(item)) {
                if (isDeviceConnect) {
                    settingsItem.setType(0);
                } else {
                    continue;
                }
                settingsItem.setValue(null);
                settingsItems.add(settingsItem);
            } else if (getString(R.string.setting_record_quality).equals(item)) {
                if (isDeviceConnect) {
                    settingsItem.setType(2);
                } else {
                    continue;
                }
                settingsItem.setValue(null);
                settingsItems.add(settingsItem);
            } else if (getString(R.string.advanced_settings).equals(item)) {
                if (isDeviceConnect) {
                    settingsItem.setType(0);
                } else {
                    continue;
                }
                settingsItem.setValue(null);
                settingsItems.add(settingsItem);
            } else if (getString(R.string.device_storage_manage).equals(item)) {
                // The device storage row also needs a memory card reported online for the
                // connected address.
                if (isDeviceConnect && mDeviceInfoManager.isCardOnLine(mClientManager.getClientConnectedIpAddress())) {
                    settingsItem.setType(2);
                } else {
                    continue;
                }
                settingsItem.setValue(null);
                settingsItems.add(settingsItem);
            } else if (getString(R.string.app_storage_manager).equals(item)) {
                if (isDeviceConnect) {
                    settingsItem.setType(2);
                } else {
                    settingsItem.setType(0);
                }
                settingsItem.setValue(null);
                settingsItems.add(settingsItem);
            } else if (getString(R.string.language).equals(item)) {
                if (isDeviceConnect) {
                    settingsItem.setType(2);
                } else {
                    continue;
                }
                settingsItem.setValue(null);
                settingsItems.add(settingsItem);
            } else if (getString(R.string.app_advanced_settings).equals(item)) {
                settingsItem.setType(2);
                settingsItem.setValue(null);
                settingsItems.add(settingsItem);
            } else if (getString(R.string.factory_reset).equals(item)) {
                if (isDeviceConnect) {
                    settingsItem.setType(0);
                } else {
                    continue;
                }
                settingsItem.setValue(null);
                settingsItems.add(settingsItem);
            } else if (getString(R.string.about).equals(item)) {
                if (isDeviceConnect) {
                    settingsItem.setType(2);
                } else {
                    settingsItem.setType(0);
                }
                settingsItem.setValue(null);
                settingsItems.add(settingsItem);
            } else {
                // Unknown entries are still listed with their default type
                settingsItems.add(settingsItem);
            }
        }
        // Replaces the adapter's whole data list with the rows just built.
        mAdapter.setNewData(settingsItems);
        mSettingsView.setAdapter(mAdapter);
    }

    /**
     * The dialog is built on first use; dismissNotifyDialog clears the field, so a fresh dialog is
     * built each time it is opened again.
     */
    private void showNotifyDialog() {
        if (mNotifyDialog == null) {
            mNotifyDialog = new CommonDialog.Builder()
                    .cancel(false)
                    .title(getString(R.string.dialog_warning))
                    .titleColor(getResources().getColor(R.color.text_red))
                    .content(getString(R.string.restart_device_tip))
                    .left(getString(R.string.cancel))
                    .leftClickListener(new OnViewClickListener() {
                        @Override
                        public void onClick(View view, DialogFragment dialog) {
                            dismissNotifyDialog();
                        }
                    })
                    .right(getString(R.string.confirm))
                    .rightClickListener(new OnViewClickListener() {
                        @Override
                        public void onClick(View view, DialogFragment dialog) {
                            dismissNotifyDialog();
                            factoryReset();
                        }
                    })
                    .build();
        }

        // The isShow check stops a second click from showing the same dialog twice.
        if (!mNotifyDialog.isShow()) {
            mNotifyDialog.show(getFragmentManager(), "reset_dialog");
        }
    }

    private void dismissNotifyDialog() {
        if (mNotifyDialog != null) {
            if (mNotifyDialog.isShow()) {
                mNotifyDialog.dismiss();
            }
            mNotifyDialog = null;
        }
    }

    /**
     * A dialog that already exists is reused, and only its content text is replaced with the new
     * tip.
     */
    private void showWaitingDialog(String tip) {
        if (getActivity() == null) return;
        if (mWaitingDialog == null) {
            mWaitingDialog = new CommonDialog.Builder()
                    .cancel(false)
                    .width(0.75f)
                    .height(0.3f)
                    .showProgressBar(true)
                    .content(tip)
                    .build();
        }

        mWaitingDialog.getBuilder().content(tip);
        // Shows the dialog only when it is not already showing and the fragment is not detached,
        // since it needs the activity's fragment manager.
        if (!mWaitingDialog.isShow() && !isDetached()) {
            mWaitingDialog.show(getActivity().getSupportFragmentManager(), "waiting_dialog");
        }
    }

    private void dismissWaitingDialog() {
        if (mWaitingDialog != null) {
            if (mWaitingDialog.isShow()) {
                mWaitingDialog.dismiss();
            }
            mWaitingDialog = null;
        }
    }

    /**
     * Without a connection, no command is sent; the user sees a toast and is sent back to the
     * device connection screen.
     */
    private void factoryReset() {
        if (!mClientManager.isClientConnected()) {
            ToastUtil.showToastShort(getString(R.string.device_not_connect));
            onBackDevice();
            return;
        }
        final String sendFailedTip = getString(R.string.send_cmd_failed);
        mClientManager.factoryReset(new SendResponse() {
            @Override
            public void onResponse(Integer code) {
                // Any response code other than 1 is a failure. obtainMessage(what, obj) leaves
                // arg1 at 0, so the callback takes the failure branch and appends sendFailedTip.
                if (1 != code) {
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_RESET, sendFailedTip));
                } else {
                    // arg1 = 1 marks success, and arg2 = 0 adds no error description.
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_RESET, 1, 0));
                }
            }
        });
    }

    /**
     * Only the SYSTEM_DEFAULT topic is handled; a non-zero error type is sent as arg2 so the
     * callback can show its description. Other topics are ignored.
     */
    private void handleCmdCallback(NotifyInfo info) {
        String topic = info.getTopic();
        if (TextUtils.isEmpty(topic)) return;
        int errorType = info.getErrorType();
        if (errorType != 0) {
            switch (topic) {
                case "SYSTEM_DEFAULT":
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_RESET, 0, errorType));
                    break;
            }
        } else {
            switch (topic) {
                case "SYSTEM_DEFAULT":
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_RESULT_RESET, 1, 0));
                    break;
            }
        }
    }

}
