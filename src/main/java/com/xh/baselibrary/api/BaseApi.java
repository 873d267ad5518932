package com.xh.baselibrary.api;

import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.vo.CustomerCarProduct;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Calls every module makes on the main backend.
 */
public interface BaseApi {
    /**
     * The signed-in customer with the current car and its device.
     */
    @GET("customer/selectCustomerCarProduct")
    Call<BaseResponse<CustomerCarProduct>> selectCustomerCarProduct();
}
