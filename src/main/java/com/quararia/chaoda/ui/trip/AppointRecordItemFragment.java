/*
 * Shows one tab of a paged list of trip tickets and lets the user cancel a ticket. initView wires
 * the refresh and load-more listeners and calls onLoadRetry. onLoadRetry maps the status argument
 * to a query value and observes the view model's ticket request. observer builds the adapter on
 * the first successful response and hands each later page to it. The page field is shared: refresh
 * and a successful cancel reset it to 1, load-more raises it, and total from the last successful
 * response decides whether load-more asks again.
 */
package com.quararia.chaoda.ui.trip;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.AppointRecordAdapter;
import com.quararia.chaoda.model.PageResponse;
import com.quararia.chaoda.model.trip.TripTicket;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.TripViewModel;
import com.quararia.chaoda.util.CustomDecoration;
import com.xh.baselibrary.callback.OnClickListener;
import com.xh.baselibrary.model.BaseResponse;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import javax.inject.Inject;

public class AppointRecordItemFragment extends BaseFragment {
    @Inject
    TripViewModel tripViewModel;


    private AppointRecordAdapter appointRecordAdapter;
    private EmptyWrapper emptyWrapper;
    /**
     * page starts at 1 and size stays 15 for every request. total stays 0 until a successful
     * response sets it.
     */
    private int page = 1;
    private int size = 15;
    private long total;

    /**
     * The status is stored in the arguments Bundle so onLoadRetry can read it back with getInt
     * whenever it reloads.
     */
    public static AppointRecordItemFragment newInstance(int status) {
        Bundle args = new Bundle();
        AppointRecordItemFragment fragment = new AppointRecordItemFragment();
        args.putInt("status", status);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    public void onLoadRetry() {
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
        } else {
            // Tab status 1, 2 and 3 become query status 1, 4 and 5. Any other value leaves
            // appointStatus null, and the request is made with a null status.
            int status = getArguments().getInt("status");
            Integer appointStatus = null;
            switch (status) {
                case 1:
                    appointStatus = 1;
                    break;
                case 2:
                    appointStatus = 4;
                    break;
                case 3:
                    appointStatus = 5;
                    break;
                default:
                    break;
            }
            // Each call observes a new LiveData tied to the view's lifecycle. page and size are
            // read at call time, so callers set page before calling.
            tripViewModel.getTripTicket(appointStatus, page, size).observe(getViewLifecycleOwner(), observer);
        }
    }

    Observer<PageResponse<TripTicket>> observer = new Observer<PageResponse<TripTicket>>() {
        @Override
        public void onChanged(PageResponse<TripTicket> response) {
            // Both spinners stop on every response, successful or not, so a failed request never
            // leaves refresh or load-more spinning.
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
            if (response.isSuccess()) {
                mHolder.showLoadSuccess();
                total = response.getTotal();
                // Example: with size 15 and total 40, pages 1, 2 and 3 arrive in turn. Page 1
                // builds the adapter, and pages 2 and 3 go to refresh with their page numbers.
                if (appointRecordAdapter == null) {
                    // 第一次请求
                    appointRecordAdapter = new AppointRecordAdapter(getContext(), response.getData());
                    // The RecyclerView holds the wrapper, not the inner adapter, so changes are
                    // announced on emptyWrapper. An empty result shows the no_result image.
                    emptyWrapper = getEmptyWrapper(appointRecordAdapter, R.mipmap.no_result);
                    appointRecordAdapter.setOnClickListener(onClickListener);
                    rv.setAdapter(emptyWrapper);
                } else {
                    appointRecordAdapter.refresh(response.getPageNum(), response.getData());
                    emptyWrapper.notifyDataSetChanged();
                }
            }
        }
    };
    OnClickListener<TripTicket> onClickListener = new OnClickListener<TripTicket>() {
        @Override
        public void onItemClick(TripTicket ticket) {
            // Tapping a ticket first asks for confirmation. Only the confirm action sends the
            // cancel request, with the ticket id converted to a string; the other action just
            // closes the dialog.
            showNormalDialog(true, "提示", "是否确定取消预约", () -> {
                dismissDialog();
                tripViewModel.cancelTicket(String.valueOf(ticket.getId())).observe(getViewLifecycleOwner(), cancelObserver);
            }, () -> {
                dismissDialog();
            });
        }
    };

    Observer<BaseResponse<String>> cancelObserver = new Observer<BaseResponse<String>>() {
        @Override
        public void onChanged(BaseResponse<String> response) {
            // A null response is ignored. On success the list reloads from page 1 and then the
            // toast appears. On failure the server message is shown and the list stays as it is.
            if (response == null) return;
            if (response.isSuccess()) {
                page = 1;
                onLoadRetry();
                showToast("取消成功");
            } else {
                showToast(response.getMsg());
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean initView() {
        // Injection must come first because the listeners and the onLoadRetry call below use
        // tripViewModel.
        getDigger().inject(this);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            onLoadRetry();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The adapter is created by the first successful response, so a load-more before that
            // response just stops the spinner.
            if (appointRecordAdapter == null || appointRecordAdapter.getItemCount() >= total) {
                smartRefreshLayout.finishLoadMore();
            } else {
                // Example: with 30 items shown and total 40, page goes from 2 to 3 and the next
                // page is requested.
                page++;
                onLoadRetry();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new CustomDecoration(getContext(), 0, 10, 10, 10));

        // The loading state is shown before the first request, and observer replaces it with
        // showLoadSuccess once a response succeeds.
        mHolder.showLoadingStatus(1002);
        onLoadRetry();
        return false;
    }


    @Override
    public int layoutId() {
        return R.layout.fragment_appoint_record_item;
    }
}
