package com.quararia.chaoda.api;

import com.quararia.chaoda.model.AoduoCarStatus;
import com.xh.baselibrary.model.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

//奥多车联网相关
public interface AoDuoApi {

    //车辆状态信息
    @GET("auDuo/carStatus")
    Call<BaseResponse<AoduoCarStatus>> getCarStatus(@Query("productId") long productId);
    //车辆控制
    @FormUrlEncoded
    @POST("auDuo/carCtrl")
    Call<BaseResponse<String>> sendCmd(
            @Field("productId") long productId,
            @Field("ctrl") String ctrl);
    //预约唤醒
    @FormUrlEncoded
    @POST("auDuo/appointStart")
    Call<BaseResponse<String>> appointStart(
            @Field("productId") long productId,
            @Field("boot_time") int boot_time,
            @Field("appointTime") int appointTime);

}
