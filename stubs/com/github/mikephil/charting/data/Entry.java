// Stand-in for MPAndroidChart's (com.github.PhilJay:MPAndroidChart) data point: one value.
package com.github.mikephil.charting.data;

public class Entry {
    private final float y;

    public Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
