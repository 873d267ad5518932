/*
 * Loads the user's trip cards and shows them in a banner, or an empty message when there are none.
 * Tapping a card that has no ID card number opens the activation screen with that card's number
 * and id. Cards that already carry an ID card number ignore taps.
 */
package com.quararia.chaoda.ui.trip;

import android.os.Bundle;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.TripCardBannerAdapter;
import com.quararia.chaoda.model.trip.TripCard;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.TripViewModel;
import com.youth.banner.Banner;

/**
 * The trip cards the user has bought, one per page; a card that is not active yet opens the
 * activation form.
 */
public class BuyTripCardFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    @Override
    public int layoutId() {
        return R.layout.fragment_buy_trip_card;
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        title.setText("我的旅游卡");
        // The view model is fetched through getProvider rather than an injected field. A failed or
        // null response changes nothing on screen.
        getProvider(TripViewModel.class).getTripCards(true).observe(getViewLifecycleOwner(), response -> {
            if (response != null && response.isSuccess()) {
                // Treats a null list the same as an empty one, so the server may send either.
                boolean empty = response.getData() == null || response.getData().isEmpty();
                setVisible(tvEmpty, empty);
                // With no cards the banner gets no adapter, leaving only the empty message
                // visible.
                if (empty) {
                    return;
                }
                TripCardBannerAdapter adapter = new TripCardBannerAdapter(response.getData());
                adapter.setOnClickListener(this::onCardClick);
                banner.setAdapter(adapter);
            }
        });
        return true;
    }

    /**
     * The bundle keys "cardNum" and "cardId" must match what ActiveTripCardFragment reads from its
     * arguments.
     */
    void onCardClick(TripCard card) {
        // A card gets its holder's ID card number when it is activated.
        if (card.getIdcard() == null) {
            Bundle bundle = new Bundle();
            bundle.putString("cardNum", card.getCardNo());
            bundle.putLong("cardId", card.getId());
            // The activation screen receives the card number for display and the id for the
            // request.
            goById(R.id.activeTripCardFragment, bundle);
        }
    }

    @Override
    public void onLoadRetry() {
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
        }
    }

    /**
     * Unlike AppointRecordFragment, this back button is wired through the binding to iv_back.
     */
    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }
}
