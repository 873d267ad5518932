/*
 * Sends account requests through one FingertipApi built from the injected Retrofit. Each request
 * is queued asynchronously with a CallBack that is given this view model and a result LiveData.
 * Methods that return a value refresh a private field through creatLiveData and return it. The
 * void methods answer through public LiveData fields made at construction, which callers must
 * observe before calling. Every WeChat call sends THIRD_TYPE_WX and WX_APP_ID, and both register
 * calls send TYPE_CODE.
 */
package com.quararia.chaoda.ui.viewmodel;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.FingertipApi;
import com.quararia.chaoda.model.Feedback;
import com.quararia.chaoda.model.UmengToken;
import com.quararia.chaoda.model.WxAccessInfo;
import com.quararia.chaoda.model.WxRegisterResult;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * Account requests: register, passwords, WeChat binding and login, push token, lottery heartbeat
 * and feedback.
 */
public class AccountViewModel extends BaseViewModel {
    /**
     * The kinds of SMS code the server sends (common/sendSmsCode "type").
     */
    public static final int SMS_REGISTER = 1;
    public static final int SMS_FORGET_PWD = 2;
    public static final int SMS_BIND_WX = 3;
    /**
     * Third-party account type of WeChat, and the app's WeChat id.
     */
    public static final int THIRD_TYPE_WX = 1;
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /**
     * The app's code, sent as the register "typeCode" and as the Android push phone type 2.
     */
    public static final String TYPE_CODE = "zhijianchaoda";
    /**
     * The only phone type this class sends with the push token.
     */
    private static final int PHONE_TYPE_ANDROID = 2;

    /**
     * All three SMS code kinds share this one field, so their answers go through whatever single
     * LiveData creatLiveData gives back for it.
     */
    private MediatorLiveData<BaseResponse<String>> smsCodeResult;
    private MediatorLiveData<BaseResponse<String>> registerResult;
    private MediatorLiveData<BaseResponse<String>> checkBindResult;
    private MediatorLiveData<BaseResponse<String>> unBindResult;
    private MediatorLiveData<BaseResponse<String>> updatePwdResult;
    private MediatorLiveData<BaseResponse<String>> forgetPwdResult;
    private MediatorLiveData<BaseResponse<String>> feedbackResult;
    private MediatorLiveData<BaseResponse<List<Feedback>>> feedbackList;
    private MediatorLiveData<BaseResponse<String>> downloadUrl;
    /**
     * These fields are created eagerly so a caller can observe them before calling the matching
     * void method, which enqueues one call and returns nothing.
     */
    public MediatorLiveData<BaseResponse<WxAccessInfo>> wxCodeLoginResult = new MediatorLiveData<>();
    public MediatorLiveData<BaseResponse<WxAccessInfo>> bindWxResult = new MediatorLiveData<>();
    public MediatorLiveData<BaseResponse<WxAccessInfo>> bindWxCheckPhoneResult = new MediatorLiveData<>();
    public MediatorLiveData<BaseResponse<WxRegisterResult>> wxRegisterResult = new MediatorLiveData<>();
    public MediatorLiveData<BaseResponse<String>> bindUmengTokenResult = new MediatorLiveData<>();
    public MediatorLiveData<BaseResponse<String>> lotteryHeartbeatResult = new MediatorLiveData<>();
    public MediatorLiveData<BaseResponse<Object>> firstLoginResult = new MediatorLiveData<>();

    /**
     * Built once in the constructor and used by every request.
     */
    private FingertipApi fingertipApi;

    @Inject
    public AccountViewModel(Retrofit retrofit) {
        // Retrofit builds the FingertipApi implementation from the interface's annotations.
        fingertipApi = retrofit.create(FingertipApi.class);
    }

    public void bindUmengToken(String token) {
        UmengToken umengToken = new UmengToken();
        umengToken.setToken(token);
        // The token is sent with phone type 2, the Android value.
        umengToken.setPhoneType(PHONE_TYPE_ANDROID);
        fingertipApi.bindUmengToken(umengToken).enqueue(new CallBack<>(this, bindUmengTokenResult));
    }

    public void sendLotteryHeartbeat(long shopId) {
        // Each call sends one request, and every answer goes to the same lotteryHeartbeatResult;
        // any repeating is left to the caller.
        fingertipApi.lotteryHeartBeat(shopId).enqueue(new CallBack<>(this, lotteryHeartbeatResult));
    }

    public void handleFirstLogin() {
        // Takes no arguments; the answer arrives on firstLoginResult.
        fingertipApi.handleFirstLogin().enqueue(new CallBack<>(this, firstLoginResult));
    }

    public MediatorLiveData<BaseResponse<String>> sendRegisterSmsCode(String phone) {
        // Sends type 1; the two variants below differ only in the type they pass.
        return sendSmsCode(phone, SMS_REGISTER);
    }

    public MediatorLiveData<BaseResponse<String>> sendForgetPwdSmsCode(String phone) {
        return sendSmsCode(phone, SMS_FORGET_PWD);
    }

    public MediatorLiveData<BaseResponse<String>> sendBindWxSmsCode(String phone) {
        return sendSmsCode(phone, SMS_BIND_WX);
    }

