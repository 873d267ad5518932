/*
 * Sends a phone number as a form-encoded POST to a full external URL and returns the generated
 * link as a plain string.
 */
package com.quararia.chaoda.api;

import com.xh.baselibrary.model.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PddApi {

    /**
     * 生成拼多多链接
     */
    @FormUrlEncoded
    @POST("https://crm.vendor.example/tpa/pdd/generateUrl")
    Call<BaseResponse<String>> generateUrl(@Field("phone") String phone);

}
