/*
 * Builds the app's advanced settings list from a string array and shows it in a RecyclerView. The
 * one recognised entry, hardware codec use, becomes a switch row whose starting state is read from
 * the SystemHelper singleton. Toggling that switch writes the new state straight back to
 * SystemHelper. The list is built only when the view is created, not on resume.
 */
package com.jieli.camera168.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jieli.camera168.R;
import com.jieli.camera168.model.SettingsItem;
import com.jieli.camera168.tool.SystemHelper;
import com.jieli.camera168.ui.CommonActivity;
import com.jieli.camera168.ui.base.BaseFragment;
import com.jieli.camera168.ui.widget.SwitchButton;

import java.util.ArrayList;
import java.util.List;

/**
 * App高级设置
 */
public class AppAdvancedSettingsFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    private SettingsCommonAdapter mAdapter;

    private CommonActivity mActivity;
    private SystemHelper mSystemHelper;

    public static AppAdvancedSettingsFragment newInstance() {
        return new AppAdvancedSettingsFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (CommonActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity == null) {
            mActivity = ((CommonActivity) getActivity());
        }
        // Both the initial switch state and its updates go through this singleton.
        mSystemHelper = SystemHelper.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_app_advanced_settings, container, false);
        initView(contentView);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void updateTopBar() {
        if (mActivity != null) {
            mActivity.updateTopBar(getString(R.string.app_advanced_settings),
                    R.drawable.bg_back_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mActivity != null) {
                                mActivity.onBackPressed();
                            }
                        }
                    },
                    0, null);
        }
    }

    @Override
    public void initView(View contentView) {
        if (getActivity() == null) return;
        mRecyclerView = contentView.findViewById(R.id.app_advanced_settings_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        // Building the list here rather than in onResume means the switch state is read only when
        // the view is created.
        updateFunctionView();
    }

    private void updateFunctionView() {
        if (getActivity() == null) return;
        // Each array entry becomes a row. Entries other than the hardware codec one get no type,
        // value or switch listener.
        String[] items = getResources().getStringArray(R.array.app_advanced_settings_list);
        List<SettingsItem> data = new ArrayList<>();
        for (String item : items) {
            SettingsItem<Boolean> settingsItem = new SettingsItem<>();
            settingsItem.setName(item);
            settingsItem.setHideIcon(true);
            // The row is identified by its display text; the switch listener uses the same string
            // resource to recognise it.
            if (getString(R.string.using_hard_codec).equals(item)) { //开关
                settingsItem.setType(1);
                // The switch starts from the stored setting, so the row matches the current
                // SystemHelper state.
                settingsItem.setValue(mSystemHelper.isUseHardCodec());
                settingsItem.setOnSwitchListener(mOnSwitchListener);
            }
            data.add(settingsItem);
        }
        if (mAdapter == null) {
            // The click listener is attached only when the adapter is first created; a reused
            // adapter keeps it.
            mAdapter = new SettingsCommonAdapter(data);
            mAdapter.setOnItemClickListener(mOnItemClickListener);
        } else {
            mAdapter.setNewData(data);
        }
        mRecyclerView.setAdapter(mAdapter);
    }

    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        }
    };

    private SettingsItem.OnSwitchListener mOnSwitchListener = new SettingsItem.OnSwitchListener() {
        @Override
        public void onSwitchListener(SwitchButton view, SettingsItem<Boolean> item, boolean isChecked) {
            // getString needs an attached fragment, so a toggle that arrives after detaching is
            // ignored, as is a null item.
            if (item == null || getActivity() == null) return;
            String name = item.getName();
            if (getString(R.string.using_hard_codec).equals(name)) {
                // The new state is written as soon as the switch changes; no confirmation step
                // comes first.
                mSystemHelper.setUseHardCodec(isChecked);
            }
        }
    };
}