    private MediatorLiveData<BaseResponse<String>> sendSmsCode(String phone, int type) {
        // The field is refreshed through creatLiveData before the request, and the object handed
        // to the CallBack is the one returned to the caller.
        smsCodeResult = creatLiveData(smsCodeResult);
        fingertipApi.sendSmsCode(phone, type).enqueue(new CallBack<>(this, smsCodeResult));
        return smsCodeResult;
    }

    public MediatorLiveData<BaseResponse<String>> register(String phone, String pwd, String smsCode, String customerName) {
        registerResult = creatLiveData(registerResult);
        // TYPE_CODE is sent as the type code, and customerName is passed through unchanged.
        fingertipApi.register(phone, pwd, smsCode, TYPE_CODE, customerName).enqueue(new CallBack<>(this, registerResult));
        return registerResult;
    }

    public MediatorLiveData<BaseResponse<String>> updatePwd(String pwd, String oldPwd) {
        updatePwdResult = creatLiveData(updatePwdResult);
        // The new password comes first and the old one second, matching the order of this method's
        // parameters.
        fingertipApi.updatePwd(pwd, oldPwd).enqueue(new CallBack<>(this, updatePwdResult));
        return updatePwdResult;
    }

    public MediatorLiveData<BaseResponse<String>> forgetPwd(String phone, String pwd, String smsCode) {
        forgetPwdResult = creatLiveData(forgetPwdResult);
        fingertipApi.forgetPwd(phone, pwd, smsCode).enqueue(new CallBack<>(this, forgetPwdResult));
        return forgetPwdResult;
    }

    /**
     * Every call asks again and answers through the same LiveData, so observers added earlier
     * see each new state.
     */
    public MediatorLiveData<BaseResponse<String>> checkBindthird() {
        checkBindResult = creatLiveData(checkBindResult);
        fingertipApi.checkBindthird(THIRD_TYPE_WX, WX_APP_ID).enqueue(new CallBack<>(this, checkBindResult));
        return checkBindResult;
    }

    public MediatorLiveData<BaseResponse<String>> unBindthird() {
        unBindResult = creatLiveData(unBindResult);
        // Unbinding uses the same type and app id as the binding check above.
        fingertipApi.unBindthird(THIRD_TYPE_WX, WX_APP_ID).enqueue(new CallBack<>(this, unBindResult));
        return unBindResult;
    }

    public void wxCodeLogin(String code) {
        // Sends the WeChat auth code, and the WeChat access info comes back on wxCodeLoginResult.
        fingertipApi.thirdCodeLoginLogin(code, THIRD_TYPE_WX, WX_APP_ID).enqueue(new CallBack<>(this, wxCodeLoginResult));
    }

    public void bindWxByToken(String accessToken) {
        // Binds by access token alone, with no phone or SMS code, answering on bindWxResult.
        fingertipApi.bindThridByToken(accessToken, THIRD_TYPE_WX, WX_APP_ID).enqueue(new CallBack<>(this, bindWxResult));
    }

    /**
     * First WeChat login: checks the phone and its SMS code against the WeChat access token.
     */
    public void bindWxCheckPhone(String accessToken, String phone, String smsCode) {
        fingertipApi.bindThrid(accessToken, THIRD_TYPE_WX, phone, smsCode, WX_APP_ID).enqueue(new CallBack<>(this, bindWxCheckPhoneResult));
    }

    public void wxRegister(String accessToken, String phone, String smsCode, String pwd, String customerName, String carFrame) {
        // Sends the token, phone, SMS code, password, name and carFrame, with WX_APP_ID placed
        // before TYPE_CODE in the argument order the API takes.
        fingertipApi.thridRegister(accessToken, THIRD_TYPE_WX, phone, smsCode, pwd, WX_APP_ID, TYPE_CODE, customerName, carFrame)
                .enqueue(new CallBack<>(this, wxRegisterResult));
    }

    public MediatorLiveData<BaseResponse<String>> insertFeedback(long carId, int type, String content) {
        // Feedback is tied to a carId, and type and content are passed through as given.
        feedbackResult = creatLiveData(feedbackResult);
        fingertipApi.insertFeedback(carId, type, content).enqueue(new CallBack<>(this, feedbackResult));
        return feedbackResult;
    }

    public MediatorLiveData<BaseResponse<List<Feedback>>> getFeedbackList(long carId, int pageNo, int pageSize) {
        feedbackList = creatLiveData(feedbackList);
        // pageNo and pageSize go to the server unchanged, and every page answers through the one
        // feedbackList field.
        fingertipApi.getFeedbackList(carId, pageNo, pageSize).enqueue(new CallBack<>(this, feedbackList));
        return feedbackList;
    }

    public MediatorLiveData<BaseResponse<String>> getDownloadUrl() {
        downloadUrl = creatLiveData(downloadUrl);
        // Follows the same refresh, enqueue and return pattern as the other returning methods.
        fingertipApi.getDownloadUrl().enqueue(new CallBack<>(this, downloadUrl));
        return downloadUrl;
    }
}
