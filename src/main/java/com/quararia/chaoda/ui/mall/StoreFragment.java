/*
 * Shows store products in a two-column grid, loaded page by page through StoreViewModel.
 * onLoadRetry subscribes to the page LiveData and requests page pageNo of size items. The first
 * successful page creates ProductAdapter, and later pages go to its refresh with the response's
 * page number. Pull-to-refresh resets pageNo to 1, load-more advances it until the adapter holds
 * total items, and a failed page rolls it back. Tapping an item opens ProductDetailsFragment with
 * that product's id.
 */
package com.quararia.chaoda.ui.mall;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.store.ProductAdapter;
import com.quararia.chaoda.model.store.Product;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.StoreViewModel;
import com.quararia.chaoda.util.Tool;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.Page;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import javax.inject.Inject;

public class StoreFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Kept on the fragment and not the view, so it outlives view recreation and initView can
     * reattach it.
     */
    private ProductAdapter productAdapter;

    public static StoreFragment newInstance() {
        return new StoreFragment();
    }

    @Inject
    StoreViewModel storeViewModel;

    /**
     * pageNo is 1-based and shared by the initial load, refresh and load-more; size is the page
     * length.
     */
    private int pageNo = 1, size = 15;

    @Override
    public void onLoadRetry() {
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
            return;
        }
        storeViewModel.getProducts().observe(getViewLifecycleOwner(), new Observer<BaseResponse<Page<Product>>>() {
            @Override
            public void onChanged(BaseResponse<Page<Product>> res) {
                // Both indicators are stopped on every response, success or not, so neither
                // spinner stays up.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (res.isSuccess()) {
                    // Saved for the load-more listener, which stops once the adapter holds this
                    // many items.
                    total = res.getData().getTotal();
                    if (productAdapter == null) {
                        // Item width is half of the screen width minus 30 dp, e.g. a 1080 px
                        // screen where 30 dp is 90 px gives (1080 − 90) / 2 = 495 px.
                        productAdapter = new ProductAdapter(getContext(), res.getData().getList(), (Tool.getScreenWidth(getContext()) - Tool.dip2px(getContext(), 30)) / 2);
                        productAdapter.setOnItemClickListener(onItemClickListener);
                        rv.setAdapter(productAdapter);
                    } else {
                        productAdapter.refresh(res.getData().getPageNum(),res.getData().getList());
                    }

                } else if (pageNo > 1) {
                    // Undoes the increment made by load-more so the next attempt asks for the same
                    // page again, e.g. page 3 fails, pageNo returns to 2 and the next load-more
                    // requests 3. Page 1 is never decremented.
                    pageNo--;
                }
            }
        });
        storeViewModel.getProducts(pageNo, size);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        title.setText("商城");
        setBackgroundColor(R.color.bg);
        rv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // On view recreation the existing adapter goes back onto the new RecyclerView, keeping the
        // loaded pages.
        if (productAdapter != null)
            rv.setAdapter(productAdapter);
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Even positions are the left column, with 10 dp left and 5 dp right; odd
                // positions are the right column, with 5 dp left and 10 dp right. This gives 10 dp
                // at both edges and between columns, the 30 dp taken out of the item width. Only
                // the first row gets a 10 dp top margin, and every item gets 10 dp below.
                if (parent.getChildPosition(view) == 0 || parent.getChildPosition(view) == 1)
                    outRect.top = Tool.dip2px(getContext(), 10);
                if (parent.getChildPosition(view) % 2 == 1) {
                    outRect.left = Tool.dip2px(getContext(), 5);
                    outRect.right = Tool.dip2px(getContext(), 10);
                }
                if (parent.getChildPosition(view) % 2 == 0) {
                    outRect.left = Tool.dip2px(getContext(), 10);
                    outRect.right = Tool.dip2px(getContext(), 5);
                }
                outRect.bottom = Tool.dip2px(getContext(), 10);
            }
        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // refreshing starts over from the first page
            pageNo = 1;
            storeViewModel.getProducts(1, 15);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Stops when nothing is loaded yet or all items are in, e.g. total 40 with 30 loaded
            // requests the next page, while 40 loaded just ends the spinner.
            if (productAdapter == null || productAdapter.getDatas().size() >= total)
                smartRefreshLayout.finishLoadMore();
            else
                storeViewModel.getProducts(++pageNo, size);
        });
        return true;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_store;
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    @OnClick({R.id.iv_cart, R.id.iv_user})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_cart:
                goById(R.id.cartFragment, null);
                break;
            case R.id.iv_user:
                goById(R.id.mallUserFragment, null);
                break;
        }
    }

    /**
     * 0 until the first successful page arrives.
     */
    private long total;
    MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            // position indexes into the adapter's own list, so the id matches the tapped card.
            goById(R.id.productDetailsFragment, ProductDetailsFragment.getParam(productAdapter.getDatas().get(position).getId()));
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };
}
