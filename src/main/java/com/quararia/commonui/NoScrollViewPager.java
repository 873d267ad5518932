/*
 * Lets paging be switched off: with isScroll false, its starting value, touches are neither
 * intercepted nor turned into swipes, so setScroll(true) is needed before swiping works.
 */
package com.quararia.commonui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * des：实现类似禁止viewpager左右滚动
 */
public class NoScrollViewPager extends ViewPager {

    private boolean isScroll;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isScroll){
            return super.onInterceptTouchEvent(ev);
        }else{
            // Not intercepting leaves the gesture with child views.
            return false;
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isScroll){
            return super.onTouchEvent(ev);
        }else{
            // Consuming the event keeps it from the parent without paging.
            return true;
        }

    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }
}
