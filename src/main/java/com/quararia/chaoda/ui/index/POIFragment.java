/*
 * Reads the centre and keyword from the arguments built by getParam and runs one nearby search
 * with the map SDK. Every place found becomes a PoiData row carrying its distance from the centre.
 * The loading state is shown before the search and ended in the result listener, which always
 * replaces the adapter's data as page 1. Tapping a row passes that place's location to
 * FindCarDialog, and the search object is destroyed with the view.
 */
package com.quararia.chaoda.ui.index;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.utils.DistanceUtil;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.PoiAdapter;
import com.quararia.chaoda.model.PoiData;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.refuel.FindCarDialog;
import com.quararia.chaoda.util.CustomDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Places near a point that match a keyword (the car-life tab asks for charging stations near
 * the user), nearest first; a place opens the navigation choice.
 */
public class POIFragment extends BaseFragment {
    /**
     * The search radius and the number of places asked for. Only page 0 is ever requested, so at
     * most PAGE_SIZE places appear.
     */
    static final int RADIUS = 5000;
    static final int PAGE_SIZE = 20;

    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.rv)
    RecyclerView rv;
    PoiSearch poiSearch;
    PoiAdapter poiAdapter;
    FindCarDialog findCarDialog;

    /**
     * These keys must match the ones initView reads.
     */
    public static Bundle getParam(double lat, double lng, String keyword) {
        Bundle bundle = new Bundle();
        bundle.putDouble("lat", lat);
        bundle.putDouble("lng", lng);
        bundle.putString("keyword", keyword);
        return bundle;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_poi;
    }

    @Override
    public boolean initView() {
        String keyword = getArguments().getString("keyword");
        LatLng centre = new LatLng(getArguments().getDouble("lat"), getArguments().getDouble("lng"));
        title.setText("附近" + keyword);
        findCarDialog = new FindCarDialog(getContext(), null);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new CustomDecoration(getContext(), 0, 1, 0, 0));
        poiAdapter = new PoiAdapter(getContext(), new ArrayList<>());
        poiAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                findCarDialog.show(poiAdapter.getDatas().get(position).getPoiInfo().getLocation());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // The RecyclerView holds the adapter's emptyWrapper, not the adapter itself.
        rv.setAdapter(poiAdapter.emptyWrapper);
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(result -> {
            // The loading state ends on any answer, including one with no places.
            mHolder.showLoadSuccess();
            List<PoiData> list = new ArrayList<>();
            // A null place list gives an empty list, so refresh still runs. Rows keep the order
            // the search returned them in.
            if (result.getAllPoi() != null) {
                for (PoiInfo info : result.getAllPoi()) {
                    list.add(new PoiData(info, km(centre, info.getLocation())));
                }
            }
            poiAdapter.refresh(1, list);
        });
        mHolder.showLoading();
        poiSearch.searchNearby(new PoiNearbySearchOption().keyword(keyword).location(centre)
                .radius(RADIUS).pageNum(0).pageCapacity(PAGE_SIZE));
        return true;
    }

    /**
     * The distance in kilometres with one decimal, rounded down.
     */
    static String km(LatLng from, LatLng to) {
        // new BigDecimal(double) keeps the exact binary value before truncating, so 1234.5 m gives
        // 1.2345 and prints "1.2", and 999 m gives "0.9".
        return new BigDecimal(DistanceUtil.getDistance(from, to) / 1000.0).setScale(1, BigDecimal.ROUND_DOWN).toString();
    }

    @Override
    public void onLoadRetry() {
        if (!isNetworkConnected(getContext())) {
            // Only reacts when offline; with a connection the search is not run again.
            mHolder.showLoadingStatus(1000);
        }
    }

    @Override
    public void onDestroyView() {
        // poiSearch is null only if initView never ran; otherwise the search is released before
        // the view goes.
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
