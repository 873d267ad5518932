/*
 * Backs the home tab with server data: each request method enqueues a Retrofit call whose result
 * lands in a MediatorLiveData that the screen observes. Some of these are public fields, and
 * others are private and reached through getter methods. The mall flow first trades a token for a
 * mall token, caches it in UserContext, then loads two product lists with it. needCount runs a
 * countdown into lotteryTimeData from a lottery time the screen supplies, and onCleared stops that
 * timer. Pushed car tips are checked against the local database so each can be flagged as read
 * before observers see the list.
 */
package com.quararia.chaoda.ui.tab;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.api.CouponApi;
import com.quararia.chaoda.api.FingertipApi;
import com.quararia.chaoda.api.Mall;
import com.quararia.chaoda.api.MemberApi;
import com.quararia.chaoda.api.PddApi;
import com.quararia.chaoda.api.TbkApi;
import com.quararia.chaoda.db.AppDatabase;
import com.quararia.chaoda.model.Benefit;
import com.quararia.chaoda.model.MemberFunction;
import com.quararia.chaoda.model.OnlineLotteryTime;
import com.quararia.chaoda.model.coupon.Coupon;
import com.quararia.chaoda.model.mall.MallToken;
import com.quararia.chaoda.model.mall.ProductCenter;
import com.quararia.chaoda.model.push.CarTip;
import com.quararia.chaoda.model.tbk.TbkNineGood;
import com.quararia.chaoda.model.tbk.TbkPage;
import com.quararia.chaoda.model.trip.OnlineLottery;
import com.quararia.chaoda.util.RxTimer;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.callback.CallBackWithSuccess;
import com.xh.baselibrary.model.BaseResponse;
import com.xh.baselibrary.model.Page;
import com.xh.baselibrary.model.UserContext;
import com.xh.baselibrary.util.DateUtils;

import io.reactivex.disposables.Disposable;

import java.util.Date;

import javax.inject.Inject;

import retrofit2.Response;
import retrofit2.Retrofit;

public class TabIndexViewModel extends BaseViewModel {
    /**
     * Receives the list position passed to getCoupon, and only after the server reports success,
     * so the screen knows which row's coupon was collected.
     */
    public MediatorLiveData<Integer> getCouponResult = new MediatorLiveData<>();
    public MediatorLiveData<BaseResponse<Page<Coupon>>> couponList = new MediatorLiveData<>();
    public MediatorLiveData<BaseResponse<Page<ProductCenter>>> productCenterLiveData = new MediatorLiveData<>();
    public MediatorLiveData<BaseResponse<OnlineLottery>> onlineLotteryTime = new MediatorLiveData<>();
    public MediatorLiveData<BaseResponse<Page<CarTip>>> carTips = new MediatorLiveData<>();
    public MediatorLiveData<BaseResponse<com.quararia.chaoda.model.CarTip>> carTip = new MediatorLiveData<>();
    public MediatorLiveData<String> mallToken = new MediatorLiveData<>();
    public MediatorLiveData<BaseResponse<Page<ProductCenter>>> carSafeguardProductResult = new MediatorLiveData<>();

    private MediatorLiveData<BaseResponse<TbkPage<TbkNineGood>>> tbkNineGood;
    TbkApi tbkApi;
    MemberApi memberApi;
    FingertipApi fingertipApi;
    CouponApi couponApi;
    Mall mall;
    PddApi pddApi;
    AppDatabase appDatabase;

    @Inject
    public TabIndexViewModel(Retrofit retrofit, AppDatabase appDatabase) {
        // Every API interface is built from the one injected Retrofit, so all requests share its
        // base URL, HTTP client and converters.
        tbkApi = retrofit.create(TbkApi.class);
        memberApi = retrofit.create(MemberApi.class);
        fingertipApi = retrofit.create(FingertipApi.class);
        couponApi = retrofit.create(CouponApi.class);
        mall = retrofit.create(Mall.class);
        pddApi = retrofit.create(PddApi.class);
        this.appDatabase = appDatabase;
    }

