/*
 * Holds the rescue screens' state. A reverse geocoder turns a map point into address, city and
 * province. LiveData holders are fed by Retrofit calls for rescue types, SMS codes and order
 * creation. Each request method hands its holder to a CallBack, so the matching getter must have
 * created the holder before the request runs. Road and call flows use separate holders for SMS and
 * order results: ticket type 1 picks the road holder and any other value picks the call holder.
 * The geocoder is made in the constructor and released in onCleared.
 */
package com.quararia.chaoda.ui.rescue;

import androidx.lifecycle.MediatorLiveData;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.quararia.chaoda.api.FingertipApi;
import com.quararia.chaoda.model.Dictionary;
import com.quararia.chaoda.model.chaoda.RescueOrder;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class RescueViewModel extends BaseViewModel {


    Retrofit mRetrofit;
    FingertipApi fingertipApi;

    @Inject
    public RescueViewModel(Retrofit retrofit) {
        this.mRetrofit = retrofit;
        // The API proxy is built once from the injected Retrofit and reused by every request
        // below.
        fingertipApi = retrofit.create(FingertipApi.class);
        mGeoCoder = GeoCoder.newInstance();
        // The listener runs for each reverseGeoCode call made through parseAddress; only the
        // reverse branch does anything, forward results are ignored.
        mGeoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A null result or an empty address leaves address, city and province at their
                // previous values, so a failed lookup keeps the last good location text.
                if (result == null || result.getAddress() == null || "".equals(result.getAddress())) {
                    return;
                }
                city = result.getAddressDetail().city;
                province = result.getAddressDetail().province;
                // Example: address "X Street 5" with semantic description "near Y" publishes "X
                // Street 5,near Y"; city and province are stored first, so an observer reacting to
                // the new address reads matching values.
                address.setValue(result.getAddress() + "," + result.getSematicDescription());
            }
        });
    }


    /**
     * Public so views can observe it; getAddress reads its current value, which is null until the
     * first non-empty geocode result.
     */
    public MediatorLiveData<String> address = new MediatorLiveData<>();
    private GeoCoder mGeoCoder;
    private String city;
    private String province;
    /**
     * Set only through setLatLng; parseAddress does not store the point it geocodes, so the caller
     * must keep the two in step.
     */
    private LatLng latLng;

    public void parseAddress(LatLng currentLatLng) {
        // Asynchronous: the result arrives later in the listener above, which then updates city,
        // province and address.
        mGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(currentLatLng));
    }



    private MediatorLiveData<BaseResponse<List<Dictionary>>> roadRescueTypes;

    public void getRoadRescueType() {
        // The holder is passed as it is at this moment, so getRoadRescueTypes must have run first
        // for the reply to reach the observed instance.
        fingertipApi.getDictionary("anlianRescueType").enqueue(new CallBack<>(this, roadRescueTypes));
    }

    public MediatorLiveData<BaseResponse<List<Dictionary>>> getRoadRescueTypes() {
        // creatLiveData receives the current holder and its result is stored back, so later
        // requests and observers share that instance.
        return roadRescueTypes = creatLiveData(roadRescueTypes);
    }

    private MediatorLiveData<BaseResponse<Object>> sendRoadSmsCodeResult;
    private MediatorLiveData<BaseResponse<Object>> sendCallSmsCodeResult;

    /**
     * Ticket type 1 routes the reply to the road holder; every other value, including 0, goes to
     * the call holder. The type is also sent with the request.
     */
    public void sendSmsCode(int ticketType) {
        if (ticketType == 1) {
            fingertipApi.sendRescueSms(ticketType).enqueue(new CallBack<>(this, sendRoadSmsCodeResult));
        } else {
            fingertipApi.sendRescueSms(ticketType).enqueue(new CallBack<>(this, sendCallSmsCodeResult));
        }
    }

    public MediatorLiveData<BaseResponse<Object>> getSendSmsCodeResult(int ticketType) {
        if (ticketType == 1) {
            sendRoadSmsCodeResult = creatLiveData(sendRoadSmsCodeResult);
            // Resetting to null means a newly attached observer gets null instead of an earlier
            // reply replayed by LiveData, so observers must skip null.
            sendRoadSmsCodeResult.setValue(null);
            return sendRoadSmsCodeResult;
        } else {
            sendCallSmsCodeResult = creatLiveData(sendCallSmsCodeResult);
            sendCallSmsCodeResult.setValue(null);
            return sendCallSmsCodeResult;
        }

    }

    /**
     * 创建工单
     */
    private MediatorLiveData<BaseResponse<Object>> createRoadRescueOrderResult;

    public void createRoadOrder(RescueOrder order) {
        fingertipApi.createRescueOrder(order).enqueue(new CallBack<>(this, createRoadRescueOrderResult));
    }


    private MediatorLiveData<BaseResponse<Object>> createCallRescueOrderResult;

    /**
     * Same endpoint as createRoadOrder; only the holder that receives the reply differs, so the
     * order object is all that distinguishes the two requests.
     */
    public void createCallOrder(RescueOrder order) {
        fingertipApi.createRescueOrder(order).enqueue(new CallBack<>(this, createCallRescueOrderResult));
    }

    public MediatorLiveData<BaseResponse<Object>> getCreateRoadRescueOrderResult() {
        createRoadRescueOrderResult = creatLiveData(createRoadRescueOrderResult);
        // Cleared to null so a re-attached observer does not act again on an earlier reply; the
        // call-order getter below does the same.
        createRoadRescueOrderResult.setValue(null);
        return createRoadRescueOrderResult;
    }

    public MediatorLiveData<BaseResponse<Object>> getCreateCallRescueOrderResult() {
        createCallRescueOrderResult = creatLiveData(createCallRescueOrderResult);
        createCallRescueOrderResult.setValue(null);
        return createCallRescueOrderResult;
    }


    @Override
    protected void onCleared() {
        // Destroying the geocoder here ends its use, so parseAddress must not be called after the
        // view model is cleared.
        if (mGeoCoder != null) {
            mGeoCoder.destroy();
        }
        super.onCleared();
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public String getCity() {
        return city;
    }

    public String getProvince() {
        return province;
    }

    public String getAddress() {
        return address.getValue();
    }


    /**
     * Signal observed by the rescue form; a true value tells the observer to reset its inputs and
     * countdown.
     */
    private MediatorLiveData<Boolean> clear;

    public MediatorLiveData<Boolean> getClear() {
        return clear = creatLiveData(clear);
    }

}
