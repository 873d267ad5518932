/*
 * initView sets up the list with an empty-state wrapper around the adapter. Pull-to-refresh
 * reloads the first page and load-more fetches the next one. onViewCreated observes the list
 * result and passes each page, with its page number, to the adapter. The view model keeps the
 * server's total, and load-more compares it with the rows already held to know when to stop. An
 * item's buttons navigate either with the whole order as JSON or with just its order number.
 */
package com.quararia.chaoda.ui.rescue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.rescue.RescueOrderAdapter;
import com.quararia.chaoda.model.chaoda.RescueOrder;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.util.CustomDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

/**
 * 我的订单 of the rescue centre: the user's rescue tickets, paged; each leads to its progress or,
 * once finished, to its rating.
 */
public class MyRescueOrderFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private MyRescueOrderViewModel mViewModel;
    /**
     * Its data list is the row count that load-more compares with the total.
     */
    private RescueOrderAdapter rescueOrderAdapter;

    @Override
    public int layoutId() {
        return R.layout.fragment_my_rescue_order;
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        mViewModel = getProvider(MyRescueOrderViewModel.class);
        title.setText(getString(R.string.title_my_order));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new CustomDecoration(getContext(), 0, 10, 10, 10));
        rescueOrderAdapter = new RescueOrderAdapter(getContext(), new ArrayList<>());
        rescueOrderAdapter.setOnButtonClickListener(new RescueOrderAdapter.OnButtonClickListener() {
            @Override
            public void onServiceStatusClick(RescueOrder rescueOrder) {
                // The whole order is sent as a JSON string, so the status page works from this
                // copy.
                goById(R.id.rescueStatusFragment, RescueStatusFragment.getParam(new Gson().toJson(rescueOrder)));
            }

            @Override
            public void onEvaluate(String orderNum) {
                // Only the order number is passed to the rating page.
                goById(R.id.orderEvaluateFragment, OrderEvaluateFragment.getParam(orderNum));
            }
        });
        // The empty-state wrapper is what the list shows, while rescueOrderAdapter itself still
        // holds the data that load-more counts.
        rv.setAdapter(rescueOrderAdapter.emptyWrapper);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> mViewModel.getRescueOrderList(true));
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Stops when the rows held already reach the total. With a total of 23 and 23 rows,
            // load-more ends at once with no request. With 20 rows, the next page is requested.
            if (mViewModel.getTotal() <= rescueOrderAdapter.getDatas().size()) {
                smartRefreshLayout.finishLoadMore();
                return;
            }
            // false asks for the following page, not the first.
            mViewModel.getRescueOrderList(false);
        });
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewModel.getRescueOrderListResult().observe(getViewLifecycleOwner(), response -> {
            // Both spinners stop on every emission, including null and failure, so neither can
            // stay running.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            if (response == null) {
                return;
            }
            // The load state is cleared before the result is checked, so a failed response shows a
            // toast over the existing list.
            mHolder.showLoadSuccess();
            if (response.isSuccess() && response.getData() != null) {
                // The total is updated from each page, so the load-more check always uses the
                // latest count.
                mViewModel.setTotal(response.getData().getTotal());
                rescueOrderAdapter.refresh(response.getData().getPageNum(),
                        response.getData().getList() == null ? new ArrayList<>() : response.getData().getList());
            } else {
                showToast(response.getMsg());
            }
        });
        onLoadRetry();
    }

    @Override
    public void onLoadRetry() {
        // Without a network, the loading state is shown and no request is made.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
            return;
        }
        // true asks for the first page, the same call pull-to-refresh makes.
        mViewModel.getRescueOrderList(true);
    }

    /**
     * Bound to the page's root: taps that reach it must not fall through to the screen below.
     */
    @OnClick
    public void click(View view) {
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
