/*
 * Shows the user's cars as pages of an MZBannerView and, for the car on the visible page, queries
 * its break-rule records and lists them in a RecyclerView. onViewCreated shows the loading view
 * and, after a 500 ms timer, calls onLoadRetry; that method observes the car list and fills the
 * banner with BreakRuleHolder pages. Selecting a page updates mCar and clears any shown results.
 * The search button passes the selected car's number, frame and engine to queryBreakRule, and the
 * shared observer writes totals into the current page and rebuilds the list adapter. mCarList,
 * mCar, breakRuleAdapter and mEmptyWrapper are shared by these callbacks.
 */
package com.quararia.chaoda.ui.index;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.BreakRuleAdapter;
import com.quararia.chaoda.db.AppDatabase;
import com.quararia.chaoda.model.BreakRule;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.CarViewModel;
import com.quararia.chaoda.util.CustomDecoration;
import com.quararia.chaoda.util.RxTimer;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.vo.Car;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BreakRuleFragment extends BaseFragment {
    public static BreakRuleFragment newInstance() {
        return new BreakRuleFragment();
    }

    /**
     * The list last given to the banner, so onPageSelected can map a page index back to a car. It
     * stays null until a successful, non-empty list arrives.
     */
    private List<Car> mCarList;
    /**
     * The car the search button uses. It starts as the first car and then follows page selection;
     * it stays null when no cars load, which the search click checks.
     */
    private Car mCar;

    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.banner)
    MZBannerView banner;

    @BindView(R.id.rv_breakRule)
    RecyclerView rv;

    @Inject
    CarViewModel carViewModel;

    @Inject
    AppDatabase appDatabase;

    EmptyWrapper mEmptyWrapper;

    private BreakRuleAdapter breakRuleAdapter;

    private int mPosition;

    @Override
    public int layoutId() {
        return R.layout.fragment_break_rule;
    }

    @Override
    public void onLoadRetry() {
        // When online, observes the car list. The observer marks loading as finished for any
        // response, including a failed one, but only a successful, non-empty list sets mCarList,
        // mCar and the banner pages.
        if (isNetworkConnected(getContext())) {
            carViewModel.getCarList(null).observe(getViewLifecycleOwner(), new Observer<BaseResponse<List<Car>>>() {
                @Override
                public void onChanged(BaseResponse<List<Car>> response) {
                    mHolder.showLoadSuccess();
                    if (response.isSuccess()) {
                        if (response.getData().size() > 0) {
                            mCarList = response.getData();
                            mCar = response.getData().get(0);
                            // Rebuilds the banner pages with BreakRuleHolder instances from the
                            // supplied creator. mCarList is assigned first, so page indexes match
                            // that list.
                            banner.setPages(response.getData(), () -> new BreakRuleHolder());
                        }
                    }
                }
            });
        } else {
            mHolder.showLoadingStatus(1000);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onLoadRetry runs 500 ms after the loading view is shown, not at once.
        RxTimer rxTimer = new RxTimer();
        mHolder.showLoading();
        rxTimer.timer(500, new RxTimer.IRxNext() {
            @Override
            public void doNext(long number) {
                onLoadRetry();
            }
        });
    }

    @Override
    public boolean initView() {
        // Injects carViewModel and appDatabase, which onLoadRetry and the search click read later.
        getDigger().inject(this);
        title.setText("违章查询");

        banner.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pages exist only after onLoadRetry has stored mCarList, so position indexes that
                // list.
                mCar = mCarList.get(position);
                mPosition = position;
                // Empties the previous car's results. It is skipped before the first successful
                // search, when no adapter exists yet.
                if (breakRuleAdapter != null) {
                    breakRuleAdapter.refresh(1, new ArrayList<>());
                    mEmptyWrapper.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rv.addItemDecoration(new CustomDecoration(getContext(), 0, 10, 0, 0));
        banner.setIndicatorVisible(false);
        // This layout manager reports that it cannot scroll vertically, so the RecyclerView itself
        // never scrolls vertically.
        rv.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        return true;
    }


    /**
     * Returns the ViewPager child whose left edge is nearest the scroll offset, after left
     * padding. Example: with padding 0, scrollX 720 and children at left 0, 720 and 1440, the
     * distances are 720, 0 and 720, so the child at 720 is chosen. Returns null when the pager has
     * no children.
     */
    private View currentPageView() {
        ViewPager pager = banner.getViewPager();
        View current = null;
        // Starting at MAX_VALUE makes the first child the initial best.
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            int distance = Math.abs(child.getLeft() - pager.getPaddingLeft() - pager.getScrollX());
            if (distance < best) {
                best = distance;
                current = child;
            }
        }
        return current;
    }

    @OnClick({R.id.iv_back, R.id.tv_search,})
    public void backClick(View view) {
        // One handler serves both ids; ButterKnife passes the clicked view, and the switch
        // dispatches on its id.
        switch (view.getId()) {
            case R.id.iv_back:
                NavHostFragment.findNavController(this).navigateUp();
                break;
            case R.id.tv_search:
                // With no car loaded, a toast asks the user to add a vehicle first, and no query
                // is sent.
                if (mCar == null) {
                    showToast("请先添加车辆");
                    return;
                }
                // The shared observer is attached, bound to the view lifecycle, to the LiveData
                // that queryBreakRule returns for this car.
                carViewModel.queryBreakRule(mCar.getCarNum(), mCar.getCarFrame(), mCar.getCarEngine())
                        .observe(getViewLifecycleOwner(), observer);
                break;
        }
    }

    /**
     * Raw Observer type that receives each queryBreakRule result.
     */
    Observer observer = new Observer<BaseResponse<List<BreakRule>>>() {
        @Override
        public void onChanged(BaseResponse<List<BreakRule>> response) {
            // A null response only empties any existing list; the page totals are left unchanged.
            if (response == null) {
                if (breakRuleAdapter != null) {
                    breakRuleAdapter.refresh(1, new ArrayList<>());
                    mEmptyWrapper.notifyDataSetChanged();
                }
                return;
            }
            if (response.isSuccess()) {
                List<BreakRule> data = response.getData();
                // Every successful response creates a new adapter and, below, a new EmptyWrapper,
                // so both fields refer to the latest search.
                breakRuleAdapter = new BreakRuleAdapter(getContext(), data);
                int pay = 0, num = 0;

                // Example: records with money 200 and 100 and degree 3 and 0 give pay 300 and num
                // 3, and the count shows 2.
                if (data.size() > 0) {
                    for (BreakRule breakRule : data) {
                        pay += breakRule.getMoney();
                        num += breakRule.getDegree();
                    }
                }
                // This takes the ViewPager child laid out at the current scroll position, which is
                // the selected page whatever its child index.
                View banners = currentPageView();
                // BreakRuleHolder looks these views up but never sets them; their text comes only
                // from here.
                TextView tv_pay = banners.findViewById(R.id.tv_pay);
                TextView tv_count = banners.findViewById(R.id.tv_count);
                TextView tv_num = banners.findViewById(R.id.tv_num);
                tv_pay.setText(pay+"");
                tv_count.setText(data.size()+"");
                tv_num.setText(num+"");

                mEmptyWrapper = new EmptyWrapper<>(breakRuleAdapter);
                // An empty result shows this full-size, centered TextView through EmptyWrapper in
                // place of list rows.
                TextView empty = new TextView(getContext());
                empty.setLayoutParams(new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.MATCH_PARENT));
                empty.setText("您的车辆没有违章信息");
                empty.setGravity(Gravity.CENTER);
                mEmptyWrapper.setEmptyView(empty);
                rv.setAdapter(mEmptyWrapper);
            } else {
                // On failure the server's message is shown, and the current list and totals stay
                // as they were.
                showToast(response.getMsg());
            }
        }
    };
}
