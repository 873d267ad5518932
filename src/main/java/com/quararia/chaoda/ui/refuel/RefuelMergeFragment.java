/*
 * initView places two child fragments in a ViewPager, hands the pager to the sliding tab strip and
 * wires the right icon. The back arrow is wired later, in initViewModel. The fields tabLayout,
 * viewPager and ivRight carry no binding annotation and are never assigned in this class, yet
 * initView reads all three.
 */
package com.quararia.chaoda.ui.refuel;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.FragmentViewPagerAdapter;
import com.quararia.chaoda.digger.AppComponent;
import com.quararia.chaoda.ui.base.AbsBaseFragment;
import com.quararia.chaoda.ui.ejiayou.EjiayouRefuelDiscountFragment;
import com.quararia.chaoda.util.NavigationHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The refuel hub: one tab per fuel partner, each listing the partner's stations near the user.
 * The right icon opens the fuel orders.
 */
public class RefuelMergeFragment extends AbsBaseFragment<RefuelMergeViewModel> {

    SlidingTabLayout tabLayout;
    ViewPager viewPager;
    ImageView ivRight;

    @Override
    public int layoutId() {
        return R.layout.refuel_merge_fragment;
    }

    @Override
    public boolean initView() {
        // Fragments and titles pair by position: index 0 of each list is one page with its tab
        // label, index 1 the other.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new RefuelDiscountFragment());
        fragments.add(new EjiayouRefuelDiscountFragment());
        String[] titles = {"团油", "易加油"};
        viewPager.setAdapter(new FragmentViewPagerAdapter(getChildFragmentManager(), fragments, Arrays.asList(titles)));
        // The strip reads its tabs from the pager's adapter, so the adapter has to be set first.
        tabLayout.setViewPager(viewPager);
        // Opens refuelOrderMergeFragment with no arguments.
        ivRight.setOnClickListener(v -> NavigationHelper.getInstance().goById(this, R.id.refuelOrderMergeFragment, null));
        return true;
    }

    @Override
    public void initViewModel() {
        // The back arrow is looked up directly because no field exists for it, so getView() must
        // already return the inflated layout at this point.
        View back = getView().findViewById(R.id.iv_back);
        back.setOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());
    }

    /**
     * Left empty, so no dependencies are injected into this fragment.
     */
    @Override
    public void initDigger(AppComponent appComponent) {

    }

    @Override
    public void onLoadRetry() {

    }
}
