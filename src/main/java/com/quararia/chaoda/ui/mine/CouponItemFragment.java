/*
 * Shows a paged list of the coupons in the state given by the arguments. pageNo and total drive
 * the paging: pull-to-refresh resets pageNo to 1, and load-more raises it while fewer coupons are
 * loaded than total. onLoadRetry requests the current page and merges the reply into the adapter's
 * list. Claims go through TabIndexViewModel, whose getCouponResult reports the list position to
 * mark as claimed.
 */
package com.quararia.chaoda.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MediatorLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.CouponAdapter;
import com.quararia.chaoda.model.coupon.Coupon;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.tab.TabIndexViewModel;
import com.quararia.chaoda.ui.viewmodel.CouponViewModel;
import com.quararia.chaoda.util.CustomDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.Page;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;

import javax.inject.Inject;

import butterknife.BindView;

/**
 * The coupons in one state (argument "state": 1 unused, 2 used, 3 expired), paged. An unused
 * coupon opens its detail with the check code for the shop; one still to claim (status 5) is
 * claimed.
 */
public class CouponItemFragment extends BaseFragment {
    public static final String STATE = "state";
    public static final int STATE_NEVER_USED = 1;
    public static final int STATE_HAS_USED = 2;
    public static final int STATE_NO_USE = 3;
    static final int PAGE_SIZE = 15;

    @Inject
    CouponViewModel couponViewModel;
    @Inject
    TabIndexViewModel tabIndexViewModel;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    private CouponAdapter couponAdapter;
    private EmptyWrapper emptyWrapper;
    private int pageNo = 1;
    /**
     * The total count from the last successful response. It stays 0 until then, so load-more
     * requests nothing before the first reply.
     */
    private long total;

    public static CouponItemFragment newInstance(int state) {
        CouponItemFragment fragment = new CouponItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(STATE, state);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_coupon_item;
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        couponAdapter = new CouponAdapter(getContext(), new ArrayList<>());
        couponAdapter.setOnItemClickListener(onItemClickListener);
        // The list is changed in place through couponAdapter.getDatas() and redrawn through this
        // wrapper, which is the adapter actually set on rv.
        emptyWrapper = getEmptyWrapper(couponAdapter, R.mipmap.no_result);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new CustomDecoration(getContext(), 0, 10, 15, 15));
        rv.setAdapter(emptyWrapper);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            onLoadRetry();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // For example, with 15 coupons loaded and a total of 40, page 2 is requested. With 30
            // loaded and a total of 30, the code only closes the load-more indicator.
            if (couponAdapter.getDatas().size() < total) {
                pageNo++;
                onLoadRetry();
            } else {
                smartRefreshLayout.finishLoadMore();
            }
        });
        tabIndexViewModel.getCouponResult.observe(getViewLifecycleOwner(), index -> {
            // The index is a list position from the claim, checked against the current size
            // because the list may have been reloaded meanwhile. The status is set to 0 locally
            // instead of reloading the page.
            if (index != null && index < couponAdapter.getDatas().size()) {
                couponAdapter.getDatas().get(index).setCouponStatus(0);
                emptyWrapper.notifyDataSetChanged();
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
        // The page is captured so a late reply can be told apart from the current one.
        int page = pageNo;
        coupons(getArguments().getInt(STATE), page).observe(getViewLifecycleOwner(), response -> {
            // Replies for a page that is no longer current are dropped. For example, with page 2
            // in flight, a refresh sets pageNo to 1, and the page 2 reply then changes nothing.
            if (response == null || page != pageNo) {
                return;
            }
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            if (!response.isSuccess() || response.getData() == null) {
                // A failed later page steps pageNo back, so the next load-more asks for it again:
                // if page 3 fails, pageNo returns to 2. A failed first page keeps pageNo at 1.
                if (page > 1) {
                    pageNo--;
                }
                return;
            }
            total = response.getData().getTotal();
            // Page 1 replaces the list; later pages are appended to it.
            if (page == 1) {
                couponAdapter.getDatas().clear();
            }
            couponAdapter.getDatas().addAll(response.getData().getList());
            emptyWrapper.notifyDataSetChanged();
        });
    }

    private MediatorLiveData<BaseResponse<Page<Coupon>>> coupons(int state, int page) {
        switch (state) {
            case STATE_HAS_USED:
                return couponViewModel.getCouponsHasUsed(page, PAGE_SIZE);
            case STATE_NO_USE:
                return couponViewModel.getCouponsNoUse(page, PAGE_SIZE);
            default:
                // Any state other than 2 or 3 falls back to unused coupons, including a missing
                // argument, which getInt reads as 0.
                return couponViewModel.getCouponsNeverUsed(page, PAGE_SIZE);
        }
    }

    /**
     * Created with the fragment, so it already exists when initView hands it to the adapter.
     */
    MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            Coupon coupon = couponAdapter.getDatas().get(position);
            // The position is passed along with the claim so the result can find its row again;
            // statuses other than 5 and 1 do nothing on click.
            if (coupon.getCouponStatus() == 5) {
                tabIndexViewModel.getCoupon(coupon.getId(), position);
            } else if (coupon.getCouponStatus() == 1) {
                goById(R.id.couponDetailFragment, CouponDetailFragment.getParam(coupon.getId()));
            }
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };
}
