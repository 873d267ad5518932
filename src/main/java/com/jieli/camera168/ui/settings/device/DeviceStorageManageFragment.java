/*
 * Shows the connected device's card storage as a pie chart and a total-capacity label, and lists
 * storage actions, of which only the format entry does anything. Every refresh and format result
 * goes through the shared main handler: a filter routes the two message codes back to
 * mOnMessageCallback. A refresh reads the cached DeviceSettingInfo for the connected IP.
 * Formatting while recording takes a chain of steps. The user confirms, a stop request is sent,
 * and a VIDEO_CTRL stop notification then starts the format. A FORMAT notification posts the
 * result, and a successful format asks for the new capacity. The TF_CAP reply schedules a refresh
 * and sends a start-recording request.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.jieli.camera168.MainApplication;
import com.jieli.camera168.R;
import com.jieli.camera168.model.DeviceSettingInfo;
import com.jieli.camera168.model.SettingsItem;
import com.jieli.camera168.tool.DeviceInfoManager;
import com.jieli.camera168.tool.HandlerManage;
import com.jieli.camera168.tool.JSonManager;
import com.jieli.camera168.tool.ThumbLoader;
import com.jieli.camera168.ui.CommonActivity;
import com.jieli.camera168.ui.base.BaseFragment;
import com.jieli.camera168.ui.settings.SettingsCommonAdapter;
import com.jieli.camera168.ui.widget.dialog.CommonDialog;
import com.jieli.camera168.ui.widget.dialog.OnViewClickListener;
import com.jieli.camera168.util.JL_Log;
import com.jieli.camera168.util.ToastUtil;
import com.jieli.lib.dv.control.connect.response.SendResponse;
import com.jieli.lib.dv.control.json.bean.NotifyInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 设备空间管理
 */
public class DeviceStorageManageFragment extends BaseFragment {

    private CommonActivity mActivity;

    /**
     * Both codes are static, so they are taken once per class load and shared by every instance;
     * the filter built in initHandler matches only these two.
     */
    private static final int MSG_FORMAT_CARD = HandlerManage.getFreeMessageCode();
    private static final int MSG_SYNC_DEVICE_STATUS = HandlerManage.getFreeMessageCode();

    private RecyclerView mRecyclerView;
    private SettingsCommonAdapter mAdapter;
    private TextView mTotalCapacityTv;
    private PieChart mChart;
    private Handler mHandler;
    private HandlerManage.HandlerFilter mHandlerFilter;

    private CommonDialog mNotifyDialog;

    /**
     * Becomes true only when the device accepts this fragment's stop request. It lets a VIDEO_CTRL
     * stop notification start the format. It is cleared after any format result.
     */
    private boolean isStopRecording = false;

    public static DeviceStorageManageFragment newInstance() {
        return new DeviceStorageManageFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a CommonActivity; any other activity makes this cast throw
        // ClassCastException.
        mActivity = (CommonActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity == null) mActivity = (CommonActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_storage_manage, container, false);
        initView(view);
        // initView runs first because it sets mHandler, which command notifications post to
        // through handleCmdData.
        enableClientCallback();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-reads the cached storage figures, so the chart catches up with changes
        // made while the page was hidden.
        mHandler.sendEmptyMessage(MSG_SYNC_DEVICE_STATUS);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dismissNotifyDialog();
        // Unregistering stops the shared main handler from delivering this fragment's codes after
        // it is gone.
        if(mHandlerFilter != null) {
            mHandlerManage.unregisterHandlerFilter(mHandlerFilter);
            mHandlerFilter = null;
        }
    }

    @Override
    public void updateTopBar() {
        if (mActivity != null) {
            mActivity.updateTopBar(getString(R.string.device_storage_manage), R.drawable.bg_back_btn, v -> backToSettings(null), 0, null);
        }
    }

