/*
 * Holds the calls made around login and start-up: login, loading the customer with car and device,
 * adverts, STS data, customer upload and update checks, plus a region list read from a bundled
 * asset. Server calls enqueue a FingertipApi request with a CallBack tied to this view model and a
 * LiveData, then return that LiveData. The three public holders are created eagerly and written by
 * every call, while the private ones go through creatLiveData. getCustomerCarProduct also copies
 * the loaded customer, car, device and head url into the UserContext singleton and refreshes the
 * IM user cache.
 */
package com.quararia.chaoda.ui.viewmodel;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quararia.chaoda.api.FingertipApi;
import com.quararia.chaoda.model.AddressBean;
import com.quararia.chaoda.model.CrmAd;
import com.quararia.chaoda.model.STS;
import com.quararia.chaoda.model.Update;
import com.quararia.chaoda.util.Tool;
import com.quararia.chaoda.util.UniSmallProgramHelper;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.model.vo.Car;
import com.xh.baselibrary.model.vo.Customer;
import com.xh.baselibrary.model.vo.CustomerCarProduct;
import com.xh.baselibrary.model.vo.Device;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class MainViewModel extends BaseViewModel {
    private MediatorLiveData<BaseResponse<String>> loginResult;
    /**
     * Public and eager, so observers can attach before any request, and
     * getCustomerCarProduct(false) just returns it.
     */
    public MediatorLiveData<BaseResponse<CustomerCarProduct>> customerCarProduct = new MediatorLiveData<>();
    private MediatorLiveData<BaseResponse<STS>> STSResult;
    /**
     * Parsed from region.json by getAddressBeans and then kept for the life of this view model.
     */
    private ArrayList<AddressBean> addressBeans;
    private MediatorLiveData<BaseResponse<String>> uploadCustomer;
    public MediatorLiveData<BaseResponse<Update>> updateInfo = new MediatorLiveData<>();
    public MediatorLiveData<BaseResponse<List<CrmAd>>> crmAd = new MediatorLiveData<>();

    private Retrofit mRetrofit;

    private FingertipApi fingertipApi;

    @Inject
    public MainViewModel(Retrofit retrofit) {
        this.mRetrofit = retrofit;
        fingertipApi = mRetrofit.create(FingertipApi.class);

    }

    public MediatorLiveData<BaseResponse<String>> login(String username, String password) {
        loginResult = creatLiveData(loginResult);
        // Cleared first, so an observer does not take an earlier login result for the response to
        // this attempt.
        loginResult.setValue(null);
        fingertipApi.login(username, password).enqueue(new CallBack<>(this, loginResult));
        return loginResult;
    }

    public MediatorLiveData<BaseResponse<CustomerCarProduct>> getCustomerCarProduct(boolean refresh) {
        // With refresh false no request is made and the current holder is returned as is.
        if (refresh) {
            fingertipApi.selectCustomerCarProduct().enqueue(new CallBack<BaseResponse<CustomerCarProduct>>(this, customerCarProduct) {
                @Override
                protected void onSuccess(Response<BaseResponse<CustomerCarProduct>> response) {
                    // On success the customer, car, device and head url are stored in UserContext
                    // before super.onSuccess runs; the data and customer are read without null
                    // checks.
                    if (response.body().isSuccess()) {
                        Customer customer = response.body().getData().getCustomer();
                        Device product = response.body().getData().getProduct();
                        Car car = response.body().getData().getCar();
                        UserContext.getInstance().setUserHeadUrl(customer.getHeadImgUrl());
                        UserContext.getInstance().setCar(car);
                        UserContext.getInstance().setCustomer(customer);
                        UserContext.getInstance().setDevice(product);

                        // Read back after setCustomer, so this is the nickname of the customer
                        // just loaded.
                        String nickname = UserContext.getInstance().getCustomer().getNickName();

                        // The IM cache is refreshed only when the IM client reports a current user
                        // id; an empty head url gives a null portrait.
                        if (!TextUtils.isEmpty(RongIMClient.getInstance().getCurrentUserId())){
                            Uri uri = !TextUtils.isEmpty(UserContext.getInstance().getUserHeadUrl()) ? Uri.parse(UserContext.getInstance().getUserHeadUrl()) : null;
                            UserInfo userInfo = new UserInfo(RongIMClient.getInstance().getCurrentUserId(), nickname, uri);
                            RongIM.getInstance().refreshUserInfoCache(userInfo);
                        }

                    }
                    super.onSuccess(response);
                }

            });
        }
        return customerCarProduct;

    }

    /**
     * The adverts the ads host offers; the launcher keeps one for the splash.
     */
    public MediatorLiveData<BaseResponse<List<CrmAd>>> getCrmAd() {
        // No creatLiveData here: every call writes to the public crmAd holder.
        fingertipApi.getCrmAd().enqueue(new CallBack<>(this, crmAd));
        return crmAd;
    }

    public MediatorLiveData<BaseResponse<STS>> getSTSResult() {
        STSResult = creatLiveData(STSResult);
        fingertipApi.getSTS().enqueue(new CallBack<>(this, STSResult));
        return STSResult;
    }

    public ArrayList<AddressBean> getAddressBeans(Context context) {
        // Parsed on the first call only; if Gson yields null, for instance when a read failure
        // left no text, the field stays null and the next call reads the asset again.
        if (addressBeans == null) {
            Gson gson = new Gson();
            Type listType = new TypeToken<List<AddressBean>>() {
            }.getType();
            addressBeans = gson.fromJson(getCityJson(context), listType);
        }
        return addressBeans;
    }

    private String getCityJson(Context context) {
        StringBuilder builder = new StringBuilder();
        try {
            AssetManager manager = context.getAssets();
            BufferedReader reader = new BufferedReader(new InputStreamReader(manager.open("region.json")));
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without separators; this JSON still parses because line breaks
                // between tokens are only whitespace.
                builder.append(line);
            }
        } catch (IOException e) {
            // A read failure is only printed, and the text read so far is returned.
            e.printStackTrace();
        }
        return builder.toString();
    }


    public MediatorLiveData<BaseResponse<String>> uploadCustomer(Customer customer) {
        uploadCustomer = creatLiveData(uploadCustomer);
        Map<String, String> maps = new HashMap<>();
        try {
            // The customer's fields become a string map; if IllegalAccessException is thrown, the
            // empty map made above is sent instead.
            maps = Tool.objectToMap(customer);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Cleared so that a previous upload's result is not taken for this one.
        uploadCustomer.setValue(null);
        fingertipApi.updateCustomer((HashMap) maps).enqueue(new CallBack<>(this, uploadCustomer));
        return uploadCustomer;
    }


    public void getUpdateInfo(String url, String currentPage) {
        // Nothing is returned, since the result arrives in the public updateInfo holder.
        // currentPage and the code are stored on the helper before the request is enqueued, so
        // both are set before any response is handled; a url without appCode leaves currentCode
        // null.
        UniSmallProgramHelper.getInstance().currentPage = currentPage;
        // The program's code is the URL's appCode, e.g. "...selectAppVersion?sysType=2&appCode=abc123"
        // gives "abc123".
        UniSmallProgramHelper.getInstance().currentCode = Uri.parse(url).getQueryParameter("appCode");
        fingertipApi.getUpdateInfo(url).enqueue(new CallBack<>(this, updateInfo));
    }
}
