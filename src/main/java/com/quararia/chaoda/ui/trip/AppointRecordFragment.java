/*
 * Builds one AppointRecordItemFragment per title in TITLES, passing the title's index, and shows
 * them in a view pager tied to a sliding tab bar. The index given to newInstance is also the tab
 * position, so the order of TITLES decides which list each tab shows.
 */
package com.quararia.chaoda.ui.trip;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.FragmentViewPagerAdapter;
import com.quararia.chaoda.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * My spot bookings in tabs: all, booked, used and cancelled (AppointRecordItemFragment maps the
 * tab index to the server status).
 */
public class AppointRecordFragment extends BaseFragment {
    /**
     * The order is significant: position i becomes both the tab title and the index given to
     * AppointRecordItemFragment.newInstance, so reordering changes what each tab lists.
     */
    static final String[] TITLES = {"全部", "预约中", "已使用", "已取消"};

    TextView title;
    SlidingTabLayout tab;
    ViewPager viewPager;

    @Override
    public int layoutId() {
        return R.layout.fragment_appoint_record;
    }

    @Override
    public boolean initView() {
        title.setText("我的预约");
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            fragments.add(AppointRecordItemFragment.newInstance(i));
        }
        // Fragments and titles are built from the same array in the same order, so page i always
        // carries title i.
        viewPager.setAdapter(new FragmentViewPagerAdapter(getChildFragmentManager(), fragments, Arrays.asList(TITLES)));
        // The adapter is set before the tab bar is attached, so the tab bar can read the page
        // count and titles from it.
        tab.setViewPager(viewPager);
        return true;
    }

    @Override
    public void onLoadRetry() {
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
        }
    }

    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
