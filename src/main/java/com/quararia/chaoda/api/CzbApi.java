/*
 * Retrofit declarations for a fuel partner: a login that returns a token, gas station lists,
 * orders and invoices. Only getGasInfo(lat, lng) uses a path relative to the base URL and returns
 * a BaseResponse. Every other method has a full URL, which Retrofit uses in place of the base URL,
 * and most of them return the partner's own response types. Every full-URL method except the login
 * takes the token as a czbToken header, so a caller needs a token before using them. Paged calls
 * take boxed Integers, and Retrofit leaves null field values out of the form body.
 */
package com.quararia.chaoda.api;

import com.quararia.chaoda.model.czb.CzbHasInvoice;
import com.quararia.chaoda.model.czb.CzbInvoice;
import com.quararia.chaoda.model.czb.CzbOrder;
import com.quararia.chaoda.model.czb.CzbToken;
import com.quararia.chaoda.model.czb.GasInfo;
import com.xh.baselibrary.model.BaseResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getGasInfo is overloaded three times, and Java tells the overloads apart only by parameter
 * types. The two token-taking versions take (String, String, long, String, int) and (String,
 * String, String), so a new overload must not repeat either list. postInvoice sends title and
 * invoiceContent as ints and sends orders as a single String.
 */
public interface CzbApi {

    //登入，获取token
    @FormUrlEncoded
    @POST("https://api.partner-gateway.example/tpa/czb/begin/platformLoginSimpleAppV4")
    Call<CzbToken> getCzbToken(
            @Field("platformCode") String platformCode
    );
    //油站列表
    @GET("vehicleOwner/selectGasInfoList")
    Call<BaseResponse<List<GasInfo.Result>>> getGasInfo(
            @Query("lat") double lat,
            @Query("lng") double lng
    );
    //油站列表，按渠道查询
    @FormUrlEncoded
    @POST("https://api.partner-gateway.example/tpa/czb/gas/queryGasInfoListOilNoNew")
    Call<GasInfo> getGasInfo(
            @Header("czbToken") String czbToken,
            @Field("app_key") String app_key,
            @Field("timestamp") long timestamp,
            @Field("sign") String sign,
            @Field("channelId") int channelId
    );
    //油站列表，附带油价信息
    @FormUrlEncoded
    @POST("https://api.partner-gateway.example/tpa/czb/gas/queryPriceByPhone")
    Call<GasInfo> getGasInfo(
            @Header("czbToken") String czbToken,
            @Field("gasIds") String gasIds,
            @Field("phone") String phone
    );
    //订单列表
    @FormUrlEncoded
    @POST("https://api.partner-gateway.example/tpa/czb/orderws/platformOrderInfoV2")
    Call<CzbOrder> getCzbOrder(
            @Header("czbToken") String czbToken,
            @Field("phone") String phone,
            @Field("pageIndex") Integer pageIndex,
            @Field("pageSize") Integer pageSize
    );

    //当前用户发票
    @FormUrlEncoded
    @POST("https://api.partner-gateway.example/tpa/czb/invoice/gasQueryListWithPage")
    Call<CzbInvoice> getCzbAllInvoice(
            @Header("czbToken") String czbToken,
            @Field("pageIndex") Integer pageIndex,
            @Field("pageSize") Integer pageSize
    );

    //开发票
    @FormUrlEncoded
    @POST("https://api.partner-gateway.example/tpa/czb/invoiceThird/gasInsert")
    Call<BaseResponse> postInvoice(
            @Header("czbToken") String czbToken,
            @Field("title") int title,
            @Field("buyerTaxNo") String buyerTaxNo,
            @Field("buyerName") String buyerName,
            @Field("buyerAddressPhone") String buyerAddressPhone,
            @Field("buyerBankAccount") String buyerBankAccount,
            @Field("buyerEmail") String buyerEmail,
            @Field("orders") String orders,
            @Field("invoiceContent") int invoiceContent
    );

    //已开发票列表
    @FormUrlEncoded
    @POST("https://api.partner-gateway.example/tpa/czb/invoiceThird/queryInvoiceListWithPage")
    Call<CzbHasInvoice> getCzbHasInvoice(
            @Header("czbToken") String czbToken,
            @Field("pageIndex") Integer pageIndex,
            @Field("pageSize") Integer pageSize
    );

    //重新发送额邮件
    @FormUrlEncoded
    @POST("https://api.partner-gateway.example/tpa/czb/invoiceThird/repeatSendEmail")
    Call<BaseResponse> repeatSendEmail(
            @Header("czbToken") String czbToken,
            @Field("serialNo") String serialNo,
            @Field("email") String email

    );


}
