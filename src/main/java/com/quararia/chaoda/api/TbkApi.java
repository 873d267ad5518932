/*
 * Declares calls for tbk goods. Categories, keyword search, the nine-item list and orders use
 * relative paths on the Retrofit base URL. Goods details, similar goods, spreader sign-up and
 * privilege links use full URLs on an external host.
 */
package com.quararia.chaoda.api;

import com.quararia.chaoda.model.tbk.TbkCategory;
import com.quararia.chaoda.model.tbk.TbkGoodsDetails;
import com.quararia.chaoda.model.tbk.TbkLink;
import com.quararia.chaoda.model.tbk.TbkNineGood;
import com.quararia.chaoda.model.tbk.TbkOrder;
import com.quararia.chaoda.model.tbk.TbkPage;
import com.quararia.chaoda.model.tbk.TbkSearchGoods;
import com.xh.baselibrary.model.BaseResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TbkApi {

    @GET("tbk/getTbkCategory")
    Call<BaseResponse<List<TbkCategory>>> getTbkCategory();

    /**
     * pageNo and pageSize are boxed Longs, so a null value is left out of the query.
     * getTbkNineGood takes primitive longs and always sends both.
     */
    @GET("tbk/search")
    Call<BaseResponse<TbkPage<TbkSearchGoods>>> searchGoods(@Query("keyWords") String keyWords,@Query("pageNo") Long pageNo,@Query("pageSize") Long pageSize);


    @GET("https://crm.vendor.example/tpa/tbk/searchGoodsDetails")
    Call<BaseResponse<TbkGoodsDetails>> getGoodsDetails(@Query("goodsId") String goodsId);

    @GET("https://crm.vendor.example/tpa/tbk/like")
    Call<BaseResponse<List<TbkSearchGoods>>> getLike(@Query("id") long id);

    @GET("tbk/getNineList")
    Call<BaseResponse<TbkPage<TbkNineGood>>> getTbkNineGood(@Query("pageNo") long pageNo,@Query("pageSize") long pageSize);

    /**
     * A null type is omitted from the query entirely.
     */
    @GET("tbk/searchOrder")
    Call<BaseResponse<List<TbkOrder>>> getTbkOrder(@Query("type") Integer type);

    @FormUrlEncoded
    @POST("https://crm.vendor.example/tpa/tbk/beSpreader")
    Call<BaseResponse<Object>> beSpreader(@Field("code") String code,@Field("openId") String openId);

    /**
     * goodsId and openId are both sent as query values; beSpreader sends its openId as a form
     * field instead.
     */
    @GET("https://crm.vendor.example/tpa/tbk/tbGetPrivilegeLink")
    Call<BaseResponse<TbkLink>> getTbkLink(@Query("goodsId") String goodsId, @Query("openId") String openId);

}
