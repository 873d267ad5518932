/*
 * Hosts the refuel order screen as two tabs, one for each order fragment, paged by a ViewPager
 * that the tab strip follows. initView builds both fragments, pairs them in order with the two
 * titles and hides the title text. It also sets a right-hand action that navigates to the invoice
 * screen. The view model, injection and retry hooks are left empty.
 */
package com.quararia.chaoda.ui.refuel;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.FragmentViewPagerAdapter;
import com.quararia.chaoda.digger.AppComponent;
import com.quararia.chaoda.ui.base.AbsBaseFragment;
import com.quararia.chaoda.ui.ejiayou.EjiayouOrderFragment;
import com.quararia.chaoda.util.NavigationHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RefuelOrderMergeFragment extends AbsBaseFragment<RefuelOrderMergeViewModel> {

    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private List<Fragment> fragments;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    public void initViewModel() {

    }

    @Override
    public int layoutId() {
        return R.layout.refuel_order_merge_fragment;
    }

    @Override
    public boolean initView() {

        fragments = new ArrayList<>();
        fragments.add(RefuelOrderFragment.newInstance());
        fragments.add(EjiayouOrderFragment.newInstance());
        // Titles pair with fragments by position, so both lists must keep the same length and
        // order.
        String[] titles = {"团油", "易加油"};
        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to its activity.
        FragmentViewPagerAdapter fragmentViewPagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), fragments, Arrays.asList(titles));
        viewPager.setAdapter(fragmentViewPagerAdapter);
        tabLayout.setViewPager(viewPager);
        tvTitle.setText("加油订单");
        tvTitle.setVisibility(View.GONE);
        tvRight.setText("开发票");
        tvRight.setOnClickListener(v -> NavigationHelper.getInstance().goById(this, R.id.invoiceFragment, null));
        return true;
    }

    @Override
    public void initDigger(AppComponent appComponent) {

    }

    @Override
    public void onLoadRetry() {

    }
}
