/*
 * Rescue home screen with a map of the user's position and the bound car's live position, under a
 * bottom sheet whose pager holds the road rescue and emergency call tabs. initView sets up the
 * sheet, map, tabs and a polling timer, and onViewCreated then calls onLoadRetry, which loads the
 * user's car and device and follows the phone location. getDeviceLocation fetches car positions at
 * load and on each timer tick, and the results reach actualMessageObserver. That observer moves
 * the car marker, recenters the map and feeds RescueViewModel, whose address updates the location
 * label. onDestroyView stops the timer and drops the markers.
 */
package com.quararia.chaoda.ui.rescue;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomControls;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.flyco.tablayout.SlidingScaleTabLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.FragmentViewPagerAdapter;
import com.quararia.chaoda.model.ActualMessage;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.AoDuoViewModel;
import com.quararia.chaoda.ui.viewmodel.DeviceViewModel;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.util.LocationHelper;
import com.quararia.chaoda.util.RxTimer;
import com.quararia.chaoda.util.Tool;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.vo.Car;
import com.xh.baselibrary.model.vo.CustomerCarProduct;
import com.xh.baselibrary.model.vo.Device;
import com.xh.baselibrary.widget.StickyScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class RescueFragment extends BaseFragment {

    @Inject
    AoDuoViewModel aoDuoViewModel;
    public static RescueFragment newInstance() {
        RescueFragment fragment = new RescueFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @BindView(R.id.tab)
    SlidingScaleTabLayout tab;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @Override
    public void onLoadRetry() {

        // Without a network, no observers are registered, so a later retry has to call this method
        // again.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
            return;
        }

        mainViewModel.getCustomerCarProduct(true).observe(getViewLifecycleOwner(), new Observer<BaseResponse<CustomerCarProduct>>() {
            @Override
            public void onChanged(BaseResponse<CustomerCarProduct> carProductBaseResponse) {
                if (carProductBaseResponse.isSuccess()) {
                    // The label is blanked so that it does not keep an address from before this
                    // load.
                    tvLocation.setText("");
                    mCar = carProductBaseResponse.getData().getCar();
                    mDevice = carProductBaseResponse.getData().getProduct();

                    // A car location request is made only when a device is bound; without one, no
                    // car marker appears.
                    if (mDevice != null) {
                        getDeviceLocation();
                    }

                }

            }
        });

        LocationHelper.getInstance().latLngLiveData.observe(getViewLifecycleOwner(), latLng -> {
            // The user marker is created on the first fix and moved on each later fix, so one
            // marker object serves the whole view lifetime.
            if (personMarker == null) {
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(latLng)
                        .icon(icon_person)
                        .anchor(0.5f, 0.5f)
                        .rotate(0);
                personMarker = (Marker) (mBaiduMap.addOverlay(markerOptions));
            } else {
                personMarker.setPosition(latLng);
            }
        });

    }

    /**
     * The icons are built once per fragment instance and reused for every marker placement.
     */
    private BitmapDescriptor icon_person = BitmapDescriptorFactory
            .fromResource(R.mipmap.map_user_location_icon);

    private BitmapDescriptor icon_car = BitmapDescriptorFactory
            .fromResource(R.mipmap.map_car_icon);
    private Marker mMarker;

    @BindView(R.id.scroll)
    StickyScrollView scrollView;

    private Marker personMarker;

    @BindView(R.id.mapView)
    TextureMapView mMapView;

    private BaiduMap mBaiduMap;


    @BindView(R.id.tv_title)
    TextView title;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.tv_location)
    TextView tvLocation;

    private RescueViewModel mViewModel;
    private BottomSheetBehavior bottomSheetBehavior;

    @Inject
    MainViewModel mainViewModel;

    @Inject
    DeviceViewModel deviceViewModel;

    /**
     * These are set only by the car-product response, so a timer tick that arrives before that
     * response does nothing in getDeviceLocation.
     */
    Device mDevice;
    Car mCar;

    @Override
    public boolean initView() {
        getFragmentDigger().inject(this);

        bottomSheetBehavior = BottomSheetBehavior.from(scrollView);
        // The peek height is the screen height minus the status bar and Tool.dip2px of 250. For
        // example, a 2000 px screen, a 60 px status bar and dip2px returning 750 give a peek of
        // 1190 px, which leaves 750 px of map above the collapsed sheet.
        bottomSheetBehavior.setPeekHeight(Tool.getScreenHeight(getContext())  - getStatusBarHeight(getContext()) - Tool.dip2px(getMyAppliaction(),250));
        mViewModel = getActivityProvider(RescueViewModel.class);
        title.setText(getString(R.string.title_rescue));
        // The emitted value is ignored, and the label reads getAddress() from the view model
        // instead.
        mViewModel.address.observe(getViewLifecycleOwner(), s -> {
            tvLocation.setText(mViewModel.getAddress());
        });
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.title_my_order));

        // The timer is created once per view (onDestroyView cancels and clears it) and polls the car
        // location every 15 units of RxTimer's interval.
        if (null == rxTimer) {
            rxTimer = new RxTimer();
            rxTimer.interval(15, number -> getDeviceLocation());
        }


        mBaiduMap = mMapView.getMap();
        // 不显示百度地图Logo
        View child = mMapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }
        // 不显示地图上比例尺
        mMapView.showScaleControl(false);
        // 不显示地图缩放控件（按钮控制栏）
        mMapView.showZoomControls(false);

        setBackgroundColor(R.color.white);

        // Zoom 16 is set once here, and animateMapStatus later changes only the center, so this
        // zoom stays until the user changes it.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16f));
        fragments = new ArrayList<>();
        fragments.add(RoadRescueFragment.newInstance());
        fragments.add(CallRescueFragment.newInstance());

        // The titles are passed to the adapter as a list parallel to fragments, in the same order
        // as the two fragments above.
        String[] titles = {"道路救援服务", "紧急呼叫服务"};
        FragmentViewPagerAdapter fragmentViewPagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), fragments, Arrays.asList(titles));
        viewPager.setAdapter(fragmentViewPagerAdapter);
        tab.setViewPager(viewPager);

        return true;
    }

    List<Fragment> fragments;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onLoadRetry();
    }

    @OnClick(R.id.tv_right)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Opens the rescue order list destination with no arguments.
                goById(R.id.myRescueOrderFragment, null);
                break;
        }
    }

    private RxTimer rxTimer;

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    @Override
    public int layoutId() {
        return R.layout.rescue_fragment;
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops ticks from reaching getDeviceLocation, whose observe path uses
        // getViewLifecycleOwner, and that call throws once the view is destroyed.
        if (null != rxTimer)
            rxTimer.cancel();
        rxTimer = null;
        // The markers belong to the map being destroyed, so they are dropped, and the null checks
        // in the observers recreate them on the next view's map.
        mMarker = null;
        personMarker = null;
        mMapView.onDestroy();
        super.onDestroyView();
    }

    private void getDeviceLocation() {
        // A device whose type equals this literal is polled through AoDuoViewModel, and this
        // fragment does not observe that result. Any other device needs both a car and a device,
        // and it reports through actualMessageObserver.
        if (mDevice != null && mDevice.getType().equals("手机控车4.1")) {
            aoDuoViewModel.getAoduoCarStauts(mDevice.getId());
        } else {
            if (mCar != null && mDevice != null)
                deviceViewModel.getActualMessage(mDevice.getId(), true, true).observe(getViewLifecycleOwner(), actualMessageObserver);
        }
    }

    /**
     * A single observer instance handles every poll, and it skips replies without coordinates or
     * any reply that arrives before a car is known.
     */
    Observer<BaseResponse<ActualMessage>> actualMessageObserver = new Observer<BaseResponse<ActualMessage>>() {
        @Override
        public void onChanged(BaseResponse<ActualMessage> actualMessageBaseResponse) {
            if (actualMessageBaseResponse.isSuccess()) {
                ActualMessage data = actualMessageBaseResponse.getData();

                if (TextUtils.isEmpty(data.getLat()) || TextUtils.isEmpty(data.getLng()))
                    return;

                if (mCar == null) {
                    return;
                }

                LatLng latLng = new LatLng(Double.parseDouble(data.getLat()), Double.parseDouble(data.getLng()));
                // The position is stored on the view model and handed to parseAddress; the label
                // changes through the address observer set in initView, not here.
                mViewModel.setLatLng(latLng);
                mViewModel.parseAddress(latLng);
                if (mMarker == null) {
                    //将信息传入MarkerOptions
                    MarkerOptions overlayOptions = new MarkerOptions()
                            .position(latLng)//位置
                            .icon(icon_car)//图标
                            .anchor(0.5f,0.5f);
                    // 将覆盖物添加到地图上
                    mMarker = (Marker) mBaiduMap.addOverlay(overlayOptions);
                } else {
                    mMarker.setPosition(latLng);
                }

                if (!TextUtils.isEmpty(data.getHax())) {
                    // The heading is mirrored: a hax of 90 gives a rotation of 270, and 0 gives
                    // 360, which matches no rotation.
                    mMarker.setRotate(360 - Float.valueOf(data.getHax()));
                }
                // The camera recenters on the car after each reply and keeps the current zoom.
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory
                        .newLatLng(mMarker.getPosition()));
            }
        }
    };


}
