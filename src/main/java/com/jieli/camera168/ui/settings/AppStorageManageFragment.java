/*
 * Shows how much external storage is in use and lets the user clear the app's thumbnail cache.
 * initView builds a settings list with rows for storage size, storage path and clean cache in
 * updateFunctionView, then draws a two-slice pie chart of available versus used space. Tapping the
 * clean-cache row opens a confirm dialog. Confirming deletes the thumbnail folders and rebuilds
 * the list, so that row shows the new size. The dialog reference is dropped on every dismiss, so
 * each tap builds a fresh dialog.
 */
package com.jieli.camera168.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.jieli.camera168.R;
import com.jieli.camera168.model.SettingsItem;
import com.jieli.camera168.tool.ThumbLoader;
import com.jieli.camera168.ui.CommonActivity;
import com.jieli.camera168.ui.base.BaseFragment;
import com.jieli.camera168.ui.widget.dialog.CommonDialog;
import com.jieli.camera168.ui.widget.dialog.OnViewClickListener;
import com.jieli.camera168.util.Constant;
import com.jieli.camera168.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * App空间存储管理
 */
public class AppStorageManageFragment extends BaseFragment {
    /**
     * Set in onAttach from the host context; onCreate falls back to getActivity() only if it is
     * still null.
     */
    private CommonActivity mActivity;
    private PieChart mChart;
    private RecyclerView mRecyclerView;
    private SettingsCommonAdapter mAdapter;
    private CommonDialog mClearCacheDialog;

    public static AppStorageManageFragment newInstance() {
        return new AppStorageManageFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host activity is not a CommonActivity.
        mActivity = (CommonActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity == null) {
            mActivity = (CommonActivity) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initView runs before the view is returned, so the chart, list and adapter exist once
        // onCreateView completes.
        View rootView = inflater.inflate(R.layout.fragment_app_storage_manage, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void updateTopBar() {
        if (mActivity != null) {
            // The back button pops this fragment through the activity's onBackPressed.
            mActivity.updateTopBar(getString(R.string.app_storage_manager), R.drawable.bg_back_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mActivity != null) {
                        mActivity.onBackPressed();
                    }
                }
            }, 0, null);
        }
    }

    @Override
    public void initView(View view) {
        // When detached, nothing is bound, so mChart, mRecyclerView and mAdapter stay null.
        if (getActivity() == null) {
            return;
        }
        mChart = view.findViewById(R.id.app_pie_chart);
        TextView storageView = view.findViewById(R.id.app_storage_tv);
        mRecyclerView = view.findViewById(R.id.app_storage_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        // Must come after mRecyclerView is assigned, because updateFunctionView sets the adapter
        // on it.
        updateFunctionView();

        //设置存储大小
        storageView.setText(FileUtil.getExternalMemorySize(getActivity()));

        //初始化饼图
        initChart();
        // Used space is total minus available; for example, 64 GB total with 20 GB available gives
        // slices of 20 GB and 44 GB.
        setData(FileUtil.getAvailableExternalMemorySize(),
                FileUtil.getExternalMemorySize() - FileUtil.getAvailableExternalMemorySize());
    }

    /**
     * Rows are recognised by comparing their text with string resources, so the array entries must
     * match those strings exactly. Any other row keeps its default type and has no value. getCache
     * walks the cache folders on the calling thread each time the list is built.
     */
    private void updateFunctionView() {
        String[] functionList = getResources().getStringArray(R.array.app_storage_manage_list);
        List<SettingsItem> settingsItemList = new ArrayList<>();
        for (String func : functionList) {
            SettingsItem<String> settingsItem = new SettingsItem<>();
            settingsItem.setName(func);
            settingsItem.setHideIcon(true);
            if (getString(R.string.storage_size).equals(func)) {
                settingsItem.setType(2);
                // A fixed constant formatted by FileUtil, not a measured size.
                settingsItem.setValue(FileUtil.getFormatSize(209_715_200D));
            } else if (getString(R.string.storage_path).equals(func)) {
                settingsItem.setType(2);
                String path = Constant.ROOT_PATH + File.separator + mApplication.getPackageName();
                settingsItem.setValue(path);
            } else if (getString(R.string.clean_cache).equals(func)) {
                settingsItem.setType(2);
                settingsItem.setValue(getCache());
            }
            settingsItemList.add(settingsItem);
        }
        // The adapter and its click listener are created on the first call. Later calls, such as
        // after clearing the cache, swap the data in place and keep the listener.
        if (mAdapter == null) {
            mAdapter = new SettingsCommonAdapter(settingsItemList);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
        } else {
            mAdapter.setNewData(settingsItemList);

        }
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * The storage-path row deliberately does nothing, the clean-cache row opens the confirm
     * dialog, and other rows are ignored.
     */
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            if (mAdapter != null) {
                SettingsItem settingsItem = mAdapter.getItem(position);
                if (settingsItem == null) {
                    return;
                }
                String name = settingsItem.getName();
                if (getString(R.string.storage_path).equals(name)) {
                    return;
                }
                if (getString(R.string.clean_cache).equals(name)) {
                    showClearCacheDialog();
                }
            }
        }
    };

