/*
 * A NestedScrollView that decides, while a drag is in progress, whether it or a bound inner
 * RecyclerView receives the touch. onInterceptTouchEvent records the raw position on down. On each
 * move past the touch slop, it weighs three things: the direction, whether the first child's
 * content reaches past the visible bottom, and whether the RecyclerView can still scroll up.
 * onLayout refreshes childView for that check. onScrollChanged forwards scroll offsets to an
 * optional listener of this class's own type.
 */
package com.quararia.chaoda.ui.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public class MyScrollView extends NestedScrollView {

    RecyclerView rv;
    View childView;

    private OnScrollChangeListener onScrollChangeListener;

    private int downX;
    private int downY;

    public MyScrollView(Context context) {
        super(context);
        init();
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            // Raw screen coordinates are stored, so the later comparison is not shifted by this
            // view's own scrolling.
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 滑动距离大于某个值才是滑动了
                if (Math.abs(downX - ev.getRawX()) >= ViewConfiguration.get(getContext()).getScaledTouchSlop()
                || Math.abs(downY - ev.getRawY()) >= ViewConfiguration.get(getContext()).getScaledTouchSlop()
                ) {
                    int moveY = (int) ev.getRawY();
                    int moveX = (int) ev.getRawX();


                    // This branch runs while the content still extends below the visible area,
                    // meaning its measured height is greater than scrollY plus the view height.
                    // Mostly sideways drags go to the children. A downward finger move goes to the
                    // RecyclerView only while it can scroll up. Every other drag is intercepted.
                    // Example: content 1000, view 600, scrollY 300 gives 1000 > 900, so an upward
                    // finger move is intercepted.
                    if(childView.getMeasuredHeight() > getScrollY() + getHeight())
                    {// 到达第一个滑动条件：NestedScrollVie内部View未全部显示
                        // 这里必须考虑滑动方向
                        if(Math.abs(moveX - downX) > Math.abs(moveY - downY)){
                            Log.i("childView","5");
                            return false;}
                        else if(downY - moveY < 0){
                            if(rv!=null){
                                if(rv.canScrollVertically(-1)){
                                    Log.i("childView","3");
                                    return false;
                            }else{
                                    Log.i("childView","4");
                                   return true;
                                }
                            }
                            return true;
                        }
                        Log.i("childView","6");
                        return true;
                    }

                    else  if(downY - moveY < 0){

                        if(rv!=null){
                            if(rv.canScrollVertically(-1)){
                                Log.i("childView","1");
                                return false;}else{
                                Log.i("childView","2");
                                return true;
                            }
                        }
                    }
                } else {
                    // Below the touch slop nothing is intercepted, so a tap still reaches the
                    // child.
                    return false;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * 绑定子View RecyclerView
     */
    public void bindRecycleView(RecyclerView recyclerView) {
        rv = recyclerView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangeListener != null) {
            onScrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    /**
     * This setter takes the OnScrollChangeListener declared below, so it overloads rather than
     * replaces the NestedScrollView setter of the same name. A listener passed to the base setter
     * is not stored here.
     */
    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.onScrollChangeListener = listener;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Re-read after every layout because onInterceptTouchEvent compares this child's measured
        // height.
        childView = getChildAt(0);
    }



    public interface OnScrollChangeListener {

        void onScrollChange(MyScrollView scrollView, int l, int t, int oldl, int oldt);

    }

}
