// Stand-in for MPAndroidChart (com.github.mikephil.charting), not served: the chart's drawing area.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
