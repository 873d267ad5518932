/*
 * Declares store calls: paged product, cart and address lists, cart and address changes, sign-in,
 * adding points, orders and offline points spending. All paths are relative to the Retrofit base
 * URL. Reads are GETs with query parameters, and simple writes are form-encoded POSTs. Whole
 * Address, Order and OfflineConsumeIntegral objects go as converter-serialised bodies.
 */
package com.quararia.chaoda.api;

import com.quararia.chaoda.model.integral.OfflineConsumeIntegral;
import com.quararia.chaoda.model.store.Address;
import com.quararia.chaoda.model.store.Cart;
import com.quararia.chaoda.model.store.Order;
import com.quararia.chaoda.model.store.Product;
import com.quararia.chaoda.model.store.SignInfo;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.Page;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface StoreApi {

    /**
     * Paging uses pageNo here and in the cart and address lists, with the page size chosen by the
     * caller.
     */
    @GET("storeProduct/getStoreProducts")
    Call<BaseResponse<Page<Product>>> getProducts(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("storeProduct/detail")
    Call<BaseResponse<Product>> getProduct(@Query("id") long id);

    @GET("storeCart/showMyStoreCart")
    Call<BaseResponse<Page<Cart>>> getCartList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("storeCart/delete")
    Call<BaseResponse<Object>> deleteCart(@Field("cartId") long cartId);

    @FormUrlEncoded
    @POST("storeProduct/addToStoreCart")
    Call<BaseResponse<Object>> addToCart(@Field("productId") long productId, @Field("cartNum") int cartNum);

    /**
     * carId is a boxed Long, so passing null drops it from the query. handleSign takes a primitive
     * long and always sends one.
     */
    @GET("customerSign/getSignInfo")
    Call<BaseResponse<SignInfo>> getSignInfo(@Query("carId") Long carId);

    @FormUrlEncoded
    @POST("customerSign/handleSign")
    Call<BaseResponse<Object>> handleSign(@Field("carId") long carId);

    /**
     * linkId is boxed, so a null value is left out of the form body. type is always sent.
     */
    @FormUrlEncoded
    @POST("IntegralBean/addIntegral")
    Call<BaseResponse<Object>> addIntegral(@Field("type") int type, @Field("linkId") Long linkId);

    @GET("customerAddress/list")
    Call<BaseResponse<Page<Address>>> getAddress(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

    @GET("customerAddress/getMyDefaultAddress")
    Call<BaseResponse<Address>> getDefaultAddress();

    @POST("customerAddress/addNewAddress")
    Call<BaseResponse<Object>> addAddress(@Body Address address);

    @POST("customerAddress/updateAddress")
    Call<BaseResponse<Object>> updateAddress(@Body Address address);

    @FormUrlEncoded
    @POST("customerAddress/deleteAddress")
    Call<BaseResponse<Object>> deleteAddress(@Field("addressId") long addressId);

    @POST("api/store/order/createOrder")
    Call<BaseResponse<Object>> createOrder(@Body Order order);

    /**
     * A null status leaves the field out of the form, so the request carries no status filter.
     */
    @FormUrlEncoded
    @POST("api/store/order/search")
    Call<BaseResponse<List<Order>>> getOrders(@Field("status") Integer status);

    /**
     * The whole consume object is serialised as the request body by the Retrofit converter, not
     * sent as separate fields.
     */
    @POST("car/integral/biz/offlineConsumeIntegral")
    Call<BaseResponse<Object>> offlineConsumeIntegral(@Body OfflineConsumeIntegral consume);
}
