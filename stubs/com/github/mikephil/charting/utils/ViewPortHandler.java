// Stand-in for MPAndroidChart's (com.github.PhilJay:MPAndroidChart) chart area bounds, handed to
// value formatters. The stand-in chart draws nothing, so it holds nothing.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
