/*
 * Shows the paged history of issued invoices. Tapping a row serializes that record to JSON with
 * Gson and passes it under the key "hasInvoice" to the detail screen. Refresh resets pageNo to 1
 * and load-more raises it unless total has been reached. Both go through onLoadRetry, which checks
 * the network and subscribes observer to the view model's LiveData. The observer finishes the
 * refresh on every response, then appends the rows if the layout is loading more, and otherwise
 * rebuilds the adapter from the response.
 */
package com.quararia.chaoda.ui.refuel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.CzbHasInvoiceAdapter;
import com.quararia.chaoda.model.czb.CzbHasInvoice;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.RefuelViewModel;
import com.quararia.chaoda.util.CustomDecoration;
import com.quararia.chaoda.util.SPUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;

import javax.inject.Inject;

public class InvoiceRecordFragment extends BaseFragment {

    public static InvoiceRecordFragment newInstance() {
        return new InvoiceRecordFragment();
    }

    @Inject
    RefuelViewModel otherApiViewModel;

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Starts at 1, so the first load from onViewCreated asks for page 1 without a pull; each page
     * holds 15 rows.
     */
    int pageNo =1;
    int pageSize = 15;
    int total;
    CzbHasInvoiceAdapter czbHasInvoiceAdapter;

    Observer<CzbHasInvoice> observer = new Observer<CzbHasInvoice>() {
        @Override
        public void onChanged(CzbHasInvoice hasInvoice) {
            // Clears the loading state and ends the refresh on every response, whether it was a
            // refresh or a load-more.
            mHolder.showLoadSuccess();
            smartRefreshLayout.finishRefresh();
            // Any state other than Loading counts as a first page, so the initial load from
            // onViewCreated is shown even though no refresh was triggered.
            if(smartRefreshLayout.getState() == RefreshState.Loading){
                smartRefreshLayout.finishLoadMore();
                if(hasInvoice.getCode() == 200){
                    if(czbHasInvoiceAdapter!=null){
                        czbHasInvoiceAdapter.loadMore(hasInvoice.getResult());
                        mEmptyWrapper.notifyDataSetChanged();
                    }
                }else{
                    // Reverts the load-more increment so that page is asked for again next time.
                    pageNo--;
                }
            }else{
                // A first-page response with a code other than 200 leaves the current list as it
                // is.
                if(hasInvoice.getCode() == 200){
                    total = hasInvoice.getTotalRow();
                    // Replaces a null result with an empty list so the empty wrapper can show its
                    // empty image.
                    if(hasInvoice.getResult() == null){
                        hasInvoice.setResult(new ArrayList<>());
                    }
                    czbHasInvoiceAdapter = new CzbHasInvoiceAdapter(getContext(),hasInvoice.getResult());
                    czbHasInvoiceAdapter.setOnItemClickListener(onItemClickListener);
                    mEmptyWrapper = getEmptyWrapper(czbHasInvoiceAdapter, R.mipmap.empty_fuel_list);
                    rv.setAdapter(mEmptyWrapper);
                }
            }

        }
    };

    MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            Bundle bundle = new Bundle();
            Gson gson = new Gson();
            // The whole record at the clicked position is passed as a JSON string.
            String json = gson.toJson(czbHasInvoiceAdapter.getDatas().get(position));
            bundle.putString("hasInvoice",json);
            go(R.id.action_invoiceRecordFragment_to_invoiceDetailFragment,bundle);
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

    EmptyWrapper mEmptyWrapper;

    @Override
    public int layoutId() {
        return R.layout.fragment_invoice_record;
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        title.setText("开票历史");
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
//        divider
        rv.addItemDecoration(new CustomDecoration(getContext(),0,10,10,10));
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            onLoadRetry();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // With pageSize 15 and total 30, two pages fill 30 rows, and the next load-more just
            // closes the loader.
            if (czbHasInvoiceAdapter != null && total <= czbHasInvoiceAdapter.getItemCount()) {
                smartRefreshLayout.finishLoadMore();
                return;
            }
            // The page is advanced before the request; a failed response steps it back.
            pageNo++;
            onLoadRetry();
        });
        return true;
    }

    @Override
    public void onLoadRetry() {
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
            return;
        }
//        get data
        String czbToken = SPUtils.getCzbToken(getContext());
        // Requests the current pageNo and pageSize using the stored token; the observer is tied to
        // the view's lifecycle.
        otherApiViewModel.getCzbHasInvoice(czbToken,pageNo,pageSize).observe(getViewLifecycleOwner(),observer);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading view stays until the observer's showLoadSuccess clears it.
        mHolder.showLoading();
        onLoadRetry();
    }

    @OnClick(R.id.iv_back)
    public void backClick(){
        NavHostFragment.findNavController(this).navigateUp();
    }
}
