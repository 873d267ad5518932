/*
 * Shows one gas station passed in as JSON and lets the user pick a fuel grade to see its prices.
 * Tapping a grade fills the price line from the station's price list. Confirm requires a chosen
 * grade and a current car, then starts the benefit check for the car. The observer set up in
 * initView handles the outcome: it shows an error message, calls the no-benefit prompt, or opens a
 * FindCarDialog pointed at the station.
 */
package com.quararia.chaoda.ui.refuel;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quararia.chaoda.R;
import com.quararia.chaoda.adapter.GasItemAdapter;
import com.quararia.chaoda.model.czb.GasInfo;
import com.quararia.chaoda.ui.base.BaseFragment;
import com.quararia.chaoda.ui.tab.TabIndexViewModel;
import com.quararia.chaoda.ui.viewmodel.RefuelViewModel;
import com.quararia.chaoda.util.BaiduUtils;
import com.quararia.chaoda.util.CustomDecoration;
import com.xh.baselibrary.model.UserContext;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * One CZB station: pick the fuel grade to see its member and official price; "去加油" checks the
 * user's refuel benefit and then offers the map apps to drive there.
 */
public class RefuelBookingFragment extends BaseFragment {
    /**
     * Argument key shared by getParam and initView.
     */
    public static final String STATION = "station";
    /**
     * The benefit code of the CZB refuel function.
     */
    public static final String BENEFIT_CODE = "czbOil";

    @Inject
    RefuelViewModel refuelViewModel;
    @Inject
    TabIndexViewModel tabIndexViewModel;
    @BindView(R.id.tv_title)
    TextView title;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rv)
    RecyclerView rv;
    private GasInfo.Result station;
    private GasItemAdapter oilAdapter;

    /**
     * Builds the arguments this fragment reads: the station serialized as JSON under STATION,
     * which initView parses back with Gson.
     */
    public static Bundle getParam(String stationJson) {
        Bundle bundle = new Bundle();
        bundle.putString(STATION, stationJson);
        return bundle;
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_refuel_booking;
    }

    @Override
    public boolean initView() {
        getDigger().inject(this);
        title.setText("加油");
        // The STATION argument is required. Gson yields null for a null string, and the reads that
        // follow would then throw.
        station = new Gson().fromJson(getArguments().getString(STATION), GasInfo.Result.class);
        tvName.setText(station.getGasName());
        tvAddress.setText(station.getGasAddress());
        tvDistance.setText(getString(R.string.refuel_distance, station.getDistance() / 1000));
        List<String> oils = new ArrayList<>();
        // A missing price list leaves the grid empty. Names are added in list order, so a grid
        // position maps straight back to an index of getOilPriceList().
        if (station.getOilPriceList() != null) {
            for (GasInfo.Result.OilPrice oilPrice : station.getOilPriceList()) {
                oils.add(oilName(oilPrice));
            }
        }
        oilAdapter = new GasItemAdapter(getContext(), oils);
        oilAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Indexes the station's price list by adapter position, relying on oils having
                // been built in the same order.
                GasInfo.Result.OilPrice oilPrice = station.getOilPriceList().get(position);
                tvPrice.setText(getString(R.string.refuel_price, oilPrice.getPriceYfq(), oilPrice.getPriceOfficial()));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Four grades per row.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rv.addItemDecoration(new CustomDecoration(getContext(), 8, 0, 8, 0));
        rv.setAdapter(oilAdapter);
        // Handles answers to getBenefitByCode for the life of the view. A failed call shows its
        // message. Missing data, or canUse() false, goes to signNoVipOrNoCount. Otherwise the map
        // dialog opens.
        tabIndexViewModel.getBenefitByCode().observe(getViewLifecycleOwner(), response -> {
            if (response == null) {
                return;
            }
            if (!response.isSuccess()) {
                showToast(response.getMsg());
            } else if (response.getData() == null || !response.getData().canUse()) {
                signNoVipOrNoCount();
            } else {
                // The station's latitude and longitude pass through BaiduUtils.MarsTransToBaidu
                // before reaching the dialog.
                new FindCarDialog(getContext(), null).show(BaiduUtils.MarsTransToBaidu(station.getGasAddressLatitude(), station.getGasAddressLongitude()));
            }
        });
        return true;
    }

    /**
     * The grade's name, made from its number ("92#") where the partner leaves it out.
     */
    static String oilName(GasInfo.Result.OilPrice oilPrice) {
        // Any non-null name is used as it is, even an empty one. Only null falls back to the
        // number.
        return oilPrice.getOilName() == null ? oilPrice.getOilNo() + "#" : oilPrice.getOilName();
    }

    @Override
    public void onLoadRetry() {

    }

    @OnClick(R.id.iv_back)
    public void backClick() {
        NavHostFragment.findNavController(this).navigateUp();
    }

    @OnClick(R.id.bt_confirm)
    public void click(View v) {
        // A null getS() is treated as no grade chosen, and nothing is sent.
        if (oilAdapter.getS() == null) {
            showToast("请选择油号");
            return;
        }
        // The benefit is checked per car, so without a current car there is no request.
        if (UserContext.getInstance().getCar() == null) {
            showToast(getString(R.string.please_add_car_first));
            return;
        }
        // The call's result is not used here. The outcome is handled by the getBenefitByCode
        // observer registered in initView.
        tabIndexViewModel.getBenefitByCode(BENEFIT_CODE, UserContext.getInstance().getCar().getId());
    }
}
