/*
 * Lets the user choose a Wi-Fi network, either from a scan list or by typing an SSID, and a
 * password, then sends them to the connected device so it switches to station mode. Submitting
 * runs changeStaMode, which validates the input, and switchSTAMode, which shows a wait dialog and
 * calls setSTAAccount. Once the send succeeds, isSwitchStaMode lets the device's STA_SSID_INFO
 * notification through handleCmdEvent, which posts a stop status carrying the device's ssid and
 * pwd. The handler then schedules the phone's own Wi-Fi join after 5 s and a reboot step after 10
 * s. All of these steps run as messages on the shared main handler, through a filter registered in
 * initHandler and removed in onDetach.
 */
package com.jieli.camera168.ui.settings.device;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jieli.camera168.R;
import com.jieli.camera168.tool.HandlerManage;
import com.jieli.camera168.tool.SystemHelper;
import com.jieli.camera168.ui.CommonActivity;
import com.jieli.camera168.ui.base.BaseFragment;
import com.jieli.camera168.ui.service.CommunicationService;
import com.jieli.camera168.ui.widget.dialog.CommonDialog;
import com.jieli.camera168.ui.widget.dialog.InputSSIDDialog;
import com.jieli.camera168.util.CommonUtil;
import com.jieli.camera168.util.ToastUtil;
import com.jieli.camera168.util.WifiHelper;
import com.jieli.lib.dv.control.connect.response.SendResponse;
import com.jieli.lib.dv.control.json.bean.NotifyInfo;
import com.jieli.lib.dv.control.utils.Code;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备切换STA模式的界面
 */
public class DeviceSwitchModeFragment extends BaseFragment {

    /**
     * MSG_SWITCH_STA_MODE 0 -> 错误
     *                     1 -> 切换开始
     *                     2 -> 切换成功
     *                     3 -> 切换超时
     */
    private static final int MSG_SWITCH_STA_MODE = HandlerManage.getFreeMessageCode();
    /**
     * Carries a Bundle with "ssid" and "pwd" and is posted 5 s after the device confirms the new
     * account, so the phone then joins the same network.
     */
    private static final int MSG_SWITCH_WIFI = HandlerManage.getFreeMessageCode();

    /**
     * These go in arg1 of MSG_SWITCH_STA_MODE and choose the branch in mOnMessageCallback; for the
     * error status, arg2 holds the device error code.
     */
    private static final int UI_STATUS_ERROR = 0;
    private static final int UI_STATUS_MODIFY_START = 1;
    private static final int UI_STATUS_MODIFY_STOP = 2;
    private static final int UI_STATUS_REBOOT = 3;

    /**
     * Delay from the stop status to the reboot step. At 10 s it is longer than the 5 s Wi-Fi
     * switch delay, so the phone's connect attempt is posted first.
     */
    private static final int REBOOT_TIMEOUT = 10 * 1000;

    /**
     * Becomes true only when setSTAAccount answers 1, and each later handler branch sets it back
     * to false. A successful STA_SSID_INFO notification is ignored while it is false.
     */
    private boolean isSwitchStaMode;

    private HandlerManage.HandlerFilter mHandlerFilter;
    private Handler mHandler;
    private CommonActivity mActivity;

    private Spinner mWifiSpinner;
    private EditText mEditWifiPwd;
    private ImageView mHidePwdIv;
    private CheckBox mSaveConfigureBtn;
    private Button mSubmitBtn;

    private WifiHelper mWifiHelper;
    private InputSSIDDialog mInputSSIDDialog;
    private CommonDialog mWaitingDialog;

