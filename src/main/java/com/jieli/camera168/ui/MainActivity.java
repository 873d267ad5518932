/*
 * Hosts the app's main screen. A bottom bar's device, record and settings tabs swap fragments in
 * one container, and the same screen runs the flow that puts the phone on a camera's Wi-Fi and
 * opens the control link to it. Wi-Fi results arrive through mOnWifiCallBack, which connects to
 * the network's gateway IP, and link state arrives through mEventCallback, which sends the access
 * request. The device's access reply and language changes arrive as broadcasts handled as messages
 * on mHandler. A pending Wi-Fi attempt is tracked by mConnectingWifi and guarded by a
 * ConnectWifiTimeout posted on the same handler, while a waiting dialog covers the attempt.
 * onCreate registers these callbacks and starts CommunicationService, and onDestroy closes the
 * client, stops the service and undoes each registration.
 */
package com.jieli.camera168.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.github.anzewei.parallaxbacklayout.ParallaxBack;
import com.jieli.camera168.MainApplication;
import com.jieli.camera168.R;
import com.jieli.camera168.model.DeviceInfo;
import com.jieli.camera168.model.DeviceSettingInfo;
import com.jieli.camera168.model.WifiMessage;
import com.jieli.camera168.tool.ClientManager;
import com.jieli.camera168.tool.DeviceInfoManager;
import com.jieli.camera168.tool.EventCallback;
import com.jieli.camera168.tool.HandlerManage;
import com.jieli.camera168.tool.MediaTaskManager;
import com.jieli.camera168.tool.SystemHelper;
import com.jieli.camera168.ui.base.BaseActivity;
import com.jieli.camera168.ui.device.DeviceControlFragment;
import com.jieli.camera168.ui.device.DeviceListFragment;
import com.jieli.camera168.ui.device.LiveStreamingFragment;
import com.jieli.camera168.ui.receiver.BaseBroadcastReceiver;
import com.jieli.camera168.ui.record.RecordFragment;
import com.jieli.camera168.ui.service.CommunicationService;
import com.jieli.camera168.ui.settings.SettingsFragment;
import com.jieli.camera168.ui.widget.dialog.CommonDialog;
import com.jieli.camera168.ui.widget.dialog.InputPasswordDialog;
import com.jieli.camera168.ui.widget.dialog.OnViewClickListener;
import com.jieli.camera168.util.ActivityManager;
import com.jieli.camera168.util.CommonUtil;
import com.jieli.camera168.util.JL_Log;
import com.jieli.camera168.util.PreferencesHelper;
import com.jieli.camera168.util.ScanFilesHelper;
import com.jieli.camera168.util.ToastUtil;
import com.jieli.camera168.util.WifiHelper;
import com.jieli.lib.dv.control.connect.response.SendResponse;
import com.jieli.lib.dv.control.json.bean.NotifyInfo;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabSelectListener;

import java.util.Map;

import qiu.niorgai.StatusBarCompat;

@ParallaxBack(edge = ParallaxBack.Edge.LEFT, layout = ParallaxBack.Layout.PARALLAX)
public class MainActivity extends BaseActivity {
    private static final int DEFAULT_CONNECT_TIMEOUT = 30 * 1000;
    private static final int TIME_INTERVAL = 2000;
    /**
     * Message code taken from HandlerManage when the class loads; the Wi-Fi error path puts it on
     * the message sent through notifyActivityMessage when it switches Wi-Fi back on.
     */
    public static final int MSG_CHECK_WIFI_STATUS = HandlerManage.getFreeMessageCode();

    private BottomBar mBottomBar;
    /**
     * The network the user is trying to join. The password dialog only acts when its SSID matches,
     * and both stopConnectTimeoutTask and the timeout reset it to null.
     */
    private WifiMessage mConnectingWifi;
    /**
     * The pending timeout, or null when none is scheduled; keeping the instance lets
     * stopConnectTimeoutTask remove exactly this Runnable from mHandler.
     */
    private ConnectWifiTimeout mConnectWifiTimeout;
    private BaseBroadcastReceiver mBaseBroadcastReceiver;
    private long mBackPressedTimes;
    private CommonDialog mNotifyDialog, mWaitingDialog;

