/*
 * Shows the signed-in customer's name and builds one order page for each entry of STATUS. The
 * pages sit in a ViewPager driven by a SlidingTabLayout, and each is titled by the TITLES entry at
 * the same index. Every page is an OrderItemFragment that loads its own orders, so this fragment
 * keeps no order state itself. The back button leaves through the navigation controller, and the
 * address link opens the address screen.
 */
package com.quararia.chaoda.ui.mall;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.FragmentViewPagerAdapter;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.ui.viewmodel.StoreViewModel;
import com.xh.baselibrary.model.UserContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The mall user centre: the user, the way to the shipping addresses and the store orders, one
 * tab per order state.
 */
public class MallUserFragment extends BaseFragment {
    /**
     * The order states of the tabs; null asks for all orders.
     */
    static final Integer[] STATUS = {null, 1, 2, 3};
    /**
     * Tab titles, parallel to STATUS: TITLES[i] labels the page that lists orders in state
     * STATUS[i], so both arrays must keep the same length and order.
     */
    static final String[] TITLES = {"全部", "待发货", "待收货", "已完成"};

    @Inject
    StoreViewModel storeViewModel;
    @Inject
    MainViewModel mainViewModel;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    public int layoutId() {
        return R.layout.fragment_mall_user;
    }

    @Override
    public boolean initView() {
        // Injection runs first in initView, ahead of all view setup.
        getDigger().inject(this);
        title.setText("我的");
        // With no customer the name view keeps whatever text the layout gives it.
        if (UserContext.getInstance().getCustomer() != null) {
            tvName.setText(UserContext.getInstance().getCustomer().getName());
        }
        List<Fragment> fragments = new ArrayList<>();
        // Walks STATUS in order: index 0 gives newInstance(null) for all orders, and index 2 gives
        // newInstance(2).
        for (Integer status : STATUS) {
            fragments.add(OrderItemFragment.newInstance(status));
        }
        // Uses the child fragment manager because the pages live inside this fragment, not
        // directly in the activity.
        viewPager.setAdapter(new FragmentViewPagerAdapter(getChildFragmentManager(), fragments, Arrays.asList(TITLES)));
        tabLayout.setViewPager(viewPager);
        return true;
    }

    @Override
    public void onLoadRetry() {

    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    @OnClick(R.id.tv_address)
    public void click(View v) {
        // Opens the address destination with no arguments.
        goById(R.id.addressFragment, null);
    }
}
