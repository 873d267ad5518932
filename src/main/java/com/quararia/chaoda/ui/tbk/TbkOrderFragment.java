/*
 * Hosts a four-tab order screen: it builds one TbkOrderItemFragment per entry in titles, passes
 * the tab position as that page's type, and hands the pages and titles to a ViewPager that the
 * SlidingTabLayout follows. initView relies on the bound view fields being set, and the back icon
 * navigates up the navigation stack.
 */
package com.quararia.chaoda.ui.tbk;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.FragmentViewPagerAdapter;
import com.quararia.chaoda.digger.AppComponent;
import com.quararia.chaoda.ui.base.AbsBaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TbkOrderFragment extends AbsBaseFragment<TbkOrderItemViewModel> {
    /**
     * Each position here is both a tab label and the type argument of its page, so order matters:
     * position 0 is the unfiltered list.
     */
    String[] titles = {"我的订单","已付款","已完成","失效订单"};
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    List<Fragment> fragments;

    /**
     * The bundle is empty, so the index lookup in initView falls back to 0 unless a caller puts an
     * index into the arguments.
     */
    public static TbkOrderFragment newInstance() {
        TbkOrderFragment fragment = new TbkOrderFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean initView() {
        tvTitle.setText("我的订单");
        fragments = new ArrayList<>();
        for (int i=0;i<titles.length;i++){
            fragments.add(TbkOrderItemFragment.newInstance(i));
        }
        // A limit of 4 keeps every other page alive off screen, so switching tabs does not destroy
        // a page's view and reload its orders.
        viewPager.setOffscreenPageLimit(4);
        viewPager.setAdapter(new FragmentViewPagerAdapter(getChildFragmentManager(), fragments, Arrays.asList(titles)));
        // Called after setAdapter so the tab layout can take its tabs from the pager's adapter.
        tabLayout.setViewPager(viewPager);
        if (getArguments()!=null){
            // The ViewPager clamps an out-of-range index such as 7 to the last page, 3.
            viewPager.setCurrentItem(getArguments().getInt("index",0));
        }
        return true;
    }

    @Override
    public void initDigger( AppComponent digger) {

    }



    @Override
    public int layoutId() {
        return R.layout.fragment_tbk_order;
    }

    @Override
    public void initViewModel() {

    }

    @Override
    public void onLoadRetry() {

    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
