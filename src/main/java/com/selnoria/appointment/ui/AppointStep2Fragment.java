/*
 * Runs the date-and-slot step of the appointment flow on an AppointViewModel obtained through
 * getActivityProvider; the confirmation step later reads the same date and selectedAppointInfo.
 * Tapping a calendar day writes it to mViewModel.date and triggers getAppointInfo. Each
 * appointInfo emission rebuilds the slot list and its adapter, and tapping a slot stores it in
 * selectedAppointInfo. A change of selectedCar requests coupons and slots, and the coupon reply
 * installs the custom month and week views and scrolls to tomorrow. The next button sets step to 2
 * only when the stored date passes canAppoint and a slot is picked.
 */
package com.selnoria.appointment.ui;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.selnoria.appointment.R;
import com.selnoria.appointment.adapter.AppointInfoAdapter;
import com.selnoria.appointment.databinding.AppFragmentBinding;
import com.selnoria.appointment.di.DaggerAppointComponent;
import com.selnoria.appointment.model.AppointCoupon;
import com.selnoria.appointment.model.AppointInfo;
import com.selnoria.appointment.widget.CustomMonthView;
import com.selnoria.appointment.widget.CustomerWeekView;
import com.haibin.calendarview.CalendarView;
import com.xh.baselibrary.base.AbsDataBindingBaseFragment;
import com.xh.baselibrary.model.vo.Car;
import com.xh.baselibrary.util.DateUtils;
import com.xh.baselibrary.util.ScreenUtils;
import com.xh.baselibrary.util.ToastUtil;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.Calendar;
import java.util.Date;

public class AppointStep2Fragment extends AbsDataBindingBaseFragment<AppointViewModel, AppFragmentBinding> {

    public static AppointStep2Fragment newInstance() {
        return new AppointStep2Fragment();
    }

    /**
     * Null until the first appointInfo emission and replaced by a new instance on each one; the
     * next button treats null the same as no slot picked.
     */
    AppointInfoAdapter appointInfoAdapter;

    @Override
    public void initDigger() {
        DaggerAppointComponent.builder().build().inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.app_fragment;
    }