    public static DeviceSwitchModeFragment newInstance(){
        return new DeviceSwitchModeFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must be a CommonActivity, or this cast throws ClassCastException.
        mActivity = (CommonActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(mActivity == null){
            mActivity = (CommonActivity) getActivity();
        }
        mWifiHelper = WifiHelper.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_switch_mode, container ,false);
        initView(view);
        // initView sets mHandler, which handleCmdEvent posts to, so it runs before the client
        // callbacks are enabled.
        enableClientCallback();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the adapter on every resume, so an SSID that was typed in earlier and inserted
        // into the list is dropped.
        updateWifiSpinner();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dismissSsidDialog();
        dismissWaitingDialog();
        // Unregisters the filter so mOnMessageCallback stops receiving the shared handler's
        // messages once the fragment has left its activity.
        if(mHandlerFilter != null){
            mHandlerManage.unregisterHandlerFilter(mHandlerFilter);
            mHandlerFilter = null;
        }
    }

    @Override
    public void updateTopBar() {
        if(mActivity != null){
            // The back arrow passes null, so it leaves the screen without a toast.
            mActivity.updateTopBar(getString(R.string.switch_sta_mode), R.drawable.bg_back_btn, v -> backToSettings(null), 0, null);
        }
    }

    @Override
    public void initView(View rootView) {
        mWifiSpinner = rootView.findViewById(R.id.switch_mode_wifi_selector);
        mEditWifiPwd = rootView.findViewById(R.id.switch_mode_wifi_pwd_edit);
        mHidePwdIv = rootView.findViewById(R.id.show_or_hide_pwd);
        mSaveConfigureBtn = rootView.findViewById(R.id.save_sta_msg);
        mSubmitBtn = rootView.findViewById(R.id.switch_sta_btn);

        initHandler();

        mHidePwdIv.setOnClickListener(mOnClickListener);
        mSubmitBtn.setOnClickListener(mOnClickListener);
    }

    @Override
    public void initHandler() {
        // A non-null mHandler marks the filter as already registered, so repeated initView calls
        // do not register it twice.
        if(mHandler == null){
            mHandler = mHandlerManage.getMainHandler();

            // The filter takes both message codes, so one callback handles the whole switch
            // sequence.
            mHandlerFilter = new HandlerManage.HandlerFilter(MSG_SWITCH_STA_MODE);
            mHandlerFilter.addMessageCode(MSG_SWITCH_WIFI);
            mHandlerFilter.setOnMessageCallback(mOnMessageCallback);

            mHandlerManage.registerHandlerFilter(mHandlerFilter);
        }
    }

