/*
 * Rounded text view that counts down seconds, posting a runnable once per second to a Handler on
 * the creating thread's looper. While counting, the view is disabled and shows the remaining time;
 * at zero it re-enables and shows endText.
 */
package com.quararia.commonui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

public class TimeCountDownTextView extends RoundTextView {

    int mCountTime;
    String endText = "";

    public TimeCountDownTextView(Context context) {
        super(context);
    }

    public TimeCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        endText = context.obtainStyledAttributes(attrs, R.styleable.TimeCountDownTextView).getString(R.styleable.TimeCountDownTextView_tcd_endText);
    }

    private Handler mHandler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            setClickable(false);
            setEnabled(false);
            StringBuffer sb = new StringBuffer();
            // Splits the seconds into days, hours, minutes and seconds: 90061 gives 1 day, 1 hour,
            // 1 minute and 1 second, shown as the day count with its unit, then 01:01:01.
            int day = mCountTime / 86400;
            int hour = (mCountTime - day * 86400) / 3600;
            int minute = (mCountTime - day * 86400 - hour * 3600) / 60;
            int second = mCountTime - day * 86400 - hour * 3600 - minute * 60;
            if (day > 0) {
                sb.append(day + "天");
            }
            sb.append(hour >= 10 ? hour : "0" + hour).append(":").append(minute >= 10 ? minute : "0" + minute).append(":").append(second >= 10 ? second : "0" + second);
            setText(sb.toString());
            // At 0 the formatted text is replaced by endText in the same run, and no further run
            // is posted.
            if (mCountTime > 0) {
                mHandler.postDelayed(this, 1000);
            } else {
                // 倒计时完毕 重置UI
                resetCounter();
            }
            mCountTime--;
        }
    };

    public void start(int countTime) {
        mCountTime = countTime;
        mHandler.postDelayed(runnable, 0);
    }

    private void resetCounter() {
        setClickable(true);
        setEnabled(true);
        setText(endText);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending run so the countdown stops when the view leaves the window.
        mHandler.removeCallbacks(runnable);
        super.onDetachedFromWindow();
    }
}
