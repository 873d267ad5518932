/*
 * Shows a paged list of orders that can be invoiced, lets the user tick rows one by one or all at
 * once, keeps a coloured count-and-amount summary up to date, and passes the chosen order ids and
 * their total to the next step. Pull-to-refresh sets pageNo to 1 and load-more raises it. Both go
 * through onLoadRetry, which checks the network and then has getData subscribe observer to the
 * view model's LiveData. The observer reads the refresh layout's state to decide whether a
 * response replaces the list or is appended to it. The adapter, mEmptyWrapper, pageNo and total
 * are shared by the listeners and the observer. Every click handler reads the checked flags stored
 * on the adapter's data items.
 */
package com.quararia.chaoda.ui.refuel;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.CzbInvoiceAdapter;
import com.quararia.chaoda.model.czb.CzbInvoice;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.RefuelViewModel;
import com.quararia.chaoda.util.CustomDecoration;
import com.quararia.chaoda.util.SPUtils;
import com.xh.baselibrary.util.AnimationUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;

import javax.inject.Inject;

public class InvoiceFragment extends BaseFragment {

    /**
     * Takes no arguments, so the fragment needs no Bundle to start.
     */
    public static InvoiceFragment newInstance() {
        return new InvoiceFragment();
    }

    /**
     * Slid in or out by show(), depending on whether a refreshed first page has any rows.
     */
    @BindView(R.id.c)
    ConstraintLayout invoiceContainer;

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.tv_dec)
    TextView tvDec;

    @BindView(R.id.checkbox)
    CheckBox checkBox;

    @BindView(R.id.bt_confirm)
    Button btConfirm;

    /**
     * Set by getDigger().inject(this) in initView; getData needs it, so injection must happen
     * before the first request.
     */
    @Inject
    RefuelViewModel otherApiViewModel;

    /**
     * Colour spans for the count part (Blue1) and the amount part (Blue) of the summary line; the
     * same objects are reapplied on every update.
     */
    ForegroundColorSpan foregroundColorSpanBlue1;
    ForegroundColorSpan foregroundColorSpanBlue;

    private CzbInvoiceAdapter czbInvoiceAdapter;
    /**
     * Page to request next. A refresh sets it to 1, load-more adds one, and a load-more whose
     * response code is not 200 takes it back.
     */
    private int pageNo;
    private int pageSize = 20;

    @Override
    public int layoutId() {
        return R.layout.fragment_invoice;
    }

    @Override
    public boolean initView() {
        // Must run before any call to getData, which dereferences otherApiViewModel.
        getDigger().inject(this);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        title.setText("可开发票订单");
        tvRight.setText("开票历史");
        tvRight.setOnClickListener(v -> {
            go(R.id.action_invoiceFragment_to_invoiceRecordFragment, null);
        });
        // Starts the summary at zero orders and 0.0 so the line is filled in before any data
        // arrives.
        String format = getString(R.string.invoice_order_price, 0, 0.0);
        SpannableString priceDec = new SpannableString(format);
        // Span bounds come from characters in the formatted resource string: the count runs from
        // the start up to the first 张, and the amount runs from just after 共 up to 元.
        priceDec.setSpan(foregroundColorSpanBlue1, 0, format.indexOf("张"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceDec.setSpan(foregroundColorSpanBlue, format.indexOf("共") + 1, format.indexOf("元"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDec.setText(priceDec);
        rv.addItemDecoration(new CustomDecoration(getContext(),0,10,10,10));
//        加载更多
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Stops once the loaded rows reach the server total. For example, with total 45 and a
            // page size of 20, after pages 1 and 2 there are 40 rows, so page 3 is requested;
            // after that there are 45 rows and the loader just closes. With no adapter yet, a
            // request is always made.
            if (czbInvoiceAdapter != null && total <= czbInvoiceAdapter.getItemCount()) {
                smartRefreshLayout.finishLoadMore();
                return;
            }
            // The page number advances before the request; a failed load-more steps it back.
            pageNo++;
            onLoadRetry();
        });
//        下拉刷新
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Restarts from the first page; the observer's refresh branch then replaces the
            // adapter with a new one.
            pageNo = 1;
            onLoadRetry();
        });
//        全选
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // When unchecked, count stays 0 and price stays 0.0, so the summary resets while every
            // row is cleared.
            if (czbInvoiceAdapter != null) {
                double price = 0.0;
                int count = 0;
                for (CzbInvoice.Invoice datum : czbInvoiceAdapter.getDatas()) {
                    if(isChecked){
                        price += datum.getAmountPay();
                        count++;
                    }
                    datum.setIschecked(isChecked);
                }
                String format1 = getString(R.string.invoice_order_price, count, price);
                SpannableString priceDec1 = new SpannableString(format1);
                priceDec1.setSpan(foregroundColorSpanBlue1, 0, format1.indexOf("张"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceDec1.setSpan(foregroundColorSpanBlue, format1.indexOf("共") + 1, format1.indexOf("元"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvDec.setText(priceDec1);
                // A new adapter is built over the same list so every row redraws with its new
                // checked state; mEmptyWrapper is pointed at the new wrapper.
                czbInvoiceAdapter = new CzbInvoiceAdapter(getContext(), czbInvoiceAdapter.getDatas());
                czbInvoiceAdapter.setOnItemClickListener(onItemClickListener);
                mEmptyWrapper = getEmptyWrapper(czbInvoiceAdapter, R.mipmap.empty_fuel_list);
                rv.setAdapter(mEmptyWrapper);
            }
        });
//        下一步
        btConfirm.setOnClickListener(v -> {
            // Builds the selection from the checked flags on the data items: for example, checked
            // ids 11 and 12 with amounts 30.0 and 20.5 give "11,12," and 50.5.
            StringBuffer ids = new StringBuffer();
            double sum = 0;
            int count = 0;
            for (CzbInvoice.Invoice invoice : czbInvoiceAdapter.getDatas()) {
                if (invoice.isIschecked()) {
                    sum += invoice.getAmountPay();
                    count++;
                    ids.append(invoice.getOrderId() + ",");
                }
            }
            // Returning on zero selections also guarantees that ids holds at least one comma
            // before the substring below.
            if (count == 0) {
                showToast("请至少选择一张订单");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putDouble("value", sum);
            // Cuts off the trailing comma, turning "11,12," into "11,12".
            String substring = ids.toString().substring(0, ids.toString().lastIndexOf(","));
            bundle.putString("orders", substring);
            go(R.id.action_invoiceFragment_to_invoiceStepFragment, bundle);
        });
        // autoRefresh fires the refresh listener, which sets pageNo to 1 and loads the first page.
        mHolder.showLoading();
        smartRefreshLayout.autoRefresh();
        return true;
    }

    @Override
    public void onLoadRetry() {
        // Offline, the holder shows a status and no request goes out.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
            return;
        }
        getData();
    }

    /**
     * totalRow from the last successful refresh. The load-more listener compares it with the
     * number of rows loaded. Loaded rows are kept in mEmptyWrapper, the wrapper actually set on
     * rv.
     */
    int total;
    EmptyWrapper mEmptyWrapper;

    private void getData() {
        String czbToken = SPUtils.getCzbToken(getContext());
        // Each call observes the LiveData returned for this page with the shared observer, bound
        // to the view's lifecycle.
        otherApiViewModel.getCzbAllInvoice(czbToken, pageNo, pageSize).observe(getViewLifecycleOwner(), observer);
    }

    Observer<CzbInvoice> observer = new Observer<CzbInvoice>() {
        @Override
        public void onChanged(CzbInvoice czbInvoice) {
            // A response is only applied while the layout is refreshing or loading; one that
            // arrives in any other state changes nothing. finishRefresh runs first, so the Loading
            // check below is not met by the same response.
            if (smartRefreshLayout.getState() == RefreshState.Refreshing) {
                smartRefreshLayout.finishRefresh();
                if (czbInvoice.getCode() == 200) {
                    mHolder.showLoadSuccess();
                    total = czbInvoice.getTotalRow();
                    // The container is shown only when the first page has at least one row, and
                    // hidden otherwise.
                    if (czbInvoice.getResult() != null && czbInvoice.getResult().size() > 0) {
                        show(true);
                    }else{
                        show(false);
                    }
                    // A null result becomes an empty list so the adapter gets a list and the empty
                    // wrapper can show its empty image.
                    if (czbInvoice.getResult() == null) {
                        czbInvoice.setResult(new ArrayList<>());
                    }
                    // A fresh adapter per refresh drops the earlier rows along with their checked
                    // flags.
                    czbInvoiceAdapter = new CzbInvoiceAdapter(getContext(), czbInvoice.getResult());
                    czbInvoiceAdapter.setOnItemClickListener(onItemClickListener);
                    mEmptyWrapper = getEmptyWrapper(czbInvoiceAdapter, R.mipmap.empty_fuel_list);
                    rv.setAdapter(mEmptyWrapper);
                } else {
                    // On a failed refresh the current list stays, and only a toast is shown.
                    mHolder.showLoadSuccess();
                    showToast("加载失败");
                }

            }
            if (smartRefreshLayout.getState() == RefreshState.Loading) {
                smartRefreshLayout.finishLoadMore();
                if (czbInvoice.getCode() == 200) {
                    if (czbInvoiceAdapter != null) {
                        // Rows are appended to the adapter's list, but the wrapper is notified
                        // because it is what the RecyclerView holds.
                        czbInvoiceAdapter.loadMore(czbInvoice.getResult());
                        mEmptyWrapper.notifyDataSetChanged();
                    }
                } else {
                    // Undoes the increment made by the load-more listener, so the next load-more
                    // asks for the same page again.
                    pageNo--;
                }
            }
        }
    };

    MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            // Flips the row's own checkbox and stores the new state on the data item at that
            // position, then recomputes the sum and count over all rows.
            CheckBox checkBox1 = holder.itemView.findViewById(R.id.checkbox);
            checkBox1.setChecked(!checkBox1.isChecked());
            czbInvoiceAdapter.getDatas().get(position).setIschecked(checkBox1.isChecked());
            double sumPrice = 0.0;
            int count = 0;
            for (CzbInvoice.Invoice data : czbInvoiceAdapter.getDatas()) {
                if(data.isIschecked()){
                    sumPrice += data.getAmountPay();
                    count++;
                }
            }
            String format = getString(R.string.invoice_order_price, count, sumPrice);
            SpannableString priceDec = new SpannableString(format);
            priceDec.setSpan(foregroundColorSpanBlue1, 0, format.indexOf("张"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceDec.setSpan(foregroundColorSpanBlue, format.indexOf("共") + 1, format.indexOf("元"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDec.setText(priceDec);
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

    /**
     * Visibility is changed only when it differs from the target, so the animation is not replayed
     * on every refresh.
     */
    private void show(boolean isShow) {
        if (isShow) {
            if (invoiceContainer.getVisibility() == View.GONE) {
                invoiceContainer.setAnimation(AnimationUtil.moveToViewLocation());
                invoiceContainer.setVisibility(View.VISIBLE);
            }
        } else {
            if (invoiceContainer.getVisibility() == View.VISIBLE) {
                invoiceContainer.setVisibility(View.GONE);
                invoiceContainer.setAnimation(AnimationUtil.moveToViewBottom());
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts a load as soon as the view exists, with whatever pageNo holds at that moment.
        onLoadRetry();
    }

    @OnClick(R.id.iv_back)
    public void backClick(){
        // Back pops to the previous destination in the navigation graph.
        NavHostFragment.findNavController(this).navigateUp();
    }
}
