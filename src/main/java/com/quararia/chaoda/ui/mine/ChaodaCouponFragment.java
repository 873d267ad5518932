/*
 * Loads the member orders of the signed-in user and shows them in a list. onViewCreated triggers
 * onLoadRetry, which asks ChaodaCouponViewModel for the orders. The response arrives through
 * memberOrders, which is observed from initView. Each response either replaces the adapter or
 * shows the server's message.
 */
package com.quararia.chaoda.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.member.MemberCouponAdapter;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.util.CustomDecoration;
import com.xh.baselibrary.model.UserContext;

import javax.inject.Inject;

import butterknife.BindView;

/**
 * The car-club benefits ("超达车友会权益"): the member orders of the signed-in phone with how
 * often each may still be used and until when.
 */
public class ChaodaCouponFragment extends BaseFragment {
    @Inject
    ChaodaCouponViewModel mViewModel;
    @BindView(R.id.rv)
    RecyclerView rv;

    public static ChaodaCouponFragment newInstance() {
        return new ChaodaCouponFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_chaoda_coupon;
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new CustomDecoration(getContext(), 0, 10, 15, 15));
        // Tied to the view lifecycle, so the observer is dropped when the view is destroyed.
        mViewModel.memberOrders.observe(getViewLifecycleOwner(), response -> {
            if (response == null) {
                return;
            }
            if (response.isSuccess() && response.getData() != null) {
                // A fresh adapter is set on every successful response; the empty wrapper around it
                // covers the case of an empty order list with the no_result image.
                rv.setAdapter(getEmptyWrapper(new MemberCouponAdapter(getContext(), response.getData()), R.mipmap.no_result));
            } else {
                showToast(response.getMsg());
            }
        });
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    @Override
    public void onLoadRetry() {
        // The user name is passed as the mobile parameter of getMemberOrderList.
        mViewModel.getMemberOrderList(UserContext.getInstance().getUserName());
    }
}
