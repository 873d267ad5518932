/*
 * Exposes FingertipApi's trip-card, scenic-spot, ticket and order endpoints to the UI as
 * MediatorLiveData objects. Each public method passes its own field into creatLiveData and stores
 * the result back in that field. It may then start one asynchronous Retrofit call, handing that
 * same LiveData to CallBack, and returns the LiveData at once so the screen can observe it for the
 * later result. Action methods reset the value to null before sending. Query methods leave the
 * earlier result in place.
 */
package com.quararia.chaoda.ui.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.FingertipApi;
import com.quararia.chaoda.model.PageResponse;
import com.quararia.chaoda.model.trip.TripCard;
import com.quararia.chaoda.model.trip.TripCardOrder;
import com.quararia.chaoda.model.trip.TripCardType;
import com.quararia.chaoda.model.trip.TripSpot;
import com.quararia.chaoda.model.trip.TripSpotDetail;
import com.quararia.chaoda.model.trip.TripTicket;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class TripViewModel extends BaseViewModel {

    private FingertipApi fingertipApi;
    private Retrofit mRetrofit;
    private MediatorLiveData<BaseResponse<List<TripCard>>> tripCards;
    private MediatorLiveData<BaseResponse<List<TripCard>>> tripSpotCards;
    private MediatorLiveData<BaseResponse<List<TripSpot>>> hotTripSpot;
    private MediatorLiveData<PageResponse<TripSpot>> tripSpot;
    private MediatorLiveData<BaseResponse<TripSpotDetail>> tripSpotDetail;
    private MediatorLiveData<BaseResponse<List<TripCardType>>> tripCardType;
    private MediatorLiveData<BaseResponse<Object>> buyTripCard;
    private MediatorLiveData<BaseResponse<String>> appointTripResult;
    private MediatorLiveData<PageResponse<TripTicket>> tripTicket;
    private MediatorLiveData<BaseResponse<String>> cancelTicket;
    private MediatorLiveData<BaseResponse<List<TripCardOrder>>> tripCardOrder;
    private MediatorLiveData<BaseResponse<String>> cancelTripCardOrder;
    private MediatorLiveData<BaseResponse<TripCard>> activeTripCard;
    private MediatorLiveData<BaseResponse<Object>> payTripCardOrder;

    @Inject
    public TripViewModel(Retrofit retrofit){
        this.mRetrofit=retrofit;
        fingertipApi=retrofit.create(FingertipApi.class);
    }

    /**
     * When isfrist is false, no request is sent and the caller only gets the stored LiveData. When
     * it is true, page 1 is requested with a page size of 1000.
     */
    public MediatorLiveData<BaseResponse<List<TripCard>>> getTripCards(boolean isfrist) {
        tripCards = creatLiveData(tripCards);
        if (isfrist){
            fingertipApi
                    .getTripCard(1,1000)
                    .enqueue(new CallBack<>(this,tripCards));
        }
        return tripCards;
    }
    /**
     * This method has no guard, unlike getTripCards, so every call sends a new request for the
     * given spot into the shared tripSpotCards LiveData.
     */
    public MediatorLiveData<BaseResponse<List<TripCard>>> getTripCardsBySpot(long spotId) {
        tripSpotCards = creatLiveData(tripSpotCards);

            fingertipApi
                    .getTripCard(spotId)
                    .enqueue(new CallBack<>(this,tripSpotCards));
        return tripSpotCards;
    }


    public MediatorLiveData<BaseResponse<List<TripSpot>>> getHotTripSpot() {
        hotTripSpot = creatLiveData(hotTripSpot);
        fingertipApi
                .getHotTripSpot()
                .enqueue(new CallBack<>(this,hotTripSpot));
        return hotTripSpot;
    }
    /**
     * The filters are boxed values passed straight to the API, so callers may pass null. Every
     * page and filter combination reports into the same tripSpot LiveData.
     */
    public MediatorLiveData<PageResponse<TripSpot>> getTripSpot(Integer category, String key, Integer orderBy, Integer page) {
        tripSpot = creatLiveData(tripSpot);
        fingertipApi
                .getTripSpot(category,key,orderBy,page)
                .enqueue(new CallBack<>(this,tripSpot));
        return tripSpot;
    }

    public MediatorLiveData<BaseResponse<TripSpotDetail>> getTripSpotDetail(long id) {
        tripSpotDetail = creatLiveData(tripSpotDetail);
        // An id of 0 skips the request and returns the LiveData unchanged.
        if (id!=0)
            fingertipApi
                    .getTripSpotDetail(id)
                    .enqueue(new CallBack<>(this,tripSpotDetail));
        return tripSpotDetail;
    }

    public MediatorLiveData<BaseResponse<List<TripCardType>>> getTripCardType(boolean getall) {
        tripCardType= creatLiveData(tripCardType);
        if (getall)
            fingertipApi
                    .getTripCardType()
                    .enqueue(new CallBack<>(this,tripCardType));
        return tripCardType;
    }

    public MediatorLiveData<BaseResponse<Object>> buyTripCard(long cardTypeId, int payType) {
        buyTripCard=creatLiveData(buyTripCard);
        // LiveData replays its last value to new observers, so the value is cleared first to keep
        // an earlier purchase result from being delivered again. setValue must run on the main
        // thread.
        buyTripCard.setValue(null);
        String payApp;
        // A payType of 1 selects the first pay-app id, and any other value selects the second. The
        // request then carries the constant 2, the fixed app-name string, the pay-app id and the
        // package name.
        if (payType==1)
            payApp="YOUR_WECHAT_APP_ID";
        else payApp="YOUR_ALIPAY_APP_ID";
        fingertipApi
                .buyTripCard(cardTypeId,payType,2,"指尖北斗",payApp,"com.quararia.chaoda")
                .enqueue(new CallBack<>(this,buyTripCard));
        return buyTripCard;
    }

    public MediatorLiveData<BaseResponse<String>> appointTrip(long spotId, String appointTimeMQ, String mobile, String paymentIds) {
        appointTripResult =creatLiveData(appointTripResult);
        appointTripResult.setValue(null);
        fingertipApi
                .appointTrip(spotId,appointTimeMQ,mobile,paymentIds)
                .enqueue(new CallBack<>(this,appointTripResult));
        return appointTripResult;
    }

    public MediatorLiveData<PageResponse<TripTicket>> getTripTicket(Integer useNum, int pageNo, int pageSize) {
        tripTicket =creatLiveData(tripTicket);
        fingertipApi
                .getTripTicket(useNum,pageNo,pageSize)
                .enqueue(new CallBack<>(this,tripTicket));
        return tripTicket;
    }

    /**
     * Page 1 is requested with a page size of 2000. payState is a boxed Integer, so it may be
     * null.
     */
    public MediatorLiveData<BaseResponse<List<TripCardOrder>>> getTripCardOrder(Integer payState) {
        tripCardOrder =creatLiveData(tripCardOrder);
        fingertipApi
                .getTripCardOrder(payState,1,2000)
                .enqueue(new CallBack<>(this,tripCardOrder));
        return tripCardOrder;
    }

    /**
     * This method shares its field with getActiveTripCard. It clears the old result and sends the
     * activation.
     */
    public MediatorLiveData<BaseResponse<TripCard>> activeTripCard(long cardId, String startDate, String name, String phone) {
        activeTripCard=creatLiveData(activeTripCard);
        activeTripCard.setValue(null);
        fingertipApi
                .activeTripCard(cardId,startDate,name,phone)
                .enqueue(new CallBack<>(this,activeTripCard));
       return activeTripCard;
    }

    /**
     * Sends nothing. It only gives another observer the LiveData that activeTripCard fills.
     */
    public MediatorLiveData<BaseResponse<TripCard>> getActiveTripCard() {
        activeTripCard=creatLiveData(activeTripCard);
        return activeTripCard;
    }


    /**
     * The pay-app choice matches buyTripCard, but this call takes the app id, package name and
     * app-name string in a different order, so keep the arguments aligned with
     * FingertipApi.payTripCardOrder.
     */
    public MediatorLiveData<BaseResponse<Object>> payTripCardOrder(long id,int payType) {
        MediatorLiveData<BaseResponse<Object>>ljPayInfo=creatLiveData(payTripCardOrder);
        this.payTripCardOrder=ljPayInfo;
        String payApp;
        if (payType==1)
            payApp="YOUR_WECHAT_APP_ID";
        else payApp="YOUR_ALIPAY_APP_ID";
        ljPayInfo.setValue(null);
        fingertipApi
                .payTripCardOrder(id,payType,2,payApp,"com.quararia.chaoda","指尖北斗")
                .enqueue(new CallBack<>(this,ljPayInfo));
        return ljPayInfo;
    }

    public MediatorLiveData<BaseResponse<String>> cancelTicket(String paymentId) {
        MediatorLiveData<BaseResponse<String>> cancelTicket = creatLiveData(this.cancelTicket);
        // The local variable shadows the field. The field is assigned before enqueue, so CallBack
        // and the caller both get the same object.
        this.cancelTicket = cancelTicket;
        cancelTicket.setValue(null);
        fingertipApi
                .cancelTicket(paymentId)
                .enqueue(new CallBack<>(this,this.cancelTicket));
        return this.cancelTicket;
    }

    public MediatorLiveData<BaseResponse<String>> cancelTripCardOrder(long payId) {
        cancelTripCardOrder=creatLiveData(cancelTripCardOrder);
        // Cleared before sending, like the other action methods, so observers can skip the null
        // and react only to the new result.
        cancelTripCardOrder.setValue(null);
        fingertipApi
                .cancelTripCardOrder(payId)
                .enqueue(new CallBack<>(this,cancelTripCardOrder));
        return cancelTripCardOrder;
    }
}
