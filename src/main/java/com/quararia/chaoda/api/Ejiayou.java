/*
 * Retrofit GET declarations for a second fuel station service, all relative to the base URL and
 * wrapped in BaseResponse. They return stations near a latitude and longitude, an H5 page address
 * for one station, and the orders for a phone number, one page at a time.
 */
package com.quararia.chaoda.api;

import com.quararia.chaoda.model.ejiayou.EjiayouGasStation;
import com.quararia.chaoda.model.ejiayou.EjiayouOrder;
import com.xh.baselibrary.model.BaseResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Ejiayou {
    //油站列表
    @GET("yijiayou/getEjiayouStation")
    Call<BaseResponse<List<EjiayouGasStation>>> getEjiayouGasStation(
            @Query("lat") double lat,
            @Query("lng") double lng
    );

    //获取油站信息H5跳转路径
    @GET("yijiayou/getEjiayouStationH5")
    Call<BaseResponse<String>> getEjiayouGasStationH5(
            @Query("lat") double lat,
            @Query("lng") double lng,
            @Query("phone") String phone,
            @Query("appName") String appName,
            @Query("stationId") int stationId
    );
    //获取易加油订单信息
    @GET("yijiayou/getEjiayouOrders")
    Call<BaseResponse<EjiayouOrder>> getEjiayouOrder(
            @Query("page") int page,
            @Query("userPhone") String userPhone
    );

}
