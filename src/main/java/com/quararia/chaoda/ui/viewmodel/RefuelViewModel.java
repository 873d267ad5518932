/*
 * Serves the refuel screens with two APIs built from the one injected Retrofit: FingertipApi lists
 * stations, and CzbApi handles the partner's token, prices, orders and invoices. Each method
 * creates a new MediatorLiveData, enqueues one request with a CallBack that fills it and returns
 * it. Nothing is kept in the view model, so the caller must observe the returned object. Partner
 * calls other than getCzbToken need a czbToken string.
 */
package com.quararia.chaoda.ui.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.CzbApi;
import com.quararia.chaoda.api.FingertipApi;
import com.quararia.chaoda.model.JuHeGasStation;
import com.quararia.chaoda.model.czb.CzbHasInvoice;
import com.quararia.chaoda.model.czb.CzbInvoice;
import com.quararia.chaoda.model.czb.CzbOrder;
import com.quararia.chaoda.model.czb.CzbToken;
import com.quararia.chaoda.model.czb.GasInfo;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * Refuelling: nearby stations with their prices, and the fuel partner's orders and invoices.
 * Every call answers through a new LiveData, so pages asked for one after another do not mix.
 */
public class RefuelViewModel extends BaseViewModel {
    /**
     * Both clients are made once, in the constructor.
     */
    private FingertipApi fingertipApi;
    private CzbApi czbApi;

    @Inject
    public RefuelViewModel(Retrofit retrofit) {
        fingertipApi = retrofit.create(FingertipApi.class);
        czbApi = retrofit.create(CzbApi.class);
    }

    /**
     * Signs the user (platformCode: the phone) in at the fuel partner.
     */
    public MediatorLiveData<CzbToken> getCzbToken(String platformCode) {
        // Only the caller holds this LiveData; if it is not observed, the answer goes unseen.
        MediatorLiveData<CzbToken> result = new MediatorLiveData<>();
        czbApi.getCzbToken(platformCode).enqueue(new CallBack<>(this, result));
        return result;
    }

    /**
     * Stations near the point, with the member sign.
     */
    public MediatorLiveData<BaseResponse<List<GasInfo.Result>>> getGasInfo(double lat, double lng) {
        MediatorLiveData<BaseResponse<List<GasInfo.Result>>> result = new MediatorLiveData<>();
        // The double arguments pick this overload, which asks the app's server; the String
        // overload below asks the partner.
        fingertipApi.getGasInfo(lat, lng).enqueue(new CallBack<>(this, result));
        return result;
    }

    /**
     * The partner's prices of the given stations (comma-separated ids) for the user's phone.
     */
    public MediatorLiveData<GasInfo> getGasInfo(String czbToken, String gasIds, String phone) {
        MediatorLiveData<GasInfo> result = new MediatorLiveData<>();
        // gasIds is one comma-joined string; for example, stations 12 and 34 go as "12,34".
        czbApi.getGasInfo(czbToken, gasIds, phone).enqueue(new CallBack<>(this, result));
        return result;
    }

    public MediatorLiveData<BaseResponse<List<JuHeGasStation>>> getJuheGasStation(String city, double lat, double lng) {
        MediatorLiveData<BaseResponse<List<JuHeGasStation>>> result = new MediatorLiveData<>();
        // City and coordinates are passed as given; a null city is not checked here.
        fingertipApi.getGasStationByCity(city, lat, lng).enqueue(new CallBack<>(this, result));
        return result;
    }

    public MediatorLiveData<CzbInvoice> getCzbAllInvoice(String czbToken, int pageNo, int pageSize) {
        MediatorLiveData<CzbInvoice> result = new MediatorLiveData<>();
        // pageNo and pageSize go straight through to the partner.
        czbApi.getCzbAllInvoice(czbToken, pageNo, pageSize).enqueue(new CallBack<>(this, result));
        return result;
    }

    public MediatorLiveData<CzbHasInvoice> getCzbHasInvoice(String czbToken, int pageNo, int pageSize) {
        MediatorLiveData<CzbHasInvoice> result = new MediatorLiveData<>();
        // Takes the same paging arguments as getCzbAllInvoice, but sends them to a separate
        // endpoint with its own answer type.
        czbApi.getCzbHasInvoice(czbToken, pageNo, pageSize).enqueue(new CallBack<>(this, result));
        return result;
    }

    public MediatorLiveData<CzbOrder> getCzbOrder(String czbToken, String phone, int pageNo, int pageSize) {
        MediatorLiveData<CzbOrder> result = new MediatorLiveData<>();
        // Besides the token, the partner also receives the phone.
        czbApi.getCzbOrder(czbToken, phone, pageNo, pageSize).enqueue(new CallBack<>(this, result));
        return result;
    }

    /**
     * Asks the partner to issue an invoice for the given orders (comma-separated order ids).
     */
    public MediatorLiveData<BaseResponse> postInvoice(String czbToken, int title, String buyerTaxNo, String buyerName, String buyerAddressPhone,
                                                     String buyerBankAccount, String buyerEmail, String orders, int invoiceContent) {
        // The raw BaseResponse type leaves the body untyped, so observers read only the envelope.
        MediatorLiveData<BaseResponse> result = new MediatorLiveData<>();
        // The nine arguments go out in the order given; title and invoiceContent are int codes
        // that are not checked here, and orders is a comma-joined list such as "A1,A2".
        czbApi.postInvoice(czbToken, title, buyerTaxNo, buyerName, buyerAddressPhone, buyerBankAccount, buyerEmail, orders, invoiceContent)
                .enqueue(new CallBack<>(this, result));
        return result;
    }

    /**
     * Sends an issued invoice to the email again.
     */
    public MediatorLiveData<BaseResponse> repeatSendEmail(String czbToken, String serialNo, String email) {
        MediatorLiveData<BaseResponse> result = new MediatorLiveData<>();
        // serialNo picks the issued invoice to mail again.
        czbApi.repeatSendEmail(czbToken, serialNo, email).enqueue(new CallBack<>(this, result));
        return result;
    }
}
