/*
 * Loads the car news page by page through TabIndexViewModel and shows it in a pull-to-refresh
 * list. The refresh and load-more listeners only move the page counter and call onLoadRetry. The
 * carTips observer then ends both spinners and either builds the adapter or passes the new page to
 * it. Tapping an item marks it read through PushMessageViewModel and requests that single article;
 * the carTip observer then navigates to the web view with its URL. page is the shared state: load
 * more raises it first, and a failed response lowers it again.
 */
package com.quararia.chaoda.ui.message;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.PushAdapter;
import com.quararia.chaoda.ui.WebViewFragment;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.tab.TabIndexViewModel;
import com.quararia.chaoda.util.CustomDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xh.baselibrary.model.UserContext;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import javax.inject.Inject;

/**
 * The pushed car-news list of the message centre, paged; opening an article marks it read and
 * shows it in the web view.
 */
public class PushMessageFragment extends BaseFragment {
    static final int PAGE_SIZE = 10;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @Inject
    PushMessageViewModel mViewModel;
    /**
     * Not injected: initView takes it from getProvider, and the injector sets only mViewModel.
     */
    TabIndexViewModel tabIndexViewModel;
    PushAdapter pushAdapter;
    EmptyWrapper emptyWrapper;
    /**
     * Page number of the latest request, starting at 1; refresh resets it to 1.
     */
    int page = 1;

    public static PushMessageFragment newInstance() {
        return new PushMessageFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_push_message;
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        // Must come before the observers below, because they read this view model's LiveData
        // fields.
        tabIndexViewModel = getProvider(TabIndexViewModel.class);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new CustomDecoration(getContext(), 0, 0, 0, 0));
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            onLoadRetry();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // With no adapter yet, or nothing more to load, it only stops the spinner and leaves
            // page unchanged.
            if (pushAdapter == null || !pushAdapter.canLoadMore()) {
                smartRefreshLayout.finishLoadMore();
            } else {
                // Raised before the request so that onLoadRetry asks for the next page; for
                // example, 2 becomes 3.
                page++;
                onLoadRetry();
            }
        });
        tabIndexViewModel.carTips.observe(getViewLifecycleOwner(), response -> {
            // One observer serves both refresh and load more, so both spinners are ended on every
            // response.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            if (response == null || !response.isSuccess()) {
                // Undoes the raise made by load more. A failed request for page 3 sets page back
                // to 2, so the next attempt asks for 3 again; a failed page 1 stays at 1.
                if (page > 1) page--;
                return;
            }
            // The adapter and its wrapper are built on the first successful response only; later
            // responses update them in place.
            if (pushAdapter == null) {
                pushAdapter = new PushAdapter(getContext(), response.getData().getList());
                pushAdapter.setTotal(response.getData().getTotal());
                pushAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        open(position);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                emptyWrapper = getEmptyWrapper(pushAdapter, R.mipmap.no_result);
                rv.setAdapter(emptyWrapper);
            } else {
                pushAdapter.setTotal(response.getData().getTotal());
                // Hands the adapter the page number together with that page's list.
                pushAdapter.refresh(page, response.getData().getList());
                // The wrapper is the adapter set on the list, so it is the one that gets notified.
                emptyWrapper.notifyDataSetChanged();
            }
        });
        // Receives the answer to the single-article request made in open. The article's show URL
        // goes through getUrlWithSwzToken before the web view opens.
        tabIndexViewModel.carTip.observe(getViewLifecycleOwner(), response -> {
            if (response != null && response.isSuccess()) {
                goById(R.id.webViewFragment, WebViewFragment.getParam(UserContext.getInstance()
                        .getUrlWithSwzToken(response.getData().getShowUrl()).build().toString()));
            }
        });
        onLoadRetry();
        return false;
    }

    void open(int position) {
        // Reads the tapped item from the adapter's data at the clicked position.
        Integer id = pushAdapter.getDatas().get(position).getId();
        mViewModel.readMessage(id);
        // Also marked read locally, so the list redraws at once without loading the page again.
        pushAdapter.getDatas().get(position).setRead(true);
        emptyWrapper.notifyDataSetChanged();
        tabIndexViewModel.getCarTip(id.longValue());
    }

    @Override
    public void onLoadRetry() {
        // When offline it shows the holder's loading state and skips the request.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
            return;
        }
        // The view model's first parameter is the page (see FingertipApi.getPushCarTip).
        tabIndexViewModel.getCarTip(page, PAGE_SIZE);
    }
}
