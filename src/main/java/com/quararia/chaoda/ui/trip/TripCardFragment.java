/*
 * Lists the trip card types from TripViewModel in a vertical list and opens the card detail
 * destination with the index of the tapped card. initView injects the view model, sets up the list
 * and observes the card-type request against the view's lifecycle. Each successful answer replaces
 * the adapter, and a failed one shows the server's message. The back icon navigates up.
 */
package com.quararia.chaoda.ui.trip;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.TripCardAdapter;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.TripViewModel;
import com.quararia.chaoda.util.CustomDecoration;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import javax.inject.Inject;

/**
 * The trip card types on sale; a card opens its detail page, where it is bought. The purchase
 * flow pops back past this screen when it is done.
 */
public class TripCardFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.rv)
    RecyclerView rv;
    @Inject
    TripViewModel tripViewModel;

    @Override
    public int layoutId() {
        return R.layout.fragment_trip_card;
    }

    @Override
    public boolean initView() {
        // Injection has to run before tripViewModel is read a few lines below, or the field is
        // still null.
        getDigger().inject(this);
        title.setText("旅游卡");
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.addItemDecoration(new CustomDecoration(getContext(), 0, 10, 10, 10));
        // Observing with the view lifecycle owner drops the observer when the view is destroyed,
        // so a late answer never touches unbound views.
        tripViewModel.getTripCardType(true).observe(getViewLifecycleOwner(), response -> {
            if (response != null && response.isSuccess()) {
                TripCardAdapter adapter = new TripCardAdapter(getContext(), response.getData());
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        Bundle bundle = new Bundle();
                        // The index points into the list from getTripCardType(true), and it is the
                        // only value handed to the detail destination.
                        bundle.putInt("position", position);
                        goById(R.id.tripCardDetailFragment, bundle);
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                rv.setAdapter(getEmptyWrapper(adapter, R.mipmap.no_result));
            } else if (response != null) {
                showToast(response.getMsg());
            }
        });
        return true;
    }

    @Override
    public void onLoadRetry() {
        // Retry acts only while the device is offline, passing status 1000 to mHolder; when online
        // it does nothing.
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
        }
    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
