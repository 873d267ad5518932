/*
 * Shows a purchase confirmation for a trip card order passed as JSON in the order argument.
 * initView parses it into mTripCardOrder, which the activate action reads later. The back icon
 * goes up one screen, the confirm button pops back through the trip card screen, and the activate
 * area opens card activation for the order's first card.
 */
package com.quararia.chaoda.ui.trip;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quararia.chaoda.R;
import com.quararia.chaoda.model.trip.TripCardOrder;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.viewmodel.MainViewModel;

import javax.inject.Inject;

public class BuySuccessFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView title;

    @Inject
    MainViewModel mainViewModel;

    private TripCardOrder mTripCardOrder;


    public static BuySuccessFragment newInstance() {
        return new BuySuccessFragment();
    }

    @Override
    public void onLoadRetry() {
        if (!isNetworkConnected(getContext())) {
            mHolder.showLoadingStatus(1000);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean initView() {
        title.setText("购买成功");
        // Gson fills TripCardOrder from the JSON by field name. mTripCardOrder is set only here,
        // so click depends on initView having run first.
        mTripCardOrder = new Gson().fromJson(getArguments().getString("order"), TripCardOrder.class);
        return true;
    }

    @OnClick({R.id.iv_back})
    public void backClick() {
        // navigateUp moves one level up the navigation graph, while tv_sure pops back to a fixed
        // destination.
        NavHostFragment.findNavController(BuySuccessFragment.this).navigateUp();

    }

    @OnClick({R.id.tv_sure, R.id.c_activate})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.c_activate:
                Bundle bundle = new Bundle();
                // Only the first card of the order is passed on, as its number and id. The list
                // must hold at least one card, or get(0) throws.
                bundle.putString("cardNum", mTripCardOrder.getTripCardDtoList().get(0).getCardNo());
                bundle.putLong("cardId", mTripCardOrder.getTripCardDtoList().get(0).getId());
                go(R.id.action_buySuccessFragment_to_activeTripCardFragment, bundle);
                break;
            case R.id.tv_sure:
                // inclusive true also removes tripCardFragment, returning to the screen beneath
                // it.
                NavHostFragment.findNavController(BuySuccessFragment.this).popBackStack(R.id.tripCardFragment, true);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public int layoutId() {
        return R.layout.fragment_buy_success;
    }
}