    private void updateWifiSpinner(){
            if(getActivity() == null) return;
        // Only the networks that WifiHelper returns for WIFI_PREFIX are listed.
        List<ScanResult> scanResultList = mWifiHelper.getNonSpecifiedSSIDList(WifiHelper.WIFI_PREFIX);

        List<String> spinnerData = new ArrayList<>();
        if(scanResultList != null && scanResultList.size() > 0){
            for(ScanResult sr : scanResultList){
                if(sr != null){
                    spinnerData.add(WifiHelper.formatSSID(sr.SSID));
                }
            }
        }

        // A sentinel entry is always appended last; selecting it opens the SSID input dialog. With
        // scan results A and B the list is [A, B, sentinel]. With no results the sentinel is the
        // only entry, at position 0.
        spinnerData.add(getString(R.string.not_found_wifi));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                R.layout.item_spinner_wifi, spinnerData);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // Moves the dropdown 40 dp down so it opens below the spinner.
        mWifiSpinner.setDropDownVerticalOffset(CommonUtil.dp2px(getActivity(), 40));
        mWifiSpinner.setAdapter(adapter);
        mWifiSpinner.setOnItemSelectedListener(mOnItemSelectedListener);
    }

    /**
     * visible=true shows the password as plain text. In both branches the cursor moves to the end,
     * because the transformation is changed in place and the cursor should stay after the last
     * character.
     */
    private void showOrHidePwdUI(boolean visible){
        if(visible){
            mEditWifiPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mEditWifiPwd.requestFocus();
            mEditWifiPwd.setSelection(mEditWifiPwd.getText().length());
            mHidePwdIv.setImageResource(R.drawable.dbg_show_pwd_selector);
        }else{
            mEditWifiPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mEditWifiPwd.requestFocus();
            mEditWifiPwd.setSelection(mEditWifiPwd.getText().length());
            mHidePwdIv.setImageResource(R.mipmap.ic_hide_pwd);
        }
    }

    private HandlerManage.OnMessageCallback mOnMessageCallback = new HandlerManage.OnMessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Messages, including the delayed ones, can arrive after the fragment is gone, so
            // these are dropped before any view or getString call.
            if(!isAdded() || isDetached() || msg == null) return;
            if(msg.what == MSG_SWITCH_STA_MODE){
                String msgTips = "";
                switch (msg.arg1){
                    case UI_STATUS_ERROR:{
                        isSwitchStaMode = false;
                        dismissWaitingDialog();

                        // A non-zero code is turned into text by Code. A String in obj is checked
                        // next and replaces that text. If neither is present, no toast is shown.
                        int errorType = msg.arg2;
                        if (errorType != 0) {
                            msgTips = getString(R.string.set_failed)
                                    + ":" + Code.getCodeDescription(errorType);
                        }
                        if (msg.obj != null && (msg.obj instanceof String)) {
                            msgTips = getString(R.string.set_failed) + ":" + msg.obj;
                        }
                        if (!TextUtils.isEmpty(msgTips)) ToastUtil.showToastShort(msgTips);
                    }break;
                    case UI_STATUS_MODIFY_START:{
                        showWaitingDialog(getString(R.string.dialog_wait));
                    }break;
                    case UI_STATUS_MODIFY_STOP:{
                        isSwitchStaMode = false;
                        // Forwards the same ssid/pwd bundle as a delayed MSG_SWITCH_WIFI.
                        Bundle bundle = msg.getData();
                        if(bundle != null){
                            Message delayMsg = mHandler.obtainMessage();
                            delayMsg.what = MSG_SWITCH_WIFI;
                            delayMsg.setData(bundle);
                            mHandler.sendMessageDelayed(delayMsg, 5*1000);
                        }
                        // showWaitingDialog only updates the builder of a dialog that already
                        // exists. Dismissing first nulls mWaitingDialog, so a new dialog is built
                        // with the reboot tip.
                        dismissWaitingDialog();
                        showWaitingDialog(getString(R.string.reboot_device_tip));

                        // Timeline from the stop status: at 0 s the reboot tip is shown, at 5 s
                        // the phone connects to the SSID, and at 10 s this reboot branch runs.
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SWITCH_STA_MODE, UI_STATUS_REBOOT, 0),
                                REBOOT_TIMEOUT);
                    }break;
                    case UI_STATUS_REBOOT:{
                        isSwitchStaMode = false;
                        dismissWaitingDialog();
                        dismissSsidDialog();
                        CommunicationService.sendServiceCmd(mApplication, 2, null, 0);
                    }break;
                }
            }else if(msg.what == MSG_SWITCH_WIFI){
                isSwitchStaMode = false;
                Bundle bundle = msg.getData();
                if(bundle != null){
                    String ssid = bundle.getString("ssid");
                    // A missing pwd becomes an empty string before it is passed to connectWifi.
                    String password = bundle.getString("pwd", "");
                    SystemHelper.getInstance().setDeviceSearchMode(1);
                    mWifiHelper.connectWifi(mApplication, ssid, password);
                }
            }
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(isDetached() || v == null) return;
            if(v == mHidePwdIv){
                // visible is true when the text is not masked. The call passes its opposite, so a
                // masked field is revealed and a shown one is masked again.
                boolean visible = !(mEditWifiPwd.getTransformationMethod() instanceof  PasswordTransformationMethod);
                showOrHidePwdUI(!visible);
            }else if(v == mSubmitBtn){
                changeStaMode();
            }
        }
    };

    private AdapterView.OnItemSelectedListener mOnItemSelectedListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            String value = (String) parent.getItemAtPosition(position);
            if(!TextUtils.isEmpty(value)){
                // Only the sentinel text opens the dialog; picking a real network does nothing
                // here.
                if(getString(R.string.not_found_wifi).equals(value)){
                    showInputSsidDialog();
                }
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
            resetSpinner();
        }
    };

    @Override
    protected void onConnectState(int status) {
        // Any non-zero status counts as a lost connection and leaves this screen with a toast.
        if(status != 0){
            backToSettings(getString(R.string.device_not_connect));
        }
    }

    @Override
    protected void onCmdCallback(NotifyInfo notifyInfo) {
        handleCmdEvent(notifyInfo);
    }

    private void backToSettings(String message){
        if(!TextUtils.isEmpty(message)) {
            ToastUtil.showToastShort(message);
        }
        if(mActivity != null){
            mActivity.onBackPressed();
        }
    }

    private void resetSpinner(){
        // Only acts when the sentinel is selected. It goes back to position 0, which is the first
        // scanned network, or the sentinel again when the scan found nothing.
        String value = (String)mWifiSpinner.getSelectedItem();
        if(!TextUtils.isEmpty(value) && getString(R.string.not_found_wifi).equals(value)){
            mWifiSpinner.setSelection(0);
        }
    }

    private void showInputSsidDialog(){
        if(getActivity() == null) return;
        if(mInputSSIDDialog == null){
            // Created lazily and reused until dismissSsidDialog nulls it.
            mInputSSIDDialog = InputSSIDDialog.newInstance(getString(R.string.input_new_wifi_ssid));
            mInputSSIDDialog.setOnContentChangeListener(mOnContentChangeListener);
        }

        // Prevents a second show when the sentinel is selected again while the dialog is already
        // open.
        if(!mInputSSIDDialog.isShow() && !isDetached()){
            mInputSSIDDialog.show(getFragmentManager(), "input_dialog");
        }
    }

    private void dismissSsidDialog(){
        if(mInputSSIDDialog != null){
            if(mInputSSIDDialog.isShow()){
                mInputSSIDDialog.dismiss();
            }
            mInputSSIDDialog = null;
        }
    }

    private InputSSIDDialog.OnContentChangeListener mOnContentChangeListener = new InputSSIDDialog.OnContentChangeListener() {
        @Override
        public void onContentResult(String content) {
            if(TextUtils.isEmpty(content)){
                ToastUtil.showToastShort(getString(R.string.content_not_empty));
                resetSpinner();
            }else{
                // Allows up to 32 characters: 32 is accepted and 33 is rejected with a toast and a
                // spinner reset.
                if(content.length() > 32){
                    ToastUtil.showToastShort(getString(R.string.content_over_limit));
                    resetSpinner();
                    return;
                }
                // The entered SSID is added to the adapter data and selected, so getSelectedItem
                // in changeStaMode returns it.
                @SuppressWarnings("unchecked")
                ArrayAdapter<String> adapter = (ArrayAdapter<String>) mWifiSpinner.getAdapter();
                if(adapter != null){
                    adapter.insert(content, 0);
                    mWifiSpinner.setSelection(0);
                }
                // Also writes the text straight into the spinner's displayed view.
                TextView textView = mWifiSpinner.findViewById(android.R.id.text1);
                if(textView != null){
                    textView.setText(content);
                }
                // Dismissing also nulls the dialog, so the next sentinel selection builds a new
                // one.
                dismissSsidDialog();
            }
        }

        @Override
        public void onCancel() {
            resetSpinner();
        }
    };

    private void showWaitingDialog(String tips){
        if(getActivity() == null) return;
        // Built once with cancel(false), so the user cannot close it. Later calls only pass the
        // new tips to its builder.
        if(mWaitingDialog == null) {
            mWaitingDialog = new CommonDialog.Builder()
                    .cancel(false)
                    .width(0.75f).height(0.30f)
                    .showProgressBar(true)
                    .content(tips)
                    .build();
        }
        mWaitingDialog.getBuilder().content(tips);

        if(!mWaitingDialog.isShow() && !isDetached()) {
            mWaitingDialog.show(getActivity().getSupportFragmentManager(), "waiting_dialog");
        }
    }

    private void dismissWaitingDialog(){
        if(mWaitingDialog != null){
            if(mWaitingDialog.isShow()){
                mWaitingDialog.dismiss();
            }
            mWaitingDialog = null;
        }
    }

    private void changeStaMode(){
        // The selected item may be a scanned SSID, an SSID inserted from the input dialog, or the
        // sentinel.
        String ssid = (String) mWifiSpinner.getSelectedItem();
        String pwd = mEditWifiPwd.getText().toString().trim();
        boolean save = mSaveConfigureBtn.isChecked();

        // Rejects the sentinel or an empty selection and moves the spinner off the sentinel.
        if(TextUtils.isEmpty(ssid) || getString(R.string.not_found_wifi).equals(ssid)) {
            ToastUtil.showToastShort(getString(R.string.content_not_empty));
            resetSpinner();
            return;
        }

        // An empty password is allowed. Otherwise the length must be from 8 to 31: 7 or 32
        // characters are rejected, and 8 or 31 are accepted.
        if(!TextUtils.isEmpty(pwd) && (pwd.length() < 8 || pwd.length() >= 32)){
            ToastUtil.showToastShort(getString(R.string.password_over_limit));
            return;
        }

        switchSTAMode(ssid, pwd, save);
    }

    private void switchSTAMode(String ssid, String password, boolean save){
        // Without a connection there is nothing to send to, so the screen is left with a toast.
        if(!mClientManager.isClientConnected()){
            backToSettings(getString(R.string.device_not_connect));
            return;
        }

        // Posted before the command is sent, so the wait dialog is up while the response is
        // pending.
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SWITCH_STA_MODE, UI_STATUS_MODIFY_START, 0));
        mClientManager.setSTAAccount(ssid, password, save, new SendResponse() {
            @Override
            public void onResponse(Integer integer) {
                // Only 1 counts as sent and arms the flag for the notification. Any other value
                // leaves the screen. isAdded guards against a response that arrives after the
                // fragment is gone.
                if(1 != integer){
                    if(isAdded()) backToSettings(getString(R.string.send_cmd_failed));
                }else{
                    isSwitchStaMode = true;
                }
            }
        });
    }

    /**
     * Only the STA_SSID_INFO topic is handled. An error goes to the error status with its code in
     * arg2. A success is forwarded only while isSwitchStaMode is set.
     */
    private void handleCmdEvent(NotifyInfo notifyInfo){
        String topic = notifyInfo.getTopic();
        if(TextUtils.isEmpty(topic)) return;
        int errorType = notifyInfo.getErrorType();
        Map params = notifyInfo.getParams();
        // A null params map is replaced with an empty one, so the get calls below return null
        // instead of throwing.
        if(params == null) params = new HashMap<>();

        if(errorType != 0){
            switch (topic){
                case "STA_SSID_INFO":
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_SWITCH_STA_MODE, UI_STATUS_ERROR, errorType));
                    break;
                default:break;
            }
        }else{
            switch (topic){
                case "STA_SSID_INFO":
                    if(isSwitchStaMode){
                        // The phone later joins the ssid and pwd reported back by the device, not
                        // the values typed into this screen.
                        String ssid = (String) params.get("ssid");
                        String password = (String) params.get("pwd");
                        Message msg = mHandler.obtainMessage();
                        msg.what = MSG_SWITCH_STA_MODE;
                        msg.arg1 = UI_STATUS_MODIFY_STOP;
                        Bundle bundle = new Bundle();
                        bundle.putString("ssid", ssid);
                        bundle.putString("pwd", password);
                        msg.setData(bundle);

                        mHandler.sendMessage(msg);
                    }
                    break;
            }
        }
    }
}
