/*
 * Lets the user enter and confirm a new access-point password for the connected device, send it,
 * and then wait for the device to reboot. On resume, the current password is read from the cached
 * DeviceInfo, or the device is asked for its AP info. Device replies reach onCmdCallback and are
 * turned into MSG_UPDATE_UI messages, which mOnMessageCallback handles on the main handler. Save
 * validates the input and opens a confirm dialog that carries the SSID and new password.
 * Confirming calls setApAccount. The shared isChangePwd flag decides whether the next AP_SSID_INFO
 * reply is a plain refresh or the end of a change, which shows a reboot tip and leaves the screen
 * after ten seconds.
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
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.jieli.camera168.R;
import com.jieli.camera168.model.DeviceInfo;
import com.jieli.camera168.tool.HandlerManage;
import com.jieli.camera168.ui.CommonActivity;
import com.jieli.camera168.ui.base.BaseFragment;
import com.jieli.camera168.ui.service.CommunicationService;
import com.jieli.camera168.ui.widget.dialog.CommonDialog;
import com.jieli.camera168.ui.widget.dialog.OnViewClickListener;
import com.jieli.camera168.util.JL_Log;
import com.jieli.camera168.util.ToastUtil;
import com.jieli.lib.dv.control.connect.response.SendResponse;
import com.jieli.lib.dv.control.json.bean.NotifyInfo;

import java.util.HashMap;
import java.util.Map;

public class ModifyDevicePwdFragment extends BaseFragment {
    private CommonActivity mActivity;
    private EditText mEditNewPwd, mEditCheckPwd;
    private CommonDialog mNotifyDialog, mWaitingDialog;

    /**
     * These codes travel in arg1 of MSG_UPDATE_UI and pick the branch in mOnMessageCallback. An
     * empty message has arg1 0, so every sendEmptyMessage(MSG_UPDATE_UI) in this class acts as
     * UI_STATUS_ERROR and resets the screen state.
     */
    private static final int UI_STATUS_ERROR = 0;
    private static final int UI_STATUS_UPDATE = 1;
    private static final int UI_STATUS_MODIFY_START = 2;
    private static final int UI_STATUS_MODIFY_STOP = 3;
    private static final int UI_STATUS_REBOOT = 4;

    /**
     * Static, so it is taken once for the class. The HandlerFilter built in initHandler is keyed
     * on this code and passes these messages to mOnMessageCallback.
     */
    private static final int MSG_UPDATE_UI = HandlerManage.getFreeMessageCode();
    private Handler mHandler;
    private HandlerManage.HandlerFilter mHandlerFilter;

    /**
     * Last known AP password of the device, filled by syncDeviceStatus or an AP_SSID_INFO refresh.
     * It is only used to reject an unchanged password, and it stays null until filled, in which
     * case equals never matches.
     */
    private String devicApPwd;

    public static ModifyDevicePwdFragment newInstance() {
        return new ModifyDevicePwdFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Assumes the host activity is a CommonActivity; any other host throws ClassCastException
        // here.
        mActivity = (CommonActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity == null) {
            mActivity = (CommonActivity) getActivity();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_device_pwd, container, false);
        initView(view);
        enableClientCallback();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen re-reads the device password.
        syncDeviceStatus();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the flag and dialogs keeps a late AP_SSID_INFO from being read as the end of a
        // change. Unregistering the filter stops messages reaching a detached fragment.
        isChangePwd = false;
        dismissNotifyDialog();
        dismissWaitingDialog();
        if (mHandlerFilter != null) {
            mHandlerManage.unregisterHandlerFilter(mHandlerFilter);
            mHandlerFilter = null;
        }
    }

    @Override
    public void updateTopBar() {
        if (mActivity == null) return;
        // Back leaves with no toast; the right-hand Save button starts validation in
        // changeDeviceApPwd.
        mActivity.updateTopBar(getString(R.string.device_password), R.drawable.bg_back_btn, v -> backToSettings(null)
                , 0, null, getString(R.string.save), v -> changeDeviceApPwd());
    }

    @Override
    public void initView(View view) {
        if (getActivity() == null) return;
        mEditNewPwd = view.findViewById(R.id.device_new_pwd_edit);
        mEditCheckPwd = view.findViewById(R.id.device_check_pwe_edit);
        initHandler();
    }

    private HandlerManage.OnMessageCallback mOnMessageCallback = new HandlerManage.OnMessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Messages can still be queued after the fragment leaves, such as the delayed reboot
            // message, so they are dropped here.
            if (isDetached() || !isAdded()) return;
            if (null != msg && msg.what == MSG_UPDATE_UI) {
                int what = msg.arg1;
                Bundle data = msg.getData();
                // An empty error message carries no data, leaving ssid null and pwd "".
                String apSSID = null, apPWD = "";
                if (data != null) {
                    apSSID = data.getString("ssid");
                    apPWD = data.getString("pwd", "");
                }
                switch (what) {
                    case UI_STATUS_ERROR: {
                        isChangePwd = false;
                        dismissNotifyDialog();
                        dismissWaitingDialog();
                    }
                    break;
                    case UI_STATUS_UPDATE: {
                        // The password is only taken when the reply named an SSID, so a reply
                        // without one leaves devicApPwd as it was.
                        if (!TextUtils.isEmpty(apSSID)) {
                            devicApPwd = apPWD;
                        }
                    }
                    break;
                    case UI_STATUS_MODIFY_START: {
                        showWaitingDialog(getString(R.string.dialog_wait));
                    }
                    break;
                    case UI_STATUS_MODIFY_STOP: {
                        isChangePwd = false;
                        dismissWaitingDialog();
                        // dismissWaitingDialog nulls the field, so this builds a fresh dialog with
                        // the reboot text. UI_STATUS_REBOOT then follows 10 * 1000 ms later.
                        showWaitingDialog(getString(R.string.reboot_device_tip));
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_UPDATE_UI, UI_STATUS_REBOOT, 0), 10 * 1000);
                    }
                    break;
                    case UI_STATUS_REBOOT: {
                        isChangePwd = false;
                        // Passes command code 2 to CommunicationService before closing the dialog
                        // and returning to the settings screen.
                        CommunicationService.sendServiceCmd(mApplication, 2, null, 0);
                        dismissWaitingDialog();
                        backToSettings(null);
                    }
                    break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    public void initHandler() {
        if (null == mHandler) {
            mHandler = mHandlerManage.getMainHandler();
            // The filter is only created while mHandler is still null, so repeated initView calls
            // do not register it twice.
            mHandlerFilter = new HandlerManage.HandlerFilter(MSG_UPDATE_UI);
            mHandlerFilter.setOnMessageCallback(mOnMessageCallback);
            mHandlerManage.registerHandlerFilter(mHandlerFilter);
        }
    }

    @Override
    protected void onConnectState(int state) {
        // Any state other than 0 is treated as lost connection and leaves the screen with a toast.
        if (state != 0) {
            backToSettings(getString(R.string.device_not_connect));
        }
    }

    @Override
    protected void onCmdCallback(NotifyInfo info) {
        String topic = info.getTopic();
        if (TextUtils.isEmpty(topic)) return;
        int errorType = info.getErrorType();
        Map params = info.getParams();
        // An empty map makes the later get calls return null instead of failing on a missing
        // params map.
        if (params == null) params = new HashMap();
        if (errorType == 0) {
            switch (topic) {
                case "AP_SSID_INFO": {
                    String ssid = (String) params.get("ssid");
                    String pwd = (String) params.get("pwd");
                    // isChangePwd becomes true only after setApAccount answers 1. The next
                    // successful AP_SSID_INFO then means the change finished (MODIFY_STOP);
                    // otherwise the reply only refreshes devicApPwd (UPDATE).
                    int ui_status = isChangePwd ? UI_STATUS_MODIFY_STOP : UI_STATUS_UPDATE;
                    //更新UI
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_UPDATE_UI;
                    msg.arg1 = ui_status;
                    Bundle bundle = new Bundle();
                    bundle.putString("ssid", ssid);
                    bundle.putString("pwd", pwd);
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                }
                break;
                default:
                    break;
            }
        } else {
            switch (topic) {
                case "AP_SSID_INFO": {
                    // A failed AP_SSID_INFO reply sends arg1 0, which runs the ERROR branch and
                    // closes both dialogs.
                    mHandler.sendEmptyMessage(MSG_UPDATE_UI);
                }
                break;
                default:
                    break;
            }
        }
    }

    private void backToSettings(String tip_msg) {
        // Queues an ERROR reset so the flag and dialogs are cleared on the main handler even
        // though the fragment is leaving.
        mHandler.sendEmptyMessage(MSG_UPDATE_UI);
        if (!TextUtils.isEmpty(tip_msg)) {
            ToastUtil.showToastShort(tip_msg);
        }
        if (mActivity != null) {
            mActivity.onBackPressed();
        }
    }

    private void syncDeviceStatus() {
        if (!mClientManager.isClientConnected()) {
            backToSettings(getString(R.string.device_not_connect));
        } else {
            String address = mClientManager.getClientConnectedIpAddress();
            DeviceInfo deviceInfo = mDeviceInfoManager.getDeviceInfo(address);
            String apSSID = deviceInfo.getApSSID();
            // With no cached SSID the device is asked for it; the answer arrives later as
            // AP_SSID_INFO in onCmdCallback. Any send result other than 1 is treated as failure.
            if (TextUtils.isEmpty(apSSID)) {
                mClientManager.requestApInfo(new SendResponse() {
                    @Override
                    public void onResponse(Integer integer) {
                        if (integer != 1 && isAdded()) {
                            backToSettings(getString(R.string.send_cmd_failed));
                        }
                    }
                });
            } else {
                // A null cached password becomes "", so an empty new password counts as unchanged.
                devicApPwd = deviceInfo.getApPwd() == null ? "" : deviceInfo.getApPwd();
            }
        }
    }

    private void showNotifyDialog(String devApSSID, String devApPwd) {
        if (getActivity() == null) return;
        if (mNotifyDialog == null) {
            mNotifyDialog = new CommonDialog.Builder()
                    .title(getString(R.string.tips))
                    .cancel(false)
                    .content(getString(R.string.restart_device_tip))
                    .left(getString(R.string.cancel))
                    .leftClickListener(new OnViewClickListener() {
                        @Override
                        public void onClick(View v, DialogFragment dlgFragment) {
                            dismissNotifyDialog();
                        }
                    })
                    .right(getString(R.string.confirm))
                    .rightClickListener(new OnViewClickListener() {
                        @Override
                        public void onClick(View v, DialogFragment fragment) {
                            // The SSID and password are read from the dialog arguments, which
                            // showNotifyDialog resets on each call, so confirming uses the latest
                            // input.
                            Bundle bundle = mNotifyDialog.getArguments();
                            if (bundle != null) {
                                requestChangeApPwd(bundle.getString("ssid"), bundle.getString("pwd"));
                            }
                            dismissNotifyDialog();
                        }
                    })
                    .build();
        }
        Bundle bundle = new Bundle();
        bundle.putString("ssid", devApSSID);
        bundle.putString("pwd", devApPwd);
        mNotifyDialog.setArguments(bundle);
        // If the dialog is already showing, only its arguments are refreshed.
        if (mNotifyDialog.isShow()) return;
        if (!isDetached()) {
            mNotifyDialog.show(getActivity().getSupportFragmentManager(), "notify_dialog");
        }
    }

    private void dismissNotifyDialog() {
        if (null != mNotifyDialog) {
            if (mNotifyDialog.isShow()) {
                mNotifyDialog.dismiss();
            }
            // Nulling forces the next showNotifyDialog to build a new dialog.
            mNotifyDialog = null;
        }
    }

    private void showWaitingDialog(String msg) {
        if (getActivity() == null) return;
        if (mWaitingDialog == null) {
            mWaitingDialog = new CommonDialog.Builder()
                    .cancel(false)
                    .width(0.75f)
                    .height(0.3f)
                    .showProgressBar(true)
                    .content(msg)
                    .build();
        }
        // A reused dialog gets the new message through its builder before it is shown.
        mWaitingDialog.getBuilder().content(msg);
        if (mWaitingDialog.isShow()) return;
        if (!isDetached()) {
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
     * True from a successful setApAccount reply until the next AP_SSID_INFO. The error, stop and
     * reboot branches and onDetach clear it.
     */
    private boolean isChangePwd = false;

    private void requestChangeApPwd(String ssid, String newPwd) {
        if (!TextUtils.isEmpty(ssid)) {
            // The waiting dialog is queued before sending, so it is up while the device answers.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_UPDATE_UI, UI_STATUS_MODIFY_START, 0));
            mClientManager.setApAccount(ssid, newPwd, true, new SendResponse() {
                @Override
                public void onResponse(Integer integer) {
                    if (integer != 1) {
                        if (isAdded()) backToSettings(getString(R.string.send_cmd_failed));
                    } else {
                        isChangePwd = true;
                    }
                }
            });
        } else {
            JL_Log.i(tag, "requestChangeApPwd :: param is error.");
            // An empty SSID cannot be sent, so the empty message resets the screen through the
            // ERROR branch.
            mHandler.sendEmptyMessage(MSG_UPDATE_UI);
        }
    }

    private void changeDeviceApPwd() {
        if (!mClientManager.isClientConnected()) {
            backToSettings(getString(R.string.device_not_connect));
            return;
        }
        // Both fields are trimmed, so "abc12345" and "abc12345 " count as a match, and the trimmed
        // text is what gets sent.
        String newPwd = mEditNewPwd.getText().toString().trim();
        String account = mEditCheckPwd.getText().toString().trim();
        int pwdLen = newPwd.length();
        if (!newPwd.equals(account)) {
            ToastUtil.showToastShortAndLog(getString(R.string.password_not_match));
        } else {
            if (newPwd.equals(devicApPwd)) {
                ToastUtil.showToastShortAndLog(getString(R.string.password_no_change));
                return;
            }
            boolean flag = true;
            // Empty is allowed; any other length must be 8 to 31. For example, 7 characters are
            // rejected, 8 are accepted and 32 are rejected.
            if (pwdLen != 0 && (pwdLen < 8 || pwdLen > 31)) {
                ToastUtil.showToastShortAndLog(getString(R.string.password_over_limit));
                flag = false;
            }
            if (flag) {
                String address = mClientManager.getClientConnectedIpAddress();
                DeviceInfo deviceInfo = mDeviceInfoManager.getDeviceInfo(address);
                // Nothing is sent yet: the dialog holds the cached SSID and the new password until
                // the user confirms.
                showNotifyDialog(deviceInfo.getApSSID(), newPwd);
            }
        }
    }
}
