/*
 * Shows the user's coupons as two tabs in a ViewPager, each page its own coupon list fragment,
 * with a sliding tab strip linked to the pager and a back arrow that navigates up. The page
 * fragments and tab titles are paired by index, so both lists must stay in the same order.
 */
package com.quararia.chaoda.ui.mine;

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

public class AllCouponFragment extends BaseFragment {
    @BindView(R.id.tabLayout)
    SlidingTabLayout    tabLayout;
    @BindView(R.id.view_pager)
    ViewPager           viewPager;
    @BindView(R.id.tv_title)
    TextView            tvTitle;
    private AllCouponViewModel mViewModel;
    /**
     * Position 0 is CouponFragment and position 1 is ChaodaCouponFragment, matching titles[0] and
     * titles[1].
     */
    List<Fragment> fragmentList;
    /**
     * One label per entry of fragmentList; adding a page means adding a title at the same index.
     */
    private String[] titles = new String[]{
            "指尖超达权益","超达车友会权益"
    };
    public static AllCouponFragment newInstance() {
        return new AllCouponFragment();
    }
    @Override
    public boolean initView() {
        tvTitle.setText("我的优惠券");
        fragmentList = new ArrayList<>();
        fragmentList.add(CouponFragment.newInstance());
        fragmentList.add(ChaodaCouponFragment.newInstance());
        // The child fragment manager ties the pages to this fragment rather than to the activity.
        viewPager.setAdapter(new FragmentViewPagerAdapter(getChildFragmentManager(), fragmentList, Arrays.asList(titles)));
        // Called after setAdapter, since the tab strip builds its tabs from the pager's adapter
        // and titles.
        tabLayout.setViewPager(viewPager);
        return true;
    }
    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }
    @Override
    public void onLoadRetry() {

    }


    @Override
    public int layoutId() {
        return R.layout.all_coupon_fragment;
    }
}
