/*
 * Turns a RoundTextView into a countdown button: start() posts a Runnable on the view's Handler
 * that shows the remaining seconds and reposts itself once a second. While it runs, clicks are
 * disabled. At the end it restores clicks and shows endText. count is the starting value reused by
 * start() and by the reset, and mCountTime is the live counter the Runnable decrements.
 */
package com.quararia.commonui;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;

public class CountDownTextView extends RoundTextView {


    int count = 60;
    /**
     * Remaining seconds, shown before the decrement: start(3) shows 3s, 2s and 1s a second apart,
     * and on the fourth tick the 0s text is replaced at once by endText.
     */
    int mCountTime;
    String beginText = "";
    String endText = "";

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CountDownTextView);
        beginText = a.getString(R.styleable.CountDownTextView_beginText);
        endText = a.getString(R.styleable.CountDownTextView_endText);
        count = a.getInt(R.styleable.CountDownTextView_count, 60);
        setText(beginText);
    }

    public void start() {
        mCountTime = count;
        mHandler.postDelayed(runnable, 0);
    }

    public void start(int time) {
        mCountTime = time;
        mHandler.postDelayed(runnable, 0);
    }

    private Handler mHandler = new Handler();


    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            setClickable(false);
            setEnabled(false);
            setText(mCountTime + "s");
            if (mCountTime > 0) {
                mHandler.postDelayed(this, 1000);
            } else {
                resetCounter();
            }
            mCountTime -= 1;
        }
    };

    private void resetCounter() {
        setClickable(true);
        setEnabled(true);
        setText(endText);
        mCountTime = count;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending tick so the countdown stops once the view leaves the window.
        mHandler.removeCallbacks(runnable);
        super.onDetachedFromWindow();
    }
}
