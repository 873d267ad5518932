/*
 * Drives the station tab: it fetches a CZB token if none is stored, waits for the first location
 * fix, requests the nearby stations, then requests their details in pages through getDetails until
 * the view model has covered them all. The joined list from the view model's listMediatorLiveData
 * is posted on EventBus as CZB_GAS_STATION, and each page created in initView receives it.
 * myLocation guards against starting twice, and onLoadRetry clears it to start over.
 */
package com.quararia.chaoda.ui.refuel;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.model.LatLng;
import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.FragmentViewPagerAdapter;
import com.quararia.chaoda.digger.AppComponent;
import com.quararia.chaoda.model.TotalGasStation;
import com.quararia.chaoda.model.czb.GasInfo;
import com.quararia.chaoda.ui.base.AbsBaseFragment;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.quararia.chaoda.ui.viewmodel.RefuelViewModel;
import com.quararia.chaoda.util.LocationHelper;
import com.quararia.chaoda.util.SPUtils;
import com.xh.baselibrary.constant.EventBusMessageType;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.EventMessage;
import com.xh.baselibrary.model.UserContext;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;

/**
 * The "团油" tab of the refuel hub. From the first location fix it lists the partner's stations
 * within 50 km, asks their prices page by page and hands the joined list to its pages (one sorted
 * by price, one by distance) as a CZB_GAS_STATION event.
 */
public class RefuelDiscountFragment extends AbsBaseFragment<RefuelDiscountViewModel> {

    @Inject
    RefuelViewModel refuelViewModel;
    @Inject
    DeviceViewModel deviceViewModel;
    @BindView(R.id.tab)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Set from the first non-null fix only. Null means the next fix starts a new fetch.
     */
    private LatLng myLocation;

    @Override
    public int layoutId() {
        return R.layout.fragment_refuel_discount;
    }

    @Override
    public boolean initView() {
        List<Fragment> fragments = new ArrayList<>();
        // One page per sort string from the view model, in the same order as the tab titles.
        List<String> titles = Arrays.asList(mViewModel.getSortStrings());
        for (String sort : titles) {
            fragments.add(RefuelDiscountItemFragment.newInstance(EventBusMessageType.CZB_GAS_STATION, sort));
        }
        viewPager.setAdapter(new FragmentViewPagerAdapter(getChildFragmentManager(), fragments, titles));
        slidingTabLayout.setViewPager(viewPager);
        // The loading itself starts in onLoadRetry, not here.
        return false;
    }

    @Override
    public void initViewModel() {
        // Every emission, including an empty list, is broadcast, so all pages refresh together.
        mViewModel.listMediatorLiveData.observe(getViewLifecycleOwner(), list ->
                EventBus.getDefault().post(new EventMessage<>(EventBusMessageType.CZB_GAS_STATION, list)));
    }

    @Override
    public void initDigger(AppComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Starts over from the next location fix, once signed in at the partner (the hub's orders and
     * invoices use the same token).
     */
    @Override
    public void onLoadRetry() {
        // Clearing the location lets the observer accept the next fix as a new start.
        myLocation = null;
        // Without a stored token the station detail calls cannot run, so one is fetched by user
        // name first.
        if (TextUtils.isEmpty(SPUtils.getCzbToken(getContext()))) {
            refuelViewModel.getCzbToken(UserContext.getInstance().getUserName()).observe(getViewLifecycleOwner(), token -> {
                if (token != null && !TextUtils.isEmpty(token.getResult())) {
                    SPUtils.putCzbToken(getContext(), token.getResult());
                    // Calls itself again once the token is stored. This time the token check
                    // passes and location observing begins. If the result is empty, nothing
                    // further happens.
                    onLoadRetry();
                }
            });
            return;
        }
        // latLngObserver is a field initialized at construction, so it already exists when this
        // runs.
        LocationHelper.getInstance().latLngLiveData.observe(getViewLifecycleOwner(), latLngObserver);
    }

    Observer<LatLng> latLngObserver = new Observer<LatLng>() {
        @Override
        public void onChanged(LatLng latLng) {
            // Later fixes are ignored until onLoadRetry resets myLocation, so the station list is
            // fetched once per start.
            if (myLocation == null && latLng != null) {
                myLocation = latLng;
                mViewModel.myLocation = latLng;
                // The view model keeps the same location for its own use.
                refuelViewModel.getGasInfo(latLng.latitude, latLng.longitude).observe(getViewLifecycleOwner(), stationsObserver);
            }
        }
    };

    Observer<BaseResponse<List<GasInfo.Result>>> stationsObserver = new Observer<BaseResponse<List<GasInfo.Result>>>() {
        @Override
        public void onChanged(BaseResponse<List<GasInfo.Result>> response) {
            // Failed, empty or null answers end the flow without any broadcast.
            if (response == null || !response.isSuccess() || response.getData() == null) {
                return;
            }
            mViewModel.dealGasInfo(response.getData());
            // With no stations left after dealGasInfo, an empty result is pushed at once instead
            // of asking for details.
            if (mViewModel.results.isEmpty()) {
                mViewModel.remix(new ArrayList<>());
            } else {
                getDetails();
            }
        }
    };

    /**
     * Asks the prices of the next page of station ids; after the last page the details get the
     * fields known from the station list and go out joined.
     */
    private void getDetails() {
        // The next batch of ids comes from the view model.
        String gasIds = mViewModel.getGasId();
        refuelViewModel.getGasInfo(SPUtils.getCzbToken(getContext()), gasIds, UserContext.getInstance().getUserName())
                .observe(getViewLifecycleOwner(), gasInfo -> {
                    if (gasInfo == null) {
                        return;
                    }
                    // Each page's details are appended to resultDetails. A page with a null result
                    // adds nothing but still counts as answered.
                    if (gasInfo.getResult() != null) {
                        mViewModel.resultDetails.addAll(gasInfo.getResult());
                    }
                    // Nothing in this fragment changes total, so the recursion stops only when the
                    // view model's own count reaches results.size(). Until then each answer
                    // requests the next page.
                    if (mViewModel.total >= mViewModel.results.size()) {
                        mViewModel.setDetail();
                        mViewModel.remix(new ArrayList<>());
                    } else {
                        getDetails();
                    }
                });
    }
}
