/*
 * initView parses the argument string into stations and adds one marker per station. Each
 * station's latitude and longitude pass through BaiduUtils.MarsTransToBaidu before they become a
 * marker position. Last, the map zooms to the last known user position if there is one. The map
 * view's lifecycle is passed on by hand from the fragment's resume, pause and destroy-view
 * callbacks.
 */
package com.quararia.chaoda.ui.refuel;

import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.czb.GasInfo;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;
import com.quararia.chaoda.util.BaiduUtils;
import com.quararia.chaoda.util.LocationHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * The stations handed over as "resultDetails" (JSON list) as markers on the map, centred on the
 * user's position.
 */
public class RefuelMapFragment extends BaseFragment {
    @Inject
    MainViewModel mainViewModel;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.mapView)
    MapView mapView;

    @Override
    public int layoutId() {
        return R.layout.fragment_refuel_map;
    }

    @Override
    public boolean initView() {
        // Injection runs first, before anything could read mainViewModel.
        getDigger().inject(this);
        title.setText("附近油站");
        // Gson returns null when the argument string is null, which the check below turns into an
        // empty list.
        List<GasInfo.Result> stations = new Gson().fromJson(getArguments().getString("resultDetails"), new TypeToken<List<GasInfo.Result>>() {
        }.getType());
        // With no list in the arguments, the loop adds no markers instead of throwing on null.
        if (stations == null) {
            stations = new ArrayList<>();
        }
        for (GasInfo.Result station : stations) {
            mapView.getMap().addOverlay(new MarkerOptions()
                    .position(BaiduUtils.MarsTransToBaidu(station.getGasAddressLatitude(), station.getGasAddressLongitude()))
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.my_place)));
        }
        // This reads only the value the LiveData holds now and attaches no observer. A position
        // that arrives later does not move the map.
        LatLng me = LocationHelper.getInstance().latLngLiveData.getValue();
        if (me != null) {
            // Zoom 14 is centred on the user. Without a position the map keeps its default view.
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(me, 14));
        }
        return true;
    }

    @Override
    public void onLoadRetry() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view is resumed after the fragment and paused before it, mirroring the
        // fragment's own order.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed together with the view that holds it, not with the fragment.
        mapView.onDestroy();
        super.onDestroyView();
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
