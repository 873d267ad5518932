/*
 * Retrofit declarations for coupon calls. Each is a GET relative to the base URL that returns a
 * BaseResponse: coupon detail and limited-time collection, both by couponId, and a parameterless
 * page of collected coupons.
 */
package com.quararia.chaoda.api;

import com.quararia.chaoda.model.coupon.Coupon;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.Page;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CouponApi {
    //获取裂变优惠券的详情
    @GET("coupon/getCouponDetail")
    Call<BaseResponse<Coupon>> getCouponDetails(
            @Query("couponId") long couponId
    );
    //领取限时优惠券裂变
    @GET("coupon/collectLimitTimeCoupon")
    Call<BaseResponse<String>> collectLimitTimeCoupon(
            @Query("couponId") long couponId
    );
    //获取手持优惠券列表
    @GET("coupon/getCollectCouponList")
    Call<BaseResponse<Page<Coupon>>> getCouponList(
    );



}
