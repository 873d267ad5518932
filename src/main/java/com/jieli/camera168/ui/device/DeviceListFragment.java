/*
 * Fragment that shows the devices the user can connect to and hands the tapped one to MainActivity
 * for connection. It finds devices in one of two ways, picked by SystemHelper's search mode: mode
 * 1 runs a SearchStaDevice search that reports devices one at a time, and any other mode reads the
 * Wi-Fi SSID list filtered by WifiHelper.WIFI_PREFIX in a single pass. All work goes through the
 * shared main handler, where a filter routes two message codes to mOnMessageCallback. The
 * list-refresh message reschedules itself every 30 seconds while the fragment is resumed, and each
 * found device comes back as its own message. Wi-Fi status messages from the activity either clear
 * the list or start a short poll that waits for Wi-Fi to open and then refreshes.
 */
package com.jieli.camera168.ui.device;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jieli.camera168.R;
import com.jieli.camera168.model.DeviceInfo;
import com.jieli.camera168.model.JL_Error;
import com.jieli.camera168.thread.IThreadActivityListener;
import com.jieli.camera168.thread.SearchStaDevice;
import com.jieli.camera168.tool.HandlerManage;
import com.jieli.camera168.tool.IActionListener;
import com.jieli.camera168.tool.SystemHelper;
import com.jieli.camera168.ui.MainActivity;
import com.jieli.camera168.ui.base.BaseFragment;
import com.jieli.camera168.ui.base.IActivityListener;
import com.jieli.camera168.ui.widget.CommonDecoration;
import com.jieli.camera168.util.CommonUtil;
import com.jieli.camera168.util.JL_Log;
import com.jieli.camera168.util.ToastUtil;
import com.jieli.camera168.util.WifiHelper;
import com.jieli.lib.dv.control.json.bean.NotifyInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>设备列表界面</p>
 */
public class DeviceListFragment extends BaseFragment {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mDeviceListView;
    private DeviceListAdapter mAdapter;

    /**
     * Set in onAttach, with a fallback in onCreate; used to register the activity listener, build
     * the top bar and start connections.
     */
    private MainActivity mActivity;
    private SystemHelper mSystemHelper;
    private SearchStaDevice mSearchStaDevice;
    private TextView mSwitchModeBtn;

    /**
     * Milliseconds (30000) between automatic refreshes; the refresh message re-posts itself with
     * this delay after each run.
     */
    private static final int SCAN_DEVICE_LIST_INTERVAL = 30 * 1000;

    /**
     * Both codes are added to the filter in initHandler, and mOnMessageCallback dispatches on
     * exactly these two.
     */
    private static final int MSG_SEARCH_DEVICE_LIST = HandlerManage.getFreeMessageCode();
    private static final int MSG_SEARCH_DEVICE = HandlerManage.getFreeMessageCode();

    /**
     * Non-null only while a Wi-Fi poll is pending, so a second "Wi-Fi opened" message cannot start
     * a parallel poll.
     */
    private CheckWifiStatus mCheckWifiStatus;
    private Handler mHandler;
    private HandlerManage.HandlerFilter mHandlerFilter;

    public static DeviceListFragment newInstance() {
        return new DeviceListFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be MainActivity; any other host throws ClassCastException
        // here.
        mActivity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_list, container, false);
        // initView calls initHandler, so mHandler exists before onResume posts to it.
        initView(view);
        enableClientCallback();
        if (null != mActivity) {
            // Registers for MainActivity messages; only MSG_CHECK_WIFI_STATUS is acted on.
            mActivity.registerActivityListener(mIActivityListener);
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSystemHelper = SystemHelper.getInstance();
        if (null == mActivity) {
            mActivity = (MainActivity) getActivity();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes at once on each resume; the handler then repeats the refresh every
        // SCAN_DEVICE_LIST_INTERVAL.
        mHandler.sendEmptyMessage(MSG_SEARCH_DEVICE_LIST);
    }

    @Override
    public void onStop() {
        // Stops the search thread and drops the pending periodic refresh, so no scanning goes on
        // while the fragment is stopped; onResume starts it again.
        stopSearchStaDevice();
        mHandler.removeMessages(MSG_SEARCH_DEVICE_LIST);
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mHandlerFilter != null) {
            // Releases the filter registered in initHandler; clearing the field keeps a repeated
            // detach from unregistering it twice.
            mHandlerManage.unregisterHandlerFilter(mHandlerFilter);
            mHandlerFilter = null;
        }
    }