    @Override
    public void initView(@NonNull View view) {
        if (getActivity() == null) return;
        mTotalCapacityTv = view.findViewById(R.id.device_total_capacity_tv);
        mChart = view.findViewById(R.id.device_stroage_pie_chart);
        mRecyclerView = view.findViewById(R.id.device_function_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        initHandler();
        initChart();
        updateFunctionView();

    }

    @Override
    public void initHandler() {
        // The null check means a recreated view does not register a second filter for the same
        // codes.
        if(mHandler == null) {
            mHandler = mHandlerManage.getMainHandler();
            mHandlerFilter = new HandlerManage.HandlerFilter(MSG_FORMAT_CARD);
            mHandlerFilter.addMessageCode(MSG_SYNC_DEVICE_STATUS);
            mHandlerFilter.setOnMessageCallback(mOnMessageCallback);
            mHandlerManage.registerHandlerFilter(mHandlerFilter);
        }
    }

    private void updateTotalCapacity(long totalCapacity) {//单位是M
        if (getActivity() != null) {
            mTotalCapacityTv.setText(formatDeviceStorage(totalCapacity));
        }
    }

    private void initChart() {
        mChart.getDescription().setEnabled(false);
        mChart.setExtraOffsets(0, 10, 0, 0);
        mChart.setDragDecelerationFrictionCoef(0.95f);
        mChart.setDrawHoleEnabled(false);
        // MPAndroidChart measures angles from the right side, so -90 makes the first slice start
        // at the top.
        mChart.setRotationAngle(-90);
        mChart.setRotationEnabled(false);
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = mChart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
    }

    /**
     * The first slice is the remaining space, drawn in the rest color, and the second is the used
     * space. For example, with 2048 left of 8192 the slices are 2048 and 6144, labelled "2.00GB"
     * and "6.00GB" by the formatter.
     */
    private void setData(float curMemory, float rest) {
        mChart.clear();
        ArrayList<PieEntry> entries = new ArrayList<>();
        entries.add(new PieEntry(curMemory, getString(R.string.remaining_storage)));
        entries.add(new PieEntry(rest, getString(R.string.used_storage)));
        PieDataSet dataSet = new PieDataSet(entries, "");
        // A shift of zero keeps a touched slice from moving out of the circle.
        dataSet.setSelectionShift(0f);
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.bg_pie_chart_rest));
        colors.add(getResources().getColor(R.color.bg_pie_chart_used));
        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return formatDeviceStorage(value);
            }
        });
        data.setValueTextSize(10f);
        data.setValueTextColor(getResources().getColor(R.color.text_white));
        // A text size of zero hides the slice names on the pie; the legend still shows them.
        mChart.setEntryLabelTextSize(0);
        mChart.setData(data);
        mChart.highlightValues(null);
        mChart.getLegend().setTextColor(getResources().getColor(R.color.text_white));
        mChart.invalidate();
    }


    private void updateFunctionView() {
        if (getActivity() == null) return;
        String[] subNames = getResources().getStringArray(R.array.device_storage_manage_list);
        List<SettingsItem> dataList = new ArrayList<>();
        for (String name : subNames) {
            SettingsItem subItem = new SettingsItem<>();
            subItem.setName(name);
            // Only the item whose text equals the format string gets type 0; every other item
            // keeps the SettingsItem default.
            if (getString(R.string.format).equals(name)) {
                subItem.setType(0);
            }
            dataList.add(subItem);
        }
        if (mAdapter == null) {
            mAdapter = new SettingsCommonAdapter(dataList);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
        } else {
            mAdapter.setNewData(dataList);
        }
        // The adapter is set again each time because a recreated view has a new RecyclerView with
        // no adapter.
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onCardStatusChange(int status) {
        // A card status of 0 closes the page with the offline toast.
        if (status == 0) {
            backToSettings(getString(R.string.sdcard_offline));
        }
    }

    @Override
    protected void onConnectState(int state) {
        // Any non-zero connection state closes the page.
        if (state != 0) {
            backToSettings(getString(R.string.device_not_connect));
        }
    }

    @Override
    protected void onCmdCallback(NotifyInfo info) {
        handleCmdData(info);
    }

    private void backToSettings(String msg) {
        // A null or empty message closes the page without a toast, as the back button does.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToastShort(msg);
        }
        if (mActivity != null) {
            mActivity.onBackPressed();
        }
    }

    /**
     * Input is in MB. Values above 1024 become GB with two decimals in the default locale: 1536
     * gives "1.50GB", while exactly 1024 gives "1024MB". Values under 0.01, including zero and
     * negatives, give an empty string, so an empty slice has no label. Anything else is truncated,
     * so 512.7 gives "512MB".
     */
    private String formatDeviceStorage(float deviceStorage) {
        return deviceStorage > 1024 ? String.format(Locale.getDefault(), "%.2f", (deviceStorage / 1024)) + "GB" :
                (deviceStorage < 0.01f ? "" : ((int) deviceStorage + "MB"));
    }

    private void syncDeviceStatus() {
        if (!mClientManager.isClientConnected()) {
            backToSettings(getString(R.string.device_not_connect));
            return;
        }
        String curIpAddress = mClientManager.getClientConnectedIpAddress();
        DeviceSettingInfo deviceSettingInfo = DeviceInfoManager.getInstance().getDeviceSettingInfo(curIpAddress);
        // With no cached info for this IP, neither the label nor the chart is touched.
        if(deviceSettingInfo != null) {
            int leftStorage = deviceSettingInfo.getLeftStorage();
            int totalStorage = deviceSettingInfo.getTotalStorage();
            updateTotalCapacity(totalStorage);
            // Used space is derived as total minus left.
            setData(leftStorage, totalStorage - leftStorage);
        }

    }

    private void showNotifyDialog() {
        // The dialog is built once and reused until dismissNotifyDialog clears it, after which the
        // next call builds a new one.
        if (mNotifyDialog == null) {
            mNotifyDialog = new CommonDialog.Builder()
                    .cancel(false)
                    .title(getString(R.string.dialog_warning))
                    .titleColor(getResources().getColor(R.color.text_red))
                    .content(getString(R.string.stop_recording_tip))
                    .left(getString(R.string.cancel))
                    .leftClickListener(new OnViewClickListener() {
                        @Override
                        public void onClick(View v, DialogFragment dialogFragment) {
                            dismissNotifyDialog();
                        }
                    })
                    .right(getString(R.string.confirm))
                    .rightClickListener(new OnViewClickListener() {
                        @Override
                        public void onClick(View v, DialogFragment dialogFragment) {
                            // Confirming only sends the stop request; formatting waits for the
                            // VIDEO_CTRL notification that reports the stop.
                            stopDeviceRecording(false);
                            dismissNotifyDialog();
                        }
                    })
                    .build();
        }
        // The isShow check stops the same dialog from being shown twice.
        if (!mNotifyDialog.isShow()) {
            mNotifyDialog.show(getFragmentManager(), "stop_recording_dialog");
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

    private void stopDeviceRecording(boolean isStart) {
        mClientManager.recordVideo(isStart, new SendResponse() {
            @Override
            public void onResponse(Integer code) {
                // A response code of 1 means the device accepted the command. Any other code
                // closes the page, but only while the fragment is still attached.
                if (1 != code) {
                    if (isAdded()) backToSettings(getString(R.string.send_cmd_failed));
                    return;
                }
                // Set only for the stop request, not for the restart after TF_CAP. The flag is reset
                // again in the MSG_FORMAT_CARD handler.
                if (!isStart) isStopRecording = true;
            }
        });
    }

    private void formatCard() {
        if (!mClientManager.isClientConnected()) {
            backToSettings(getString(R.string.device_not_connect));
            return;
        }
        String curIpAddress = mClientManager.getClientConnectedIpAddress();
        int recordStatus = mDeviceInfoManager.getRecordStatus(curIpAddress);
        // When the device is not recording, the format request is sent at once with no dialog.
        if (recordStatus == 1) {//正在录像
            showNotifyDialog();
        } else {
            tryToFormat();
        }
    }

    private void tryToFormat() {
        mClientManager.formatTFCard(new SendResponse() {
            @Override
            public void onResponse(Integer code) {
                // A success code, or a fragment that is no longer attached, ends here. The format
                // result itself arrives later as a FORMAT notification.
                if (1 == code || !isAdded()) return;
                backToSettings(getString(R.string.send_cmd_failed));
            }
        });
    }

    private void requestTFCard() {
        mClientManager.requestTFCardCapacity(new SendResponse() {
            @Override
            public void onResponse(Integer code) {
                // The capacity itself arrives later as a TF_CAP notification; only a rejected
                // request is handled here.
                if (code != 1 && isAdded()) backToSettings(getString(R.string.send_cmd_failed));
            }
        });
    }

    private final HandlerManage.OnMessageCallback mOnMessageCallback = new HandlerManage.OnMessageCallback() {
        @Override
        public void handleMessage(Message msg) {
            // Late messages are dropped once the fragment has left its activity, because getString
            // below would throw when the fragment is not attached.
            if (isDetached() || !isAdded() || msg == null) return;
            if (msg.what == MSG_FORMAT_CARD) {
                // arg1 is 1 only on the FORMAT success path. The error path sends an empty
                // message, whose arg1 is 0.
                boolean isSuccess = msg.arg1 == 1;
                if (isSuccess) {
                    ToastUtil.showToastShort(getString(R.string.format_success));
                    // The card's old contents are gone, so the cached file data and thumbnails are
                    // cleared.
                    JSonManager.getInstance().clearData();
                    ThumbLoader.getInstance().clearLruCache();
                    Glide.get(MainApplication.getApplication()).clearMemory();
                    // Glide's disk cache must be cleared off the main thread, so it runs on its
                    // own thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Glide.get(MainApplication.getApplication()).clearDiskCache();
                        }
                    }).start();
                    // After a successful format, the new capacity is requested; the reply comes
                    // back as TF_CAP and drives the refresh.
                    requestTFCard();
                } else {
                    ToastUtil.showToastShort(getString(R.string.format_fail));
                }
                // The flag is reset on both success and failure, so a later VIDEO_CTRL stop will
                // not start another format.
                isStopRecording = false;
            } else if (msg.what == MSG_SYNC_DEVICE_STATUS) {
                syncDeviceStatus();
            }
        }
    };

    private void handleCmdData(NotifyInfo info) {
        String topic = info.getTopic();
        // Notifications without a topic are ignored.
        if (TextUtils.isEmpty(topic)) return;
        int errType = info.getErrorType();
        Map params = info.getParams();
        // An empty map lets the params.get lookup below run without a null check.
        if (params == null) params = new HashMap<>();
        if (errType == 0) {
            switch (topic) {
                case "VIDEO_CTRL":
                    String status = (String) params.get("status");
                    // A status of "0" only starts the format when this fragment asked for the
                    // stop. A "0" without the flag falls to the else branch and is logged as a
                    // failure.
                    if ("0".equals(status) && isStopRecording) {
                        tryToFormat();
                    } else if ("1".equals(status)) {
                        JL_Log.i(tag, "Start recording OK");
                    } else {
                        JL_Log.e(tag, "Stop/start recording failed");
                    }
                    break;
                case "FORMAT":
                    mHandler.sendMessage(mHandler.obtainMessage(MSG_FORMAT_CARD, 1, 0));
                    break;
                case "TF_CAP":
                    // The refresh runs 100 ms later instead of at once.
                    mHandler.sendEmptyMessageDelayed(MSG_SYNC_DEVICE_STATUS, 100);
                    stopDeviceRecording(true);
                    break;
            }
        } else {
            // When a notification reports an error, an empty MSG_FORMAT_CARD is posted, which
            // shows the format-failure toast and resets the flag.
            switch (topic) {
                case "FORMAT":
                    mHandler.sendEmptyMessage(MSG_FORMAT_CARD);
                    break;
                case "VIDEO_CTRL":
                    // A VIDEO_CTRL error counts as a format failure only when this fragment had
                    // asked the device to stop recording.
                    if (isStopRecording) {
                        mHandler.sendEmptyMessage(MSG_FORMAT_CARD);
                    }
            }
        }
    }

    private final BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (mAdapter != null) {
                SettingsItem settingsItem = mAdapter.getItem(position);
                if (settingsItem != null) {
                    String settingName = settingsItem.getName();
                    // Items are matched by their displayed text, so the format action depends on
                    // the array entry being exactly equal to the format string.
                    if (getString(R.string.format).equals(settingName)) {
                        formatCard();
                    }
                }
            }
        }
    };

}
