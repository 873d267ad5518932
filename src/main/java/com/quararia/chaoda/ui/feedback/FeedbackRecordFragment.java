/*
 * Shows the current car's feedback in pages of PAGE_SIZE. Pull-to-refresh starts again at page 1,
 * and pull-up asks for the next page. Every request goes through onLoadRetry, which checks the
 * network and the car and then calls AccountViewModel.getFeedbackList. The single observer
 * finishes both animations, records whether more pages exist, and hands the rows to the adapter.
 * The listeners, onLoadRetry and the observer share the page and noMore fields, so page must be
 * set before onLoadRetry is called.
 */
package com.quararia.chaoda.ui.feedback;

import android.widget.TextView;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.FeedbackAdapter;
import com.quararia.chaoda.model.Feedback;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.AccountViewModel;
import com.quararia.chaoda.util.CustomDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.UserContext;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.List;

import javax.inject.Inject;

/**
 * The feedback sent for the default car, newest pages loaded as the list is pulled up.
 */
public class FeedbackRecordFragment extends BaseFragment {
    static final int PAGE_SIZE = 10;

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @Inject
    AccountViewModel accountViewModel;
    FeedbackAdapter adapter;
    EmptyWrapper emptyWrapper;
    /**
     * The page the next request asks for, starting at 1.
     */
    int page = 1;
    /**
     * Set by the observer from the size of the last page; while true, pulling up only ends the
     * footer animation.
     */
    boolean noMore;

    @Override
    public int layoutId() {
        return R.layout.fragment_feedback_record;
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        title.setText("反馈记录");
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new CustomDecoration(getContext(), 0, 10, 10, 10));
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh always asks for page 1 again, however far the list was paged.
            page = 1;
            onLoadRetry();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Nothing is requested after a short page, but finishLoadMore still ends the footer
            // animation that the pull started.
            if (noMore) {
                smartRefreshLayout.finishLoadMore();
            } else {
                page++;
                onLoadRetry();
            }
        });
        // The first page loads as soon as the view is set up.
        onLoadRetry();
        return true;
    }

    @Override
    public void onLoadRetry() {
        if (!isNetworkConnected(getContext())) {
            // Loading is the pull-up state, whose listener has already done page++. Stepping back
            // keeps the next pull on the same page, for example 3 goes to 4 and back to 3. A
            // refresh has set page to 1 and is left alone.
            if (smartRefreshLayout.getState() == RefreshState.Loading) {
                page--;
            }
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            mHolder.showLoadingStatus(1000);
            return;
        }
        // Without a car there is no id to ask with, so the animations stop and the list stays as
        // it was.
        if (UserContext.getInstance().getCar() == null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            return;
        }
        MediatorLiveData<BaseResponse<List<Feedback>>> list =
                accountViewModel.getFeedbackList(UserContext.getInstance().getCar().getId(), page, PAGE_SIZE);
        // The view model hands back the same LiveData for every page, so it is observed once.
        if (!list.hasObservers()) {
            list.observe(getViewLifecycleOwner(), observer);
        }
    }

    Observer<BaseResponse<List<Feedback>>> observer = response -> {
        // Both are finished whatever the answer, because the request may have come from either a
        // refresh or a load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (response == null || !response.isSuccess()) return;
        // A page shorter than PAGE_SIZE is the last one.
        noMore = response.getData().size() < PAGE_SIZE;
        // The first answer builds the adapter and its empty-state wrapper; later answers reuse
        // them and pass the page number along with the rows.
        if (adapter == null) {
            adapter = new FeedbackAdapter(getContext(), response.getData());
            emptyWrapper = getEmptyWrapper(adapter, R.mipmap.no_result);
            rv.setAdapter(emptyWrapper);
        } else {
            adapter.refresh(page, response.getData());
            // The RecyclerView holds the wrapper, not the adapter, so the wrapper is the one
            // notified.
            emptyWrapper.notifyDataSetChanged();
        }
    };

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
