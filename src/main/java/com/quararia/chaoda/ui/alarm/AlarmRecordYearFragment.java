/*
 * Hosts the alarm records in a ViewPager with sliding year tabs. initView builds a single tab,
 * titled with the current calendar year, holding an AlarmRecordFragment for that year. titles and
 * the page list are kept in the same order for FragmentViewPagerAdapter.
 */
package com.quararia.chaoda.ui.alarm;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.FragmentViewPagerAdapter;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class AlarmRecordYearFragment extends BaseFragment {

    @Inject
    DeviceViewModel deviceViewModel;

    @BindView(R.id.tab)
    SlidingTabLayout slidingTabLayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private List<String> titles;

    public static AlarmRecordYearFragment newInstance() {
        return new AlarmRecordYearFragment();
    }

    @Override
    public void onLoadRetry() {
        // Only the offline case is handled: status 1001 is shown and nothing is reloaded.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1001);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean initView() {
        titles = new ArrayList<>();
        List<Fragment> list = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int y = calendar.get(Calendar.YEAR);
        titles.add(String.valueOf(y));
        list.add(AlarmRecordFragment.newInstance(y));

        // Using getChildFragmentManager makes the page fragments children of this fragment, so
        // they follow its lifecycle.
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getChildFragmentManager(), list, titles);
        viewPager.setAdapter(adapter);
        slidingTabLayout.setViewPager(viewPager);
        return false;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_alarm_record_year;
    }
}
