/*
 * Centers its text together with one compound drawable in the same way as the edit-field variant,
 * and can animate a RotateDrawable placed in a compound slot. onDraw caches the four drawables and
 * records startDrawableX/Y, the offset it applied. invalidateDrawable uses that offset to repaint
 * only the area around a changing drawable. rotate builds a RotateRunnable that steps the
 * drawable's level on the view's Handler; attaching reposts it and detaching clears the Handler.
 */
package com.quararia.commonui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

public class DrawableTextView extends AppCompatTextView {
    Drawable topDrawable = null;
    Drawable leftDrawable = null;
    Drawable rightDrawable = null;
    Drawable bottomDrawable = null;
    /**
     * Canvas offset from the last centered draw, added to a drawable's bounds when invalidating;
     * draws that skip centering leave it unchanged.
     */
    int startDrawableX = 0;
    int startDrawableY = 0;
    Handler handler = new Handler();
    RotateRunnable rotateRunnable = null;
    /**
     * When false, onDraw draws without any translate.
     */
    public boolean needCenter = true;

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable leftCompoundDrawable = drawables[0];
            // Cached on every draw so setDrawableAlpha sees the drawables last drawn.
            leftDrawable = drawables[0];
            topDrawable = drawables[1];
            rightDrawable = drawables[2];
            bottomDrawable = drawables[3];
            if (leftCompoundDrawable != null) {
                // Returns before measuring, so startDrawableX/Y keep whatever the last centered
                // draw stored.
                if (!needCenter) {
                    super.onDraw(canvas);
                    return;
                }
                float textWidth = getPaint().measureText(getText().toString());
                setGravity(Gravity.START | Gravity.CENTER_VERTICAL);

                int drawablePadding = getCompoundDrawablePadding();
                //计算要平移的距离

                int bodyWidth;
                // Empty text measures the hint when one exists; with no hint it uses the text
                // width, which is zero for empty text.
                if (getText() == null || TextUtils.isEmpty(getText().toString())) {
                    if (getHint() != null && !TextUtils.isEmpty(getHint().toString())) {
                        bodyWidth = (int) (getPaint().measureText(getHint().toString()) +
                                drawablePadding + leftCompoundDrawable.getIntrinsicWidth());
                    } else {
                        bodyWidth = (int) (textWidth + drawablePadding + leftCompoundDrawable.getIntrinsicWidth());
                    }
                } else {
                    bodyWidth = (int) (textWidth + drawablePadding + leftCompoundDrawable.getIntrinsicWidth());
                }

                // Example: width 300, no padding, text 100, drawable padding 10 and icon 40 give a
                // body of 150 and a shift of 75, which is also stored as startDrawableX.
                if ((getWidth() - bodyWidth) > 0) {
                    canvas.translate((getWidth() - bodyWidth - getPaddingRight() - getPaddingLeft()) / 2, 0);//平移
                }
                startDrawableX = (getWidth() - bodyWidth - getPaddingRight() - getPaddingLeft()) / 2;
                startDrawableY = getHeight() / 2;
            } else {
                Drawable topDrawable = drawables[1];
                Rect rect = new Rect();
                if (topDrawable != null) {
                    this.topDrawable = topDrawable;
                    if (!needCenter) {
                        super.onDraw(canvas);
                        return;
                    }
                    getPaint().getTextBounds(getText().toString(),
                            0, getText().toString().length(), rect);
                    float textHeight = rect.height();

                    float drawableHeight = topDrawable.getIntrinsicHeight();

                    float bodyHeight = textHeight + getCompoundDrawablePadding() +
                            drawableHeight;
                    // Moves the block down by half the leftover height; the text height is the
                    // glyph bounds, so line spacing is not counted.
                    canvas.translate(0, (getHeight() - bodyHeight) / 2);
                    startDrawableX = getWidth() / 2;
                    startDrawableY = (int) ((getHeight() - bodyHeight) / 2);
                } else {
                    Drawable rightDrawable = drawables[2];
                    if (rightDrawable != null) {
                        if (!needCenter) {
                            super.onDraw(canvas);
                            return;
                        }
                        float textWidth = getPaint().measureText(getText().toString());
                        setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

                        int drawablePadding = getCompoundDrawablePadding();
                        //计算要平移的距离

                        float bodyWidth;

                        bodyWidth = textWidth + drawablePadding + rightDrawable.getIntrinsicWidth();

                        if ((getWidth() - bodyWidth) > 0) {
                            canvas.translate(-(getWidth() - bodyWidth - getPaddingRight() - getPaddingLeft()) / 2, 0);//平移
                        }
                        // Records the same negative shift as the translate so invalidation lands
                        // on the moved drawable.
                        startDrawableX = (int) (-(getWidth() - bodyWidth - getPaddingRight() - getPaddingLeft()) / 2);
                        startDrawableY = getHeight() / 2;
                    }
                }

            }
            bottomDrawable = drawables[3];
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public Drawable getTopDrawable() {
        return topDrawable;
    }

