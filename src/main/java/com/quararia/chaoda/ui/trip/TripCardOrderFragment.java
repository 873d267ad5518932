/*
 * Builds a tabbed pager of order lists and links the sliding tab strip to the pager. Each tab is a
 * TripCardOrderItemFragment for one status in STATUS, titled by the matching entry of TITLES.
 * Nothing is injected or requested from a view model here.
 */
package com.quararia.chaoda.ui.trip;

import android.widget.TextView;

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

/**
 * My trip card orders in tabs by pay state; each tab is a TripCardOrderItemFragment, which pays,
 * cancels and leads on to the buy-success screen through this destination's action.
 */
public class TripCardOrderFragment extends BaseFragment {
    /** Order status per tab; 0 asks for all orders. */
    static final int[] STATUS = {0, 1, 2, 3};
    /**
     * Must keep the same length and order as STATUS: tab i shows STATUS[i] under TITLES[i], so tab
     * 1 lists status 1 titled with TITLES[1].
     */
    static final String[] TITLES = {"全部", "待支付", "已支付", "已取消"};

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    public int layoutId() {
        return R.layout.fragment_trip_card_order;
    }

    @Override
    public boolean initView() {
        title.setText("我的订单");
        List<Fragment> fragments = new ArrayList<>();
        for (int status : STATUS) {
            fragments.add(TripCardOrderItemFragment.newInstance(status));
        }
        // The child fragment manager is used because the pages live inside this fragment and
        // follow its lifecycle.
        viewPager.setAdapter(new FragmentViewPagerAdapter(getChildFragmentManager(), fragments, Arrays.asList(TITLES)));
        // The tab strip takes its tabs from the pager's adapter, so the adapter has to be set
        // first.
        tab.setViewPager(viewPager);
        return true;
    }

    @Override
    public void onLoadRetry() {
        // Retry acts only while the device is offline, handing status 1000 to mHolder; when online
        // it does nothing.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
        }
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
