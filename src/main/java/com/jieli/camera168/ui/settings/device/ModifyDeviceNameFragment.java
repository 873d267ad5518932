/*
 * Lets the user rename the device's Wi-Fi access point by editing the part of the SSID after
 * WifiHelper.WIFI_PREFIX. On resume, the current SSID comes from cached device info or is
 * requested from the device. Saving checks the new SSID, asks for confirmation, and then sends it
 * together with the existing password. Every UI change goes through the shared handler as
 * MSG_UPDATE_UI, with a UI_STATUS value in arg1, so device callbacks and send responses only queue
 * a status. After a confirmed change, the device's next AP_SSID_INFO report shows a reboot notice,
 * and ten seconds later a service command is sent and the screen closes.
 */
package com.jieli.camera168.ui.settings.device;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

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
import com.jieli.camera168.util.WifiHelper;
import com.jieli.lib.dv.control.connect.response.SendResponse;
import com.jieli.lib.dv.control.json.bean.NotifyInfo;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class ModifyDeviceNameFragment extends BaseFragment {

    /**
     * One message code carries every UI update in this fragment: the status goes in arg1 and the
     * optional SSID in the data bundle.
     */
    private static final int MSG_UPDATE_UI = HandlerManage.getFreeMessageCode();

    /**
     * Must stay 0 because sendEmptyMessage leaves arg1 at 0. Every empty MSG_UPDATE_UI is
     * therefore handled as an error and clears the dialogs.
     */
    private static final int UI_STATUS_ERROR = 0;
    private static final int UI_STATUS_UPDATE = 1;
    private static final int UI_STATUS_MODIFY_START = 2;
    private static final int UI_STATUS_MODIFY_STOP = 3;
    /**
     * Only the MODIFY_STOP branch posts this status, with a 10000 ms delay.
     */
    private static final int UI_STATUS_REBOOT = 4;

    /**
     * Messages reach mOnMessageCallback only while mHandlerFilter is registered, which initHandler
     * does and onDetach undoes.
     */
    private Handler mHandler;
    private HandlerManage.HandlerFilter mHandlerFilter;

    private CommonActivity mActivity;
    private TextView mPrefixTv;
    private EditText mEditDevName;
    private TextView mTipTv;

    private CommonDialog mNotifyDialog;
    private CommonDialog mWaitingDialog;

    /**
     * Number of characters inserted by the latest edit, so afterTextChanged can remove exactly
     * that input when the name is too long.
     */
    private int mInputCount = 0;

    /**
     * True from a successful setApAccount response until the next AP_SSID_INFO is handled or an
     * error arrives. Volatile makes the write in the send callback visible where onCmdCallback
     * reads it.
     */
    private volatile boolean isChangeSSID = false;

    public static ModifyDeviceNameFragment newInstance() {
        return new ModifyDeviceNameFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (CommonActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity == null) {
            mActivity = (CommonActivity) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_modify_device_name, container, false);
        initView(view);
        enableClientCallback();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to the screen reloads the SSID and the byte counter.
        syncDeviceStatus();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dismissNotifyDialog();
        dismissWaitingDialog();
        if (null != mHandlerFilter) {
            // Once unregistered, queued messages such as the delayed reboot status no longer reach
            // this fragment.
            mHandlerManage.unregisterHandlerFilter(mHandlerFilter);
            mHandlerFilter = null;
        }
    }

    @Override
    public void updateTopBar() {
        if (null != mActivity) {
            mActivity.updateTopBar(getString(R.string.device_name), R.drawable.bg_back_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backToSettings(null);
                }
            }, 0, null, getString(R.string.save), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The connection is checked first because the device info lookup below needs
                    // the connected IP address.
                    if (!mClientManager.isClientConnected()) {
                        backToSettings(getString(R.string.device_not_connect));
                        return;
                    }
                    String devName = mEditDevName.getText().toString().trim();
                    if (!TextUtils.isEmpty(devName)) {
                        String ipAddress = mClientManager.getClientConnectedIpAddress();
                        DeviceInfo deviceInfo = mDeviceInfoManager.getDeviceInfo(ipAddress);
                        String devSSID = deviceInfo.getApSSID();
                        String devPwd = deviceInfo.getApPwd();
                        // The user edits only the suffix, so the prefix is added back before
                        // comparing with the device's SSID. An unchanged suffix gives an equal
                        // string and only a toast.
                        String ssid = WifiHelper.WIFI_PREFIX + devName;
                        if (ssid.equals(devSSID)) {
                            ToastUtil.showToastShortAndLog(getString(R.string.ssid_no_change));
                        } else {
                            // The current AP password is passed on unchanged, so only the name
                            // changes.
                            showNotifyDialog(ssid, devPwd);
                        }
                    } else {
                        ToastUtil.showToastShortAndLog(getString(R.string.ssid_not_allow_empty));
                    }
                }
            });
        }
    }

    @Override
    public void initView(View view) {
        mPrefixTv = view.findViewById(R.id.device_name_prefix_tv);
        mEditDevName = view.findViewById(R.id.device_name_edit_view);
        mTipTv = view.findViewById(R.id.tip_tv);

        initHandler();

        mPrefixTv.setText(WifiHelper.WIFI_PREFIX);
        mEditDevName.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void initHandler() {
        // Registration happens only while mHandler is still null, so a second view creation does
        // not add another filter.
        if (mHandler == null) {
            mHandler = mHandlerManage.getMainHandler();
            mHandlerFilter = new HandlerManage.HandlerFilter(MSG_UPDATE_UI);
            mHandlerFilter.setOnMessageCallback(mOnMessageCallback);
            mHandlerManage.registerHandlerFilter(mHandlerFilter);
        }
    }

    private final HandlerManage.OnMessageCallback mOnMessageCallback = new HandlerManage.OnMessageCallback() {
        @Override
        public void handleMessage(Message message) {
            // Drops messages arriving after the fragment left its activity, since the branches
            // below use resources and the fragment manager.
            if (isDetached() || !isAdded()) return;
            if (null != message && message.what == MSG_UPDATE_UI) {
                int status = message.arg1;
                Bundle bundle = message.getData();
                String ssid = null;
                if (bundle != null) {
                    ssid = bundle.getString("ssid");
                }
                switch (status) {
                    case UI_STATUS_UPDATE:
                        // A report without an SSID leaves the edit text unchanged.
                        if (!TextUtils.isEmpty(ssid)) {
                            updateEditNameText(ssid);
                        }
                        break;
                    case UI_STATUS_MODIFY_START:
                        showWaitingDialog(getString(R.string.dialog_wait));
                        break;
                    case UI_STATUS_MODIFY_STOP:
                        // The wait dialog is dismissed first, which nulls it, so showWaitingDialog
                        // builds a fresh dialog with the reboot text.
                        isChangeSSID = false;
                        dismissWaitingDialog();
                        showWaitingDialog(getString(R.string.reboot_device_tip));
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_UPDATE_UI, UI_STATUS_REBOOT, 0), 10000);
                        break;
                    case UI_STATUS_REBOOT:
                        isChangeSSID = false;
                        CommunicationService.sendServiceCmd(mApplication, 2, null, 0);
                        dismissWaitingDialog();
                        backToSettings(null);
                        break;
                    // Reached by every empty MSG_UPDATE_UI, including the one backToSettings
                    // sends.
                    case UI_STATUS_ERROR:
                        isChangeSSID = false;
                        dismissNotifyDialog();
                        dismissWaitingDialog();
                        break;
                }
            }
        }
    };

    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // count is the number of characters just inserted; a pure deletion reports 0.
            mInputCount = count;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String input = s.toString();
            // Spaces and line breaks are stripped. setText re-runs this watcher on the cleaned
            // text, which then takes the length branch.
            if (input.contains(" ") || input.contains("\n")) {
                input = input.replaceAll(" ", "").replaceAll("\n", "");
                mEditDevName.setText(input);
                mEditDevName.setSelection(input.length());
            } else {
                // Two measures are used here. getCurLength estimates bytes per character, while
                // curLen counts real UTF-8 bytes plus the prefix's character count.
                int allLen = getCurLength(input);
                int curLen = 0;
                int prefixLen = mPrefixTv.getText().length();
                try {
                    curLen = mEditDevName.getText().toString().getBytes("utf-8").length + prefixLen;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // Byte budget for the suffix is 32 minus 1 minus the prefix length; for example, a
                // 6-character prefix gives 25.
                int depressLen = 32 - 1 - prefixLen;
                if (curLen > depressLen) {
                    // If the text holds at least depressLen characters, it is cut to the longest
                    // start whose 1/3-byte estimate fits depressLen. Otherwise the characters from
                    // the last input event are removed, and only when the 1/3-byte estimate is
                    // also over the limit.
                    if (depressLen <= s.length()) {
                        int end = depressLen;
                        // Example with a budget of 25 and 30 ASCII characters pasted: end starts
                        // at 25, the estimate of 25 fits, and characters 25 to 29 are deleted. The
                        // delete re-runs this watcher on the shorter text.
                        while (end > 0 && getCurLength(s.subSequence(0, end)) > depressLen) {
                            end--;
                        }
                        s.delete(end, s.length());
                    } else {
                        // Example with a budget of 25: ten non-ASCII characters typed at once give
                        // s.length() 10 and an estimate of 30, so those ten characters are
                        // removed.
                        if (allLen > depressLen) {
                            s.delete(s.length() - mInputCount, s.length());
                        }
                    }
                } else {
                    mTipTv.setText(R.string.device_name_input_limit);
                    mTipTv.setTextColor(getResources().getColor(R.color.text_press_gray));
                }
                try {
                    // The counter shows the suffix's UTF-8 byte count against the budget, after
                    // any deletion above.
                    updateTip(depressLen, s.toString().getBytes("utf-8").length);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    private void updateTip(int maxLen, int curLen) {
        // The string resource is used as a format, taking the budget and the current byte count as
        // its two arguments.
        String tip = String.format(getString(R.string.device_name_input_limit), maxLen, curLen);
        mTipTv.setText(tip);
    }

    private void updateEditNameText(String ssid) {
        // Precondition: ssid is at least as long as WIFI_PREFIX, or substring throws. The first
        // prefix-length characters are dropped whatever they contain.
        mEditDevName.setText(ssid.substring(WifiHelper.WIFI_PREFIX.length()));
        mEditDevName.setSelection(mEditDevName.getText().length());
    }

    private void syncDeviceStatus() {
        if (!mClientManager.isClientConnected()) {
            backToSettings(getString(R.string.device_not_connect));
            return;
        }
        String ipAddress = mClientManager.getClientConnectedIpAddress();
        DeviceInfo deviceInfo = mDeviceInfoManager.getDeviceInfo(ipAddress);
        String devSSID = deviceInfo.getApSSID();
        // A cached SSID is shown at once. Otherwise the device is asked, and its answer arrives
        // later as an AP_SSID_INFO notification handled in onCmdCallback.
        if (!TextUtils.isEmpty(devSSID)) {
            updateEditNameText(devSSID);
        } else {
            mClientManager.requestApInfo(new SendResponse() {
                @Override
                public void onResponse(Integer result) {
                    // Only a result of 1 counts as success; any other value closes the screen if
                    // the fragment is still added.
                    if (1 != result) {
                        if (isAdded()) backToSettings(getString(R.string.send_cmd_failed));
                    }
                }
            });
        }
        // Same budget as in the text watcher, so the counter is right before the user types.
        int depressLen = 32 - 1 - mPrefixTv.getText().length();
        try {
            updateTip(depressLen, mEditDevName.getText().toString().getBytes("utf-8").length);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Estimated byte length: characters below 128 count 1 and all others count 3. For example,
     * "ab" plus one Chinese character gives 5, and null gives 0.
     */
    private int getCurLength(CharSequence s) {
        if (null == s) return 0;
        int count = 0;
        for (int i = 0; i < s.length(); i++) {
            int tmp = s.charAt(i);
            if (tmp < 128) {
                count += 1;
            } else {
                count += 3;
            }
        }
        return count;
    }

    @Override
    protected void onConnectState(int status) {
        // Any non-zero state is treated as a lost connection and leaves the screen.
        if (status != 0) {
            backToSettings(getString(R.string.device_not_connect));
        }
    }

    @Override
    protected void onCmdCallback(NotifyInfo info) {
        String type = info.getTopic();
        if (TextUtils.isEmpty(type)) return;
        int result = info.getErrorType();
        Map<?, ?> params = info.getParams();
        if (null == params) {
            params = new HashMap<>();
        }
        // A failed AP_SSID_INFO posts an empty message, which the handler treats as
        // UI_STATUS_ERROR.
        if (result != 0) {
            switch (type) {
                case "AP_SSID_INFO":
                    mHandler.sendEmptyMessage(MSG_UPDATE_UI);
                    break;
            }
        } else {
            switch (type) {
                case "AP_SSID_INFO":
                    // Missing keys give null; params was replaced by an empty map above, so the
                    // lookup never runs on null.
                    String devSSID = (String) params.get("ssid");
                    String devPwd = (String) params.get("pwd");
                    // One notification serves two cases: after a confirmed change it ends the
                    // wait, otherwise it just fills in the name.
                    int statusMsg = isChangeSSID ? UI_STATUS_MODIFY_STOP : UI_STATUS_UPDATE;
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_UPDATE_UI;
                    msg.arg1 = statusMsg;
                    Bundle bundle = new Bundle();
                    bundle.putString("ssid", devSSID);
                    bundle.putString("pwd", devPwd);
                    msg.setData(bundle);
                    mHandler.sendMessage(msg);
                    break;
            }
        }
    }

    private void backToSettings(String toast) {
        // Queues an error-status message first, so the handler clears isChangeSSID and closes any
        // open dialog.
        mHandler.sendEmptyMessage(MSG_UPDATE_UI);
        if (!TextUtils.isEmpty(toast)) {
            ToastUtil.showToastShort(toast);
        }
        if (mActivity != null) {
            mActivity.onBackPressed();
        }
    }

    private void showNotifyDialog(String ssid, String pwd) {
        if (getActivity() == null) return;
        if (mNotifyDialog == null) {
            CommonDialog.Builder builder = new CommonDialog.Builder();
            // Built once and reused until dismissNotifyDialog nulls it.
            mNotifyDialog = builder.title(getString(R.string.tips))
                    .cancel(false)
                    .content(getString(R.string.restart_device_tip))
                    .left(getString(R.string.cancel))
                    .leftClickListener(new OnViewClickListener() {
                        @Override
                        public void onClick(View view, DialogFragment dialogFragment) {
                            dismissNotifyDialog();
                        }
                    })
                    .right(getString(R.string.confirm))
                    .rightClickListener(new OnViewClickListener() {
                        @Override
                        public void onClick(View view, DialogFragment dialogFragment) {
                            // 重启设备，提示
                            Bundle bundle = mNotifyDialog.getArguments();
                            if (bundle != null) {
                                String tSSID = bundle.getString("ssid");
                                String tPwd = bundle.getString("pwd");
                                requestChangeApSSID(tSSID, tPwd);
                            }
                            dismissNotifyDialog();
                        }
                    }).build();
        }
        Bundle arg = new Bundle();
        arg.putString("ssid", ssid);
        arg.putString("pwd", pwd);
        mNotifyDialog.setArguments(arg);
        // Shown only when not already showing, so repeated save taps just refresh the arguments.
        if (!mNotifyDialog.isShow() && !isDetached()) {
            mNotifyDialog.show(getActivity().getSupportFragmentManager(), "notify_dialog");
        }
    }

    private void dismissNotifyDialog() {
        if (mNotifyDialog != null) {
            if (mNotifyDialog.isShow()) {
                mNotifyDialog.dismiss();
            }
            // Nulling forces a rebuild on the next show.
            mNotifyDialog = null;
        }
    }

    private void showWaitingDialog(String tip) {
        if (getActivity() == null) return;
        if (mWaitingDialog == null) {
            CommonDialog.Builder builder = new CommonDialog.Builder();
            mWaitingDialog = builder.cancel(false)
                    .width(0.75f)
                    .height(0.30f)
                    .showProgressBar(true)
                    .content(tip).build();
        }
        // Updates the text of a reused dialog; a newly built one already has it.
        mWaitingDialog.getBuilder().content(tip);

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

    private void requestChangeApSSID(String ssid, String pwd) {
        if (!TextUtils.isEmpty(ssid)) {
            // The wait dialog is queued before the request is sent.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_UPDATE_UI, UI_STATUS_MODIFY_START, 0));
            mClientManager.setApAccount(ssid, pwd, true, new SendResponse() {
                @Override
                public void onResponse(Integer result) {
                    if (1 != result) {
                        if (isAdded()) backToSettings(getString(R.string.send_cmd_failed));
                    } else {
                        // Only marks the change as pending. The wait ends when the device's
                        // AP_SSID_INFO report reaches onCmdCallback.
                        isChangeSSID = true;
                    }
                }
            });
        } else {
            JL_Log.i(tag, "requestChangeApSSID :: param is error.");
            // An empty SSID takes the error status, which closes any dialogs.
            mHandler.sendEmptyMessage(MSG_UPDATE_UI);
        }
    }
}