    // Starts a per-second countdown to the lottery open time when today's lottery window is active
    public boolean needCount(OnlineLotteryTime onlineLotteryTime) {
        // Cancelling any earlier countdown first keeps only one timer writing to lotteryTimeData,
        // even if this is called again.
        if (rxTimer != null) {
            rxTimer.cancel();
        }
        // Both times are today's date joined to the HH:mm strings. With begin 09:00 and open
        // 10:00, a call at 09:59:30 starts the timer and returns true. Outside that window nothing
        // starts and false is returned.
        Date beginTime = DateUtils.dateParse(DateUtils.getCurrentDate() + " " + onlineLotteryTime.getBeginTime(), "yyyy-MM-dd HH:mm");
        Date endTime = DateUtils.dateParse(DateUtils.getCurrentDate() + " " + onlineLotteryTime.getOpenTime(), "yyyy-MM-dd HH:mm");
        Date currentTime = new Date();
        if (currentTime.after(beginTime) && currentTime.before(endTime)) {
            rxTimer = new RxTimer();
            rxTimer.interval(1, new RxTimer.IRxNext() {
                @Override
                public void doNext(long number) {
                    Date openTime = DateUtils.dateParse(DateUtils.getCurrentDate() + " " + onlineLotteryTime.getOpenTime(), "yyyy-MM-dd HH:mm");
                    // Seconds left until the open time, clamped at 0. At 09:59:30 with open 10:00
                    // this gives 30, and integer division drops any part second.
                    int diff = Math.max(0, (int) ((openTime.getTime() - new Date().getTime()) / 1000));
                    lotteryTimeData.setValue(diff);
                    // The timer stops on 0; a tick that lands past the open time is held at 0, so
                    // the timer still stops.
                    if (diff == 0) {
                        rxTimer.cancel();
                    }
                }
            });
            return true;
        } else
            return false;
    }

    public void getMallProduct(String token) {
        // The mall token is converted once and cached in UserContext, so later calls skip the
        // conversion and reuse it.
        if (UserContext.getInstance().getMallToken() == null)
            mall.convertToken(token).enqueue(new CallBackWithSuccess<BaseResponse<MallToken>>(this) {
                @Override
                protected void onSuccess(Response<BaseResponse<MallToken>> response) {
                    // On a failed conversion nothing is published and neither product list is
                    // requested.
                    if (response.body().isSuccess()) {
                        String token = response.body().getData().get();
                        // mallToken is only set here, after a fresh conversion, and not in the
                        // cached branch below.
                        mallToken.setValue(token);
                        UserContext.getInstance().setMallToken(token);
                        // Both lists ask for page 1 with 100 items, so at most the first 100 of
                        // each are loaded.
                        mall.getRecommendList(token, 1, 100).enqueue(new CallBack<>(TabIndexViewModel.this, productCenterLiveData));
                        mall.getCarSafeguardProductList(token, 1, 100).enqueue(new CallBack(TabIndexViewModel.this, carSafeguardProductResult));
                    }
                }
            });
        else {
            mall.getRecommendList(UserContext.getInstance().getMallToken(), 1, 100).enqueue(new CallBack<>(TabIndexViewModel.this, productCenterLiveData));
            mall.getCarSafeguardProductList(UserContext.getInstance().getMallToken(), 1, 100).enqueue(new CallBack(TabIndexViewModel.this, carSafeguardProductResult));
        }
    }

    public void getCouponList() {
        couponApi.getCouponList().enqueue(new CallBack<>(this, couponList));
    }

    public void getCoupon(long couponId, int index) {
        couponApi.collectLimitTimeCoupon(couponId).enqueue(new CallBackWithSuccess<BaseResponse<String>>(this) {
            @Override
            protected void onSuccess(Response<BaseResponse<String>> response) {
                if (response.body().isSuccess()) {
                    // A failed collection leaves getCouponResult unchanged.
                    getCouponResult.setValue(index);
                }
            }
        });
    }

