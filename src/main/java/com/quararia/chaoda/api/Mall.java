/*
 * Declares Retrofit calls to an external mall host. Every endpoint is a full URL, so the Retrofit
 * base URL plays no part. convertToken sends the caller's token in a swzappToken header and
 * returns a MallToken. The other three calls send a token string in the Authorization header
 * instead.
 */
package com.quararia.chaoda.api;

import com.quararia.chaoda.model.mall.MallToken;
import com.quararia.chaoda.model.mall.OrderCount;
import com.quararia.chaoda.model.mall.ProductCenter;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.Page;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface Mall {

    @POST("https://shopmall.vendor.example/shopMallApp/sso/convertToken")
    Call<BaseResponse<MallToken>> convertToken(@Header("swzappToken") String swzappToken);

    @GET("https://shopmall.vendor.example/shopMallApp/order/getOrderCount")
    Call<BaseResponse<OrderCount>> getOrderCount(@Header("Authorization") String swzmallToken);

    /**
     * pageNum and pageSize are passed through unchanged as query parameters, and the items come
     * back wrapped in a Page of ProductCenter.
     */
    @GET("https://shopmall.vendor.example/shopMallApp/product/getRecommendOrNewList")
    Call<BaseResponse<Page<ProductCenter>>> getRecommendList(@Header("Authorization") String swzmallToken,@Query("pageNum") int pageNum,@Query("pageSize") int pageSize);

    @GET("https://shopmall.vendor.example/shopMallApp/product/getCarSafeguardProductList")
    Call<BaseResponse<Page<ProductCenter>>> getCarSafeguardProductList(@Header("Authorization") String swzmallToken,@Query("pageNum") int pageNum, @Query("pageSize") int pageSize);
}
