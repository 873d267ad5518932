/*
 * Runs onSingleClick only when more than 1000 ms of wall-clock time have passed since the last
 * accepted click on the same listener instance.
 */
package com.quararia.chaoda.widget;

import android.view.View;

import java.util.Calendar;

public abstract class SingleClickListener implements View.OnClickListener {
    //一次点击操作的有效时长，避免频繁点击
    private int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Starting at 0 lets the first click pass.
     */
    private long lastClickTime = 0;

    @Override
    public void onClick(View view) {
        long curClickTime = Calendar.getInstance().getTimeInMillis();
        if ((curClickTime - lastClickTime) > MIN_CLICK_DELAY_TIME) {
            // 超过一次点击事件的有效时长
            lastClickTime = curClickTime;
            onSingleClick(view);
        }
    }

    /**
     * 设置点击事件，只有当超过限定的最小连续点击的间隔时间时才回调该方法
     * @param view 点击事件相关联的视图
     */
    protected abstract void onSingleClick(View view);
}