    public Drawable getLeftDrawable() {
        return leftDrawable;
    }

    public Drawable getRightDrawable() {
        return rightDrawable;
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        // Repaints the drawable's bounds moved by the recorded offset and widened by 2 px on each
        // side: with offset 75,50 and bounds 0,0,40,40 the dirty area is 73,48 to 117,92.
        Rect rect = who.getBounds();
        int borderSize = 2;
        invalidate(startDrawableX + rect.left - borderSize, startDrawableY + rect.top - borderSize
                , startDrawableX + rect.right + borderSize, startDrawableY + rect.bottom + borderSize);
    }

    /**
     * @param where     1是上，3是右，其他是左
     * @param initLevel 初始角度
     * @param endLevel  结束角度
     * @param loop      是否循环旋转
     */
    public void rotate(int where, int initLevel, int endLevel, boolean loop) {
        // The chosen slot must hold a RotateDrawable or the cast throws ClassCastException; a null
        // slot fails with a NullPointerException in the RotateRunnable constructor.
        RotateDrawable rotateDrawable = null;
        Drawable[] drawables = getCompoundDrawables();
        switch (where) {
            case 1:
                rotateDrawable = (RotateDrawable) drawables[1];
                break;
            case 3:
                rotateDrawable = (RotateDrawable) drawables[2];
                break;
            default:
                rotateDrawable = (RotateDrawable) drawables[0];
                break;
        }
        // An earlier runnable is not removed here, so it keeps stepping its own drawable until it
        // finishes.
        rotateRunnable = new RotateRunnable(rotateDrawable, initLevel, endLevel, loop);
        handler.post(rotateRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rotateRunnable != null) {
            handler.removeCallbacks(rotateRunnable);
            handler.post(rotateRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clears every pending callback and message, stopping any rotation; onAttachedToWindow
        // restarts the last runnable from the level it had reached.
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    /**
     * Steps a RotateDrawable's level toward a target, converting degrees to the 0 to 10000 level
     * scale as value * 10000 / 360, so 90 becomes 2500 and 360 becomes 10000.
     */
    class RotateRunnable implements Runnable {
        RotateDrawable mRotateDrawable;
        boolean loop;
        int currentLevel = 0;
        /**
         * Target level computed from endLevel; stepping stops once currentLevel is no longer below
         * it.
         */
        int rate;

        public RotateRunnable(RotateDrawable rotateDrawable, int initLevel, int endLevel, boolean loop) {
            this.mRotateDrawable = rotateDrawable;
            rate = endLevel * 10000 / 360;
            currentLevel = initLevel * 10000 / 360;
            mRotateDrawable.setLevel(currentLevel);
            this.loop = loop;
        }

        @Override
        public void run() {
            // Each step adds 500 and reposts after 50 ms, so without loop going from 0 to 10000
            // takes 20 steps, about one second.
            if (currentLevel < rate) {
                currentLevel += 500;
                mRotateDrawable.setLevel(currentLevel);
                handler.postDelayed(this, 50);
                // With loop and a target of 10000, rate / 5 is 2000, so at 8500 the counter
                // restarts at 0 and the next step shows 500.
                if (loop && currentLevel + rate / 5 > rate) {
                    currentLevel = 0;
                }
                // With endLevel 360 and no loop, the last step sets 10000 and then 0 here; the
                // already posted step then finds 10000 not below the target and stops.
                if(currentLevel>=10000){
                    mRotateDrawable.setLevel(0);
                }
            }
        }
    }

    /**
     * Same slot choice as rotate: 1 is top, 3 is right, anything else is left.
     */
    public int getCurrentLevel(int where) {
        RotateDrawable rotateDrawable = null;
        Drawable[] drawables = getCompoundDrawables();
        switch (where) {
            case 1:
                rotateDrawable = (RotateDrawable) drawables[1];
                break;
            case 3:
                rotateDrawable = (RotateDrawable) drawables[2];
                break;
            default:
                rotateDrawable = (RotateDrawable) drawables[0];
                break;
        }
        // Throws if the chosen drawable is null.
        return rotateDrawable.getLevel();
    }

    public void setDrawableAlpha(int alpha) {
        // Works on the drawables cached by the last onDraw; the bottom drawable keeps its alpha.
        if (leftDrawable != null) {
            leftDrawable.setAlpha(alpha);
        }
        if (topDrawable != null) {
            topDrawable.setAlpha(alpha);
        }
        if (rightDrawable != null) {
            rightDrawable.setAlpha(alpha);
        }
        // Before any draw all four cached fields are null, so this call leaves the view with no
        // compound drawables.
        setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, bottomDrawable);
    }

    public void setNeedCenter(boolean needCenter) {
        this.needCenter = needCenter;
    }
}