    @Override
    public void initView(View container) {
        mSwipeRefreshLayout = container.findViewById(R.id.device_list_refresh_layout);
        mSwipeRefreshLayout.setColorSchemeColors(getResources().getColor(android.R.color.black),
                getResources().getColor(android.R.color.darker_gray),
                getResources().getColor(android.R.color.black),
                getResources().getColor(android.R.color.background_light));
        mSwipeRefreshLayout.setProgressBackgroundColorSchemeColor(0xffffffff);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.DEFAULT);
        mSwipeRefreshLayout.setOnRefreshListener(mOnRefreshListener);

        mDeviceListView = container.findViewById(R.id.device_list_view);
        mDeviceListView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mDeviceListView.addItemDecoration(new CommonDecoration(getActivity(), 1, getResources().getColor(R.color.text_white), CommonUtil.dp2px(getActivity(), 1)));
        mDeviceListView.setHasFixedSize(true);
        initHandler();
        // Passing null builds an empty adapter and also shows the "no device found" toast.
        updateDeviceList(null, false);
    }

    @Override
    public void updateTopBar() {
        if (null != mActivity) {
            mSwitchModeBtn = mActivity.findViewById(R.id.top_bar_right_tv);
            mActivity.updateTopBar(getString(R.string.my_device), -1, v -> {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }, -1, null, mSystemHelper.getDeviceSearchModeName(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips between the two modes: 0 becomes 1, and any other value becomes 0. For
                    // example, from 1 the mode goes to 0, the button shows the new name, and a
                    // refresh runs 100 ms later using the SSID list.
                    int mode = mSystemHelper.getDeviceSearchMode() == 0 ? 1 : 0;
                    mSystemHelper.setDeviceSearchMode(mode);
                    mSwitchModeBtn.setText(mSystemHelper.getDeviceSearchModeName());
                    mHandler.sendEmptyMessageDelayed(MSG_SEARCH_DEVICE_LIST, 100L);
                }
            });
        }
    }

    @Override
    public void initHandler() {
        // The guard makes sure the filter is created and registered only once, even if initView
        // runs again.
        if (mHandler == null) {
            mHandler = mHandlerManage.getMainHandler();
            mHandlerFilter = new HandlerManage.HandlerFilter();
            mHandlerFilter.addMessageCode(MSG_SEARCH_DEVICE_LIST);
            mHandlerFilter.addMessageCode(MSG_SEARCH_DEVICE);
            mHandlerFilter.setOnMessageCallback(mOnMessageCallback);
            mHandlerManage.registerHandlerFilter(mHandlerFilter);
        }
    }

    private HandlerManage.OnMessageCallback mOnMessageCallback = new HandlerManage.OnMessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // The main handler is shared, so a message can arrive after this fragment has been
            // removed; such messages are dropped before any view is touched.
            if (!isAdded() || isDetached()) return;
            if (msg != null) {
                if (msg.what == MSG_SEARCH_DEVICE_LIST) {
                    refreshDeviceList();
                    // Removing first keeps at most one refresh pending. For example, a
                    // pull-to-refresh at second 10 moves the next automatic refresh to second 40.
                    mHandler.removeMessages(MSG_SEARCH_DEVICE_LIST);
                    mHandler.sendEmptyMessageDelayed(MSG_SEARCH_DEVICE_LIST, SCAN_DEVICE_LIST_INTERVAL);
                } else if (msg.what == MSG_SEARCH_DEVICE) {
                    // msg.obj is the DeviceInfo posted by mSearchStaDeviceListener; it is appended
                    // to an existing adapter instead of replacing the list.
                    DeviceInfo deviceInfo = (DeviceInfo) msg.obj;
                    if (deviceInfo != null) {
                        boolean hasAdapter = mAdapter != null;
                        List<DeviceInfo> deviceList = new ArrayList<>();
                        deviceList.add(deviceInfo);
                        updateDeviceList(deviceList, hasAdapter);
                    }
                }
            }
        }
    };

    /**
     * Set by a pull so that repeated pulls queue only one refresh; cleared by updateDeviceList or
     * when the search thread reports that it has finished.
     */
    private boolean isRefreshing = false;
    private SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            JL_Log.i(tag, "--onRefresh ... isRefreshing : " + isRefreshing);
            if (!isRefreshing) {
                isRefreshing = true;
                mHandler.sendEmptyMessageDelayed(MSG_SEARCH_DEVICE_LIST, 100L);
            }
        }
    };

    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            JL_Log.d(tag, "-onItemClick- position : " + position);
            if (mAdapter == null) return;
            DeviceInfo deviceInfo = mAdapter.getItem(position);
            if (deviceInfo != null) {
                // The periodic refresh and the search are stopped before connecting, so the list
                // is not cleared while a connection is in progress.
                mHandler.removeMessages(MSG_SEARCH_DEVICE_LIST);
                stopSearchStaDevice();
                connectDevice(deviceInfo);
            }
        }
    };

    /**
     * A null list means nothing was found: it shows a toast and forces an empty list to replace
     * the current one. Otherwise addList true appends and false replaces, and the first call
     * creates the adapter. Any active pull-to-refresh spinner is stopped at the end.
     */
    private void updateDeviceList(List<DeviceInfo> deviceList, boolean addList) {
        if (null == deviceList) {
            ToastUtil.showToastShort("搜索不到设备,请刷新重试");
            deviceList = new ArrayList<>();
            addList = false;
        }
        if (null == mAdapter) {
            mAdapter = new DeviceListAdapter(deviceList);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
        } else {
            if (addList) {
                mAdapter.addData(deviceList);
            } else {
                mAdapter.setNewData(deviceList);
            }
        }
        mDeviceListView.setAdapter(mAdapter);
        if (isRefreshing) {
            isRefreshing = false;
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    private void refreshDeviceList() {
        if (mAdapter != null) {
            // Old entries are cleared before a new search, because in mode 1 results arrive one at
            // a time and would otherwise mix with the previous scan.
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
        }
        // Mode 1 fills the list asynchronously through the listener; the other branch fills it at
        // once from the SSIDs that carry the prefix.
        if (1 == SystemHelper.getInstance().getDeviceSearchMode()) {
            startSearchStaDevice(mSearchStaDeviceListener);
        } else {
            updateDeviceList(CommonUtil.convertToDeviceInfoList(WifiHelper.getInstance().getSpecifiedSSIDList(WifiHelper.WIFI_PREFIX)), false);
        }
    }

    private void connectDevice(DeviceInfo device) {
        // If a client is connected and the chosen device is not the connected one, that client is
        // closed first; in both branches MainActivity does the actual connection.
        if (mClientManager.isClientConnected()) {
            if (!DeviceListAdapter.checkDeviceConnected(device)) {
                mClientManager.closeClient();
            }
            mActivity.connectDevice(device);
        } else {
            mActivity.connectDevice(device);
        }
    }

    @Override
    protected void onConnectState(int state) {
        super.onConnectState(state);
    }

    @Override
    protected void onCmdCallback(NotifyInfo notifyInfo) {
        super.onCmdCallback(notifyInfo);
    }

    private IActionListener<DeviceInfo> mSearchStaDeviceListener = new IActionListener<DeviceInfo>() {
        @Override
        public void onSuccess(DeviceInfo deviceInfo) {
            // Skips any device whose IP is already listed, so repeated replies from one device add
            // one row only.
            if (mAdapter != null) {
                if (isContainsList(deviceInfo, mAdapter.getData())) {
                    return;
                }
            }
            // The device is passed to the main handler rather than added here, so adapter changes
            // happen on the main thread.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SEARCH_DEVICE, deviceInfo));
        }

        @Override
        public void onError(JL_Error error) {
            stopSearchStaDevice();
        }
    };

    private void startSearchStaDevice(IActionListener<DeviceInfo> listener) {
        // Only one search runs at a time; a refresh during a search leaves the running search in
        // place.
        if (mSearchStaDevice != null && mSearchStaDevice.isSearching()) {
            JL_Log.i(tag, "startSearchStaDevice :: It is running.");
            return;
        }
        if (mSearchStaDevice == null || !mSearchStaDevice.isSearching()) {
            mSearchStaDevice = new SearchStaDevice(0, listener);
            mSearchStaDevice.setThreadListener(new IThreadActivityListener() {
                @Override
                public void onActivityStatus(int status) {
                    // search thread has finished
                    if (status == 4084) {
                        // Clearing the reference lets the next refresh start a new search, and the
                        // spinner is stopped in case no device was ever reported.
                        mSearchStaDevice = null;
                        if (isRefreshing) {
                            isRefreshing = false;
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                }
            });
            mSearchStaDevice.start();
        }
    }

    private void stopSearchStaDevice() {
        if (mSearchStaDevice != null) {
            mSearchStaDevice.stopThread();
            mSearchStaDevice = null;
        }
    }

    /**
     * Returns false for a null device, a null or empty list, or an empty device IP. Otherwise it
     * compares IP strings across the whole list; for example, an IP equal to any listed entry's IP
     * gives true.
     */
    private boolean isContainsList(DeviceInfo device, List<DeviceInfo> list) {
        boolean isSame = false;
        if (device == null || list == null || list.size() <= 0) return isSame;
        String ip = device.getIP();
        if (TextUtils.isEmpty(ip)) return isSame;
        for (DeviceInfo deviceInfo : list) {
            String ip1 = deviceInfo.getIP();
            if (ip.equals(ip1)) {
                isSame = true;
            }
        }
        return isSame;
    }

    private IActivityListener mIActivityListener = new IActivityListener() {
        @Override
        public void onActivityMessage(Message msg) {
            if (msg == null) return;
            // arg1 0 empties the list only when Wi-Fi is actually off; arg1 1 starts a poll unless
            // one is already pending.
            if (msg.what == MainActivity.MSG_CHECK_WIFI_STATUS) {
                switch (msg.arg1) {
                    case 0:
                        if (!WifiHelper.getInstance().isWifiOpen()) {
                            if (mAdapter != null) {
                                mAdapter.getData().clear();
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                    case 1:// 检测WIFI已经打开的状态
                        if (mCheckWifiStatus == null) {
                            mCheckWifiStatus = new CheckWifiStatus();
                            mHandler.post(mCheckWifiStatus);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * Checks Wi-Fi at most four times, 2 s apart. Trace: runs 1 to 3 raise number to 1, 2 and 3
     * and re-post; run 4 makes it 4, which is over 3, so polling stops after about 6 s.
     */
    private class CheckWifiStatus implements Runnable {
        int number = 0;

        @Override
        public void run() {
            boolean isOpen = WifiHelper.getInstance().isWifiOpen();
            JL_Log.i(tag, "CheckWifiStatus :: number = " + number + ",isWifiOpen = " + isOpen);
            if (isOpen) {
                mCheckWifiStatus = null;
                // Once Wi-Fi is open, a scan is started and the device list is refreshed 2000 ms
                // later.
                WifiHelper.getInstance().startScan();
                mHandler.sendEmptyMessageDelayed(MSG_SEARCH_DEVICE_LIST, 2 * 1000);
            } else {
                number++;
                if (number > 3) {
                    mCheckWifiStatus = null;
                } else {
                    mHandler.postDelayed(this, 2 * 1000);
                }
            }
        }
    }

    /**
     * Exposes the shared main handler, which also carries this fragment's filtered messages.
     */
    public Handler getmHandler() {
        return mHandler;
    }
}
