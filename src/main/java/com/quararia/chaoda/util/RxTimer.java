/*
 * Wraps RxJava timers that deliver their ticks to a callback on the Android main thread. timer
 * fires once after a delay given in milliseconds, and interval fires again and again, once per
 * period given in seconds. Both keep their subscription in one shared field so that cancel can
 * stop it.
 */
package com.quararia.chaoda.util;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RxTimer {
    /**
     * Holds only the most recently started subscription; cancel acts on that one.
     */
    private Disposable mDisposable;
    /**
     * milliseconds毫秒后执行next操作
     *
     * @param next
     */
    public void timer(long milliseconds, final IRxNext next) {
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        if (next != null) {
                            // Observable.timer emits a single 0, so doNext always receives 0 here.
                            next.doNext(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        // After the single tick the stream completes and disposes itself, so a
                        // later cancel call logs nothing.
                        cancel();
                    }
                });
    }


    /**
     * 每隔period秒执行next
     *
     * @param period
     * @param next
     */
    public void interval(long period, final IRxNext next) {
        // The first tick comes after one full period, not at once: with period 2, doNext gets 0 at
        // 2 s, 1 at 4 s, and so on until cancel.
        Observable.interval(period, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        if (next != null) {
                            next.doNext(value);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 取消计时
     * 页面关闭时一定要主动取消
     */
    public void cancel() {
        // Repeated calls, or a call before any timer has started, do nothing and log nothing.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();

            Log.e("logmas","====定时器取消======");
        }
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
