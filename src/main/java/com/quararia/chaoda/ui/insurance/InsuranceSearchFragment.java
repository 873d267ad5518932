/*
 * Builds a two-tab pager. initView injects, sets the title, creates one InsuranceCardFragment per
 * entry of TITLES and SEARCH_TYPES, and hands them to a child-manager adapter that the sliding tab
 * then follows. The back arrow navigates up.
 */
package com.quararia.chaoda.ui.insurance;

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
import com.quararia.chaoda.ui.viewmodel.CarViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

/**
 * Insurance policy lookup from the Mine tab: all policies of the default car, and those about to
 * expire (search type 1), each tab an InsuranceCardFragment.
 */
public class InsuranceSearchFragment extends BaseFragment {
    static final String[] TITLES = {"全部保单", InsuranceCardFragment.TYPE_EXPIRING};
    /**
     * Parallel to TITLES. Index 0 pairs null, which loads all policies, with the first title;
     * index 1 pairs search type 1 with the expiring label.
     */
    static final Integer[] SEARCH_TYPES = {null, 1};

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tab)
    SlidingTabLayout tab;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @Inject
    CarViewModel carViewModel;

    @Override
    public int layoutId() {
        return R.layout.fragment_insurance_search;
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        title.setText("保单查询");
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            // The title doubles as the card's type, so the expiring tab passes TYPE_EXPIRING on to
            // its adapter.
            fragments.add(InsuranceCardFragment.newInstance(SEARCH_TYPES[i], TITLES[i]));
        }
        // The child fragment manager is used because the cards live inside this fragment.
        viewPager.setAdapter(new FragmentViewPagerAdapter(getChildFragmentManager(), fragments, Arrays.asList(TITLES)));
        // setViewPager needs the pager's adapter already set, so it has to follow setAdapter.
        tab.setViewPager(viewPager);
        return true;
    }

    @Override
    public void onLoadRetry() {
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
        }
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
