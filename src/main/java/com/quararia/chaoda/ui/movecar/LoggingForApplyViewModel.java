/*
 * Holds the request state for the move-car application screen. It builds MoveCarApi from the
 * injected Retrofit, posts SMS and apply responses into LiveData through CallBack, and runs the
 * resend countdown. The getters create the LiveData that sendSms and apply write into, so they
 * must be called before those requests.
 */
package com.quararia.chaoda.ui.movecar;

import android.widget.TextView;

import androidx.lifecycle.MediatorLiveData;

import com.quararia.chaoda.R;
import com.quararia.chaoda.api.MoveCarApi;
import com.xh.baselibrary.callback.BaseViewModel;
import com.xh.baselibrary.callback.CallBack;
import com.xh.baselibrary.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class LoggingForApplyViewModel extends BaseViewModel {


    private MediatorLiveData<BaseResponse<Object>> smsResult;
    private MediatorLiveData<BaseResponse<Object>> applyResult;

    MoveCarApi moveCarApi;
    @Inject
    public LoggingForApplyViewModel(Retrofit retrofit) {
        moveCarApi = retrofit.create(MoveCarApi.class);
    }

    private Disposable mDisposable;
    /**
     * Ticks once a second starting at once. take(index) lets through ticks 0 to index-1 and map
     * turns them into index down to 1, so startTimer(60, tv) shows 60s through 1s, then sets the
     * resend text and makes tv clickable. Ticks are produced on io and the text is updated on the
     * main thread.
     */
    public void startTimer(final int index, TextView tv){
        Observable.interval(0,1,TimeUnit.SECONDS)
                .take(index)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return index - aLong;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so closeTimer can stop the countdown early.
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tv.setText(aLong + "s");
                    }

                    @Override
                    public void onError(Throwable e) {
                        tv.setClickable(true);
                    }

                    @Override
                    public void onComplete() {
                        tv.setText(tv.getContext().getString(R.string.sms_resend));
                        tv.setClickable(true);
                        closeTimer();
                    }
                });
    }

    public void apply(long squaresId, String phone, String name, String smsCode){
        // The API takes name before phone, the reverse of this method's parameter order.
        moveCarApi.apply(squaresId,name,phone,smsCode).enqueue(new CallBack<>(this,applyResult));
    }

    public MediatorLiveData<BaseResponse<Object>> getApplyResult() {
        applyResult = creatLiveData(applyResult);
        // Resetting to null on every call keeps an old response from reaching a newly attached
        // observer; the fragment's observers skip null.
        applyResult.setValue(null);
        return applyResult;
    }

    public MediatorLiveData<BaseResponse<Object>> getSmsResult() {
        smsResult = creatLiveData(smsResult);
        smsResult.setValue(null);
        return smsResult;
    }

    public void sendSms(String phone){
        moveCarApi.sendSms(phone).enqueue(new CallBack<>(this,smsResult));
    }

    public void closeTimer(){
        // Does nothing before any timer has started. Disposing stops further ticks and onComplete,
        // so the label keeps whatever text it last had.
        if(mDisposable!=null) mDisposable.dispose();
    }
}
