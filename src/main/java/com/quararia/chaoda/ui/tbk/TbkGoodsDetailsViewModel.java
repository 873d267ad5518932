/*
 * Wraps TbkApi for the goods page: each request is enqueued, and its response is delivered to a
 * MediatorLiveData through CallBack. Goods details and links get a fresh LiveData per call,
 * returned to the caller to observe. The spreader registration instead reports into one shared
 * field, read through getBeSpreaderResult.
 */
package com.quararia.chaoda.ui.tbk;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.TbkApi;
import com.quararia.chaoda.model.tbk.TbkGoodsDetails;
import com.quararia.chaoda.model.tbk.TbkLink;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * Taobao-ke goods: registers the signed-in Taobao user as a spreader.
 */
public class TbkGoodsDetailsViewModel extends BaseViewModel {
    /**
     * Shared by all beSpreader calls; callers reach it only through getBeSpreaderResult.
     */
    private MediatorLiveData<BaseResponse<Object>> beSpreaderResult = new MediatorLiveData<>();
    private TbkApi tbkApi;

    @Inject
    public TbkGoodsDetailsViewModel(Retrofit retrofit) {
        tbkApi = retrofit.create(TbkApi.class);
    }

    public void beSpreader(String code, String openId) {
        // Returns before the server answers; the result appears in beSpreaderResult.
        tbkApi.beSpreader(code, openId).enqueue(new CallBack<>(this, beSpreaderResult));
    }

    public MediatorLiveData<BaseResponse<Object>> getBeSpreaderResult() {
        return beSpreaderResult;
    }

    public MediatorLiveData<BaseResponse<TbkGoodsDetails>> getGoodsDetails(String goodsId) {
        // A new LiveData on every call, so two loads never share results; the caller must observe
        // the returned value.
        MediatorLiveData<BaseResponse<TbkGoodsDetails>> result = new MediatorLiveData<>();
        tbkApi.getGoodsDetails(goodsId).enqueue(new CallBack<>(this, result));
        return result;
    }

    /**
     * The spreader's buying link of the goods for the signed-in Taobao user.
     */
    public MediatorLiveData<BaseResponse<TbkLink>> getTbkLink(String goodsId, String openId) {
        // Follows the same pattern as getGoodsDetails; the fragment supplies openId from the
        // Taobao session.
        MediatorLiveData<BaseResponse<TbkLink>> result = new MediatorLiveData<>();
        tbkApi.getTbkLink(goodsId, openId).enqueue(new CallBack<>(this, result));
        return result;
    }
}
