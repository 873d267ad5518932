/*
 * Declares calls that send an SMS code, apply for a move-car code at a chosen shop, and read back
 * apply records, codes by car and the shop list. All paths are relative to the Retrofit base URL.
 */
package com.quararia.chaoda.api;

import com.quararia.chaoda.model.movecar.MoveCarCode;
import com.quararia.chaoda.model.movecar.MoveCarCodeApplyRecord;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.vo.CarShop;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MoveCarApi {

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("move/car/info/sendSmsCode")
    Call<BaseResponse<Object>> sendSms(@Field("phone") String phone);

    /**
     * 申请挪车码
     */
    @FormUrlEncoded
    @POST("move/car/info/apply")
    Call<BaseResponse<Object>> apply(@Field("shopId") long shopId, @Field("name") String name, @Field("phone") String phone, @Field("code") String code);

    /**
     * 获取申请挪车码记录
     */
    @GET("move/car/info/getApplyRecord")
    Call<BaseResponse<List<MoveCarCodeApplyRecord>>> getApplyRecord();

    /**
     * 根据carId获取挪车码
     */
    @GET("move/car/info/searchByCarId")
    Call<BaseResponse<List<MoveCarCode>>> getMoveCarCodes(@Query("carId") long carId);

    /**
     * 获取申请挪车码门店
     */
    @GET("move/car/info/getShopList")
    Call<BaseResponse<List<CarShop>>> getCarShopList();
}
