/*
 * Shows a read-only list of version rows in a RecyclerView: the app version, the SDK version and,
 * only while a device client is connected, the device firmware version. The list is rebuilt on
 * every onResume from a string array. Each entry is matched by its text against string resources
 * to pick the row type and value. The host activity is cached on attach and supplies the top bar
 * with a back button.
 */
package com.jieli.camera168.ui.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jieli.camera168.MainApplication;
import com.jieli.camera168.R;
import com.jieli.camera168.model.SettingsItem;
import com.jieli.camera168.ui.CommonActivity;
import com.jieli.camera168.ui.base.BaseFragment;
import com.jieli.camera168.util.CommonUtil;
import com.jieli.lib.dv.control.utils.VersionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 版本信息Fragment
 */
public class AboutFragment extends BaseFragment {
    private RecyclerView mRecyclerView;
    private SettingsCommonAdapter mAdapter;

    private CommonActivity mActivity;

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws if the fragment is attached to anything other than a CommonActivity.
        mActivity = (CommonActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is a fallback in case onAttach did not set the activity.
        if (mActivity == null) {
            mActivity = ((CommonActivity) getActivity());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_about, container, false);
        initView(contentView);
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on each resume lets the firmware row appear or disappear as the connection
        // state changes.
        updateVersionView();
    }

    @Override
    public void updateTopBar() {
        if (mActivity != null) {
            mActivity.updateTopBar(getString(R.string.about),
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
        mRecyclerView = contentView.findViewById(R.id.about_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
    }

    private void updateVersionView() {
        if (getActivity() == null) return;
        // Rows follow the order of the about_list array. An entry matching none of the three
        // strings is still added, with only its name set.
        String[] items = getResources().getStringArray(R.array.about_list);
        boolean isConnected = mClientManager.isClientConnected();
        List<SettingsItem> data = new ArrayList<>();
        for (String item : items) {
            SettingsItem<String> stringSettingsItem = new SettingsItem<>();
            stringSettingsItem.setName(item);
            stringSettingsItem.setHideIcon(true);
            if (getString(R.string.current_app_version).equals(item)) {
                // The type numbers are passed to SettingsCommonAdapter, which decides how each
                // type is shown.
                stringSettingsItem.setType(0);
                stringSettingsItem.setValue(CommonUtil.getAppVersionName(MainApplication.getApplication()));
            } else if (getString(R.string.sdk_version).equals(item)) {
                stringSettingsItem.setType(2);
                stringSettingsItem.setValue(VersionHelper.getSdkVersionName(MainApplication.getApplication()));
            } else if (getString(R.string.firmware_version).equals(item)) {
                if (isConnected) {
                    stringSettingsItem.setType(2);
                    // The firmware version is taken from the device description stored under the
                    // connected client's IP address.
                    stringSettingsItem.setValue(mDeviceInfoManager.getDeviceDesc(mClientManager.getClientConnectedIpAddress()).getFirmware_version());
                } else {
                    // Setting the item to null drops the firmware row while disconnected; the
                    // check below skips it.
                    stringSettingsItem = null;
                }
            }
            if (stringSettingsItem != null) data.add(stringSettingsItem);
        }
        // The adapter is created once and given new data on later resumes. setAdapter is called
        // each time so the list is attached even on the first pass.
        if (mAdapter == null) {
            mAdapter = new SettingsCommonAdapter(data);
        } else {
            mAdapter.setNewData(data);
        }
        mRecyclerView.setAdapter(mAdapter);
    }
}
