/*
 * Holds the paging state and the goods LiveData for the goods list, and sends searches through a
 * TbkApi created from the injected Retrofit. search(title, true) restarts at page 1. search(title,
 * false) advances only while currentSize is below total and returns false otherwise, so the caller
 * can stop its loading indicator. Responses are posted into goods through CallBack, so getGoods
 * should be called before any search.
 */
package com.quararia.chaoda.ui.tab;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.TbkApi;
import com.quararia.chaoda.model.tbk.TbkPage;
import com.quararia.chaoda.model.tbk.TbkSearchGoods;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class TbkGoodsViewModel extends BaseViewModel {
    MediatorLiveData<BaseResponse<TbkPage<TbkSearchGoods>>> goods;
    public long pageNo = 1;
    /**
     * Number of items requested per page.
     */
    public long pageSize = 15;
    public long total;
    public long currentSize;
    TbkApi tbkApi;
    @Inject
    public TbkGoodsViewModel(Retrofit retrofit) {
        tbkApi = retrofit.create(TbkApi.class);
    }

    public MediatorLiveData<BaseResponse<TbkPage<TbkSearchGoods>>> getGoods() {
        // Stores the result back into goods so Research and search post into the same LiveData the
        // fragment observes.
        return goods = creatLiveData(goods);
    }

    /**
     * Sends the current pageNo again without changing it, and always returns true.
     */
    public boolean Research(String title) {
        tbkApi.searchGoods(title,pageNo,pageSize).enqueue(new CallBack<>(this,goods));
        return true;
    }

    /**
     * Example: with total 40 and currentSize 15, pageNo goes from 1 to 2 and a request is sent;
     * with currentSize 40, the method returns false and pageNo stays unchanged.
     */
    public boolean search(String title,boolean b) {
        if (b) {
            pageNo = 1;
        } else {
            if (currentSize < total) {
                pageNo++;
            } else {
                return false;
            }
        }
        tbkApi.searchGoods(title,pageNo,pageSize).enqueue(new CallBack<>(this,goods));
        return true;
    }

    public void setTotal(long total) {
        this.total = total;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public long getPageNo() {
        return pageNo;
    }
}