    private InputPasswordDialog mInputPwdDialog;
    private WifiHelper mWifiHelper;
    private ClientManager mClientManager;
    private SystemHelper mSystemHelper;
    /**
     * Built without an explicit Looper, so it binds to the thread constructing the activity, the
     * main thread, and every message here is handled on the UI thread. Returning false from the
     * callback lets Handler.handleMessage run as well.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Messages that arrive after the activity is destroyed are dropped, so no UI or client
            // call touches a destroyed activity.
            if (isDestroyed() || msg == null) return false;
            if (BaseBroadcastReceiver.MSG_DEVICE_ACCESS_RESULT == msg.what) {
                // obj is unboxed to boolean, so the sender must put a non-null Boolean there; true
                // leads on to the device page, false shows the access-refused toast.
                if((boolean) msg.obj) {
                    String ipStr = mClientManager.getClientConnectedIpAddress();
                    SharedPreferences sp = PreferencesHelper.getSharedPreferences(getApplicationContext());
                    // The rear-camera choice is stored per device, keyed by the UUID that
                    // DeviceInfoManager maps to the connected IP, and defaults to false. For
                    // example, a stored true sets camera type 2 on the device's setting info, and
                    // anything else sets type 1. If no setting info exists for that IP, nothing is
                    // set, but the navigation below still runs.
                    boolean rear = sp.getBoolean(CommonUtil.getAutoRearCameraKey(DeviceInfoManager.getInstance().getUUID(ipStr)), false);
                    DeviceSettingInfo info = DeviceInfoManager.getInstance().getDeviceSettingInfo(ipStr);
                    if(info != null) {
                        if(rear){
                            info.setCameraType(2);
                        }else {
                            info.setCameraType(1);
                        }
                    }
                    toDeviceConnect();
                }else {
                    ToastUtil.showToastShort(getString(R.string.dev_refused_access));
                }
            } else if (BaseBroadcastReceiver.MSG_CHANGE_LANGUAGE == msg.what) {
                // An arg1 of 1 applies the new language in place; any other value restarts the app
                // in a fresh task and kills this process.
                boolean ret = (msg.arg1 == 1);
                if (ret) {
                    String selectedLanguage = (String) msg.obj;
                    if (!TextUtils.isEmpty(selectedLanguage)) {
                        CommonUtil.changeAppLanguage(MainApplication.getApplication(), selectedLanguage);
                        SystemHelper.getInstance().saveCacheLanguageCode(CommonUtil.convertToInt(selectedLanguage));
                        // The device link is closed right away, and the recreate is posted on
                        // mHandler to run 3000 ms later.
                        mClientManager.closeClient();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                MainActivity.this.recreate();
                            }
                        }, 3000);
                    }
                } else {
                    // CLEAR_TASK together with NEW_TASK drops the current task before a fresh
                    // MainActivity starts, and killing this process afterwards makes the restart
                    // begin with new process state.
                    Intent intent = new Intent(MainApplication.getApplication(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
            return false;
        }
    });

    private OnTabSelectListener mOnTabSelectListener = new OnTabSelectListener() {
        @Override
        public void onTabSelected(int tabId) {
            // The device tab shows the live stream while a client link is up and the device list
            // otherwise; toDeviceConnect uses the same rule.
            if (tabId == R.id.tab_device) {
                if (mClientManager.isClientConnected()) {
                    switchSubFragment(LiveStreamingFragment.class.getSimpleName());
                } else {
                    switchSubFragment(DeviceListFragment.class.getSimpleName());
                }
            } else if (tabId == R.id.tab_record) {
                // If the bar still reports the device tab as current and the container holds a
                // LiveStreamingFragment, that fragment is flagged as left from the device page
                // before the record page replaces it.
                if (getString(R.string.tab_device).equals(mBottomBar.getCurrentTab().getTitle())) {
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
                    if (fragment instanceof LiveStreamingFragment) {
                        LiveStreamingFragment liveStreamingFragment = (LiveStreamingFragment) fragment;
                        liveStreamingFragment.setChangedFromDevicePageState(); // This is used to determine whether to switch from the device page
                    }
                }
                switchSubFragment(RecordFragment.class.getSimpleName());
            } else if (tabId == R.id.tab_settings) {
                if (getString(R.string.tab_device).equals(mBottomBar.getCurrentTab().getTitle())) {
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
                    if (fragment instanceof LiveStreamingFragment) {
                        LiveStreamingFragment liveStreamingFragment = (LiveStreamingFragment) fragment;
                        liveStreamingFragment.setChangedFromDevicePageState();
                    }
                }
            }
        }
    };

    /**
     * Receives the results of Wi-Fi joins; only networks whose SSID begins with
     * WifiHelper.WIFI_PREFIX are treated as a camera.
     */
    private WifiHelper.OnWifiCallBack mOnWifiCallBack = new WifiHelper.OnWifiCallBack() {
        @Override
        public void onConnected(WifiInfo info) {
            if(info == null){
                return;
            }
            String curssid = WifiHelper.formatSSID(info.getSSID());
            JL_Log.i(tag, "onConnected  >> mConnectingWifi : " + mConnectingWifi + ", ssid : " + curssid);
            // On a camera network the timeout is cancelled, which also hides the waiting dialog
            // and clears mConnectingWifi. The control link is then opened to the Wi-Fi gateway
            // address, where connectDeviceByIp shows the waiting dialog again.
            if(!TextUtils.isEmpty(curssid) && curssid.startsWith(WifiHelper.WIFI_PREFIX)){
                stopConnectTimeoutTask();
                connectDeviceByIp(mWifiHelper.getGateWay(getApplicationContext()));
                return;
            }
            // Any other network, or an empty SSID, sends the user to the device list.
            toDeviceList();
        }

        @Override
        public void onError(int errorCode) {
            JL_Log.i(tag, "connect wifi error >> code : " + errorCode);
            // Only the codes listed here get handling; any other code is just logged above.
            switch (errorCode) {
                // There is no break here, so after logging, this case falls through into the next
                // one and gets the same handling.
                case 61169: {
                    JL_Log.e(tag, "Current network is not Wi-Fi");
                }
                // The timeout is cancelled, the activity is sent MSG_CHECK_WIFI_STATUS, and Wi-Fi
                // is switched on.
                case 61172:
                    stopConnectTimeoutTask();
                    JL_Log.e(tag, "Wi-Fi is disable !!");
                    Message message = Message.obtain();
                    message.what = MSG_CHECK_WIFI_STATUS;
                    notifyActivityMessage(message);
                    mWifiHelper.openWifi();
                    break;
                // Saved networks with the camera prefix are removed, so a later join cannot reuse
                // the stored credentials, and a notice tells the user the password did not match.
                case 61171:
                    stopConnectTimeoutTask();
                    JL_Log.e(tag, "password not match.");
                    mWifiHelper.removeAllDeviceWifi(WifiHelper.WIFI_PREFIX);
                    showNotifyDialog(getString(R.string.wifi_password_not_match));
                    break;
                // The phone may still be on a camera network here. If the active network's extra
                // info contains the prefix and its detailed state is CONNECTED, the control link
                // is opened to the gateway anyway.
                case 61173:
                    stopConnectTimeoutTask();
                    NetworkInfo networkInfo = WifiHelper.getNetworkInfo(getApplicationContext());
                    if (networkInfo != null) {
                        String extraInfo = networkInfo.getExtraInfo();
                        if (!TextUtils.isEmpty(extraInfo) && extraInfo.contains(WifiHelper.WIFI_PREFIX) && networkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {
                            connectDeviceByIp(mWifiHelper.getGateWay(getApplicationContext()));
                        }
                    }
                    break;
            }
        }
    };

    /**
     * Receives link state changes and device notifications from ClientManager.
     */
    private EventCallback mEventCallback = new EventCallback() {
        @Override
        public void onStateChanged(Integer state) {
            JL_Log.i(tag, "callback :: onStateChanged >> state : " + state);
            // Every state except 2 closes the waiting dialog, and state 0 goes on to send the
            // access request to the device.
            if(state != 2){
                dismissWaitingDialog();
            }
            if(state == 0){
                handleConnectedEvent();
            }
        }

        @Override
        public void onNotify(NotifyInfo notifyInfo) {
            if ("CTP_KEEP_ALIVE".equals(notifyInfo.getTopic())) {// Keep-alive notifications are ignored
                return;
            }
            // For SD status, an "online" parameter of "1" shows the online text, while any other
            // value or a missing key shows the offline text; a null params map shows nothing.
            if ("SD_STATUS".equals(notifyInfo.getTopic())) {
                Map<String, String> params = notifyInfo.getParams();
                if (params == null) return;
                String res = "1".equals(params.get("online")) ? getString(R.string.sdcard_online) : getString(R.string.sdcard_offline);
                ToastUtil.showToastLong(res);
            }
        }
    };

    private InputPasswordDialog.OnInputCompletionListener mOnInputCompletionListener = new InputPasswordDialog.OnInputCompletionListener() {
        @Override
        public void onCompletion(String targetSSID, String password) {
            // The password is applied only when the dialog's SSID matches the network being
            // joined; a mismatch or a null mConnectingWifi ignores the input. The dialog is closed
            // and released in either case.
            if(mConnectingWifi != null && !TextUtils.isEmpty(mConnectingWifi.getSsid())
                    && mConnectingWifi.getSsid().equals(targetSSID)){
                mConnectingWifi.setPassword(password);
                connectDeviceBySSID(targetSSID, password, WifiHelper.KEY_WPA);
            }
            dismissInputPasswordDialog();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        JL_Log.e(tag, "---onCreate---");
        // These helpers are initialised with a context before the getInstance calls below use
        // them.
        ActivityManager.init(getApplication());
        WifiHelper.init(getApplicationContext());
        ScanFilesHelper.init(getApplicationContext());

        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.black));

        setContentView(R.layout.activity_main_app);

        // mClientManager must be assigned before initUI, because the tab listener and
        // toDeviceConnect both call it.
        mClientManager = ClientManager.getInstance();
        mClientManager.registerEventCallback(mEventCallback);

        mWifiHelper = WifiHelper.getInstance();
        MediaTaskManager.getInstance().create();
        mSystemHelper = SystemHelper.getInstance();

        mWifiHelper.registerOnWifiCallback(mOnWifiCallBack);

        initUI();
        // The receiver stays registered on the application context until onDestroy.
        // CommunicationService is started here and again from onNewIntent.
        registerBaseBroadcastReceiver();
        Intent intent = new Intent(getApplicationContext(), CommunicationService.class);
        startService(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // With a live link, the container switches to the live stream on every resume;
        // switchSubFragment changes only the fragment, not the selected bottom-bar tab.
        if (ClientManager.getInstance().isClientConnected()) {
            switchSubFragment(LiveStreamingFragment.class.getSimpleName());
        }
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent starts CommunicationService again; startService on a running service
        // just delivers another start request to it.
        Intent i = new Intent(getApplicationContext(), CommunicationService.class);
        startService(i);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        dismissNotifyDialog();
    }

    @Override
    protected void onDestroy() {
        // The client is closed and the service stopped before the dialogs, receiver and callbacks
        // are torn down.
        mClientManager.closeClient();
        Intent intent = new Intent(this, CommunicationService.class);
        stopService(intent);
        JL_Log.e(tag, "====onDestroy===");
        dismissInputPasswordDialog();
        dismissWaitingDialog();
        unregisterBaseBroadcastReceiver();
        if (mClientManager != null) {
            mClientManager.unregisterEventCallback(mEventCallback);
        }
        if (mWifiHelper != null) {
            mWifiHelper.unregisterOnWifiCallback(mOnWifiCallBack);
        }
        MediaTaskManager.getInstance().tryToStopTask();
        MediaTaskManager.getInstance().release();
        ScanFilesHelper.getInstance().release();
        // Glide's memory cache is cleared here on the main thread, while clearDiskCache runs on a
        // new thread because Glide does not allow it on the main thread.
        Glide.get(MainApplication.getApplication()).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JL_Log.e("DevicePhotoFragment", "==clearDiskCache====");
                Glide.get(MainApplication.getApplication()).clearDiskCache();
            }
        }).start();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The bar starts hidden, and the device tab is selected at start-up through its position,
     * looked up from its id.
     */
    private void initUI() {
        mBottomBar = findViewById(R.id.main_bottom_bar);
        mBottomBar.setVisibility(View.GONE);
        mBottomBar.setOnTabSelectListener(mOnTabSelectListener);
        mBottomBar.selectTabAtPosition(mBottomBar.findPositionForTabWithId(R.id.tab_device));
    }

    /**
     * Shorter form that passes null for the right-hand text, which hides that text and clears it.
     */
    public void updateTopBar(String info, int rid, View.OnClickListener l, int rid1, View.OnClickListener l1) {
        updateTopBar(info, rid, l, rid1, l1, null, null);
    }

    /**
     * Updates the shared top bar. A null listener leaves the view's previous listener in place, so
     * a click action cannot be cleared through this method.
     */
    public void updateTopBar(String info, int rid, View.OnClickListener l, int rid1, View.OnClickListener l1, String info1, View.OnClickListener l2) {
        TextView mTopBarLeftTv = findViewById(R.id.top_bar_left_tv);
        ImageView mTopBarRightImg = findViewById(R.id.top_bar_right_img);
        TextView mTopBarCenterTv = findViewById(R.id.top_bar_center_tv);
        TextView mTopBarRightTv = findViewById(R.id.top_bar_right_tv);
        // A resource id of 0 or less hides the right image.
        if (rid1 > 0) {
            mTopBarRightImg.setImageResource(rid1);
            mTopBarRightImg.setVisibility(View.VISIBLE);
        } else {
            mTopBarRightImg.setVisibility(View.GONE);
        }
        if (l != null) {
            mTopBarLeftTv.setOnClickListener(l);
        }
        if (l1 != null) {
            mTopBarRightImg.setOnClickListener(l1);
        }
        if(TextUtils.isEmpty(info)){
            mTopBarCenterTv.setVisibility(View.GONE);
        }else {
            mTopBarCenterTv.setVisibility(View.VISIBLE);
            mTopBarCenterTv.setText(info);
        }
        // While the right text is visible, the centre title gets 55 dp of padding on both sides,
        // and none otherwise; the symmetric padding keeps the title centred and clear of the right
        // text.
        if(TextUtils.isEmpty(info1)){
            mTopBarRightTv.setText("");
            mTopBarRightTv.setVisibility(View.GONE);

            int padding = CommonUtil.dp2px(getApplicationContext(), 0);
            mTopBarCenterTv.setPadding(padding, 0, padding, 0);
        }else {
            mTopBarRightTv.setText(info1);
            mTopBarRightTv.setVisibility(View.VISIBLE);

            int padding = CommonUtil.dp2px(getApplicationContext(), 55);
            mTopBarCenterTv.setPadding(padding, 0, padding, 0);
        }
        if (l2 != null) {
            mTopBarRightTv.setOnClickListener(l2);
        }
    }

    /**
     * Stores the network being joined; pass null to clear it.
     */
    public void setConnectingWifi(WifiMessage connectingWifi) {
        mConnectingWifi = connectingWifi;
    }

    /**
     * Created only once. The receiver gets mHandler, whose callback handles
     * MSG_DEVICE_ACCESS_RESULT and MSG_CHANGE_LANGUAGE.
     */
    private void registerBaseBroadcastReceiver() {
        if (mBaseBroadcastReceiver == null) {
            mBaseBroadcastReceiver = new BaseBroadcastReceiver(mHandler);
            IntentFilter intentFilter = new IntentFilter("com.jieli.camera168_plus_dev_access");
            intentFilter.addAction("com.jieli.camera168_plus_language_change");
            // Registered on the application context, so it has to be unregistered there as well,
            // which unregisterBaseBroadcastReceiver does.
            getApplicationContext().registerReceiver(mBaseBroadcastReceiver, intentFilter);
        }
    }

    /**
     * Resetting the field to null makes a second call harmless and lets
     * registerBaseBroadcastReceiver create a new receiver later.
     */
    private void unregisterBaseBroadcastReceiver() {
        if (mBaseBroadcastReceiver != null) {
            getApplicationContext().unregisterReceiver(mBaseBroadcastReceiver);
            mBaseBroadcastReceiver = null;
        }
    }

    /**
     * Brings the device tab to the front, then shows the live stream when connected or the device
     * list otherwise. switchSubFragment does nothing when the target is already shown, so calling
     * this twice is harmless.
     */
    public void toDeviceConnect() {
        if (mBottomBar.getCurrentTabId() != R.id.tab_device) {
            mBottomBar.selectTabAtPosition(mBottomBar.findPositionForTabWithId(R.id.tab_device));
        }
        if (mClientManager.isClientConnected()) {
            switchSubFragment(LiveStreamingFragment.class.getSimpleName());
        } else {
            switchSubFragment(DeviceListFragment.class.getSimpleName());
        }
    }

    public void toDeviceList() {
        switchSubFragment(DeviceListFragment.class.getSimpleName());
    }

    /**
     * Finds the existing RecordFragment by its tag and hands it to
     * RecordFragment.setFragmentArguments. Nothing happens if that fragment has not been created,
     * and no tab or fragment switch is made.
     */
    public void toRecordFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(RecordFragment.class.getSimpleName());
        if (fragment instanceof RecordFragment) {
            RecordFragment.setFragmentArguments(fragment);
        }
    }

    /**
     * Resolves the target in three steps: the fragment already in the container if it has the
     * wanted type, then one found by the class's simple name as its tag, then a new instance. An
     * empty or unknown name resolves to nothing, and no change is made.
     */
    private void switchSubFragment(String fragName) {
        if (TextUtils.isEmpty(fragName)) return;
        Fragment currFragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
        Fragment targetFragment = null;
        if (fragName.equals(DeviceListFragment.class.getSimpleName())) {
            if (currFragment != null && currFragment instanceof DeviceListFragment) {
                targetFragment = currFragment;
            } else {
                targetFragment = getSupportFragmentManager().findFragmentByTag(DeviceListFragment.class.getSimpleName());
                if (targetFragment == null) {
                    targetFragment = DeviceListFragment.newInstance();
                }
            }
        } else if (fragName.equals(RecordFragment.class.getSimpleName())) {
            if (currFragment != null && currFragment instanceof RecordFragment) {
                targetFragment = currFragment;
            } else {
                targetFragment = getSupportFragmentManager().findFragmentByTag(RecordFragment.class.getSimpleName());
                if (targetFragment == null) {
                    targetFragment = RecordFragment.newInstance();
                }
            }
        } else if (fragName.equals(SettingsFragment.class.getSimpleName())) {
            if (currFragment != null && currFragment instanceof SettingsFragment) {
                targetFragment = currFragment;
            } else {
                targetFragment = getSupportFragmentManager().findFragmentByTag(SettingsFragment.class.getSimpleName());
                if (targetFragment == null) {
                    targetFragment = SettingsFragment.newInstance();
                }
            }
        } else if (fragName.equals(LiveStreamingFragment.class.getSimpleName())) {
            if (currFragment != null && currFragment instanceof LiveStreamingFragment) {
                targetFragment = currFragment;
            } else {
                targetFragment = getSupportFragmentManager().findFragmentByTag(LiveStreamingFragment.class.getSimpleName());
                if (targetFragment == null) {
                    targetFragment = LiveStreamingFragment.newInstance();
                }
            }
        }
        // For example, asking for LiveStreamingFragment while it is already in the container gives
        // a target equal to the current fragment, so no transaction runs. Otherwise changeFragment
        // gets fragName as the tag, the same name the tag lookups above search for.
        if (targetFragment != null && currFragment != targetFragment) {
            changeFragment(R.id.main_container, targetFragment, fragName);
        }
    }

    /**
     * Method notes：Connecting devices based on the name of the wifi (specified)
     */
    public void connectDeviceBySSID(String name, String pwd, String type) {
        // An empty name does nothing. When the phone is already on the named network, the device
        // is reached through the gateway. When it is on another network, saved camera networks are
        // removed and the system Wi-Fi settings open so the user can pick the camera there.
        if (!TextUtils.isEmpty(name)) {
            WifiInfo info = mWifiHelper.getWifiConnectionInfo();
            if (info != null) {
                if (name.equals(WifiHelper.formatSSID(info.getSSID()))) { //If the currently connected WIFI is equal to the name
                    connectDeviceByIp(mWifiHelper.getGateWay(getApplicationContext()));
                    return;
                } else {
                    mWifiHelper.removeAllDeviceWifi(WifiHelper.WIFI_PREFIX);
                }
            }
            // Also reached when no Wi-Fi info is available, in which case the saved networks are
            // kept.
            enterWiFiSettings();
        }
    }

    /**
     * Method notes：Connecting devices according to ip
     */
    public void connectDeviceByIp(String ip) {
        connectDeviceByIp(ip, 0);
    }

    /**
     * With no link up, the waiting dialog is shown and the connect request goes to
     * CommunicationService; the event callback or the timeout closes the dialog later. With a link
     * already up, the dialog is closed and the device page opened, but only when this activity is
     * the top activity in ActivityManager.
     */
    public void connectDeviceByIp(String ip, int type) {
        if (!mClientManager.isClientConnected()) {
            showWaitingDialog();
            // Command code 1 asks CommunicationService to connect to the given IP; no port is
            // given, so the service uses the device's control port.
            CommunicationService.sendServiceCmd(getApplicationContext(), 1, ip, 0);
        } else {
            Activity activity = ActivityManager.getInstance().getTopActivity();
            if (activity instanceof MainActivity) {
                dismissWaitingDialog();
                toDeviceConnect();
            }
        }
    }

    /**
     * A null device is ignored. Search mode 1 connects straight to the device's IP, and any other
     * mode goes through the device's access-point SSID.
     */
    public void connectDevice(DeviceInfo info) {
        if (info == null) return;
        if (SystemHelper.getInstance().getDeviceSearchMode() == 1) {
            connectDeviceByIp(info.getIP());
        } else {
            connectDeviceBySSID(info.getApSSID(), info.getApPwd(), info.getWifiType());
        }
    }

    /**
     * Schedules a ConnectWifiTimeout for the message's SSID on mHandler after timeout
     * milliseconds; a null message or an empty SSID schedules nothing.
     */
    public void startConnectTimeoutTask(WifiMessage message, int timeout) {
        if(message == null) return;
        String ssid = message.getSsid();
        if(TextUtils.isEmpty(ssid)) return;
        // For an SSID already being timed, the call is ignored and the first timer keeps running:
        // start "A", then "A" again, and only the first deadline holds. A different SSID cancels
        // the old timer first, which also closes the waiting dialog and sets mConnectingWifi to
        // null, so a value stored before this call is lost.
        if(mConnectWifiTimeout != null){
            if(ssid.equals(mConnectWifiTimeout.mConnectSSID)){
                JL_Log.e(tag, "startConnectTimeoutTask :: ssid is connecting.");
                return;
            }
            stopConnectTimeoutTask();
        }
        JL_Log.i(tag, "startConnectTimeoutTask :: wifiMessage = " + message + ", timeout = " + timeout);
        mConnectWifiTimeout = new ConnectWifiTimeout();
        mConnectWifiTimeout.mConnectSSID = ssid;
        mHandler.postDelayed(mConnectWifiTimeout, timeout);
    }

    /**
     * Cancels the pending timeout if there is one. It always closes the waiting dialog and clears
     * mConnectingWifi, even when no timer was scheduled.
     */
    public void stopConnectTimeoutTask() {
        JL_Log.i(tag, "stopConnectTimeoutTask");
        if(mConnectWifiTimeout != null){
            mHandler.removeCallbacks(mConnectWifiTimeout);
            mConnectWifiTimeout = null;
        }
        dismissWaitingDialog();
        setConnectingWifi(null);
    }


    /**
     * Sends the app version name as the access request; a response code other than 1 shows a
     * send-failed toast.
     */
    private void handleConnectedEvent() {
       mClientManager.accessDevice(CommonUtil.getAppVersionName(MainApplication.getApplication()), new SendResponse() {
            @Override
            public void onResponse(Integer code) {
                if (code != 1) {
                    JL_Log.i(tag, "accessDevice cmd send failed.");
                    ToastUtil.showToastShort(getString(R.string.send_cmd_failed));
                }
            }
        });
    }

    /**
     * Runs when a Wi-Fi join outlasts its deadline. It clears the same state
     * stopConnectTimeoutTask clears, but directly, because its own callback has already run and no
     * longer needs removing.
     */
    private class ConnectWifiTimeout implements Runnable {
        private String mConnectSSID;

        @Override
        public void run() {
            MainActivity.this.mConnectWifiTimeout = null;
            MainActivity.this.setConnectingWifi(null);
            MainActivity.this.dismissWaitingDialog();
            // If the phone reached the expected network after all, it returns without reporting an
            // error; otherwise saved camera networks are removed. An empty SSID skips this check.
            if (!TextUtils.isEmpty(mConnectSSID)) {
                WifiInfo info = mWifiHelper.getWifiConnectionInfo();
                if (info != null) {
                    if(mConnectSSID.equals(WifiHelper.formatSSID(info.getSSID()))){
                        return;
                    }
                }
                mWifiHelper.removeAllDeviceWifi(WifiHelper.WIFI_PREFIX);// Remove wifi information
            }
            // Error 61174 is reported through WifiHelper both for an empty SSID and for a network
            // that was not reached.
            mWifiHelper.notifyWifiError(61174);
        }
    }

    /**
     * Opens the system Wi-Fi settings only when some activity resolves the intent; any exception
     * from the launch is printed and swallowed.
     */
    private void enterWiFiSettings() {
        try {
            Intent i = new Intent(Settings.ACTION_WIFI_SETTINGS);
            ComponentName componentName = i.resolveActivity(getPackageManager());
            if(componentName != null){
                startActivity(i);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the DeviceControlFragment's current mode, or -1 when the container holds another
     * fragment or none.
     */
    public int getTabMode() {
        Fragment currFragment = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (currFragment instanceof DeviceControlFragment) {
            DeviceControlFragment f = (DeviceControlFragment) currFragment;
            return f.getCurrentMode();
        }
        return -1;
    }

    /**
     * Show dialog box for entering password
     */
    private void showInputPasswordDialog(WifiMessage message) {
        if(message == null) return;
        if (mInputPwdDialog == null) {
            mInputPwdDialog = InputPasswordDialog.newInstance(message.getSsid());
            mInputPwdDialog.setOnInputCompletionListener(mOnInputCompletionListener);
        }
        mInputPwdDialog.updateTitle(message.getSsid());
        if (!mInputPwdDialog.isShow() && !isDestroyed()) {
            mInputPwdDialog.show(getSupportFragmentManager(), "input_password_dialog");
        }
    }

    /**
     * Close Input Password Pop-up
     */
    private void dismissInputPasswordDialog() {
        if (mInputPwdDialog != null) {
            if (mInputPwdDialog.isShow()) {
                mInputPwdDialog.dismiss();
            }
            // The listener is detached and the reference dropped, so a dismissed dialog is never
            // reused.
            mInputPwdDialog.setOnInputCompletionListener(null);
            mInputPwdDialog = null;
        }
    }

    /**
     * Display Waiting Connection Popups
     */
    private void showWaitingDialog() {
        // Built on first use and not cancellable, so the user cannot dismiss it; connect events,
        // the timeout and stopConnectTimeoutTask close it.
        if (mWaitingDialog == null) {
            mWaitingDialog = new CommonDialog.Builder().cancel(false).width(0.75f).height(0.3f)
                    .showProgressBar(true)
                    .content(getString(R.string.dialog_connecting))
                    .build();
        }
        // Not shown while already visible or once the activity is destroyed.
        if (!mWaitingDialog.isShow() && !isDestroyed()) {
            mWaitingDialog.show(getSupportFragmentManager(), "waiting_dialog");
        }
    }

    /**
     * Close Waiting for Connection Popups
     */
    private void dismissWaitingDialog() {
        if (mWaitingDialog != null) {
            if (mWaitingDialog.isShow()) {
                mWaitingDialog.dismiss();
            }
            // The reference is dropped after dismissal, so the next show builds a fresh dialog.
            mWaitingDialog = null;
        }
    }

    private void showNotifyDialog(String info) {
        // The text is fixed when the dialog is built, so a call made while an instance still
        // exists keeps the first text. The instance is cleared by its confirm button or by onStop.
        if (mNotifyDialog == null) {
            mNotifyDialog = new CommonDialog.Builder().cancel(true).width(0.75f).height(0.3f)
                    .title(getString(R.string.tips))
                    .content(info)
                    .left(getString(R.string.confirm))
                    .leftClickListener(new OnViewClickListener() {
                        @Override
                        public void onClick(View view, DialogFragment dialog) {
                            dismissNotifyDialog();
                        }
                    })
                    .build();
        }
        if (!mNotifyDialog.isShow()) {
            mNotifyDialog.show(getSupportFragmentManager(), "notify_dialog");
        }
    }

    /**
     * Also called from onStop, so a visible notice is closed whenever the activity stops being
     * visible.
     */
    private void dismissNotifyDialog() {
        if (mNotifyDialog != null) {
            if (mNotifyDialog.isShow()) {
                mNotifyDialog.dismiss();
            }
            mNotifyDialog = null;
        }
    }

    private CommonDialog mOpenWifiDialog;

    private void showOpenWifiDialog() {
        if (mOpenWifiDialog == null) {
            mOpenWifiDialog = new CommonDialog.Builder().cancel(false).width(0.75f).height(0.3f)
                    .title(getString(R.string.tips))
                    .content(getString(R.string.open_wifi_tip))
                    .left(getString(R.string.cancel))
                    .leftClickListener(new OnViewClickListener() {
                        @Override
                        public void onClick(View view, DialogFragment dialog) {
                            dismissOpenWifiDialog();
                        }
                    })
                    .right(getString(R.string.confirm))
                    .rightClickListener(new OnViewClickListener() {
                        @Override
                        public void onClick(View view, DialogFragment dialog) {
                            mWifiHelper.openWifi();
                            Message message = Message.obtain();
                            message.what = MSG_CHECK_WIFI_STATUS;
                            message.arg1 = 1;
                            notifyActivityMessage(message);
                            dismissOpenWifiDialog();
                        }
                    }).build();
        }
        if (!mOpenWifiDialog.isShow()) {
            mOpenWifiDialog.show(getSupportFragmentManager(), "open_wifi_dialog");
        }
    }

    private void dismissOpenWifiDialog() {
        if (mOpenWifiDialog != null) {
            if (mOpenWifiDialog.isShow()) {
                mOpenWifiDialog.dismiss();
            }
            mOpenWifiDialog = null;
        }
    }
}
