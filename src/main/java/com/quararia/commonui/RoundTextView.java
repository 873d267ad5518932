/*
 * Text view with a rounded GradientDrawable background, a gradient mode, and press and disable
 * handling, plus a pressed text color and an optional strike-through. The attribute constructor
 * builds and installs the drawable and records the text colors in effect. It then routes through
 * setEnabled so that a view starting disabled shows disableColor. On press, the text color,
 * drawable alpha and background change together; release restores all three.
 */
package com.quararia.commonui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class RoundTextView extends DrawableTextView {

    GradientDrawable gd;
    int[] colors;
    int bgColor;
    int pressedColor;
    int pressedTextColor;
    int disableColor;
    boolean enablePressedColor;
    int colorsId;
    ColorStateList textColorStateList;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Without attributes only an empty GradientDrawable is installed; every color field stays 0
     * and enablePressedColor stays false, so touches leave the background unchanged.
     */
    public RoundTextView(Context context) {
        super(context);
        gd = new GradientDrawable();
        setBackground(gd);
    }

    /**
     * Rounds to the nearest pixel: 15dp at density 1.5 is 22.5 + 0.5, giving 23.
     */
    public int dip2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundTextView);
        int radius = (int) typedArray.getDimension(R.styleable.RoundTextView_rtv_radius, 0);
        setNeedCenter(typedArray.getBoolean(R.styleable.RoundTextView_rtv_need_center, true));
        int topLeft = (int) typedArray.getDimension(R.styleable.RoundTextView_rtv_topLeftRadius, 0);
        int topRight = (int) typedArray.getDimension(R.styleable.RoundTextView_rtv_topRightRadius, 0);
        int bottomLeft = (int) typedArray.getDimension(R.styleable.RoundTextView_rtv_bottomLeftRadius, 0);
        int bottomRight = (int) typedArray.getDimension(R.styleable.RoundTextView_rtv_bottomRightRadius, 0);
        boolean strikeLine = typedArray.getBoolean(R.styleable.RoundTextView_rtv_strike_line, false);
        enablePressedColor = typedArray.getBoolean(R.styleable.RoundTextView_rtv_enablePressColor, false);
        bgColor = typedArray.getColor(R.styleable.RoundTextView_rtv_backgroundColor, Color.WHITE);
        // 0 means no pressed text color, so a fully transparent pressed text color cannot be
        // chosen.
        pressedTextColor = typedArray.getColor(R.styleable.RoundTextView_rtv_pressedTextColor, 0);
        disableColor = typedArray.getColor(R.styleable.RoundTextView_rtv_disableColor, bgColor);
        pressedColor = typedArray.getColor(R.styleable.RoundTextView_rtv_pressedColor, bgColor);
        // Captured once here; each release restores this state list, replacing text colors set
        // after construction.
        textColorStateList = getTextColors();
        if (strikeLine) {
            getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        setTag(R.id.hasPress, false);
        setClickable(true);

        gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        if (radius != 0) {
            gd.setCornerRadius(radius);
        }

        // Any nonzero corner attribute overrides rtv_radius entirely, and corners left unset
        // become square.
        if (topLeft != 0 || topRight != 0 || bottomLeft != 0 || bottomRight != 0) {
            gd.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        }
        gd.setColor(bgColor);
        if (typedArray.hasValue(R.styleable.RoundTextView_rtv_orientation)) {
            int orientation = typedArray.getInt(R.styleable.RoundTextView_rtv_orientation, 0);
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
            // Defaults to R.array.colors when rtv_colors is absent; colorsId becomes nonzero,
            // which the touch and enable code reads as gradient mode.
            colorsId = typedArray.getResourceId(R.styleable.RoundTextView_rtv_colors, R.array.colors);
            colors = getResources().getIntArray(colorsId);
            gd.setColors(colors);
        }
        setBackground(gd);
        // A view the layout marks disabled shows the disabled color.
        setEnabled(isEnabled());
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    public void setRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        gd.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
    }

    /**
     * Sets one radius for all corners, which clears any per-corner radii set before.
     */
    public void setRadius(float radius) {
        gd.setCornerRadius(radius);
    }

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
        // A disabled view shows no press and keeps its disabled color, as View sets no pressed
        // state while disabled.
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // The pressed text color applies on every DOWN and MOVE, whatever
                // enablePressedColor is, and compound drawables go to setDrawableAlpha(100) until
                // release sets 255.
                if (pressedTextColor != 0) {
                    setTextColor(ColorStateList.valueOf(pressedTextColor));
                    setDrawableAlpha(100);
                }
                // Equal pressed and background colors dim the view to 0.6 alpha. A distinct
                // pressed color repaints the drawable, and in gradient mode the colors array is
                // left intact for release.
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
                // Text colors and drawable alpha are restored on every release, even when no
                // pressed text color was set.
                setTextColor(textColorStateList);
                setDrawableAlpha(255);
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
    public void setEnabled(boolean enabled) {
        // Guards calls that arrive before a constructor has assigned gd; the constructors then
        // install their own drawable.
        if (gd == null) {
            gd = new GradientDrawable();
        }
        if (enabled) {
            if (colorsId != 0) {
                gd.setColors(colors);
            } else {
                gd.setColor(bgColor);
            }
        } else {
            // The disabled fill is always solid disableColor; enabling brings back the gradient
            // array or bgColor, depending on colorsId.
            gd.setColor(disableColor);
        }
        super.setEnabled(enabled);
    }
}
