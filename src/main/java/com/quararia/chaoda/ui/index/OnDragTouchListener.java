/*
 * Tracks one gesture at a time in its fields. ACTION_DOWN records the finger's raw position and
 * the view's translation. ACTION_MOVE turns the offset into a clamped translation once it passes
 * the slop. ACTION_UP either reports a click or snaps the view and reports the drag. Only
 * translation changes, so the view's layout bounds stay put and the clamping limits are measured
 * from the untranslated left, top, right and bottom.
 */
package com.quararia.chaoda.ui.index;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Lets a floating view be dragged around its parent by moving its translation. A touch that moves
 * less than the touch slop is a click. With toEdge, the view settles against the nearer left or
 * right side of the parent when released.
 */
public class OnDragTouchListener implements View.OnTouchListener {

    /**
     * Callbacks for the end of a gesture: onClick for a tap, and onDragged with the total change
     * in translation, in pixels.
     */
    public interface OnDraggableClickListener {
        void onClick(View v);

        void onDragged(View v, int dx, int dy);
    }

    private final boolean toEdge;
    private OnDraggableClickListener onDraggableClickListener;
    private float downX;
    private float downY;
    private float startTranslationX;
    private float startTranslationY;
    private boolean dragging;

    public OnDragTouchListener(boolean toEdge) {
        this.toEdge = toEdge;
    }

    public void setOnDraggableClickListener(OnDraggableClickListener onDraggableClickListener) {
        this.onDraggableClickListener = onDraggableClickListener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates do not shift as the view moves under the finger, which
                // view-relative coordinates would.
                downX = event.getRawX();
                downY = event.getRawY();
                startTranslationX = v.getTranslationX();
                startTranslationY = v.getTranslationY();
                dragging = false;
                // Returning true claims the gesture, so the MOVE and UP events reach this
                // listener.
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                // Once set, dragging stays true for the rest of the gesture, even if the finger
                // comes back inside the slop. With a slop of 8 px, a move of (6, 6) measures about
                // 8.5 and starts a drag.
                if (!dragging && Math.hypot(dx, dy) > slop) {
                    dragging = true;
                }
                if (dragging) {
                    // The limits keep the view inside the parent: for left 100 and right 200 in a
                    // 1080-wide parent, translationX stays within [-100, 880].
                    v.setTranslationX(clamp(startTranslationX + dx, -v.getLeft(), parentWidth(v) - v.getRight()));
                    v.setTranslationY(clamp(startTranslationY + dy, -v.getTop(), parentHeight(v) - v.getBottom()));
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
                // A gesture that never passed the slop counts as a click.
                if (!dragging) {
                    if (onDraggableClickListener != null) {
                        onDraggableClickListener.onClick(v);
                    }
                    return true;
                }
                if (toEdge) {
                    // The centre is taken in parent coordinates. For left 100, width 100 and
                    // translation 300, it is 450, which is below 540 in a 1080-wide parent, so the
                    // translation becomes -100 and the view sits flush left.
                    float centre = v.getLeft() + v.getTranslationX() + v.getWidth() / 2f;
                    v.setTranslationX(centre < parentWidth(v) / 2f ? -v.getLeft() : parentWidth(v) - v.getRight());
                }
                if (onDraggableClickListener != null) {
                    // The deltas use the final translation, including any edge snap, and the int
                    // cast truncates toward zero.
                    onDraggableClickListener.onDragged(v, (int) (v.getTranslationX() - startTranslationX),
                            (int) (v.getTranslationY() - startTranslationY));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture reports neither a click nor a drag.
                dragging = false;
                return true;
        }
        // Other actions, such as extra pointers, are not consumed.
        return false;
    }

    private static float clamp(float value, float min, float max) {
        // When the view is larger than the parent the range is empty, so the value is returned as
        // it is.
        if (max < min) {
            return value;
        }
        return Math.max(min, Math.min(max, value));
    }

    private static int parentWidth(View v) {
        // Without a ViewGroup parent, the view's own right is used instead, which makes the upper
        // limit zero, so the view cannot move right.
        return v.getParent() instanceof ViewGroup ? ((ViewGroup) v.getParent()).getWidth() : v.getRight();
    }

    private static int parentHeight(View v) {
        return v.getParent() instanceof ViewGroup ? ((ViewGroup) v.getParent()).getHeight() : v.getBottom();
    }
}
