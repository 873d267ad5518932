/*
 * Nearby screen that loads its layout and takes its injected view model in initView. On retry it
 * only passes 1000 to the holder's loading status, and only while offline.
 */
package com.quararia.chaoda.ui.index;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;

import javax.inject.Inject;

/**
 * The "nearby" screen; only the app component names it, so it holds just what the component
 * injects.
 */
public class PeripheryFragment extends BaseFragment {
    @Inject
    MainViewModel mainViewModel;

    @Override
    public int layoutId() {
        return R.layout.fragment_periphery;
    }

    @Override
    public boolean initView() {
        // mainViewModel stays null until this call.
        getDigger().inject(this);
        return true;
    }

    @Override
    public void onLoadRetry() {
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
        }
    }
}
