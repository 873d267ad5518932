/*
 * Retrofit calls for the chat feature: a tag dictionary, a chat token, friends filtered by tag,
 * and fetching or leaving a group. Each method only builds a Call, and relative paths resolve
 * against the Retrofit base URL.
 */
package com.quararia.chaoda.api;

import com.quararia.chaoda.model.Dictionary;
import com.quararia.chaoda.model.im.ImFriendInfo;
import com.quararia.chaoda.model.im.ImGroup;
import com.xh.baselibrary.model.BaseResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ImApi {
    @GET("common/getSysDictionaryList")
    Call<BaseResponse<List<Dictionary>>> getImChatTag(@Query("typeCode") String typeCode);//获取融云Tag

    /**
     * A POST with no parameters, so Retrofit sends an empty body.
     */
    @POST("customer/getRongImToken")
    Call<BaseResponse<String>> getImToken();//获取融云Token

    @GET("customer/getRongImUserListByTag")
    Call<BaseResponse<List<ImFriendInfo>>> getImFriendByTag(@Query("tag") String tag);//获取融云好友

    @POST("customer/getRongImGroup")
    Call<BaseResponse<ImGroup>> getImGroup();//获取融云群组

    @POST("customer/rongImGroupLeave")
    Call<BaseResponse<Object>> rongImLeave();//退出群组
}
