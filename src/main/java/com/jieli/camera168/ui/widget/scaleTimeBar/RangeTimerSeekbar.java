/*
 * Draws a horizontal time ruler with a tick every 2000 ms between min and max, and lets the user
 * drag a shaded range bounded by left and right thumbs around a center thumb. Setup waits for the
 * first onDraw because pixel spacing depends on the laid-out width: 30 ticks fill the space
 * between the paddings, and longer spans scroll by the offset tx. leftX, current and rightX are
 * screen coordinates. The left, center and right timestamps come from those positions by removing
 * tx and mapping linearly through valueToPos and posToValue. On touch down the view picks a drag
 * mode, then moves the matching thumb or scrolls, and reports values to an OnValueChange listener.
 */
package com.jieli.camera168.ui.widget.scaleTimeBar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.jieli.camera168.R;
import com.jieli.camera168.util.CommonUtil;
import com.jieli.camera168.util.FileUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * @name RangeTimerSeekbar
 * @description 时间戳带Thumb的Seekbar，用于标识起始时间。
 */
public class RangeTimerSeekbar extends View {
    /**
     * Move and up calls carry the left, right and center timestamps in milliseconds as recomputed
     * by handleMove; setValue with callback set also reports through onTouchUp.
     */
    public interface OnValueChange {
        void onTouchDown();

        void onTouchMove(long left, long right, long current);

        void onTouchUp(long left, long right, long current);
    }

    private static final int SCALE_UNIT = 2000;//刻度单元：2000毫秒
    /**
     * Stays 0 until init, and onDraw uses that 0 to trigger init.
     */
    private float scaleSpace = 0;//刻度间隔像素
    private float paddingLeft = 20;//每一边预留的距离
    private float paddingRight = 20;//右侧预留的距离
    private Paint scalePaint;
    private Paint selectPaint;
    private Bitmap leftThumb,rightThumb;
    private Bitmap centerThumb;
    /**
     * Width of the scaled thumb bitmaps; each thumb is drawn centered on its x by subtracting half
     * of it.
     */
    private float thumbWidth;
    private float mHeight;
    private float mWidth;
    /**
     * Screen x of the left and right thumbs, already shifted by tx.
     */
    private float leftX,rightX;
    /**
     * Selected timestamps in ms, matching leftX, rightX and current.
     */
    private long left,right,center;
    private long max,min;
    /**
     * Number of 2000 ms units between min and max; the ruler's content width is counts *
     * scaleSpace.
     */
    private float counts;
    private float current = 200;//当前中心线的X轴坐标
    private float cutLeft,cutRight;//分割线组件的外层左右间距
    private float cutMin = 5, cutMax = 20;//左右滑块距中心线的最小/最大距离
    private int cutMinStep = 2, cutMaxStep = 4;  //分割线最小/最大刻度数
    private OnValueChange onValueChange;
    public RangeTimerSeekbar(Context context) {
        this(context,null);
    }

