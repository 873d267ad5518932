/*
 * Shows a paged, pull-to-refresh list of refuel orders with totals of litres, amount paid and
 * discount. initView injects the view model, wires the refresh and load-more listeners and starts
 * an automatic refresh. Each listener sets pageNo and calls getData, which observes the view
 * model's order request with the shared czbOrder observer. That observer uses the refresh layout's
 * current state to tell the two cases apart: it replaces the adapter on refresh and appends on
 * load-more. After each successful response it recomputes the totals from every row the adapter
 * holds.
 */
package com.quararia.chaoda.ui.refuel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.GasOrderAdapter;
import com.quararia.chaoda.model.czb.CzbOrder;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.RefuelViewModel;
import com.quararia.chaoda.util.CustomDecoration;
import com.quararia.chaoda.util.SPUtils;
import com.xh.baselibrary.model.UserContext;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.math.BigDecimal;
import java.util.ArrayList;

import javax.inject.Inject;

public class RefuelOrderFragment extends BaseFragment {

    @Inject
    RefuelViewModel otherApiViewModel;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_total_discount)
    TextView tvTotalDiscount;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.tv_total_oil)
    TextView tvTotalOil;
    EmptyWrapper mEmptyWrapper;
    private GasOrderAdapter gasOrderAdapter;
    private int pageNo = 1;
    /**
     * Number of rows asked for in each page request.
     */
    private int pageSize = 100;
    /**
     * Total row count from the last successful response; load-more compares it with the adapter's
     * item count to decide whether another page exists.
     */
    private int total;

    public static RefuelOrderFragment newInstance() {
        return new RefuelOrderFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_refuel_order;
    }

    @Override
    public void onLoadRetry() {
        // Only an offline device changes the holder's status here; when connected the call does
        // nothing.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    @Override
    public boolean initView() {
        // Injection must come first, because getData below uses otherApiViewModel.
        getDigger().inject(this);


        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new CustomDecoration(getContext(), 0, 10, 10, 10));
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // With no adapter yet it always requests. With total 250 and 200 rows held, pageNo
            // goes from 2 to 3 and the next page is fetched. Once 250 rows are held, the indicator
            // just stops.
            if (gasOrderAdapter == null || total > gasOrderAdapter.getItemCount()) {
                pageNo++;
                getData();
            } else {
                smartRefreshLayout.finishLoadMore();
            }
        });

        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            getData();
        });
        mHolder.showLoading();
        smartRefreshLayout.autoRefresh();

        return false;
    }

    private void getData() {
        // Registers czbOrder on the LiveData returned for this page, tied to the view's lifecycle
        // so delivery stops once the view is destroyed.
        otherApiViewModel.getCzbOrder(SPUtils.getCzbToken(getContext()), UserContext.getInstance().getUserName(), pageNo, pageSize)
                .observe(getViewLifecycleOwner(), czbOrder);
    }

    /**
     * Anything other than a non-null response with code 200 ends the refresh or load-more
     * indicator and leaves the loaded rows as they are.
     */
    Observer<CzbOrder> czbOrder = new Observer<CzbOrder>() {
        @Override
        public void onChanged(CzbOrder czbOrder) {
            if (czbOrder != null && czbOrder.getCode() == 200) {
                mHolder.showLoadSuccess();
                total = czbOrder.getTotalRow();
                // The layout's state, not the request, says whether this response answers a
                // load-more or a refresh.
                if (smartRefreshLayout.getState() == RefreshState.Loading) {
                    smartRefreshLayout.finishLoadMore();
                    // A null page on load-more returns early, so the totals below are not
                    // recomputed.
                    if (czbOrder.getResult() == null) {
                        return;
                    }
                    if (gasOrderAdapter != null) {
                        gasOrderAdapter.loadMore(czbOrder.getResult());
                        mEmptyWrapper.notifyDataSetChanged();
                    } else {
                        // This case wraps the new adapter in an EmptyWrapper, as a refresh does.
                        gasOrderAdapter = new GasOrderAdapter(getContext(), czbOrder.getResult());
                        mEmptyWrapper = getEmptyWrapper(gasOrderAdapter, R.mipmap.empty_fuel_list);
                        rv.setAdapter(mEmptyWrapper);
                    }

                }
                if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh();
                    if (czbOrder.getResult() == null) {
                        // An empty list still builds an adapter, so the empty wrapper can show its
                        // empty image instead of leaving the old rows.
                        czbOrder.setResult(new ArrayList<>());
                    }
                    gasOrderAdapter = new GasOrderAdapter(getContext(), czbOrder.getResult());
                    mEmptyWrapper = getEmptyWrapper(gasOrderAdapter, R.mipmap.empty_fuel_list);
                    rv.setAdapter(mEmptyWrapper);
                }
                if (gasOrderAdapter != null) {
                    // Sums are kept as BigDecimal while adding and turned into double only for
                    // display.
                    BigDecimal totalLitre = new BigDecimal("0");
                    BigDecimal totalMoney = new BigDecimal("0");
                    BigDecimal totalDiscount = new BigDecimal("0");
                    if (gasOrderAdapter.getDatas() != null) {
                        for (CzbOrder.Order order : gasOrderAdapter.getDatas()) {
                            totalLitre = totalLitre.add(new BigDecimal(order.getLitre()));
                            totalMoney = totalMoney.add(new BigDecimal(order.getAmountPay()));
                            totalDiscount = totalDiscount.add(new BigDecimal(order.getAmountDiscounts()));
                        }
                    }
                    // A discount sum of 12.5 shows as ¥12.5, and a litre sum of 40 shows as 40.0L.
                    tvTotalDiscount.setText("\u00a5" + totalDiscount.doubleValue());
                    tvTotalMoney.setText("\u00a5" + totalMoney.doubleValue());
                    tvTotalOil.setText(totalLitre.doubleValue() + "L");
                }
            } else {
                if (smartRefreshLayout.getState() == RefreshState.Loading) {
                    // Rolls the page back so the next load-more asks for the same page again, for
                    // example from 3 back to 2 and then 3 again.
                    pageNo--;
                    smartRefreshLayout.finishLoadMore(false);
                }
                if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                    smartRefreshLayout.finishRefresh(false);
                }
                // Dismisses the loading screen even on failure, so the user is not left on it.
                mHolder.showLoadSuccess();
            }
        }
    };


}
