/*
 * Shows two lists filled from TripViewModel: a horizontal strip of card types and a vertical list
 * of hot spots, with the user's position handed to the spot adapter. Both lists are observed
 * against the view lifecycle and rebuilt on every successful answer, while failures show nothing.
 * A card tap opens card detail by index, a spot tap opens spot detail by id, and the text links
 * lead to search, cards, orders and bookings. userLatLng is also read by the spot search screen.
 */
package com.quararia.chaoda.ui.trip;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.HotTripSpotAdapter;
import com.quararia.chaoda.adapter.TripCardAdapter;
import com.quararia.chaoda.model.trip.TripSpot;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.TripViewModel;
import com.quararia.chaoda.util.LocationHelper;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

import javax.inject.Inject;

/**
 * Start of the trip section: the card types on sale, the top spots near the user, and the ways
 * to search spots, see my cards, my card orders and my bookings.
 */
public class TripIndexFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.rv_card)
    RecyclerView rvCard;
    @BindView(R.id.rv)
    RecyclerView rv;
    @Inject
    TripViewModel tripViewModel;
    /**
     * Rebuilt on each successful answer and kept only as a field; no other method here reads these
     * adapters.
     */
    private TripCardAdapter tripCardAdapter;
    private HotTripSpotAdapter hotTripSpotAdapter;

    @Override
    public int layoutId() {
        return R.layout.fragment_trip_index;
    }

    @Override
    public boolean initView() {
        // Must run first: tripViewModel is null until injected.
        getDigger().inject(this);
        title.setText("旅游");
        // Cards scroll sideways, spots scroll downward.
        rvCard.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Unlike the card list screen, a failed answer here shows no message and leaves the strip
        // empty or as it was.
        tripViewModel.getTripCardType(true).observe(getViewLifecycleOwner(), response -> {
            if (response != null && response.isSuccess()) {
                tripCardAdapter = new TripCardAdapter(getContext(), response.getData());
                // The detail screen finds the card by its index in this same list.
                tripCardAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        goById(R.id.tripCardDetailFragment, bundle);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                rvCard.setAdapter(tripCardAdapter);
            }
        });
        tripViewModel.getHotTripSpot().observe(getViewLifecycleOwner(), response -> {
            if (response != null && response.isSuccess()) {
                // The click listener indexes this same list, so a tap at position 2 opens the spot
                // whose id comes from spots.get(2).
                List<TripSpot> spots = response.getData();
                hotTripSpotAdapter = new HotTripSpotAdapter(getContext(), spots);
                // The position is read once, when the list arrives; a later location update
                // reaches this adapter only with the next answer.
                hotTripSpotAdapter.setLatLng(userLatLng());
                hotTripSpotAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        goSpot(spots.get(position).getId());
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                rv.setAdapter(getEmptyWrapper(hotTripSpotAdapter, R.mipmap.no_result));
            }
        });
        return true;
    }

    /**
     * The user's last known position, or the origin when location has not reported yet.
     */
    static LatLng userLatLng() {
        LatLng latLng = LocationHelper.getInstance().latLngLiveData.getValue();
        // Because this never returns null, callers such as the spot search screen can pass the
        // result straight to their adapters.
        return latLng != null ? latLng : new LatLng(0, 0);
    }

    /**
     * Passes the spot id under the key "id", the same key the search screen uses for spot detail.
     */
    void goSpot(long id) {
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        goById(R.id.spotDetailFragment, bundle);
    }

    @Override
    public void onLoadRetry() {
        if (!isNetworkConnected(getContext())) {
            // Retry acts only while the device is offline, handing status 1000 to mHolder; when
            // online it does nothing.
            mHolder.showLoadingStatus(1000);
        }
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        // Closes the whole hosting activity rather than navigating up, unlike the other trip
        // screens.
        getActivity().finish();
    }

    @OnClick({R.id.tv_search, R.id.tv_card, R.id.tv_my_card, R.id.tv_order, R.id.tv_appoint_record})
    public void click(View view) {
        // Only the five ids in the annotation are bound to this method, and each opens its
        // destination with no arguments; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.tv_search:
                goById(R.id.tripSpotSearchFragment, null);
                break;
            case R.id.tv_card:
                goById(R.id.tripCardFragment, null);
                break;
            case R.id.tv_my_card:
                goById(R.id.buyTripCardFragment, null);
                break;
            case R.id.tv_order:
                goById(R.id.tripCardOrderFragment, null);
                break;
            case R.id.tv_appoint_record:
                goById(R.id.appointRecordFragment, null);
                break;
        }
    }
}
