/*
 * Shows one year's tracks grouped into segments. A tree of months and days picks a date, and a
 * paged pull-to-refresh list shows that day's segments. initView loads the device through
 * onLoadRetry first; only then are the month and day lists built off the main thread and turned
 * into the tree, whose first day is preselected and triggers the first refresh. Refresh and
 * load-more both call findTrack with currentDate and pageno, and one shared observer either
 * replaces the list or hands it another page. Tapping a segment opens TrackDetailActivity with
 * that segment's points as JSON.
 */
package com.quararia.chaoda.ui.track;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.TrackSubsectionAdapter;
import com.quararia.chaoda.model.Track;
import com.quararia.chaoda.ui.alarm.DayHolder;
import com.quararia.chaoda.ui.alarm.MonthHolder;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.util.CustomDecoration;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.vo.Device;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class TrackSubsectionFragment extends BaseFragment {
    @BindView(R.id.ll_left)
    LinearLayout containerView;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_info)
    TextView info;

    /**
     * Year this tab shows, read from the arguments in initView; it decides which months and days
     * are listed.
     */
    private int year = 0;
    /**
     * 1-based page for the selected day; reset to 1 on refresh and incremented before each
     * load-more request.
     */
    private int pageno = 1;
    private Disposable mDisposable;
    /**
     * months and days are parallel: days.get(i) holds the day numbers, newest first, for
     * months.get(i).
     */
    private ArrayList<MonthYear> months;
    private ArrayList<ArrayList<String>> days;
    private TrackSubsectionAdapter trackSubsectionAdapter;
    EmptyWrapper emptyWrapper;
    /**
     * Selected day as yyyy-MM-dd, null until the tree is built; every track query uses it as both
     * start and end day.
     */
    private String currentDate;
    /**
     * Set from the product response; findTrack does nothing while it is null.
     */
    private Device mDevice;
    @Inject
    DeviceViewModel deviceViewModel;
    @Inject
    MainViewModel mainViewModel;


    /**
     * The year travels in the arguments bundle so it is still there if the system recreates the
     * fragment.
     */
    public static TrackSubsectionFragment newInstance(int year) {
        TrackSubsectionFragment trackSubsectionFragment = new TrackSubsectionFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("year", year);
        trackSubsectionFragment.setArguments(bundle);
        return trackSubsectionFragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onLoadRetry() {
        // When offline, shows the load status and stops; nothing is requested until onLoadRetry
        // runs again.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1001);
            return;
        }
        mainViewModel.getCustomerCarProduct(true).observe(getViewLifecycleOwner(), response -> {
            if (response.isSuccess()) {
                mHolder.showLoadSuccess();
                mDevice = response.getData().getProduct();
                // Build the month/day lists off the main thread, then fill the date tree on it
                mDisposable = Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                    calDatetime(getDatedata());
                    emitter.onNext(1);
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> {
                            // Month nodes are added in list order, so the newest month comes first
                            // and is the one expanded.
                            TreeNode root = TreeNode.root();
                            for (int i = 0; i < months.size(); i++) {
                                String month = months.get(i).getMonth();
                                MonthHolder.MonthTreeItem monthTreeItem = new MonthHolder.MonthTreeItem();
                                monthTreeItem.text = month;
                                TreeNode monthTreeNode = new TreeNode(monthTreeItem)
                                        .setViewHolder(new MonthHolder(getContext()));
                                if (i == 0) {
                                    monthTreeNode.setExpanded(true);
                                }
                                for (int j = 0; j < days.get(i).size(); j++) {
                                    String day = days.get(i).get(j);
                                    DayHolder.DayTreeItem dayTreeItem = new DayHolder.DayTreeItem();
                                    dayTreeItem.day = day;
                                    dayTreeItem.month = month;
                                    dayTreeItem.year = String.valueOf(year);
                                    TreeNode dayTreeNode = new TreeNode(dayTreeItem)
                                            .setViewHolder(new DayHolder(getContext()));
                                    // The first day of the first month is the newest listed day:
                                    // today in the current year, the 31st of December in an
                                    // earlier one. It is preselected and becomes currentDate; for
                                    // example, year 2021, month "12", day "31" gives "2021-12-31".
                                    if (i == 0 && j == 0) {
                                        dayTreeNode.setSelected(true);
                                        currentDate = new DateTime(Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day), 0, 0).toString("yyyy-MM-dd");
                                    }
                                    dayTreeNode.setClickListener(nodeClickListener);
                                    monthTreeNode.addChild(dayTreeNode);
                                }
                                root.addChildren(monthTreeNode);
                            }
                            AndroidTreeView view = new AndroidTreeView(getContext(), root);
                            containerView.addView(view.getView());
                            // Highlights the preselected day the way nodeClickListener highlights
                            // a tapped one. getDatedata always yields at least one month and
                            // calDatetime at least one day per month, so both index-0 lookups
                            // exist.
                            DayHolder firstChild = (DayHolder) root.getChildren().get(0).getChildren().get(0).getViewHolder();
                            firstChild.tvValue.setTextColor(getContext().getResources().getColor(R.color.btn));
                            firstChild.view.setVisibility(View.VISIBLE);
                            // Starting a refresh fires the listener set in initView, which loads
                            // page 1 for currentDate.
                            smartRefreshLayout.autoRefresh();
                        });
            }
        });
    }

    @Override
    public boolean initView() {
        year = getArguments().getInt("year");
        // Injection must come before onLoadRetry, which uses mainViewModel straight away.
        getDigger().inject(this);
        initUI();
        setBackgroundColor(R.color.btn);
        onLoadRetry();
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageno = 1;
            Log.e("retrofit", String.valueOf(currentDate));
            findTrack(currentDate, currentDate, pageno);
        });
        // Load-more asks for the next page of the same day; the observer tells it apart from a
        // refresh by the layout's Loading state.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            pageno = pageno + 1;
            findTrack(currentDate, currentDate, pageno);
        });
        return false;
    }

    public void initUI() {
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new CustomDecoration(getContext(), 0, 10, 10, 10));
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_track_subsection;
    }

    @Override
    public void onDestroy() {
        // Disposing drops the pending result, so the tree is not built after the fragment is
        // destroyed.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Shared by every findTrack call; each element of the response data is one segment, itself a
     * list of track points.
     */
    Observer<BaseResponse<List<List<Track>>>> observer = new Observer<BaseResponse<List<List<Track>>>>() {
        @Override
        public void onChanged(BaseResponse<List<List<Track>>> listBaseResponse) {
            if (listBaseResponse.isSuccess()) {
                // A Loading state means a load-more is running. The new page goes to the adapter
                // together with pageno, and the hint text depends on whether this page had any
                // segments.
                if (smartRefreshLayout.getState() == RefreshState.Loading && trackSubsectionAdapter != null) {
                    trackSubsectionAdapter.refresh(pageno, listBaseResponse.getData());
                    emptyWrapper.notifyDataSetChanged();
                    if (listBaseResponse.getData().size() > 0) {
                        info.setText("上拉加载更多轨迹");
                    } else {
                        info.setText("没有更多轨迹了");
                    }
                } else {
                    // Any other state is a refresh or the first load: the hint shows only when the
                    // day has segments.
                    if (listBaseResponse.getData().size() > 0) {
                        info.setVisibility(View.VISIBLE);
                    } else {
                        info.setVisibility(View.GONE);
                    }

                    // The first result creates the adapter and wraps it in the empty-view wrapper;
                    // later ones pass page 1 to the existing adapter. The RecyclerView holds the
                    // wrapper, so change notifications go through it.
                    if (trackSubsectionAdapter == null) {
                        trackSubsectionAdapter = new TrackSubsectionAdapter(getContext(), listBaseResponse.getData());
                        emptyWrapper = getEmptyWrapper(trackSubsectionAdapter, R.mipmap.empty_alarm);
                        trackSubsectionAdapter.setOnItemClickListener(onItemClickListener);
                        rv.setAdapter(emptyWrapper);
                    } else {
                        trackSubsectionAdapter.refresh(1, listBaseResponse.getData());
                        emptyWrapper.notifyDataSetChanged();
                    }
                    info.setText("上拉加载更多轨迹");
                }
            }
            // Both finish calls run even when the response failed, so the spinner stops after any
            // response.
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    };

    MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            Intent intent = new Intent(getActivity(), TrackDetailActivity.class);
            // The date passed is the time of the segment's first point, and the whole segment is
            // serialized with Gson, so the detail screen must read the same Track JSON.
            intent.putExtra("date", trackSubsectionAdapter.getDatas().get(position).get(0).getTime());
            intent.putExtra("tracks", new Gson().toJson(trackSubsectionAdapter.getDatas().get(position)));
            startActivity(intent);
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            return false;
        }
    };

    /**
     * Queries one whole day: "2023-05-04" becomes the range "2023-05-04 00:00:00" to "2023-05-04
     * 23:59:59", asking for page pageno.
     */
    private void findTrack(String fromtime, String endtime, int pageno) {
        if (mDevice == null) {
            return;
        }
        fromtime = fromtime + " 00:00:00";
        endtime = endtime + " 23:59:59";
        // Observing with the view lifecycle owner ties delivery of each result to the fragment's
        // view.
        deviceViewModel.getSubsectionTracks(fromtime, endtime, mDevice.getId(), pageno, 500).observe(getViewLifecycleOwner(), observer);
    }

    // Months to list for the selected year, newest first
    private ArrayList<DateTime> getDatedata() {
        DateTime dateTime = new DateTime();
        ArrayList<DateTime> dates = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        // Calendar.MONTH is zero-based, so in May it is 4 and the loop adds April back to January
        // after the current month, five entries in all; in January it adds none.
        int currentmonth = cal.get(Calendar.MONTH);
        if (cal.get(Calendar.YEAR) == this.year) {
            dates.add(dateTime);
            for (int i = 1; i <= currentmonth; i++) {
                DateTime minusMonths = dateTime.minusMonths(i);
                dates.add(minusMonths);
            }
        } else {
            // Earlier years list December down to January, each dated the 1st.
            int month = 12;
            for (int j = month; j >= 1; j--) {
                DateTime dateTime1 = new DateTime(this.year, j, 1, 0, 0);
                dates.add(dateTime1);
            }
        }
        return dates;
    }

    /**
     * Turns each DateTime into a month label and that month's day numbers, newest day first,
     * keeping the order of dates.
     */
    private void calDatetime(ArrayList<DateTime> dates) {
        months = new ArrayList<>();
        days = new ArrayList<>();
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        if (Calendar.getInstance().get(Calendar.YEAR) == this.year) {
            for (int i = 0; i < dates.size(); i++) {
                ArrayList<String> daysofM = new ArrayList<>();
                if (i == 0) {
                    // Current month only goes up to today
                    DateTime time1 = dates.get(i);
                    int day = time1.getDayOfMonth();
                    String month = time1.getMonthOfYear() + "";
                    MonthYear monthYear = new MonthYear();
                    monthYear.setMonth(month);
                    monthYear.setYear(this.year + "");
                    months.add(monthYear);
                    // For example, on the 4th the current month lists "4", "3", "2", "1".
                    for (int k = day; k >= 1; k--) {
                        daysofM.add(k + "");
                    }
                    days.add(daysofM);
                } else {
                    DateTime time = dates.get(i);
                    int day = time.getDayOfMonth();
                    String month = time.getMonthOfYear() + "";
                    MonthYear monthYear = new MonthYear();
                    monthYear.setMonth(month);
                    monthYear.setYear(this.year + "");
                    months.add(monthYear);
                    // Earlier months list every day by the month's length: February of a leap year
                    // gives 29 down to 1.
                    int count = time.dayOfMonth().getMaximumValue();
                    for (int k = count; k >= 1; k--) {
                        daysofM.add(k + "");
                    }
                    days.add(daysofM);
                }
            }
        } else {
            for (int i = 0; i < dates.size(); i++) {
                ArrayList<String> daysofM = new ArrayList<>();
                DateTime time = dates.get(i);
                int day = time.getDayOfMonth();
                String month = time.getMonthOfYear() + "";
                MonthYear monthYear = new MonthYear();
                monthYear.setMonth(month);
                monthYear.setYear(currentYear + "");
                months.add(monthYear);
                int count = time.dayOfMonth().getMaximumValue();
                for (int k = count; k >= 1; k--) {
                    daysofM.add(k + "");
                }
                days.add(daysofM);
            }
        }
    }

    /**
     * Runs when a day is tapped. A day node sits two levels below the root (root, month, day), so
     * its parent's parent reaches every month.
     */
    private TreeNode.TreeNodeClickListener nodeClickListener = new TreeNode.TreeNodeClickListener() {
        @Override
        public void onClick(TreeNode node, Object value) {
            TreeNode root = node.getParent().getParent();
            List<TreeNode> children = root.getChildren();
            // Clears the highlight from every day in every month before marking the tapped one, so
            // one day looks selected; holders whose tvValue is null are skipped.
            for (TreeNode treeNode : children) {
                List<TreeNode> children1 = treeNode.getChildren();
                for (TreeNode child : children1) {
                    DayHolder dayHolderView = (DayHolder) child.getViewHolder();
                    if (dayHolderView.tvValue != null) {
                        dayHolderView.view.setVisibility(View.GONE);
                        dayHolderView.tvValue.setTextColor(getResources().getColor(R.color.dark));
                        dayHolderView.tvValue.setBackgroundColor(getResources().getColor(R.color.white));
                    }
                }
            }
            ((DayHolder) node.getViewHolder()).tvValue.setTextColor(getResources().getColor(R.color.btn));
            ((DayHolder) node.getViewHolder()).tvValue.setBackgroundColor(getResources().getColor(R.color.bg));
            ((DayHolder) node.getViewHolder()).view.setVisibility(View.VISIBLE);
            // Rebuilds the date from the item's strings: year "2022", month "3", day "7" gives
            // "2022-03-07". Setting currentDate before autoRefresh makes the refresh query that
            // day.
            DayHolder.DayTreeItem item = (DayHolder.DayTreeItem) value;
            DateTime dateTime = new DateTime(Integer.valueOf(item.year), Integer.valueOf(item.month), Integer.valueOf(item.day), 0, 0);
            String selecttime = dateTime.toString("yyyy-MM-dd");
            currentDate = selecttime;
            smartRefreshLayout.autoRefresh();
        }
    };

    /**
     * Holds a month label such as "12" and a year string; the tree reads only the month.
     */
    private class MonthYear {
        private String month;
        private String year;

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }
    }
}
