/*
 * Builds a two-page tab view, sorted by price and by distance, whose pages receive their station
 * list and the user's benefit as EventBus messages instead of loading data themselves. onLoadRetry
 * requests the benefit for the current car and starts watching the shared location LiveData. The
 * first non-null fix after each retry triggers one station query. Its result is wrapped as
 * TotalGasStation objects and posted as EJIAYOU_GAS_STATION. myLocation is shared between the
 * location and station observers and marks whether a query has already been made.
 */
package com.quararia.chaoda.ui.ejiayou;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.baidu.mapapi.model.LatLng;
import com.flyco.tablayout.SlidingTabLayout;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.FragmentViewPagerAdapter;
import com.quararia.chaoda.digger.AppComponent;
import com.quararia.chaoda.model.TotalGasStation;
import com.quararia.chaoda.model.ejiayou.EjiayouGasStation;
import com.quararia.chaoda.ui.base.AbsBaseFragment;
import com.quararia.chaoda.ui.refuel.RefuelDiscountItemFragment;
import com.quararia.chaoda.ui.tab.TabIndexViewModel;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.util.LocationHelper;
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
 * The "易加油" tab of the refuel hub: the partner's stations near the first location fix go to its
 * pages (by price, by distance) as an EJIAYOU_GAS_STATION event, and the user's benefit for the
 * partner as EJIAYOU_GAS_STATION_BENEFIT, which the pages check before opening a station.
 */
public class EjiayouRefuelDiscountFragment extends AbsBaseFragment<EjiayouViewModel> {
    /**
     * Benefit code sent with the car id when asking for the user's benefit.
     */
    public static final String BENEFIT_CODE = "ejiayou";

    @Inject
    MainViewModel mainViewModel;
    @Inject
    DeviceViewModel deviceViewModel;
    @Inject
    TabIndexViewModel tabIndexViewModel;
    @BindView(R.id.tab)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * The fix used for the current station query; null means no query has been made since the last
     * retry.
     */
    private LatLng myLocation;

    @Override
    public int layoutId() {
        return R.layout.fragment_refuel_discount;
    }

    @Override
    public boolean initView() {
        List<Fragment> fragments = new ArrayList<>();
        // The titles also serve as each page's sort key: the distance page uses
        // EjiayouViewModel.SORT_DISTANCE, and the price page uses its own title.
        List<String> titles = Arrays.asList("价格优先", EjiayouViewModel.SORT_DISTANCE);
        for (String sort : titles) {
            // Every page gets the same event type, so one EJIAYOU_GAS_STATION post reaches both
            // pages and each sorts the list its own way.
            fragments.add(RefuelDiscountItemFragment.newInstance(EventBusMessageType.EJIAYOU_GAS_STATION, sort));
        }
        viewPager.setAdapter(new FragmentViewPagerAdapter(getChildFragmentManager(), fragments, titles));
        slidingTabLayout.setViewPager(viewPager);
        return false;
    }

    @Override
    public void initViewModel() {
        // Only successful responses are posted; on failure the pages never receive a benefit.
        tabIndexViewModel.getBenefitByCode().observe(getViewLifecycleOwner(), response -> {
            if (response != null && response.isSuccess()) {
                EventBus.getDefault().post(new EventMessage<>(EventBusMessageType.EJIAYOU_GAS_STATION_BENEFIT, response.getData()));
            }
        });
    }

    @Override
    public void initDigger(AppComponent appComponent) {
        appComponent.inject(this);
    }

    @Override
    public void onLoadRetry() {
        // Resetting to null lets the next location update start a fresh station query.
        myLocation = null;
        // Without a current car, no benefit is requested.
        if (UserContext.getInstance().getCar() != null) {
            // The return value is not used here; the result reaches the pages only through the
            // observer set up in initViewModel.
            tabIndexViewModel.getBenefitByCode(BENEFIT_CODE, UserContext.getInstance().getCar().getId());
        }
        // The same observer instance is reused, so a repeat call on the same view lifecycle does
        // not register it twice.
        LocationHelper.getInstance().latLngLiveData.observe(getViewLifecycleOwner(), latLngObserver);
    }

    Observer<LatLng> latLngObserver = new Observer<LatLng>() {
        @Override
        public void onChanged(LatLng latLng) {
            // Only the first non-null fix after a retry is used; later location updates are
            // ignored until onLoadRetry clears myLocation.
            if (myLocation == null && latLng != null) {
                myLocation = latLng;
                mViewModel.getEjiayouStation(latLng.latitude, latLng.longitude).observe(getViewLifecycleOwner(), stationsObserver);
            }
        }
    };

    Observer<BaseResponse<List<EjiayouGasStation>>> stationsObserver = new Observer<BaseResponse<List<EjiayouGasStation>>>() {
        @Override
        public void onChanged(BaseResponse<List<EjiayouGasStation>> response) {
            // A null, failed or data-less response posts nothing, so the pages keep whatever list
            // they had.
            if (response == null || !response.isSuccess() || response.getData() == null) {
                return;
            }
            List<TotalGasStation> stations = new ArrayList<>();
            for (EjiayouGasStation station : response.getData()) {
                // The first two constructor slots stay null and this source's station goes in the
                // third, together with the fix that started the query.
                stations.add(new TotalGasStation(null, null, station, myLocation));
            }
            // An empty server list still posts an empty list, which lets the pages clear their
            // rows.
            EventBus.getDefault().post(new EventMessage<>(EventBusMessageType.EJIAYOU_GAS_STATION, stations));
        }
    };
}
