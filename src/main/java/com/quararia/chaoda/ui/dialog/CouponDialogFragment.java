/*
 * Dialog that lists coupons and lets the user claim one. load requests the list, and the
 * couponList observer shows the dialog and refills the adapter. A tap calls getCoupon with the
 * coupon's id and its row position. On success the ViewModel sends that position back through
 * getCouponResult, and the row is updated in place. A static field holds one shared instance,
 * which onDestroy clears.
 */
package com.quararia.chaoda.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.GetCouponAdapter;
import com.quararia.chaoda.databinding.CouponDialogFragmentBinding;
import com.quararia.chaoda.digger.DaggerAppComponent;
import com.quararia.chaoda.util.CustomDecoration;
import com.xh.baselibrary.base.AbsDataBindingDialogBaseFragment;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

public class CouponDialogFragment extends AbsDataBindingDialogBaseFragment<CouponDialogViewModel, CouponDialogFragmentBinding> {

    private GetCouponAdapter getCouponAdapter;

    @Override
    public int layoutId() {
        return R.layout.coupon_dialog_fragment;
    }

    @Override
    public void initDigger() {
        DaggerAppComponent.builder().build().inject(this);
    }

    @Override
    public void load() {
        mViewModel.getCouponList();
    }

    @Override
    public float initWidthPercent() {
        return 0.8f;
    }

    @Override
    public void initView() {
        // The adapter starts with an empty list, and rows only arrive through refresh in the
        // couponList observer.
        getCouponAdapter = new GetCouponAdapter(getContext(), new ArrayList<>());
        getCouponAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The row position travels with the request, so the result can find the same row
                // without searching by id.
                mViewModel.getCoupon(getCouponAdapter.getDatas().get(position).getId(), position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mViewBinding.rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mViewBinding.rv.addItemDecoration(new CustomDecoration(getContext(), 0, 5, 0, 0));
        mViewBinding.rv.setAdapter(getCouponAdapter);
        mViewBinding.close.setOnClickListener(view -> dismiss());
    }

    @Override
    public void initViewModel() {
        mViewModel.getCouponResult.observe(getViewLifecycleOwner(),position->{
            // Positions outside the current list are dropped, for example when the list has been
            // replaced by a shorter one between the tap and the response.
            if (position < 0 || position >= getCouponAdapter.getDatas().size()) {
                return;
            }
            // Only the claimed row's status changes, to 0, but every row is redrawn.
            getCouponAdapter.getDatas().get(position).setCouponStatus(0);
            getCouponAdapter.notifyDataSetChanged();
        });

        mViewModel.couponList.observe(getViewLifecycleOwner(), couponList -> {
            // showView is called only here, so the dialog content appears only once a list has
            // been published.
            showView();
            getCouponAdapter.refresh(1L, couponList);
        });

    }

    @Override
    public boolean showCondition() {
        // Always true, so no condition ever stops this dialog from showing.
        return true;
    }

    /**
     * One shared instance for the whole process. newInstance returns the same fragment every time
     * after the first call, until that fragment is destroyed.
     */
    private static CouponDialogFragment couponDialogFragment;

    /**
     * Synchronizing keeps two callers from both passing the null check and creating two instances.
     */
    public synchronized static CouponDialogFragment newInstance() {
        if (null == couponDialogFragment) {
            couponDialogFragment = new CouponDialogFragment();
        }
        return couponDialogFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This locks the same class monitor as newInstance. The field is cleared only when it
        // still points to this object, so a newer instance is not dropped.
        synchronized (CouponDialogFragment.class) {
            if (couponDialogFragment == this) {
                couponDialogFragment = null;
            }
        }
    }
}
