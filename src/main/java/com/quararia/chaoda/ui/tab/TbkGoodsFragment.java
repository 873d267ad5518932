/*
 * Shows a two-column, paged grid of goods found by the "title" argument, loads further pages when
 * the user pulls up, and opens a goods-detail destination on tap. initView injects the view model,
 * sets up the grid and the load-more listener, then calls onLoadRetry, which subscribes to the
 * view model's goods LiveData and fires the first search. Each successful response either builds
 * the adapter or hands the new page to it. It also stores the total count that the view model uses
 * to decide whether another page exists. Pull-to-refresh is switched off, so only load-more
 * triggers later requests.
 */
package com.quararia.chaoda.ui.tab;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.tbk.TbkGoodsAdapter;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.tbk.TbkGoodsDetailsFragment;
import com.quararia.chaoda.util.CustomDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;

import javax.inject.Inject;

public class TbkGoodsFragment extends BaseFragment {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @Inject
    TbkGoodsViewModel mViewModel;
    TbkGoodsAdapter tbkGoodsAdapter;

    /**
     * A null title is left out of the bundle, so getString("title") later returns null and that
     * null is passed on to the search.
     */
    public static TbkGoodsFragment newInstance(String title) {
        TbkGoodsFragment fragment = new TbkGoodsFragment();
        Bundle bundle = new Bundle();
        if (title != null) {
            bundle.putString("title",title);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int layoutId() {
        return R.layout.tbk_goods_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onLoadRetry() {
        // The observer is registered before search is called at the end of this method so the
        // first response reaches it; binding it to the view lifecycle detaches it when the view is
        // destroyed.
        mViewModel.getGoods().observe(getViewLifecycleOwner(), response -> {
            if (response.isSuccess()) {
                smartRefreshLayout.finishLoadMore();
                // Guarantees a non-null list for both the adapter constructor and refresh, so an
                // empty page gives an empty grid.
                if (response.getData().getList() == null){
                    response.getData().setList(new ArrayList<>());
                }
                // The first successful response builds the adapter around that page's list; every
                // later response reuses the same adapter.
                if (tbkGoodsAdapter == null) {
                    tbkGoodsAdapter = new TbkGoodsAdapter(getContext(),response.getData().getList());
                    tbkGoodsAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                            // The clicked position indexes the adapter's current data to get the
                            // goods id passed to the detail destination.
                            goById(R.id.tbkGoodsDetailsFragment, TbkGoodsDetailsFragment.getParam(tbkGoodsAdapter.getDatas().get(position).getGoodsId()));
                        }

                        @Override
                        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                            return false;
                        }
                    });
                    rv.setAdapter(tbkGoodsAdapter);
                } else {
                    smartRefreshLayout.finishLoadMore();
                    // The field can outlive the RecyclerView when the view is recreated, so the
                    // kept adapter is attached again before refreshing.
                    if (rv.getAdapter() != tbkGoodsAdapter) {
                        rv.setAdapter(tbkGoodsAdapter);
                    }
                    // Passes the page number the view model just requested together with that
                    // page's items.
                    tbkGoodsAdapter.refresh(mViewModel.getPageNo(),response.getData().getList());
                }
                // search(title, false) later compares this total with currentSize to decide
                // whether load-more may request the next page.
                mViewModel.setTotal(response.getData().getTotalNum());
            } else if (response.getCode() == 1) {
                // Response code 1 re-issues the request for the same pageNo without touching the
                // paging state.
                mViewModel.Research(getArguments().getString("title"));
            } else {
                smartRefreshLayout.finishLoadMore();
            }
        });
        mViewModel.search(getArguments().getString("title"),true);
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        setBackgroundColor(R.color.bg);
        rv.setLayoutManager(new GridLayoutManager(getContext(),2));
        rv.addItemDecoration(new CustomDecoration(getContext(),10,0,10,0));
        smartRefreshLayout.setEnableRefresh(false);
        // search returns false when no further page is allowed; no response will then arrive to
        // stop the load-more footer, so it is finished here.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (!mViewModel.search(getArguments().getString("title"),false)){
                smartRefreshLayout.finishLoadMore();
            }
        });
        // Must run after injection and view setup because onLoadRetry uses mViewModel, rv and
        // smartRefreshLayout.
        onLoadRetry();
        return false;
    }

    public RecyclerView getRv() {
        return rv;
    }
}
