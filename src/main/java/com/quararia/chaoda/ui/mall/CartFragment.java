/*
 * Shows a paged cart with per-row selection, a select-all box, a running price and selected count,
 * deletion, and checkout to order confirmation. onLoadRetry subscribes to the cart and delete
 * results and asks for the current page. The first successful cart response builds CartAdapter and
 * its callbacks, and later ones go through cartAdapter.refresh. Refresh and load-more share pageNo
 * and size, and total gates load-more. The bottom bar ll slides in or out as the cart becomes
 * non-empty or empty.
 */
package com.quararia.chaoda.ui.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.store.CartAdapter;
import com.quararia.chaoda.model.store.Order;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.StoreViewModel;
import com.quararia.chaoda.util.CustomDecoration;
import com.quararia.commonui.DialogHelper;
import com.xh.baselibrary.util.AnimationUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import javax.inject.Inject;

public class CartFragment extends BaseFragment {

    @Inject
    StoreViewModel storeViewModel;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.toolbar)
    ConstraintLayout toolbar;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.ll)
    LinearLayout ll;

    private CartAdapter cartAdapter;
    private EmptyWrapper emptyWrapper;
    /**
     * Starts at 1 and is changed only by the load-more handler, which increments it.
     */
    private int pageNo = 1;
    /**
     * Page size sent with every cart request.
     */
    private int size = 15;
    /**
     * Item count reported by the last successful cart response. Load-more compares it with the
     * rows already held.
     */
    private long total;

    public static CartFragment newInstance() {
        return new CartFragment();
    }



    @Override
    public void onLoadRetry() {
        // Offline, it passes 1000 to mHolder.showLoadingStatus and returns before registering
        // observers or requesting.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
            return;
        }
        // Every response, including failures, ends both the refresh and load-more indicators so
        // neither keeps spinning.
        storeViewModel.getCarts().observe(getViewLifecycleOwner(), listBaseResponse -> {
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
            if (listBaseResponse.isSuccess()) {
                total = listBaseResponse.getData().getTotal();
                // A total above zero shows the bottom bar, and zero hides it.
                if (total > 0) {
                    showOrHide(true);
                } else {
                    showOrHide(false);
                }
                // The adapter and its callbacks are built only once. Later pages reuse it through
                // refresh.
                if (cartAdapter == null) {
                    cartAdapter = new CartAdapter(getContext(), listBaseResponse.getData().getList());
                    cartAdapter.setOnItemClickListener(onItemClickListener);
                    // Runs when a row's selection changes and recomputes price and count. The
                    // select-all box is checked only when every row is selected, e.g. 3 of 3
                    // checks it and 2 of 3 unchecks it.
                    cartAdapter.setOnClickListener(cart -> {
                        tvPrice.setText("" + cartAdapter.getPrice());
                        tvPay.setText(getString(R.string.pay_num, cartAdapter.getSelectedNum()));
                        if (cartAdapter.getSelectedNum() == cartAdapter.getDatas().size()) {
                            cb.setChecked(true);
                        } else {
                            cb.setChecked(false);
                        }
                    });
                    // Only the row index is kept in mPosition. The delete result observer removes
                    // that row once the server confirms.
                    cartAdapter.setOnDeleteListener((position, cart) -> {
                        mPosition = position;
                        storeViewModel.deleteCart(cart.getId());
                        DialogHelper.getInstance().showLoading(getActivity(), "删除中...");
                    });
                    emptyWrapper = getEmptyWrapper(cartAdapter, R.mipmap.no_result);
                    rv.setAdapter(emptyWrapper);
                    tvPrice.setText("" + cartAdapter.getPrice());
                } else {
                    // Hands the response's page number and items to the adapter. The wrapper is
                    // notified because it is the adapter attached to rv.
                    cartAdapter.refresh(listBaseResponse.getData().getPageNum(), listBaseResponse.getData().getList());
                    emptyWrapper.notifyDataSetChanged();
                }

            }
        });
        // On success it removes the row saved in mPosition, recomputes price and count, and hides
        // the bar when no rows remain. On failure it shows the server message.
        storeViewModel.getDeleteCartResult().observe(getViewLifecycleOwner(), listBaseResponse -> {
            if (listBaseResponse != null) {
                if (listBaseResponse.isSuccess()) {
                    cartAdapter.removeItem(mPosition);
                    emptyWrapper.notifyDataSetChanged();
                    tvPrice.setText("" + cartAdapter.getPrice());
                    tvPay.setText(getString(R.string.pay_num, cartAdapter.getSelectedNum()));
                    if (cartAdapter.getDatas().size() > 0) {
                        showOrHide(true);
                    } else {
                        showOrHide(false);
                    }
                } else {
                    showToast(listBaseResponse.getMsg());
                }
            }
        });
        // The request is sent after both observers are attached, so its result is delivered.
        storeViewModel.getCarts(pageNo, size);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        toolbar.setBackgroundColor(getResources().getColor(R.color.bg));
        title.setText("购物车");
        setBackgroundColor(R.color.bg);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new CustomDecoration(getContext(), 0, 10, 10, 10));
        // Acts only when nothing or everything is selected. For example, when a row tap leaves 2
        // of 3 selected, the item callback unchecks this box, but the listener then skips
        // chooseAll and the other two selections survive.
        cb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (cartAdapter != null && (cartAdapter.getSelectedNum() == 0 || cartAdapter.getSelectedNum() == cartAdapter.getDatas().size())) {
                cartAdapter.chooseAll(cb.isChecked());
                emptyWrapper.notifyDataSetChanged();
                tvPrice.setText("" + cartAdapter.getPrice());
                tvPay.setText(getString(R.string.pay_num, cartAdapter.getSelectedNum()));
            }

        });
        // Re-requests using the current pageNo and size.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {

            storeViewModel.getCarts(pageNo, size);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Stops load-more when there is no adapter yet or when all items up to the total are
            // already loaded.
            if (cartAdapter == null || total <= cartAdapter.getDatas().size()) {
                smartRefreshLayout.finishLoadMore();
                return;
            }
            // Pre-increment asks for the next page. For example, with total 40 and 15 rows it
            // requests page 2, with 30 rows page 3, and at 40 rows the check above stops it.
            storeViewModel.getCarts(++pageNo, size);
        });
        return true;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_cart;
    }


    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    @OnClick(R.id.tv_pay)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                // With nothing selected, a dialog explains this and its callback only dismisses
                // it.
                if (cartAdapter.getProductItems().size() == 0) {
                    showNormalDialog(true, "选择列表为空", "请选择需要购买的选项", () -> dismissDialog());
                    return;
                }
                // The selected items are wrapped in an Order, serialized with Gson and passed
                // under ConfirmOrderFragment.ORDER.
                Bundle bundle = new Bundle();
                Order order = new Order();
                order.setOrderItemList(cartAdapter.getProductItems());
                bundle.putString(ConfirmOrderFragment.ORDER, new Gson().toJson(order));
                goById(R.id.confirmOrderFragment, bundle);
                break;
        }
    }

    /**
     * Acts only on a change between VISIBLE and GONE, so a repeated call with the same value
     * replays no animation and an INVISIBLE bar is left alone.
     */
    private void showOrHide(boolean show) {
        if (ll.getVisibility() == View.VISIBLE && !show) {
            ll.setAnimation(AnimationUtil.moveToViewBottom());
            ll.setVisibility(View.GONE);
        } else if (ll.getVisibility() == View.GONE && show) {
            ll.setAnimation(AnimationUtil.moveToViewLocation());
            ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Row index of the most recent delete request. It is read by the delete result observer.
     */
    private int mPosition;


    MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            // This local cb is the row's own checkbox, which shadows the fragment's select-all
            // box, hence CartFragment.this.cb below.
            CheckBox cb = holder.itemView.findViewById(R.id.cb);
            cb.setChecked(!cb.isChecked());
            tvPrice.setText("" + cartAdapter.getPrice());
            tvPay.setText(getString(R.string.pay_num, cartAdapter.getSelectedNum()));
            if (cartAdapter.getSelectedNum() == cartAdapter.getDatas().size()) {
                CartFragment.this.cb.setChecked(true);
            } else {
                CartFragment.this.cb.setChecked(false);
            }
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };


}