    private void initChart() {
        mChart.getDescription().setEnabled(false); //关闭描述

        mChart.setExtraOffsets(0, 10, 0, 0); //设置偏移
        mChart.setDragDecelerationFrictionCoef(0.95f);//设置阻尼系数
        mChart.setDrawHoleEnabled(false); //设置绘制圆洞
        // In MPAndroidChart, angle 0 points to three o'clock, so -90 starts the first slice at the
        // top.
        mChart.setRotationAngle(-90);  //设置起始角度偏移
        mChart.setRotationEnabled(false); // 设置是否可以通过触摸旋转
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad); //设置动画
        Legend l = mChart.getLegend();
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);

    }

    /**
     * Entries and colours are paired by order: the first entry, remaining space, gets
     * bg_pie_chart_rest, and the second, used space, gets bg_pie_chart_used.
     */
    private void setData(float availableSize, float restSize) {
        mChart.clear();
        ArrayList<PieEntry> entries = new ArrayList<>();
        PieEntry rest = new PieEntry(availableSize, getString(R.string.remaining_storage));
        PieEntry use = new PieEntry(restSize, getString(R.string.used_storage));
        entries.add(rest);
        entries.add(use);

        PieDataSet dataSet = new PieDataSet(entries, "");
        // A shift of 0 keeps a tapped slice from moving outward.
        dataSet.setSelectionShift(0f);

        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.bg_pie_chart_rest));
        colors.add(getResources().getColor(R.color.bg_pie_chart_used));
        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                // The float slice value is truncated to a long byte count and shown as a readable
                // size such as "1.50 GB".
                return Formatter.formatFileSize(getActivity(), (long) value);
            }
        }); //以文件大小格式显示数值
        data.setValueTextSize(10);
        data.setValueTextColor(getResources().getColor(R.color.text_white));

        // A text size of 0 hides the slice labels, so names appear only in the legend while the
        // slices show sizes.
        mChart.setEntryLabelTextSize(0);
        mChart.setData(data);

        mChart.getLegend().setTextColor(getResources().getColor(R.color.text_white));
        mChart.highlightValues(null);
        mChart.invalidate();

    }

    /**
     * Sums the sizes of the thumbnail folders under the app folder. Missing folders and folders
     * whose size lookup throws are skipped, so they add nothing. A null or empty list gives the
     * formatted size of 0.
     */
    private String getCache() {
        String path = FileUtil.splicingFilePath(mApplication.getPackageName(), null, null, null);
        List<String> pathList = FileUtil.queryThumbDirPath(path);
        long cacheSize = 0;
        if (pathList != null && pathList.size() > 0) {
            for (String item : pathList) {
                File file = new File(item);
                if (file.exists()) {
                    try {
                        cacheSize += FileUtil.getFolderSize(file);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
        return FileUtil.getFormatSize(cacheSize);
    }

    /**
     * Deletes each existing thumbnail folder. The in-memory thumbnail cache is cleared only when
     * at least one folder path was found.
     */
    private void clearCache() {
        String path = FileUtil.splicingFilePath(mApplication.getPackageName(), null, null, null);
        List<String> pathList = FileUtil.queryThumbDirPath(path);
        if (pathList != null && pathList.size() > 0) {
            for (String item : pathList) {
                File file = new File(item);
                if (file.exists()) {
                    FileUtil.deleteFile(file);
                }
            }
            ThumbLoader.getInstance().clearLruCache();
        }
    }

    /**
     * 显示清除缓存对话框
     */
    private void showClearCacheDialog() {
        if (mClearCacheDialog == null) {
            // The dialog cannot be cancelled from outside; only the two buttons close it.
            mClearCacheDialog = new CommonDialog.Builder().cancel(false)
                    .title(getString(R.string.tips))
                    .content(getString(R.string.clean_cache_content))
                    .width(0.75f)
                    .left(getString(R.string.cancel))
                    .leftClickListener(new OnViewClickListener() {
                        @Override
                        public void onClick(View view, DialogFragment dialogFragment) {
                            dismissClearCacheDialog();
                        }
                    }).right(getString(R.string.confirm))
                    .rightClickListener(new OnViewClickListener() {
                        @Override
                        public void onClick(View view, DialogFragment dialogFragment) {
                            // The cache is cleared before the list is rebuilt, so the clean-cache
                            // row recomputes its size from the emptied folders.
                            clearCache();
                            updateFunctionView();
                            dismissClearCacheDialog();
                        }
                    }).build();
        }
        // The isShow guard stops a quick double tap from showing the same dialog twice.
        if (!mClearCacheDialog.isShow()) {
            mClearCacheDialog.show(getFragmentManager(), "show_clear_dialog");
        }
    }

    /**
     * 取消清除缓存对话框
     */
    private void dismissClearCacheDialog() {
        if (mClearCacheDialog != null) {
            if (mClearCacheDialog.isShow()) {
                mClearCacheDialog.dismiss();
            }
            // Nulling the field forces showClearCacheDialog to build a new dialog next time.
            mClearCacheDialog = null;
        }
    }
}
