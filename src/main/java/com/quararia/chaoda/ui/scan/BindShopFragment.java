/*
 * getParam carries the scanned user id in the arguments. The confirm button sends that id to the
 * view model's bindShop. initViewModel watches bindResult to toast the outcome and go back on
 * success. Nothing is requested until confirm is pressed.
 */
package com.quararia.chaoda.ui.scan;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.quararia.chaoda.R;
import com.quararia.chaoda.digger.AppComponent;
import com.quararia.chaoda.ui.base.AbsBaseFragment;
import com.xh.baselibrary.util.ToastUtil;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Binds the user to the shop account manager whose code was scanned (argument SYS_USER_ID).
 */
public class BindShopFragment extends AbsBaseFragment<BindShopViewModel> {
    /**
     * getParam writes this key and click reads it, so both sides must use the same key.
     */
    public static final String SYS_USER_ID = "sysUserId";

    @BindView(R.id.tv_title)
    TextView title;

    /**
     * For example, getParam(42) returns a bundle with sysUserId = 42, which click reads back when
     * confirm is pressed.
     */
    public static Bundle getParam(long sysUserId) {
        Bundle bundle = new Bundle();
        bundle.putLong(SYS_USER_ID, sysUserId);
        return bundle;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_bind_shop;
    }

    @Override
    public boolean initView() {
        title.setText("绑定门店");
        return true;
    }

    @Override
    public void initViewModel() {
        mViewModel.bindResult.observe(getViewLifecycleOwner(), response -> {
            if (response == null) {
                return;
            }
            // Success shows a fixed message. Failure shows the server's message and leaves the
            // user on this page to try again.
            ToastUtil.showToast(response.isSuccess() ? "绑定成功" : response.getMsg());
            if (response.isSuccess()) {
                NavHostFragment.findNavController(this).navigateUp();
            }
        });
    }

    @Override
    public void initDigger(AppComponent appComponent) {
        // Unlike RefuelMergeFragment, this fragment injects itself through the app component.
        appComponent.inject(this);
    }

    @Override
    public void onLoadRetry() {

    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    @OnClick(R.id.bt_confirm)
    public void click(View v) {
        // Bundle.getLong returns 0 when the key is absent, so a fragment opened without getParam
        // sends 0. Every tap sends another request.
        mViewModel.bindShop(getArguments().getLong(SYS_USER_ID));
    }
}
