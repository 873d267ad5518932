/*
 * Hosts the device control screen, where three tabs switch a child area among live view, device
 * videos and device photos. Tab clicks, resumes and change requests posted by a child all go
 * through switchSubFragment. It reuses or creates the child, swaps it in, and restyles the tabs.
 * The video and photo tabs open only when the connected device reports its card online; otherwise
 * the live tab is highlighted and a toast is shown. The chosen tab is kept in mTable, which onStop
 * resets to live.
 */
package com.jieli.camera168.ui.device;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jieli.camera168.R;
import com.jieli.camera168.tool.SystemHelper;
import com.jieli.camera168.ui.MainActivity;
import com.jieli.camera168.ui.base.BaseFragment;
import com.jieli.camera168.ui.base.IChildMessageListener;
import com.jieli.camera168.util.JL_Log;
import com.jieli.camera168.util.ToastUtil;
import com.jieli.lib.dv.control.json.bean.NotifyInfo;

/**
 * 设备控制界面
 */

public class DeviceControlFragment extends BaseFragment {
    /**
     * Tab ids used by mTable and switchSubFragment. judgeTableId maps a child's class simple name
     * to one of them, or to -1.
     */
    public static final int TABLE_LIVE = 0;
    public static final int TABLE_VIDEO = 1;
    public static final int TABLE_PICTURE = 2;

