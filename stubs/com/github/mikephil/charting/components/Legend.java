// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served: the chart's legend.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }

    private LegendHorizontalAlignment alignment = LegendHorizontalAlignment.LEFT;
    private int textColor;

    public void setHorizontalAlignment(LegendHorizontalAlignment a) { alignment = a; }
    public void setTextColor(int color) { textColor = color; }
}
