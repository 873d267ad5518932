// Stand-in for MPAndroidChart's (com.github.PhilJay:MPAndroidChart) pie chart data: one data set
// and how its values are labelled (formatter, text size and colour).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.IValueFormatter;

public class PieData {
    private final PieDataSet dataSet;
    private IValueFormatter valueFormatter;
    private float valueTextSize;
    private int valueTextColor;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    /** The label of the slice at this index, through the formatter when one is set. */
    public String getFormattedValue(int index) {
        PieEntry e = dataSet.getEntryForIndex(index);
        return valueFormatter == null ? String.valueOf(e.getValue())
                : valueFormatter.getFormattedValue(e.getValue(), e, 0, null);
    }
}