    private MainActivity mActivity;
    /**
     * Current tab. It is set by updateTabStatus, reopened by onResume and reset to live by onStop.
     */
    private int mTable = TABLE_LIVE;
    private TextView mLiveTab, mVideoTab, mPictureTab;
    private TextView mSwitchModeBtn;


    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v != null) {
                if (v.getId() == R.id.device_control_tab_live) {
                    switchSubFragment(TABLE_LIVE);
                } else if (v.getId() == R.id.device_control_tab_video) {
                    switchSubFragment(TABLE_VIDEO);
                } else if (v.getId() == R.id.device_control_tab_picture) {
                    switchSubFragment(TABLE_PICTURE);
                }
            }
        }

    };
    /**
     * This listener is handed to each child that switchSubFragment shows. A child can then ask for
     * another tab by putting the target fragment's class simple name under "fragment_tag_dst".
     */
    private IChildMessageListener mIChildMessageListener = new IChildMessageListener() {
        @Override
        public void onChildMessageCallback(Message msg) {
            if (msg != null) {
                // 20576: change-fragment request from a child fragment
                if (msg.what == 20576) {
                    Bundle bundle = msg.getData();
                    if (bundle != null) {
                        String srcTag = bundle.getString("fragment_tag_src");
                        String dstTag = bundle.getString("fragment_tag_dst");
                        JL_Log.i(tag, "MSG_CHANGE_FRAGMENT :: srcTag = " + srcTag + ", dstTag = " + dstTag);
                        if (!TextUtils.isEmpty(dstTag)) {
                            // An unknown tag gives -1, which switchSubFragment ignores, so the
                            // current child stays.
                            int table = judgeTableId(dstTag);
                            switchSubFragment(table);
                        }
                    }

                }
            }
        }
    };


    public DeviceControlFragment() {

    }

    public static DeviceControlFragment newInstance() {
        return new DeviceControlFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity, or this cast throws ClassCastException. onCreate fills
        // mActivity from getActivity if it is still null.
        mActivity = (MainActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mActivity == null) {
            mActivity = (MainActivity) getActivity();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_control, container, false);
        initView(view);
        enableClientCallback();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopening the stored tab on every resume also reattaches the child listener and restyles
        // the tabs.
        switchSubFragment(mTable);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Because of this reset, the screen comes back on the live tab after it stops, not on the
        // tab that was last open.
        mTable = TABLE_LIVE;
    }

    @Override
    public void updateTopBar() {
        if (mActivity != null) {
            mSwitchModeBtn = mActivity.findViewById(R.id.top_bar_right_tv);
            // The add-device icon leads to the device list. The right-hand text shows the current
            // device search mode name.
            mActivity.updateTopBar(getString(R.string.my_device), -1,
                    null, R.mipmap.ic_add_dev, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(mActivity != null){
                                mActivity.toDeviceList();
                            }
                        }
                    },
                    SystemHelper.getInstance().getDeviceSearchModeName(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {


                        }
                    });
        }
    }

    @Override
    public void initView(View view) {
        // Without an activity the tab views are left unbound and get no click listener.
        if(getActivity() == null){
            return;
        }
        mLiveTab = view.findViewById(R.id.device_control_tab_live);
        mVideoTab = view.findViewById(R.id.device_control_tab_video);
        mPictureTab = view.findViewById(R.id.device_control_tab_picture);
        mLiveTab.setOnClickListener(mOnClickListener);
        mVideoTab.setOnClickListener(mOnClickListener);
        mPictureTab.setOnClickListener(mOnClickListener);
    }

    /**
     * Reports the tab last applied. After a card-offline fallback this is live, even if video or
     * photo was requested.
     */
    public int getCurrentMode() {
        return mTable;
    }

    /**
     * Records the tab and highlights it with the orange oval and orange text, while the other two
     * get no background and white text. An id outside the three constants only updates mTable.
     */
    private void updateTabStatus(int table) {
        mTable = table;
        switch (mTable) {
            case TABLE_LIVE:
                mLiveTab.setBackgroundResource(R.drawable.bg_orange_oval);
                mLiveTab.setTextColor(getResources().getColor(R.color.text_orange));
                mVideoTab.setBackground(null);
                mVideoTab.setTextColor(getResources().getColor(R.color.text_white));
                mPictureTab.setBackground(null);
                mPictureTab.setTextColor(getResources().getColor(R.color.text_white));
                break;
            case TABLE_VIDEO:
                mLiveTab.setBackground(null);
                mLiveTab.setTextColor(getResources().getColor(R.color.text_white));
                mVideoTab.setBackgroundResource(R.drawable.bg_orange_oval);
                mVideoTab.setTextColor(getResources().getColor(R.color.text_orange));
                mPictureTab.setBackground(null);
                mPictureTab.setTextColor(getResources().getColor(R.color.text_white));
                break;
            case TABLE_PICTURE:
                mLiveTab.setBackground(null);
                mLiveTab.setTextColor(getResources().getColor(R.color.text_white));
                mVideoTab.setBackground(null);
                mVideoTab.setTextColor(getResources().getColor(R.color.text_white));
                mPictureTab.setBackgroundResource(R.drawable.bg_orange_oval);
                mPictureTab.setTextColor(getResources().getColor(R.color.text_orange));
                break;
        }
    }

    /**
     * Picks the child for the tab, preferring the one already in the container, then one found by
     * its class simple name tag, and only then a new instance. A missing activity or a negative id
     * returns at once.
     */
    private void switchSubFragment(int table) {
        if(getActivity() == null){
            return;
        }
        if (table < 0) {
            return;
        }
        Fragment currentFragment = getChildFragmentManager().findFragmentById(R.id.device_control_view);
        Fragment fragment = null;
        switch (table) {
            case TABLE_LIVE:
                if (currentFragment != null && currentFragment instanceof LiveStreamingFragment) {
                    fragment = currentFragment;
                } else {
                    fragment = getChildFragmentManager().findFragmentByTag(LiveStreamingFragment.class.getSimpleName());
                    if (fragment == null) {
                        fragment = LiveStreamingFragment.newInstance();
                    }
                }
                break;
            case TABLE_VIDEO:
                // When the card is offline, fragment stays null, so the shown child is kept while
                // table falls back to live and the tabs show live.
                if (mDeviceInfoManager.isCardOnLine(mClientManager.getClientConnectedIpAddress())) {
                    if (currentFragment != null && currentFragment instanceof DeviceVideoFragment) {
                        fragment = currentFragment;
                    } else {
                        fragment = getChildFragmentManager().findFragmentByTag(DeviceVideoFragment.class.getSimpleName());
                        if (fragment == null) {
                            fragment = DeviceVideoFragment.newInstance();
                        }
                    }
                } else {
                    table = TABLE_LIVE;
                    ToastUtil.showToastShort(getString(R.string.card_offline_error));
                }
                break;
            case TABLE_PICTURE:
                if (mDeviceInfoManager.isCardOnLine(mClientManager.getClientConnectedIpAddress())) {
                    if (currentFragment != null && currentFragment instanceof DevicePhotoFragment) {
                        fragment = currentFragment;
                    } else {
                        fragment = getChildFragmentManager().findFragmentByTag(DevicePhotoFragment.class.getSimpleName());
                        if (fragment == null) {
                            fragment = DevicePhotoFragment.newInstance();
                        }
                    }
                } else {
                    table = TABLE_LIVE;
                    ToastUtil.showToastShort(getString(R.string.card_offline_error));
                }
                break;
        }
        if (fragment != null) {
            JL_Log.i(tag, "currentFragment : " + currentFragment + ",fragment : " + fragment);
            // The swap happens only when the choice differs from the shown child, so reselecting
            // the same tab does not reload it. The replaced child then gets onStop.
            if (currentFragment != fragment) {
                changeFragment(R.id.device_control_view, fragment, tag);
                if (currentFragment != null) {
                    currentFragment.onStop();
                }
            }
            ((BaseFragment) fragment).setChildMessageListener(mIChildMessageListener);
        }
        // Tab styling runs even when no child changed, for example after the card-offline
        // fallback.
        updateTabStatus(table);
    }

    /**
     * Maps a class simple name, such as "DeviceVideoFragment", to its tab id. Anything else,
     * including null, gives -1.
     */
    private int judgeTableId(String tag) {
        if (LiveStreamingFragment.class.getSimpleName().equals(tag)) {
            return TABLE_LIVE;
        } else if (DeviceVideoFragment.class.getSimpleName().equals(tag)) {
            return TABLE_VIDEO;
        } else if (DevicePhotoFragment.class.getSimpleName().equals(tag)) {
            return TABLE_PICTURE;
        }
        return -1;
    }


    @Override
    protected void onConnectState(int connectState) {
        // Any connection state other than 0 sends the user back to the device list.
        if (connectState != 0) {
            if(mActivity != null){
                mActivity.toDeviceList();
            }
        }
    }


    @Override
    protected void onCmdCallback(NotifyInfo bean) {
        super.onCmdCallback(bean);
    }


}
