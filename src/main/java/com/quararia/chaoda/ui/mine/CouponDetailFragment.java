/*
 * Shows one coupon's details through data binding. load reads the coupon id from the arguments and
 * asks CouponViewModel for that coupon. The couponDetail observer set up in initViewModel then
 * writes the fields into the layout's text views.
 */
package com.quararia.chaoda.ui.mine;

import android.os.Bundle;

import androidx.navigation.fragment.NavHostFragment;

import com.quararia.chaoda.R;
import com.quararia.chaoda.databinding.CouponDetailFragmentBinding;
import com.quararia.chaoda.digger.DaggerAppComponent;
import com.quararia.chaoda.ui.viewmodel.CouponViewModel;
import com.xh.baselibrary.base.AbsDataBindingBaseFragment;

/**
 * One coupon (argument ID): its name, value, shop, expiry and the check code the shop asks for.
 */
public class CouponDetailFragment extends AbsDataBindingBaseFragment<CouponViewModel, CouponDetailFragmentBinding> {
    /**
     * Bundle key shared by getParam, which writes it, and load, which reads it.
     */
    public static final String ID = "id";

    public static Bundle getParam(long couponId) {
        Bundle bundle = new Bundle();
        bundle.putLong(ID, couponId);
        return bundle;
    }

    @Override
    public int layoutId() {
        return R.layout.coupon_detail_fragment;
    }

    @Override
    public boolean initView() {
        mViewBinding.tvTitle.setText("优惠券详情");
        mViewBinding.ivBack.setOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());
        return true;
    }

    @Override
    public void initDigger() {
        // Builds a new component on each call, so nothing scoped to a component is shared with
        // other screens.
        DaggerAppComponent.builder().build().inject(this);
    }

    @Override
    public void initViewModel() {
        mViewModel.couponDetail.observe(getViewLifecycleOwner(), coupon -> {
            // A null value is ignored and leaves the views as they were.
            if (coupon == null) {
                return;
            }
            mViewBinding.tvName.setText(coupon.getCouponName());
            mViewBinding.tvPrice.setText(getString(R.string.money, coupon.getPrice()));
            mViewBinding.tvShopName.setText(coupon.getShopName());
            mViewBinding.tvDate.setText(coupon.getExpireTime());
            mViewBinding.tvCode.setText(getString(R.string.coupon_check_code, coupon.getCheckCode()));
        });
    }

    @Override
    public void load() {
        // Needs arguments to be set; if the ID key is missing, Bundle.getLong yields 0, so coupon
        // 0 is requested.
        mViewModel.getCouponDetails(getArguments().getLong(ID));
    }
}
