/*
 * Declares GET calls for member functions, benefits, orders, coupons, packages and an H5 page URL,
 * all on paths relative to the Retrofit base URL. Most lookups are keyed by a car id. The order
 * list uses a mobile number instead, and the coupon lookup uses an order id.
 */
package com.quararia.chaoda.api;

import com.quararia.chaoda.model.Benefit;
import com.quararia.chaoda.model.MemberFunction;
import com.quararia.chaoda.model.MemberProject;
import com.quararia.chaoda.model.chaoda.MemberOrder;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.Page;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MemberApi {

    @GET("member/project/list")
    Call<BaseResponse<Page<MemberFunction>>> getMemberFunction(@Query("carId") long carId);

    /**
     * For the same carId, this returns a map from a string key to a list of functions, not the
     * Page that getMemberFunction returns.
     */
    @GET("member/project/getGroupFunProjects")
    Call<BaseResponse<Map<String, List<MemberFunction>>>> getGroupFunction(@Query("carId") long carId);

    @GET("member/project/getCustomerBenefitByCode")
    Call<BaseResponse<Benefit>> getBenefitByCode(@Query("code") String code,@Query("carId") long carId);

    @GET("tripDiscount/getH5Url")
    Call<BaseResponse<String>> getH5Url(@Query("phone") String phone,@Query("nickName") String nickName);

    @GET("chaoDa/order/v2/getProdOrderList")
    Call<BaseResponse<List<MemberOrder>>> getMemberOrderList(@Query("mobile") String mobile);

    @GET("chaoDa/order/getProductCoupon")
    Call<BaseResponse<MemberOrder>> getProductCoupon(@Query("id") long id);

    @GET("member/project/getMyPackage")
    Call<BaseResponse<List<MemberProject>>> getMyMemberProject(@Query("carId") long carId);
}
