/*
 * Shows fragment_my_life and does its injection in initView; a retry shows the load status only
 * when the device is offline.
 */
package com.quararia.chaoda.ui.index;

import com.quararia.chaoda.R;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;

import javax.inject.Inject;

/**
 * The "my life" screen; only the app component names it, so it holds just what the component
 * injects.
 */
public class MyLifeFragment extends BaseFragment {
    @Inject
    MainViewModel mainViewModel;

    @Override
    public int layoutId() {
        return R.layout.fragment_my_life;
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        return true;
    }

    @Override
    public void onLoadRetry() {
        // With a connection, nothing is reloaded.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
        }
    }
}
