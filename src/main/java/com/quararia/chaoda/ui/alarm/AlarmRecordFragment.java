/*
 * Shows one year's alarm records for the customer's product, with a month tree on the left and a
 * paged list of alarms with sticky headers on the right. initView injects dependencies, subscribes
 * to the list and toast LiveData and sets up the list, then onLoadRetry loads the product and the
 * months that have alarms. alarmMonthsObserver works out the months off the main thread, builds
 * the tree, selects the first month and calls autoRefresh; the refresh callback on the listener
 * given to the adapter then calls findAlarmList(1). currentDate, set whenever a month is selected,
 * is the state that findAlarmList and observer share, and mDevice must be loaded before either of
 * them runs.
 */
package com.quararia.chaoda.ui.alarm;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.AlarmRecordAdapter;
import com.quararia.chaoda.db.TbAlarm;
import com.quararia.chaoda.db.TbAlarmReadState;
import com.quararia.chaoda.model.Alarm;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.AlarmDbViewModel;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.util.CustomDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;
import com.xh.baselibrary.callback.SmartRefreshLayoutListener;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.Page;
import com.xh.baselibrary.model.vo.Device;
import com.xh.baselibrary.util.DateUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

public class AlarmRecordFragment extends BaseFragment {

    @Inject
    DeviceViewModel deviceViewModel;
    @Inject
    AlarmDbViewModel alarmDbViewModel;
    @Inject
    MainViewModel mainViewModel;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.ll_left)
    LinearLayout containerView;

    private AlarmRecordAdapter alarmAdapter;

    /**
     * Holds the month-building subscription so that onDestroyView can dispose of it.
     */
    private Disposable mDisposable;

    /**
     * Product loaded in onLoadRetry. findAlarmList, observer and the item click all read its id,
     * so they assume it has been set.
     */
    private Device mDevice;

    /**
     * Year shown by this page, read from the arguments. It stays 0 when no arguments were given.
     */
    private int year = 0;

    /**
     * First day of the selected month as yyyy-MM-dd. It is empty until the tree is built or a
     * month is clicked, and findAlarmList does nothing while it is empty.
     */
    private String currentDate;

    /**
     * The year goes in the arguments bundle under "year" so that it survives fragment recreation;
     * onCreate reads it back.
     */
    public static AlarmRecordFragment newInstance(int year) {
        AlarmRecordFragment fragment = new AlarmRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("year", year);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            year = getArguments().getInt("year");
        }
    }

    @Override
    public void onLoadRetry() {
        // Without a network the holder shows status 1000 and no request is made.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
            return;
        }

        // The product is loaded first because the month request needs its id. A failed response is
        // ignored here and leaves the holder unchanged.
        mainViewModel.getCustomerCarProduct(true).observe(getViewLifecycleOwner(), data -> {
            if (data.isSuccess()) {
                mDevice = data.getData().getProduct();
                if (mDevice != null) {
                    deviceViewModel.getAlarmRecordMonths(mDevice.getId(), year).observe(getViewLifecycleOwner(), alarmMonthsObserver);
                } else {
                    // With no product there are no months to ask for, so status 1006 is shown
                    // instead.
                    mHolder.showLoadingStatus(1006);
                }
            }
        });
    }

    @Override
    public boolean initView() {
        // Injection has to come before the observers below, because they dereference
        // deviceViewModel.
        getFragmentDigger().inject(this);
        // These observers are bound to the fragment's own lifecycle, not the view's, so they stay
        // attached while the view is recreated.
        deviceViewModel.alarmListResult.observe(this, observer);
        // Any toast event shows a fixed message and ends the pull-to-refresh animation.
        deviceViewModel.toast.observe(this, o -> {
            showToast("数据维护中..");
            smartRefreshLayout.finishRefresh();
        });
        // initUI must run before onLoadRetry, because the month observer later calls autoRefresh
        // on the layout and adapter set up there.
        initUI();
        onLoadRetry();
        return false;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_alarm_record;
    }

    public void initUI() {
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        CustomDecoration customDecoration = new CustomDecoration(getContext(), 0, 0, 10, 10);
        rv.addItemDecoration(customDecoration);
        // The listener links refresh to paging: a refresh reloads page 1, and load-more asks for
        // the index the adapter passes, narrowed from long to int.
        alarmAdapter = new AlarmRecordAdapter(getContext(), new ArrayList<>(), new SmartRefreshLayoutListener() {
            @Override
            public SmartRefreshLayout getSmartRefreshLayout() {
                return smartRefreshLayout;
            }

            @Override
            public void onLoadMore(long nextIndex) {
                findAlarmList((int) nextIndex);
            }

            @Override
            public void onRefresh() {
                findAlarmList(1);
            }
        });
        alarmAdapter.setOnItemClickListener(onItemClickListener);
        // The sticky headers take their content from the alarm adapter itself.
        StickyRecyclerHeadersDecoration listItemSectionSeparator1 =
                new StickyRecyclerHeadersDecoration(alarmAdapter);
        rv.addItemDecoration(listItemSectionSeparator1);
        // The RecyclerView gets the adapter's emptyWrapper rather than the adapter, so change
        // notifications must go to emptyWrapper, as the item click does.
        rv.setAdapter(alarmAdapter.emptyWrapper);
    }

    /**
     * Lists the months to show, newest first. For the current year it starts from now and steps
     * back one month at a time to January: in April, Calendar.MONTH is 3, which gives April,
     * March, February and January. For any other year it gives the first of December down to the
     * first of January.
     */
    private ArrayList<DateTime> getDatedata() {
        DateTime dateTime = new DateTime();
        ArrayList<DateTime> dateTimes = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        if (calendar.get(Calendar.YEAR) == year) {
            dateTimes.add(dateTime);

            int month = calendar.get(Calendar.MONTH);
            for (int i = 1; i <= month; i++) {
                dateTimes.add(dateTime.minusMonths(i));
            }
        } else {
            for (int i = 12; i >= 1; i--) {
                DateTime train = new DateTime(year, i, 1, 0, 0);
                dateTimes.add(train);
            }
        }
        return dateTimes;
    }

    /**
     * Requests one page of five alarms spanning the whole month of currentDate. It sets day 1 and
     * then getActualMaximum, so for a date in June the range runs from the 1st at 00:00:00 to the
     * 30th at 23:59:59. The result comes back through alarmListResult to observer.
     */
    private void findAlarmList(int pageNo) {
        if (TextUtils.isEmpty(currentDate)) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(DateUtils.dateParse(currentDate, "yyyy-MM-dd"));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String firstDate = DateUtils.dateFormat(calendar.getTime(), "yyyy-MM-dd");
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        String lastDate = DateUtils.dateFormat(calendar.getTime(), "yyyy-MM-dd");
        String beginTime = firstDate + " 00:00:00";
        String endTime = lastDate + " 23:59:59";
        deviceViewModel.getAlarmList(beginTime, endTime, mDevice.getId(), pageNo, 5);
    }

    /**
     * Works with a root, year, month nesting or with months directly under the root, with
     * MonthHolder view holders at the month level. It
     * clears the highlight on every month in every year, marks the clicked month, then reloads its
     * alarms through autoRefresh.
     */
    private TreeNode.TreeNodeClickListener nodeClickListener = (node, value) -> {
        TreeNode parent = node.getParent();
        // For a month directly under the root, the root has no parent, so the root itself is
        // wrapped as the single year whose children are walked.
        TreeNode parent1 = parent.getParent();

        List<TreeNode> children = parent1 != null ? parent1.getChildren() : Collections.singletonList(parent);

        for (TreeNode treeYearNode : children) {
            List<TreeNode> treeMonthNodes = treeYearNode.getChildren();
            for (TreeNode treeMonthNode : treeMonthNodes) {
                MonthHolder monthHolder = (MonthHolder) treeMonthNode.getViewHolder();
                // Holders without a tvValue are skipped.
                if (monthHolder.tvValue != null) {
                    monthHolder.sign.setVisibility(View.GONE);
                    monthHolder.tvValue.setTextColor(getResources().getColor(R.color.dark));
                    monthHolder.tvValue.setBackgroundColor(getResources().getColor(R.color.white));
                }
            }
        }

        ((MonthHolder) node.getViewHolder()).tvValue.setTextColor(getResources().getColor(R.color.btn));
        ((MonthHolder) node.getViewHolder()).tvValue.setBackgroundColor(getResources().getColor(R.color.bg));
        ((MonthHolder) node.getViewHolder()).sign.setVisibility(View.VISIBLE);
        // value is the MonthTreeItem the node was built with in alarmMonthsObserver.
        MonthHolder.MonthTreeItem treeItem = (MonthHolder.MonthTreeItem) value;

        // Year and month are held as strings and parsed back here. The month is 1-based, as
        // getMonthOfYear produced it.
        DateTime dateTime = new DateTime(Integer.valueOf(treeItem.year), Integer.valueOf(treeItem.month), 1, 0, 0);
        currentDate = dateTime.toString("yyyy-MM-dd");

        smartRefreshLayout.autoRefresh();
    };

    /**
     * Fills months and days in the same order as dateTimes, with one MonthYear and one day list
     * per month, and the days counted down as strings. For the current year the first entry is the
     * current month, and its list stops at today's day: on the 5th it is 5, 4, 3, 2, 1. Every
     * other month lists its full length down from getMaximumValue.
     */
    private void calDatetime(ArrayList<DateTime> dateTimes) {
        // Both lists are replaced rather than cleared, so the subscriber reads the set built by
        // this run.
        months = new ArrayList<>();
        days = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();

        int currentY = calendar.get(Calendar.YEAR);

        if (year == currentY) {
            for (int i = 0; i < dateTimes.size(); i++) {
                if (i == 0) {
                    DateTime object = dateTimes.get(i);
                    int dayOfMonth = object.getDayOfMonth();
                    String valueOf = String.valueOf(object.getMonthOfYear());

                    MonthYear monthYear = new MonthYear();
                    monthYear.setMonth(valueOf);
                    monthYear.setYear(String.valueOf(year));
                    months.add(monthYear);

                    ArrayList<String> strings = new ArrayList<>();
                    for (int j = dayOfMonth; j >= 1; j--) {
                        strings.add(j + "");
                    }

                    days.add(strings);
                } else {
                    DateTime object = dateTimes.get(i);
                    int dayOfMonth = object.getDayOfMonth();
                    String valueOf = String.valueOf(object.getMonthOfYear());

                    MonthYear monthYear = new MonthYear();
                    monthYear.setMonth(valueOf);
                    monthYear.setYear(String.valueOf(year));
                    months.add(monthYear);

                    int maximum = object.dayOfMonth().getMaximumValue();
                    ArrayList<String> strings = new ArrayList<>();
                    for (int j = maximum; j >= 1; j--) {
                        strings.add(j + "");
                    }

                    days.add(strings);
                }
            }
        } else {
            for (int i = 0; i < dateTimes.size(); i++) {
                DateTime object = dateTimes.get(i);
                int dayOfMonth = object.getDayOfMonth();
                String valueOf = String.valueOf(object.getMonthOfYear());

                MonthYear monthYear = new MonthYear();
                monthYear.setMonth(valueOf);
                monthYear.setYear(currentY + "");
                months.add(monthYear);

                int maximum = object.dayOfMonth().getMaximumValue();
                ArrayList<String> strings = new ArrayList<>();
                for (int j = maximum; j >= 1; j--) {
                    strings.add(j + "");
                }

                days.add(strings);
            }
        }
    }

    /**
     * Year and month number as strings for one month entry. Only the month is read when the tree
     * is built.
     */
    private class MonthYear {
        private String year;
        private String month;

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

    /**
     * Written by calDatetime on the io thread and read by the subscriber on the main thread after
     * onNext; the stream orders the two.
     */
    private ArrayList<MonthYear> months;
    private ArrayList<ArrayList<String>> days;

    /**
     * Receives, as strings, the month numbers that have alarms in the year.
     */
    Observer alarmMonthsObserver = new Observer<BaseResponse<List<String>>>() {
        @Override
        public void onChanged(BaseResponse<List<String>> listBaseResponse) {
            // Loading ends as soon as any response arrives, whether or not it succeeded.
            mHolder.showLoadSuccess();
            if (listBaseResponse.isSuccess()) {
                // Month lists are built on the io scheduler and the tree is built on the main
                // thread. The emitted 1 only signals that months is ready.
                mDisposable = Observable.create((ObservableEmitter<Integer> emitter) -> {
                    ArrayList<DateTime> dateTimes = getDatedata();
                    calDatetime(dateTimes);
                    emitter.onNext(1);
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Integer>() {
                            @Override
                            public void accept(Integer integer) throws Exception {
                                TreeNode root = TreeNode.root();

                                for (int i = 0; i < months.size(); i++) {
                                    String s = months.get(i).getMonth();//月份

                                    MonthHolder monthHolder = new MonthHolder(getContext());
                                    // The first and newest month becomes currentDate, so the
                                    // autoRefresh at the end loads it.
                                    if (i == 0) {
                                        DateTime dateTime = new DateTime(year, Integer.valueOf(s), 1, 0, 0);
                                        currentDate = dateTime.toString("yyyy-MM-dd");
                                    }

                                    MonthHolder.MonthTreeItem treeItem = new MonthHolder.MonthTreeItem();
                                    treeItem.text = s;
                                    treeItem.month = s;
                                    treeItem.year = String.valueOf(year);

                                    TreeNode parent = new TreeNode(treeItem).setViewHolder(monthHolder);
                                    parent.setSelected(true);
                                    parent.setExpanded(false);
                                    parent.setClickListener(nodeClickListener);

                                    root.addChildren(parent);
                                }
                                View view = new AndroidTreeView(getContext(), root).getView();

                                containerView.addView(view);

                                for (TreeNode treeNode : root.getChildren()) {
                                    MonthHolder monthHolder = (MonthHolder) treeNode.getViewHolder();

                                    if (listBaseResponse.getData() != null) {
                                        // The month number is the label text before 月, for example
                                        // 3 from a label that begins 3月. The sign is shown for
                                        // months that appear in the response.
                                        if (listBaseResponse.getData().contains(monthHolder.tvValue.getText().toString().substring(0, monthHolder.tvValue.getText().toString().indexOf("月")))) {
                                            monthHolder.sign.setVisibility(View.VISIBLE);
                                        }
                                    }

                                    // Clicking the label resets every month's colours, highlights
                                    // this one, points currentDate at its month and reloads
                                    // through autoRefresh. Unlike nodeClickListener, this handler
                                    // leaves the sign markers alone.
                                    monthHolder.tvValue.setOnClickListener(v -> {
                                        for (TreeNode treeNodeTem : root.getChildren()) {
                                            MonthHolder targetMonthHolder = (MonthHolder) treeNodeTem.getViewHolder();
                                            if (targetMonthHolder.tvValue != null) {
                                                targetMonthHolder.tvValue.setTextColor(getResources().getColor(R.color.dark));
                                                targetMonthHolder.tvValue.setBackgroundColor(getResources().getColor(R.color.white));
                                            }
                                        }

                                        monthHolder.tvValue.setTextColor(getResources().getColor(R.color.black));
                                        monthHolder.tvValue.setBackgroundColor(getResources().getColor(R.color.bg));
                                        DateTime dateTime = new DateTime(year, Integer.valueOf(monthHolder.tvValue.getText().toString().substring(0, monthHolder.tvValue.getText().toString().indexOf("月"))), 1, 0, 0);
                                        currentDate = dateTime.toString("yyyy-MM-dd");

                                        smartRefreshLayout.autoRefresh();
                                    });
                                }

                                // Highlights the first month to match the currentDate set above.
                                // get(0) needs at least one month, and getDatedata returns at
                                // least one for any year.
                                TreeNode treeNode = root.getChildren().get(0);
                                MonthHolder holderItemView = (MonthHolder) treeNode.getViewHolder();
                                holderItemView.tvValue.setTextColor(getContext().getResources().getColor(R.color.black));
                                holderItemView.tvValue.setBackgroundColor(getResources().getColor(R.color.bg));

                                smartRefreshLayout.autoRefresh();
                            }
                        });
            }
        }
    };

    /**
     * Handles each page of alarms for currentDate's month. It marks alarms that the local database
     * records as read, stores the page unless the month is the current calendar month, then passes
     * the page to the adapter.
     */
    Observer observer = new Observer<BaseResponse<Page<Alarm>>>() {
        @Override
        public void onChanged(BaseResponse<Page<Alarm>> listBaseResponse) {
            if (listBaseResponse.isSuccess()) {

                Log.i("listBaseResponse", "");

                // An empty page skips the database work but still goes to the adapter's refresh.
                if (listBaseResponse.getData().getList().size() > 0) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(DateUtils.dateParse(currentDate, "yyyy-MM-dd"));
                    List<TbAlarm> tbAlarms = new ArrayList<>();
                    for (Alarm alarm : listBaseResponse.getData().getList()) {
                        TbAlarm tbAlarm = new TbAlarm();
                        tbAlarm.setAlarmId(alarm.getId());
                        tbAlarm.setAlarmTime(alarm.getAlarmTime());
                        tbAlarm.setAlarmTypeDesc(alarm.getAlarmTypeDesc());
                        tbAlarm.setBlat(alarm.getBlat());
                        tbAlarm.setBlng(alarm.getBlng());
                        tbAlarm.setDeviceId(mDevice.getId());
                        tbAlarm.setOssUrl(alarm.getOssUrl());
                        // Each row is tagged with the selected month in yyyy-MM form.
                        tbAlarm.setMonth(DateUtils.dateFormat(currentDate, "yyyy-MM"));

                        tbAlarms.add(tbAlarm);

                        // An alarm counts as read when a read-state row exists for its id. The
                        // lookup runs once per alarm on the main thread, where LiveData delivers.
                        TbAlarmReadState tbAlarmReadState = alarmDbViewModel.getTbAlarmReadStateByAlarmId(alarm.getId());
                        if (tbAlarmReadState != null) {
                            alarm.setHasRead(true);
                        }
                    }

                    // Only months other than the current calendar month are written to the
                    // database.
                    if (!DateUtils.dateFormat(currentDate, "yyyy-MM").equals(DateUtils.dateFormat(DateUtils.getCurrentDate(), "yyyy-MM"))) {
                        alarmDbViewModel.insertList(tbAlarms);
                    }
                }

                alarmAdapter.refresh(listBaseResponse.getData().getPageNum(), listBaseResponse.getData().getList(), Long.valueOf(listBaseResponse.getData().getTotal()));
            }
        }
    };

    /**
     * Opening an alarm passes it as Gson JSON under "alarm" and records it as read in the
     * database. It also sets the row's read flag so the list shows the change at once, then
     * navigates to alarmDetailFragment.
     */
    MultiItemTypeAdapter.OnItemClickListener onItemClickListener = new MultiItemTypeAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
            Bundle bundle = new Bundle();
            Gson gson = new Gson();
            bundle.putString("alarm", gson.toJson(alarmAdapter.getDatas().get(position)));

            TbAlarmReadState tbAlarmReadState = new TbAlarmReadState();
            tbAlarmReadState.setAlarmId(alarmAdapter.getDatas().get(position).getId());
            tbAlarmReadState.setDeviceId(mDevice.getId());
            alarmDbViewModel.addRead(tbAlarmReadState);
            Log.i(TAG, "点击");
            alarmAdapter.getDatas().get(position).setHasRead(true);
            // Notified through emptyWrapper because that, not the adapter, is what the
            // RecyclerView holds.
            alarmAdapter.emptyWrapper.notifyDataSetChanged();
            go(R.id.alarmDetailFragment, bundle);
        }

        @Override
        public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
            // Returning false leaves long presses unhandled.
            return false;
        }
    };

    @Override
    public void onDestroyView() {
        // Disposing stops a month build that is still pending from touching the view after the
        // view is gone.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
