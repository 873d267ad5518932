/*
 * ConstraintLayout whose background is one GradientDrawable built from rc_* attributes. The
 * drawable holds corner radii and either a solid color or, when an orientation is given, a
 * gradient from a color array. Later calls all change that same drawable instance. A touch
 * repaints it with the pressed color, or dims the whole view to 0.6 alpha when no distinct pressed
 * color is set, and release or cancel restores it. setEnabled switches between the normal fill and
 * disableColor.
 */
package com.quararia.commonui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.constraintlayout.widget.ConstraintLayout;

public class RoundConstraintLayout extends ConstraintLayout {

    GradientDrawable gd;
    int[] colors;
    boolean enablePressedColor;
    int colorsId;
    int pressedColor;
    int bgColor;
    int disableColor;

    public RoundConstraintLayout(Context context) {
        this(context, null);
    }

    /**
     * Rounds to the nearest pixel: 10.3dp at density 2.0 is 20.6 + 0.5 = 21.1, truncated to 21.
     */
    public int dip2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundConstraintLayout);
        int radius = (int) typedArray.getDimension(R.styleable.RoundConstraintLayout_rc_radius, 0);
        int topLeft = (int) typedArray.getDimension(R.styleable.RoundConstraintLayout_rc_topLeftRadius, 0);
        int topRight = (int) typedArray.getDimension(R.styleable.RoundConstraintLayout_rc_topRightRadius, 0);
        int bottomLeft = (int) typedArray.getDimension(R.styleable.RoundConstraintLayout_rc_bottomLeftRadius, 0);
        int bottomRight = (int) typedArray.getDimension(R.styleable.RoundConstraintLayout_rc_bottomRightRadius, 0);
        enablePressedColor = typedArray.getBoolean(R.styleable.RoundConstraintLayout_rc_enablePressColor, false);
        bgColor = typedArray.getColor(R.styleable.RoundConstraintLayout_rc_backgroundColor, Color.WHITE);
        // Both of these default to bgColor; that equality selects the alpha-dimming press mode and
        // lets setBgColor carry them along.
        disableColor = typedArray.getColor(R.styleable.RoundConstraintLayout_rc_disableColor, bgColor);
        pressedColor = typedArray.getColor(R.styleable.RoundConstraintLayout_rc_pressedColor, bgColor);

        setTag(R.id.hasPress, false);
        // Being clickable makes View.onTouchEvent claim the gesture, so MOVE and UP keep arriving
        // after DOWN.
        setClickable(true);

        gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        if (radius != 0) {
            gd.setCornerRadius(radius);
        }

        // Any nonzero corner attribute overrides rc_radius, and corners left unset read as 0:
        // rc_radius plus only rc_topLeftRadius rounds just the top-left corner.
        if (topLeft != 0 || topRight != 0 || bottomLeft != 0 || bottomRight != 0) {
            // GradientDrawable expects x and y pairs clockwise from the top-left corner: top-left,
            // top-right, bottom-right, bottom-left.
            gd.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        }
        gd.setColor(bgColor);
        if (typedArray.hasValue(R.styleable.RoundConstraintLayout_rc_orientation)) {
            int orientation = typedArray.getInt(R.styleable.RoundConstraintLayout_rc_orientation, 0);
            GradientDrawable.Orientation or = null;
            switch (orientation) {
                case 0:
                    or = GradientDrawable.Orientation.LEFT_RIGHT;
                    break;
                case 1:
                    or = GradientDrawable.Orientation.TOP_BOTTOM;
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + orientation);
            }
            gd.setOrientation(or);
            // colorsId falls back to R.array.colors and is nonzero either way; the touch and
            // setEnabled code treat nonzero as gradient mode, and it stays 0 when no orientation
            // is set.
            colorsId = typedArray.getResourceId(R.styleable.RoundConstraintLayout_rc_colors, R.array.colors);
            colors = getResources().getIntArray(colorsId);
            gd.setColors(colors);
        }

        setBackground(gd);
    }

    /**
     * defStyleAttr is dropped by delegating to the two-argument constructor.
     */
    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    /**
     * The arguments run top-left, top-right, bottom-left, bottom-right but are stored in the
     * drawable's clockwise order.
     */
    public void setRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        gd.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
    }

    /**
     * Example: with a white background, the pressed color unset and the disabled color gray,
     * setBgColor(red) makes pressed red and leaves disabled gray.
     */
    public void setBgColor(int color) {
        // Pressed and disabled colors left at the background color follow it.
        if (pressedColor == bgColor) {
            pressedColor = color;
        }
        if (disableColor == bgColor) {
            disableColor = color;
        }
        bgColor = color;
        gd.setColor(color);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("action", event.getAction() + "");
        // A disabled view shows no press and keeps its disabled color, as View sets no pressed
        // state while disabled.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Without a distinct pressed color the view dims. With one, the drawable is
                // repainted, as a two-stop gradient of that color in gradient mode, so the stored
                // colors array stays intact for release.
                if (pressedColor == bgColor && enablePressedColor) {
                    setAlpha(0.6f);
                } else if (enablePressedColor && pressedColor != bgColor) {
                    if (colorsId != 0) {
                        gd.setColors(new int[]{pressedColor, pressedColor});
                    } else {
                        gd.setColor(pressedColor);
                    }
                    setTag(R.id.hasPress, true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // Undoes whichever press effect was applied: alpha goes back to 1, or the fill
                // goes back to the stored gradient or bgColor.
                if (pressedColor == bgColor && enablePressedColor) {
                    setAlpha(1);
                } else if (enablePressedColor && pressedColor != bgColor) {
                    if (colorsId != 0) {
                        gd.setColors(colors);
                    } else {
                        gd.setColor(bgColor);
                    }
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setBackgroundColor(int color) {
        setBgColor(color);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            if (colorsId != 0) {
                gd.setColors(colors);
            } else {
                gd.setColor(bgColor);
            }
        } else {
            // Disabling paints solid disableColor even in gradient mode; enabling restores the
            // fill that colorsId selects.
            gd.setColor(disableColor);
        }
        super.setEnabled(enabled);
    }
}
