// Stand-in for MPAndroidChart's (com.github.PhilJay:MPAndroidChart) pie chart view: keeps its data,
// description and legend settings; animation, rotation, highlighting and the drawing itself are
// not rebuilt (the view draws only its background).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;

public class PieChart extends View {
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private PieData data;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    /** Drops the data. */
    public void clear() {
        data = null;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
    }

    /** No slice is ever highlighted here; passing null clears highlights in the library. */
    public void highlightValues(Object[] highlights) {
    }

    /**
     * The friction, hole, label size, offset and rotation values are dropped here, so they never
     * change the chart, unlike the library, which keeps each one and draws or drags with it.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
    }

    public void setDrawHoleEnabled(boolean enabled) {
    }

    public void setEntryLabelTextSize(float size) {
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
    }

    public void setRotationAngle(float angle) {
    }

    public void setRotationEnabled(boolean enabled) {
    }
}