    @Override
    public boolean initView() {
        // The date is checked before the slot, so a slot still marked from earlier cannot carry an
        // out-of-range date forward; index -1 means no slot is picked.
        mViewBinding.tvNextStep.setOnClickListener(v -> {
            if (!canAppoint(mViewModel.date)) {
                ToastUtil.showToast("请选择明日起30天内的时间预约");
                return;
            }
            if (appointInfoAdapter != null && appointInfoAdapter.index != -1) {
                mViewModel.step.setValue(2);
            } else {
                ToastUtil.showToast("请选择一个时间段");
            }
        });
        // Gives every slot item 10dp of space on its left and right; top and bottom stay 0.
        mViewBinding.rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.left = ScreenUtils.dip2px(getContext(), 10);
                outRect.right = ScreenUtils.dip2px(getContext(), 10);
            }
        });
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.DATE, 1);

        mViewBinding.ivPre.setOnClickListener(v -> mViewBinding.calendarView.scrollToPre());

        mViewBinding.ivNext.setOnClickListener(v -> {
            mViewBinding.calendarView.scrollToNext();
        });
        mViewBinding.calendarView.setSelectRangeMode();

        // Returning true from onCalendarIntercept blocks that day, so every date failing
        // canAppoint cannot be selected and a tap on it only shows the range toast.
        mViewBinding.calendarView.setOnCalendarInterceptListener(new CalendarView.OnCalendarInterceptListener() {
            @Override
            public boolean onCalendarIntercept(com.haibin.calendarview.Calendar calendar) {
                String date = DateUtils.dateFormat(new Date(calendar.getTimeInMillis()), "yyyy-MM-dd");
                return !canAppoint(date);
            }

            @Override
            public void onCalendarInterceptClick(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                ToastUtil.showToast("请选择明日起30天内的时间预约");
            }
        });
        mViewBinding.calendarView.setOnMonthChangeListener(new CalendarView.OnMonthChangeListener() {
            @Override
            public void onMonthChange(int year, int month) {
                // The month is joined without zero padding, so month 3 shows as "-3", matching the
                // header text the appointCoupon observer writes.
                mViewBinding.tvAppointDate.setText(year + "-" + month);
            }
        });
        mViewBinding.calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                // The request uses the local date, and mViewModel.date is assigned only after it;
                // that stored value is what the appointInfo observer and the next button check.
                // Assumes selectedCar already holds a car, since its id is read directly.
                String date = DateUtils.dateFormat(new Date(calendar.getTimeInMillis()), "yyyy-MM-dd");
                mViewBinding.tvDate.setText(date);
                mViewModel.getAppointInfo(mViewModel.selectedCar.getValue().getId(), date);
                mViewModel.date = date;
            }
        });
        return false;
    }

    @Override
    public void initViewModel() {
        mViewModel = getActivityProvider().get(AppointViewModel.class);
        // For a date outside the bookable range the description is hidden and count stays 0.
        // Otherwise the remaining car-port counts are summed: slots with 2, 0 and 1 left give 3,
        // which shows the description.
        mViewModel.appointInfo.observe(getViewLifecycleOwner(), appointInfos -> {

            int count = 0;
            if (!canAppoint(mViewModel.date)) {
                mViewBinding.tvAppointDesc.setVisibility(View.GONE);
            } else {
                for (AppointInfo appointInfo : appointInfos) {
                    count += appointInfo.getCarPortRemained();
                }
                mViewBinding.tvDate.setText(mViewModel.date);
                if (count > 0) {
                    mViewBinding.tvAppointDesc.setVisibility(View.VISIBLE);
                } else {
                    mViewBinding.tvAppointDesc.setVisibility(View.GONE);
                }
            }
            mViewBinding.tvAppointDesc1.setText("还可预约" + count + "人");

            // A fresh adapter is built for every emission, so a slot picked for an earlier date is
            // dropped with the old adapter.
            appointInfoAdapter = new AppointInfoAdapter(getContext(), appointInfos);
            appointInfoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The row is marked first, then the matching AppointInfo is published for the
                    // confirmation step to display and submit.
                    appointInfoAdapter.select(position);
                    mViewModel.selectedAppointInfo.setValue(appointInfoAdapter.getDatas().get(position));
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            mViewBinding.rv.setAdapter(appointInfoAdapter);
        });
        // Null cars are ignored; for a real car the slots are requested for whatever date is
        // stored at that moment.
        mViewModel.selectedCar.observe(getViewLifecycleOwner(), new Observer<Car>() {
            @Override
            public void onChanged(Car car) {
                if (car != null) {
                    mViewModel.getAppointInfoCoupon(car.getId());
                    mViewModel.getAppointInfo(car.getId(), mViewModel.date);
                }
            }
        });
        // The coupon value itself is unused; its arrival is what installs the custom views, sets
        // the header and moves the calendar to tomorrow.
        mViewModel.appointCoupon.observe(getViewLifecycleOwner(), new Observer<AppointCoupon>() {
            @Override
            public void onChanged(AppointCoupon appointCoupon) {
                mViewBinding.calendarView.setMonthView(CustomMonthView.class);
                mViewBinding.calendarView.setWeekView(CustomerWeekView.class);
                Calendar curCalendar = Calendar.getInstance();
                curCalendar.setTime(new Date());
                // Calendar.MONTH is 0-based, hence the +1: January (0) is shown as 1.
                mViewBinding.tvAppointDate.setText(curCalendar.get(Calendar.YEAR) + "-" + (curCalendar.get(Calendar.MONTH) + 1));

                Calendar nextCalendar = Calendar.getInstance();
                nextCalendar.setTime(new Date());
                nextCalendar.add(Calendar.DATE, 1);
                // Adding one day rolls over month and year, so on the last day of a month the
                // calendar scrolls into the next month.
                mViewBinding.calendarView.scrollToCalendar(nextCalendar.get(Calendar.YEAR), nextCalendar.get(Calendar.MONTH) + 1, nextCalendar.get(Calendar.DAY_OF_MONTH));
            }
        });
    }

    // Bookable dates: from now (exclusive of today's midnight) up to 30 days ahead
    private boolean canAppoint(String date) {
        // The lower bound is the current moment, including the time of day, not the start of
        // today.
        Calendar appointStartCal = Calendar.getInstance();
        appointStartCal.setTime(new Date());
        Date appointStart = appointStartCal.getTime();

        Calendar appointCanceledCal = Calendar.getInstance();
        appointCanceledCal.add(Calendar.DATE, 30);
        Date appointEnd = appointCanceledCal.getTime();
        Date appointTime = DateUtils.dateParse(date, "yyyy-MM-dd");
        // A date must lie in [now, now + 30 days). If the parsed date falls at the start of its
        // day and it is 14:00, today fails, tomorrow passes, 30 days ahead at 00:00 passes and 31
        // days ahead fails. The clock is read on each call.
        return appointTime.before(appointEnd) && !appointTime.before(appointStart);
    }

    /**
     * Nothing is fetched here; requests start from the selectedCar observer and from calendar
     * taps.
     */
    @Override
    public void load() {

    }
}
