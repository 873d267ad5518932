/*
 * Shows car information and device information as two swipeable tabs under a sliding tab strip.
 * Both tab fragments are built from the same "car" string argument. The starting tab is read from
 * the TAB_INDEX argument, so the fragment needs an arguments bundle and throws without one.
 */
package com.quararia.chaoda.ui.car;

import android.os.Bundle;
import android.view.View;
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
import java.util.Arrays;
import java.util.List;

public class CarDetailFragment extends BaseFragment {

    /**
     * This argument picks the starting tab: 0 selects car information and 1 selects device
     * information. A missing key reads as 0.
     */
    public static final String TAB_INDEX = "tabIndex";

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tab)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    private String[] titles = new String[]{"车辆信息", "设备信息"};
    private List<Fragment> fragments;

    public static CarDetailFragment newInstance() {
        return new CarDetailFragment();
    }

    /**
     * The check only updates the holder when offline; there is nothing else to load here.
     */
    @Override
    public void onLoadRetry() {
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
            return;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    @Override
    public boolean initView() {
        title.setText("车辆信息");
        fragments = new ArrayList<>();
        // Both pages receive the same "car" value, which may be null if the key is absent.
        fragments.add(CarInformationFragment.newInstance(getArguments().getString("car")));
        fragments.add(DeviceInformationFragment.newInstance(getArguments().getString("car")));
        // The child fragment manager nests the pages in this fragment. Titles are matched to
        // fragments by position in the two lists.
        viewPager.setAdapter(new FragmentViewPagerAdapter(getChildFragmentManager(),
                fragments, Arrays.asList(titles)));
        // The strip must be attached to the pager before setCurrentTab can select a page.
        slidingTabLayout.setViewPager(viewPager);
        int index = getArguments().getInt(TAB_INDEX);
        slidingTabLayout.setCurrentTab(index);
        return true;
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_car_detail;
    }


}
