package com.quararia.chaoda.ui.tbk;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.TbkApi;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * Taobao-ke goods: registers the signed-in Taobao user as a spreader.
 */
public class TbkGoodsDetailsViewModel extends BaseViewModel {
    private MediatorLiveData<BaseResponse<Object>> beSpreaderResult = new MediatorLiveData<>();
    private TbkApi tbkApi;

    @Inject
    public TbkGoodsDetailsViewModel(Retrofit retrofit) {
        tbkApi = retrofit.create(TbkApi.class);
    }

    public void beSpreader(String code, String openId) {
        tbkApi.beSpreader(code, openId).enqueue(new CallBack<>(this, beSpreaderResult));
    }

    public MediatorLiveData<BaseResponse<Object>> getBeSpreaderResult() {
        return beSpreaderResult;
    }
}