    public void getOnlineLotteryTime(long buyerId) {
        fingertipApi.getOnlineLotteryTime(buyerId).enqueue(new CallBack<>(this, onlineLotteryTime));
    }

    private MediatorLiveData<BaseResponse<Benefit>> benefitByCode;

    public void getBenefitByCode(String code, long buyerId) {
        // The result goes to whatever creatLiveData returns for benefitByCode, the same field the
        // no-argument getter hands out.
        benefitByCode = creatLiveData(benefitByCode);
        memberApi.getBenefitByCode(code, buyerId).enqueue(new CallBack<>(this, benefitByCode));
    }

    public MediatorLiveData<BaseResponse<Benefit>> getBenefitByCode() {
        benefitByCode = creatLiveData(benefitByCode);
        // Clearing the value means an observer attached now gets null instead of a benefit from an
        // earlier request.
        benefitByCode.setValue(null);
        return benefitByCode;
    }

    private MediatorLiveData<BaseResponse<Page<MemberFunction>>> memberFunctions;

    public void getMemberFunction(long buyerId) {
        // The response goes to the memberFunctions field as it stands, which getMemberFunctions()
        // fills through creatLiveData, so that getter is called first to give the result a target;
        // getAlarmCount pairs the same way.
        memberApi.getMemberFunction(buyerId).enqueue(new CallBack<>(this, memberFunctions));
    }

    public MediatorLiveData<BaseResponse<Page<MemberFunction>>> getMemberFunctions() {
        memberFunctions = creatLiveData(memberFunctions);
        return memberFunctions;
    }

    private MediatorLiveData<BaseResponse<Long>> alarmCount;

    public void getAlarmCount(long buyerId) {
        fingertipApi.getAlarmsCount(buyerId).enqueue(new CallBack<>(this, alarmCount));
    }

    public MediatorLiveData<BaseResponse<Long>> getAlarmCount() {
        alarmCount = creatLiveData(alarmCount);
        return alarmCount;
    }

    Disposable mDisposable;

    RxTimer rxTimer;
    /**
     * Seconds left until the lottery opens, written on each timer tick by needCount.
     */
    public MediatorLiveData<Integer> lotteryTimeData = new MediatorLiveData<>();

    /**
     * Loads a single car tip for the buyer into carTip; the paged overload below fills carTips
     * instead.
     */
    public void getCarTip(long buyerId) {
        fingertipApi.getCarTipH5(buyerId).enqueue(new CallBack<>(this, carTip));
    }

    public void getCarTip(int size, int page) {
        fingertipApi.getPushCarTip(size, page).enqueue(new CallBack<BaseResponse<Page<CarTip>>>(this, carTips) {
            @Override
            protected void onSuccess(Response<BaseResponse<Page<CarTip>>> response) {
                if (response.isSuccessful() && response.body().isSuccess()) {
                    // Each tip is flagged before the response is handed on, so observers of
                    // carTips receive items with the read flag already set.
                    for (CarTip carTip : response.body().getData().getList()) {
                        // A stored row for the current user name, type 1 and this tip's id counts
                        // as read. The long id is narrowed with intValue for the lookup.
                        if (appDatabase.messageUnReadDao().getMessage(UserContext.getInstance().getUserName(), 1, carTip.getId().intValue()) != null) {
                            carTip.setRead(true);
                        }
                    }
                }
                super.onSuccess(response);
            }
        });
    }

    @Override
    protected void onCleared() {
        // Stopping the disposable and the timer here ends background work once the ViewModel is
        // cleared, so no tick writes to lotteryTimeData afterwards.
        if (mDisposable != null)
            mDisposable.dispose();
        if (rxTimer != null)
            rxTimer.cancel();
        super.onCleared();
    }
}
