/*
 * Wraps the Ejiayou Retrofit service. Each request method enqueues a call whose CallBack posts the
 * response into a MediatorLiveData that the screen observes. Orders and the station H5 page go to
 * shared fields, so every call for them reports through the same LiveData. Each station lookup
 * gets a fresh LiveData of its own. sort works on TotalGasStation rows already loaded, reads the
 * saved distance and fuel grade from SPUtils, and makes no request.
 */
package com.quararia.chaoda.ui.ejiayou;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.Ejiayou;
import com.quararia.chaoda.model.TotalGasStation;
import com.quararia.chaoda.model.ejiayou.EjiayouGasStation;
import com.quararia.chaoda.model.ejiayou.EjiayouOrder;
import com.quararia.chaoda.util.SPUtils;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * The Ejiayou fuel partner: its orders, the H5 page of a station, and its stations filtered by
 * the saved distance and fuel grade.
 */
public class EjiayouViewModel extends BaseViewModel {
    /**
     * Sent as the app name with every station H5 request.
     */
    public static final String APP_NAME = "指尖超达";
    /**
     * The sort label that orders by distance; any other orders by price.
     */
    public static final String SORT_DISTANCE = "距离优先";

    /**
     * Shared by every getOrder call, so its observers see each page's answer in turn.
     */
    private MediatorLiveData<BaseResponse<EjiayouOrder>> ejiayouOrder = new MediatorLiveData<>();
    private MediatorLiveData<BaseResponse<String>> ejiayouGasStationH5 = new MediatorLiveData<>();
    private Ejiayou ejiayou;

    @Inject
    public EjiayouViewModel(Retrofit retrofit) {
        // The service proxy is built once per view model from the injected Retrofit.
        ejiayou = retrofit.create(Ejiayou.class);
    }

    public MediatorLiveData<BaseResponse<EjiayouOrder>> getEjiayouOrder() {
        return ejiayouOrder;
    }

    public void getOrder(int pageNo, String phone) {
        // The answer arrives later through ejiayouOrder and nothing is returned here, so callers
        // observe getEjiayouOrder to see it.
        ejiayou.getEjiayouOrder(pageNo, phone).enqueue(new CallBack<>(this, ejiayouOrder));
    }

    public MediatorLiveData<BaseResponse<String>> getEjiayouGasStationH5() {
        return ejiayouGasStationH5;
    }

    public void getEjiayouStationH5(double lat, double lng, String phone, int stationId) {
        ejiayou.getEjiayouGasStationH5(lat, lng, phone, APP_NAME, stationId).enqueue(new CallBack<>(this, ejiayouGasStationH5));
    }

    /**
     * The partner's stations near the point.
     */
    public MediatorLiveData<BaseResponse<List<EjiayouGasStation>>> getEjiayouStation(double lat, double lng) {
        // A new LiveData per call, so two lookups never overwrite each other's answer; the caller
        // must observe the returned object.
        MediatorLiveData<BaseResponse<List<EjiayouGasStation>>> result = new MediatorLiveData<>();
        ejiayou.getEjiayouGasStation(lat, lng).enqueue(new CallBack<>(this, result));
        return result;
    }

    /**
     * Keeps the Ejiayou stations within the saved distance ("10km" gives 10000 m) that sell the
     * saved fuel grade, priced at its discount price, ordered by distance or by price.
     */
    public List<TotalGasStation> sort(List<TotalGasStation> stations, String type) {
        List<TotalGasStation> result = new ArrayList<>();
        // Takes the text before the first 'k' of the saved distance as whole kilometres; parseInt
        // throws NumberFormatException if that text is not an integer.
        int station = Integer.parseInt(SPUtils.getLastStationDistance().split("k")[0]);
        String oilType = SPUtils.getLastOilType();
        for (TotalGasStation totalGasStation : stations) {
            EjiayouGasStation gasStation = totalGasStation.getEjiayouGasStation();
            // Rows with no Ejiayou station or no price list are dropped. The distance bound is
            // exclusive and in metres: with 10 km, a station at 9999 m stays and one at 10000 m
            // goes.
            if (gasStation == null || gasStation.getPrices() == null || totalGasStation.getDistance() >= station * 1000) {
                continue;
            }
            // Only the first price whose oil code equals the saved grade counts, and a station
            // without that grade is left out. setPrice changes the row object itself, so the
            // caller's objects also carry the discount price that the price sort then uses.
            for (EjiayouGasStation.Price price : gasStation.getPrices()) {
                if (oilType.equals(price.getOilCode())) {
                    totalGasStation.setPrice(Double.valueOf(price.getDiscountPrice()));
                    result.add(totalGasStation);
                    break;
                }
            }
        }
        // Both sorts are ascending, and Collections.sort is stable, so rows with equal values keep
        // their input order.
        if (SORT_DISTANCE.equals(type)) {
            Collections.sort(result, (o1, o2) -> Double.compare(o1.getDistance(), o2.getDistance()));
        } else {
            Collections.sort(result, (o1, o2) -> Double.compare(o1.getPrice(), o2.getPrice()));
        }
        return result;
    }
}