    public RangeTimerSeekbar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RangeTimerSeekbar(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr,0);
    }

    public RangeTimerSeekbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public long getLeftValue(){
        return left;
    }
    public long getRightValue(){
        return right;
    }
    public void setOnValueChange(OnValueChange onValueChange) {
        this.onValueChange = onValueChange;
    }

    /**
     * Integer division drops a partial unit, so 181000 ms gives 90 ticks. maxTx lets the ruler
     * scroll until its last 30 units are visible: with 3 minutes and scaleSpace 20 that is (90 -
     * 30) * 20 = 1200 px, and exactly 60 s gives 0, so there is no scrolling. Called before init,
     * scaleSpace is 0 and maxTx stays 0 until init repeats the call.
     */
    public void setMaxAndMin(long max,long min){
        this.max = max;
        this.min = min;
        long interval = max - min;
        if (interval < 1*60*1000) throw new RuntimeException("时间间隔不能少于60s");
        counts = interval / SCALE_UNIT;//刻度总数
        maxTx = (counts - 30) * scaleSpace;
        Log.e("sen","max="+timeToText(max)+"\tmin="+timeToText(min));
        invalidate();
    }

    /**
     * Converts tick counts into pixel limits for each thumb's distance from the center, then pulls
     * the current distances into that range. The step counts are kept so init can recompute pixels
     * once scaleSpace is known; before that both limits become 0.
     */
    public void setCutSpace(int minStep, int maxStep){
        cutMin = scaleSpace*minStep;
        cutMax = scaleSpace*maxStep;
        cutMinStep = minStep;
        cutMaxStep = maxStep;
        if (cutLeft < cutMin) cutLeft = cutMin;
        else if (cutLeft > cutMax) cutLeft = cutMax;
        if (cutRight < cutMin) cutRight = cutMin;
        else if (cutRight > cutMax) cutRight = cutMax;
        invalidate();
    }

    /**
     * Ignores values outside min..max, puts the center halfway between left and right, and derives
     * equal left and right distances. Example with 3 minutes and scaleSpace 20: left = min+20 s
     * and right = min+30 s map to 200 and 300 px past paddingLeft, so cutLeft = 50, inside the
     * default limits 40..80. A distance outside the limits throws.
     */
    public void setValue(long left,long right,boolean callback){
        if (left < min) return;
        if (right > max) return;
        this.left = left;
        this.right = right;
        this.center = (right - left)/2 +left;
        leftX = valueToPos(left);
        rightX = valueToPos(right);
        current = valueToPos(center);
        Log.e("sen","leftX="+leftX+"\trightX="+rightX+"\tcurrent="+current);
        cutLeft= current - leftX;
        cutRight = cutLeft;
        if (cutLeft < cutMin) throw new RuntimeException("左右间隔不能少于2倍最少值："+cutMin*2);
        if (cutLeft > cutMax) throw new RuntimeException("左右间隔不能大于2倍最大值："+cutMax*2+"\tcutmax="+cutRight);
        // If the center would sit right of the view's middle, the content shifts left so the
        // center thumb lands at mWidth/2, and the shift is recorded in tx.
        if (current > mWidth/2){
            float dx = current - mWidth/2;
            leftX = leftX - dx;
            rightX = rightX - dx;
            current = current - dx;
            tx = -dx;
        } else {
            tx = 0;
        }
        invalidate();
        if (callback){
            if (onValueChange != null) onValueChange.onTouchUp(left,right,center);
        }
    }

    /**
     * Runs from onDraw once the view has a size: builds the paints, fits 30 ticks across the
     * padded width, and scales the thumb bitmaps to the view height. Unset bounds default to the
     * last 3 minutes ending at the current whole second, and an unset range to 20..30 s after min,
     * before the setters re-run with the real spacing.
     */
    private void init(){
        Log.e("sen","--------init---------");
        scalePaint = new Paint();
        scalePaint.setColor(Color.WHITE);
        scalePaint.setStrokeWidth(CommonUtil.dp2px(getContext(),1));//实线宽度
        scalePaint.setTextAlign(Paint.Align.CENTER);
        scalePaint.setTextSize(CommonUtil.sp2px(getContext(),8f));

        int alphaInt = 127;
        int color = Color.argb(alphaInt,127,127,127);
        selectPaint = new Paint();
        selectPaint.setColor(color);
        selectPaint.setStyle(Paint.Style.FILL);
        paddingLeft = CommonUtil.dp2px(getContext(),20);
        paddingRight =CommonUtil.dp2px(getContext(),20);
        mWidth = getWidth();
        mHeight = getHeight();
        scaleSpace = actuaWidth() / 30;
        Bitmap leftTmp = BitmapFactory.decodeResource(getResources(),R.mipmap.ic_time_range_left);
        Bitmap rightTmp = BitmapFactory.decodeResource(getResources(),R.mipmap.ic_time_range_right);
        Bitmap centerTmp = BitmapFactory.decodeResource(getResources(),R.mipmap.ic_time_range_center);
        float scale = mHeight/leftTmp.getHeight();
        // A zero view height gives scale 0, and the thumbs are then not created.
        if (scale > 0 ){
            leftThumb = FileUtil.scaleBitmap(leftTmp,scale);
            rightThumb = FileUtil.scaleBitmap(rightTmp,scale);
            centerThumb = FileUtil.scaleBitmap(centerTmp, scale);
            thumbWidth = leftThumb.getWidth();
        }
        if (max == 0 && min == 0){
            max = new Date().getTime()/1000*1000;
            min = max - 3*60*1000;
        }
        if (left == 0 && right == 0){
            left = min + 20*1000;
            right = min + 30*1000;
        }
        setMaxAndMin(max,min);
        setCutSpace(cutMinStep,cutMaxStep);
        setValue(left,right,false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // scaleSpace is only positive after init, so setup happens on the first draw.
        if (scaleSpace <= 0){
            init();
        }
        drawScale(canvas);
        drawThumb(canvas);
    }

    private float actuaWidth(){
        return mWidth - paddingLeft - paddingRight;
    }

    private float tx = 0;
    private void drawScale(Canvas canvas) {
        // Starts at the first tick shifted by the scroll offset; tick i stands for min + i*2000
        // ms.
        float x = paddingLeft + tx;
        Log.d("sen", " scaleSpace="+scaleSpace+"\tactlyWidth="+actuaWidth());
        float bottom = mHeight * 0.75f;
        float longHeight = (mHeight*0.5f);
        float shortHeight = (mHeight * 0.25f);
        float lineHeight;
        for (int i = 0; i <= counts; i++) {
            boolean needDrawText;
            // Every fifth tick (10 s) gets a time label and a line from a quarter to three
            // quarters of the height; the other ticks start at half height.
            if (i % 5 == 0) {
                needDrawText = true;
                lineHeight = shortHeight;
            } else {
                needDrawText = false;
                lineHeight = longHeight;
            }
            // Only ticks inside the padded area, with a few pixels of slack, are drawn.
            if (x >= paddingLeft - 6 && x < getWidth() - paddingRight + 8) {
                canvas.drawLine(x, lineHeight, x, bottom, scalePaint);
                if (needDrawText) canvas.drawText(timeToText(this.min + i*SCALE_UNIT), x, bottom + scalePaint.getTextSize(), scalePaint);
            }
            x += scaleSpace;
        }
    }

    private void drawThumb(Canvas canvas){
        // The shaded range is drawn first so the thumbs sit on top of it.
        canvas.drawRect(leftX,0,rightX,getBottom(),selectPaint);
        canvas.drawBitmap(centerThumb, current -thumbWidth/2, 0,null);
        canvas.drawBitmap(leftThumb, leftX - thumbWidth/2,0,null);
        canvas.drawBitmap(rightThumb, rightX - thumbWidth/2,0,null);
    }

    private float maxTx;
    /**
     * Formats the time as HH:mm:ss in the device's default time zone.
     */
    private String timeToText(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        int h = cal.get(Calendar.HOUR_OF_DAY);
        int m = cal.get(Calendar.MINUTE);
        int s = cal.get(Calendar.SECOND);
        return String.format("%02d:%02d:%02d", h, m, s);
    }

    private int mode;//0<-left; 1<-right; 2<-center; 3<-scroll
    /**
     * 手指触摸的位置。
     */
    private float lastX = -1;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops parent containers from taking over the drag.
        if (getParent() != null){
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        float mX = event.getX();
        int action = event.getAction();
        switch (action){
            case MotionEvent.ACTION_DOWN:{
                lastX = mX;
                // The mode is chosen once per gesture from the press position and kept until up or
                // cancel.
                mode = getScrollMode(event);
                if (onValueChange != null) onValueChange.onTouchDown();
                break;
            }
            case MotionEvent.ACTION_MOVE:
                handleMove(event);
                if (onValueChange != null) onValueChange.onTouchMove(left,right,center);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handleMove(event);
                if (onValueChange != null) onValueChange.onTouchUp(left,right,center);
                // Resetting the mode means a later move without a new down moves no thumb.
                lastX = -1;
                mode = -1;
                break;
            default:
                break;
        }
        return true;
    }
    /**
     * Moves whatever the mode selected, then recomputes all three timestamps from screen positions
     * minus tx. Scrolling alone therefore changes the selected times while the thumbs stay put.
     */
    private void handleMove(MotionEvent event){
        float mX = event.getX();
        if (mode == 3){
            float dx = mX - lastX;
            tx += dx;
            Log.e("sen","origin---> tx="+tx+"\tmaxTx="+maxTx+"\tdx="+dx);
            // Clamping tx to -maxTx..0 keeps the first tick from moving right of paddingLeft and
            // stops the ruler at its end.
            if (tx > 0) tx = 0;
            else if (Math.abs(tx) >= maxTx) tx = -maxTx;
        }else if (mode == 2){   // 中间
            // Dragging the center carries both thumbs at their current distances.
            current = getAvailCurrent(mX);
            leftX = current - cutLeft;
            rightX = current + cutRight;
            Log.e("sen", " current="+current + "\tleftX="+leftX+"\trightX="+rightX+"\tcutLeft="+cutLeft);
        }else if (mode == 1){
            // Only the right thumb moves; its new distance is stored for later center drags.
            rightX = getAvailCutRight(mX);
            cutRight = rightX - current;
        }else if (mode == 0){
            leftX = getAvailCutLeft(mX);
            cutLeft = current - leftX;
        }
        left = posToValue(leftX - tx);
        center = posToValue(current - tx);
        right = posToValue(rightX - tx);
        invalidate();
        lastX = mX;
    }
    private static final int MODE_LEFT = 0, MODE_RIGHT = 1, MODE_CENTER = 2, MODE_SCROLL = 3;
    /**
     * Each thumb has a hit zone cutMin wide centered on it, tested left, then right, then center;
     * a press anywhere else scrolls.
     */
    private int getScrollMode(MotionEvent event) {
        float mx = event.getX();
        if (mx > (leftX - cutMin / 2) && mx < (leftX + cutMin / 2)) {
            return MODE_LEFT;
        } else if (mx > (rightX - cutMin / 2) && mx < (rightX + cutMin / 2)) {
            return MODE_RIGHT;
        } else if (mx > (current - cutMin / 2) && mx < (current + cutMin / 2)) {
            return MODE_CENTER;
        } else {
            return MODE_SCROLL;
        }
    }

    /**
     * Clamps the center so the whole range stays inside the paddings.
     */
    private float getAvailCurrent(float x){
        if ((x - cutLeft) < paddingLeft){
            x = cutLeft + paddingLeft;
        }
        if ((x + cutRight) > mWidth - paddingRight){
            x = mWidth - paddingRight - cutRight;
        }
        return x;
    }

    /**
     * The padding clamp runs first, so the cutMin/cutMax clamp wins when the two conflict.
     */
    private float getAvailCutRight(float x){
        if (x > mWidth - paddingRight) x = mWidth-paddingRight;
        if (x < current + cutMin) x = current + cutMin;
        else if (x > current + cutMax) x = current + cutMax;
        return x;
    }

    /**
     * Mirrors getAvailCutRight for the left thumb: the padding clamp runs first, then the distance
     * limits.
     */
    private float getAvailCutLeft(float x){
        if (x < paddingLeft - 1) x = paddingLeft;
        if (x + cutMin > current) x = current - cutMin;
        else if (x + cutMax < current) x = current - cutMax;
        return x;
    }

    /**
     * Maps a timestamp linearly onto content x between paddingLeft and paddingLeft +
     * counts*scaleSpace, ignoring tx.
     */
    private float valueToPos(long value){
        double percent = ((value * 1.0d) - min) / (max - min);
        float ret = (float) (percent * (counts * scaleSpace)) + paddingLeft;
        Log.i("sen", " value="+value+"\tmax="+max+"\tmin="+min+"\tcounts="+counts+"\tscaleSpace="+scaleSpace+"\tret="+ret);
        return ret;
    }

    /**
     * Inverse of valueToPos, truncated to whole ms. For example, x = paddingLeft + 200 with
     * content width 1800 and a 180000 ms span gives min + 20000.
     */
    private long posToValue(float x) {
        double per = (x - paddingLeft) / (counts * scaleSpace);
        double temp = (max - min) * per;
        long ret = (long) (min + temp);
        Log.i("sen", "posToValue x=" + x + "\tmax=" + max + "\tmin="+min+"\tcounts="+counts+"\tscaleSpace="+scaleSpace+"\tret="+timeToText(ret) + "\tper="+per+"\ttemp="+temp+"\tret="+ret);
        return ret;
    }
}
