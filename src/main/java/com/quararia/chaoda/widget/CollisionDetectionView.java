/*
 * An image view whose touch handling is handed to OnDragTouchListener, and whose visibility and
 * position are set by hide and reset.
 */
package com.quararia.chaoda.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.quararia.chaoda.ui.index.OnDragTouchListener;

/**
 * The bubble shown after a collision alarm: it can be dragged, a tap opens the rescue screen.
 * hide takes it away; reset brings it back where it started.
 */
public class CollisionDetectionView extends AppCompatImageView {

    public CollisionDetectionView(Context context) {
        super(context);
    }

    public CollisionDetectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDraggableClickListener(OnDragTouchListener.OnDraggableClickListener listener) {
        // Each call builds a new touch listener and replaces any listener set earlier on this
        // view.
        OnDragTouchListener touchListener = new OnDragTouchListener(true);
        touchListener.setOnDraggableClickListener(listener);
        setOnTouchListener(touchListener);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void reset() {
        // Zeroing the translation returns the view to its laid-out place before it is shown again.
        setTranslationX(0);
        setTranslationY(0);
        setVisibility(VISIBLE);
        requestLayout();
    }
}
