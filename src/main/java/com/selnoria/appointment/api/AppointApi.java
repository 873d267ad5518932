/*
 * Retrofit declarations for the appointment endpoints: slots by car and date, coupon info, saving
 * a record, paged record history, the user's cars and the shop list. Each method returns an
 * unexecuted Call whose payload is wrapped in BaseResponse, and the caller runs it.
 */
package com.selnoria.appointment.api;

import com.selnoria.appointment.model.AppointCoupon;
import com.selnoria.appointment.model.AppointInfo;
import com.selnoria.appointment.model.AppointRecord;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.Page;
import com.xh.baselibrary.model.vo.Car;
import com.xh.baselibrary.model.vo.CarShop;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AppointApi {

    @GET("as/appoint/getAppointInfoByDate")
    Call<BaseResponse<List<AppointInfo>>> getAppointInfo(@Query("carId") Long carId, @Query("date") String date);

    @GET("as/appoint/getAppointCouponInfo")
    Call<BaseResponse<AppointCoupon>> getAppointCouponInfo(@Query("carId") Long carId);

    @POST("as/appoint/save")
    Call<BaseResponse<Object>> save(@Body AppointRecord appointRecord);

    @GET("as/appoint/getAppointRecordByCarId")
    Call<BaseResponse<Page<AppointRecord>>> getAppointRecord(@Query("carId") Long carId, @Query("page") Long page,@Query("size") Integer size);

    @GET("car/selectCarList")
    Call<BaseResponse<List<Car>>> selectCarList();

    @GET("move/car/info/getShopList")
    Call<BaseResponse<List<CarShop>>> getCarShopList();

}
