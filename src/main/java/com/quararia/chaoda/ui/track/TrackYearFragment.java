/*
 * Top-level track screen with one tab per year, each tab a TrackSubsectionFragment for that year.
 * initView builds the tab titles and pages, hands them to a pager adapter, and links the ViewPager
 * to the sliding tab strip. The search button opens TrackActivity, and the back button moves up in
 * the navigation graph.
 */
package com.quararia.chaoda.ui.track;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.FragmentViewPagerAdapter;
import com.quararia.chaoda.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TrackYearFragment extends BaseFragment {
    @BindView(R.id.tab)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_search)
    Button tvSearch;
    private List<String> titles;

    public static TrackYearFragment newInstance() {
        return new TrackYearFragment();
    }

    @Override
    public void onLoadRetry() {
        // When offline, only the load status is shown; when online, nothing else happens here.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean initView() {
        title.setText(getString(R.string.title_track_subsection));
        titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        int currentYear = cal.get(Calendar.YEAR);
        // One tab per year: the current year and the three before it
        for (int i = currentYear; i > currentYear - 4; i--) {
            // Titles and fragments are added in the same pass, so with current year Y, tab and
            // page i both hold Y minus i.
            titles.add(String.valueOf(i));
            fragments.add(TrackSubsectionFragment.newInstance(i));
        }
        FragmentViewPagerAdapter adapter = new FragmentViewPagerAdapter(getChildFragmentManager(), fragments, titles);
        // A limit of 4 with four pages keeps every year's fragment alive, so switching tabs does
        // not rebuild its tree or reload its tracks.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(adapter);
        slidingTabLayout.setViewPager(viewPager);
        tvSearch.setOnClickListener((value) -> {
            startActivity(new Intent(getMyAppliaction(), TrackActivity.class));
        });
        return true;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_track_year;
    }

    @OnClick(R.id.tv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
