/*
 * Shows a paged list of refuelling orders with running totals of oil volume, money paid and
 * discount. initView injects dependencies, takes a view model scoped to the host activity, and
 * wires pull-to-refresh and load-more so each asks that view model for one page for the current
 * user name, then starts a refresh. onLoadRetry observes the view model's order data: each
 * response stops both spinners and, on success, fills or refreshes the adapter and recomputes the
 * totals. pageNo is shared state: the listeners set it before requesting and the observer passes
 * it on to the adapter. onLoadRetry needs ejiayouViewModel, which only initView assigns.
 */
package com.quararia.chaoda.ui.ejiayou;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.EjiayouOrderAdapter;
import com.quararia.chaoda.model.ejiayou.EjiayouOrder;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.util.CustomDecoration;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.model.ViewModelFactory;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.math.BigDecimal;

import javax.inject.Inject;

public class EjiayouOrderFragment extends BaseFragment {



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

    @Inject
    ViewModelFactory mViewModelFactory;
    /**
     * Taken from the activity's view model store, so it outlives this fragment's view and is
     * shared with the activity.
     */
    EjiayouViewModel ejiayouViewModel;
    private EjiayouOrderAdapter ejiayouOrderAdapter;
    /**
     * Wraps the order adapter so an empty list shows the no-result image; this wrapper, not the
     * adapter, is set on the list.
     */
    EmptyWrapper mEmptyWrapper;
    /**
     * Page requested last: starts at 1, is reset to 1 by refresh and raised by load-more.
     */
    private int pageNo = 1;
    private int pageSize = 15;
    /**
     * Load-more requests nothing once this equals pageNo.
     */
    private int totalPageNum;



    public static EjiayouOrderFragment newInstance() {
        return new EjiayouOrderFragment();
    }

    @Override
    public void onLoadRetry() {
        // With no network, the loading holder gets status 1000 and no observer is registered.
        if (!isNetworkConnected(getContext()))
        {
            mHolder.showLoadingStatus(1000);
            return;
        }
        // Bound to the view's lifecycle, so callbacks stop once the view is destroyed.
        ejiayouViewModel.getEjiayouOrder().observe(getViewLifecycleOwner(), new Observer<BaseResponse<EjiayouOrder>>() {
            @Override
            public void onChanged(BaseResponse<EjiayouOrder> ejiayouOrderBaseResponse) {
                // A response can answer either a refresh or a load-more, so both spinners are
                // stopped.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // On a failed response only the spinners stop; the list and totals keep their
                // previous values.
                if (ejiayouOrderBaseResponse.isSuccess()){
                    mHolder.showLoadSuccess();
                    // The first response for each view builds the adapter inside an empty-view
                    // wrapper; later ones go to refresh with the current pageNo.
                    if (ejiayouOrderAdapter == null || rv.getAdapter() == null) {
                        ejiayouOrderAdapter = new EjiayouOrderAdapter(getContext(), ejiayouOrderBaseResponse.getData().getOrderList());
                        mEmptyWrapper = getEmptyWrapper(ejiayouOrderAdapter, R.mipmap.no_result);
                        rv.setAdapter(mEmptyWrapper);
                    } else {
                        ejiayouOrderAdapter.refresh(pageNo, ejiayouOrderBaseResponse.getData().getOrderList());
                    }
                    if (ejiayouOrderAdapter != null) {
                        // Totals are summed as BigDecimal parsed from strings, so "0.1" plus "0.2"
                        // gives exactly 0.3.
                        BigDecimal totalOil = new BigDecimal("0");
                        BigDecimal totalMoney = new BigDecimal("0");
                        BigDecimal totalDiscount= new BigDecimal("0");
                        if (ejiayouOrderAdapter.getDatas()!=null) {
                            // Sums everything the adapter now holds, not only the page in this
                            // response.
                            for (EjiayouOrder.OrderListBean orderListBean : ejiayouOrderAdapter.getDatas()) {

                                // Oil mass is parsed whole, with no character removed.
                                totalOil=totalOil.add(new BigDecimal(orderListBean.getOilMass()));
                                // The last character of each amount is cut off before parsing,
                                // e.g. "12.50x" gives 12.50; an empty string throws here. The
                                // money total sums orderSum (paid), the discount total reduceSum.
                                totalMoney=totalMoney.add(new BigDecimal(orderListBean.getOrderSum().substring(0, orderListBean.getOrderSum().length() - 1)));
                                totalDiscount=totalDiscount.add(new BigDecimal(orderListBean.getReduceSum().substring(0, orderListBean.getReduceSum().length() - 1)));
                            }
                        }
                        // doubleValue drops trailing zeros, so a sum of 12.50 shows as "¥12.5".
                        tvTotalDiscount.setText("¥"+totalDiscount.doubleValue());
                        tvTotalMoney.setText("¥"+totalMoney.doubleValue());
                        tvTotalOil.setText(totalOil.doubleValue()+"L");

                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    @Override
    public boolean initView() {
        initDigger(this).inject(this);
        // The activity is the owner, so other fragments of the same activity get this same
        // instance.
        ejiayouViewModel=new ViewModelProvider(getActivity(),mViewModelFactory).get(EjiayouViewModel.class);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new CustomDecoration(getContext(),0,10,10,10));
        smartRefreshLayout.setOnLoadMoreListener((refreshLayout)->{
            // On the last page the spinner is stopped without a new request.
            if (totalPageNum==pageNo){
                smartRefreshLayout.finishLoadMore();
                return;
            }
            // Raised before the request so the observer hands the new page number to the adapter.
            pageNo=pageNo+1;
            ejiayouViewModel.getOrder(pageNo, UserContext.getInstance().getUserName());
        });
        smartRefreshLayout.setOnRefreshListener((refreshlayout)->{
            // Back to page 1 so the response is handed to the adapter as the first page.
            pageNo=1;
            ejiayouViewModel.getOrder(pageNo,UserContext.getInstance().getUserName());
        });
        mHolder.showLoading();
        // Starts the refresh animation, which runs the refresh listener above and so requests page
        // 1.
        smartRefreshLayout.autoRefresh();
        return false;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_refuel_order;
    }
}
