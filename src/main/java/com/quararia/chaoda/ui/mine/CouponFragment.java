/*
 * Hosts three CouponItemFragment pages in a ViewPager under a sliding tab bar, one page per coupon
 * state. Each page loads its own data, so onLoadRetry here does nothing.
 */
package com.quararia.chaoda.ui.mine;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.FragmentViewPagerAdapter;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.CouponViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;

/**
 * The app's own coupons ("指尖超达权益"), one tab per state: unused, used, expired.
 */
public class CouponFragment extends BaseFragment {
    /**
     * Titles are matched to pages by position, so their order must follow the states 1, 2 and 3
     * created below.
     */
    static final String[] TITLES = {"未使用", "已使用", "已过期"};

    @Inject
    CouponViewModel couponViewModel;
    @BindView(R.id.tab)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    public static CouponFragment newInstance() {
        return new CouponFragment();
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        List<Fragment> fragments = new ArrayList<>();
        // Runs for states 1 to 3 inclusive, creating the pages in the same order as TITLES.
        for (int state = CouponItemFragment.STATE_NEVER_USED; state <= CouponItemFragment.STATE_NO_USE; state++) {
            fragments.add(CouponItemFragment.newInstance(state));
        }
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        viewPager.setAdapter(new FragmentViewPagerAdapter(getChildFragmentManager(), fragments, Arrays.asList(TITLES)));
        slidingTabLayout.setViewPager(viewPager);
        return false;
    }

    @Override
    public void onLoadRetry() {

    }
}
