/*
 * A full-screen photo view that consumes every touch and sorts each gesture into click, drag or
 * zoom. Pinch zoom lives in the scale field and is applied by scaling the canvas in onDraw. The
 * drag-away effect uses the view's own translation and scaleX/scaleY, so the two never mix. A drag
 * is allowed only while scale is exactly 1 and one finger is down. On release, the view either
 * calls the finish listener or runs springBack to restore translation, size and backdrop alpha.
 */
package com.quararia.chaoda.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A full-screen photo that zooms with two fingers and, when not zoomed, can be dragged away: it
 * shrinks (not below the minimum scale) and the backdrop fades as it moves down. Let go far enough
 * down and the finish listener runs; otherwise it springs back. A tap is a click.
 */
public class DragPhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 4f;
    private static final int FINISH_DISTANCE_DP = 120;

    public interface OnFinishListener {
        void onFinish();
    }

    /**
     * The view behind the photo, whose alpha follows the drag; it may be null, and then only the
     * photo moves.
     */
    private final View backdrop;
    private final ScaleGestureDetector scaleDetector;
    /**
     * The system touch slop in pixels: a movement below it counts as a tap, and a drag starts only
     * after the finger goes further than this downward.
     */
    private final int touchSlop;
    private float scale = 1f;
    private float minScale = 0.3f;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean multiTouch;
    private OnFinishListener onFinish;

    public DragPhotoView(Context context, View backdrop) {
        super(context);
        this.backdrop = backdrop;
        this.touchSlop = android.view.ViewConfiguration.get(context).getScaledTouchSlop();
        // Multiplies the current zoom by each step's factor; setScale clamps the result, so a
        // pinch never goes below 1 or past 4.
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                setScale(scale * detector.getScaleFactor());
                return true;
            }
        });
    }

    public float getScale() {
        return scale;
    }

    /**
     * Zooms the photo in its view, between 1 and 4 times.
     */
    public void setScale(float scale) {
        this.scale = Math.max(1f, Math.min(MAX_SCALE, scale));
        invalidate();
    }

    /**
     * The smallest size, as a scale of the view, the photo shrinks to while dragged.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public void setOnFinish(OnFinishListener onFinish) {
        this.onFinish = onFinish;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (scale != 1f) {
            canvas.save();
            canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);
            super.onDraw(canvas);
            canvas.restore();
        } else {
            super.onDraw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so a pinch updates the zoom even though the
        // switch below ignores it.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                multiTouch = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Once a second finger lands, the gesture can no longer become a drag or a click
                // until the next ACTION_DOWN clears the flag.
                multiTouch = true;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // A drag starts only on a downward move past the slop. After that dx follows
                // freely and dy is clamped at 0, so a finger above the start point leaves the
                // photo at its original height.
                if (!multiTouch && scale == 1f && (dragging || dy > touchSlop)) {
                    dragging = true;
                    drag(dx, Math.max(0, dy));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // The finish distance is 120 dp in pixels, such as 360 px at density 3,
                    // measured from the raw down point; with no listener set, the photo springs
                    // back instead.
                    if (event.getRawY() - downY > FINISH_DISTANCE_DP * getResources().getDisplayMetrics().density && onFinish != null) {
                        onFinish.onFinish();
                    } else {
                        springBack();
                    }
                } else if (!multiTouch && Math.abs(event.getRawX() - downX) < touchSlop
                        && Math.abs(event.getRawY() - downY) < touchSlop) {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    springBack();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void drag(float dx, float dy) {
        float height = getHeight() > 0 ? getHeight() : 1;
        // The photo shrinks with the share of the view height dragged. Height 2000 and dy 500 give
        // fraction 0.25, size 0.75 and backdrop alpha 0.75, while dy 1600 gives 0.2, which is
        // raised to the 0.3 minimum.
        float fraction = Math.min(1f, dy / height);
        float size = Math.max(minScale, 1f - fraction);
        setTranslationX(dx);
        setTranslationY(dy);
        setScaleX(size);
        setScaleY(size);
        if (backdrop != null) {
            backdrop.setAlpha(1f - fraction);
        }
    }

    private void springBack() {
        final float startX = getTranslationX();
        final float startY = getTranslationY();
        final float startScale = getScaleX();
        final float startAlpha = backdrop != null ? backdrop.getAlpha() : 1f;
        // Animates f from 1 to 0 over 200 ms, taking the translation to 0 and bringing size and
        // backdrop alpha linearly back to 1 from wherever the drag left them.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            float f = (float) animation.getAnimatedValue();
            setTranslationX(startX * f);
            setTranslationY(startY * f);
            float size = 1f - (1f - startScale) * f;
            setScaleX(size);
            setScaleY(size);
            if (backdrop != null) {
                backdrop.setAlpha(1f - (1f - startAlpha) * f);
            }
        });
        animator.start();
    }
}
