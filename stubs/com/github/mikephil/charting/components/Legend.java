// Stand-in for MPAndroidChart's (com.github.PhilJay:MPAndroidChart) legend settings: alignment
// and text colour are kept.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendHorizontalAlignment {
        LEFT, CENTER, RIGHT
    }

    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    /**
     * Starts at 0 here, where the library's default legend text colour is black.
     */
    private int textColor;

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
