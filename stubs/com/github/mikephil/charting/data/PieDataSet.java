// Stand-in for MPAndroidChart's (com.github.PhilJay:MPAndroidChart) pie data set: the slices, their
// colours (used in turn) and the shift of a selected slice.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;
    private final List<Integer> colors = new ArrayList<>();
    private float selectionShift;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries == null ? new ArrayList<>() : entries;
        this.label = label;
    }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        this.colors.addAll(colors);
    }

    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public PieEntry getEntryForIndex(int index) {
        return entries.get(index);
    }

    /** Colour of the slice at this index; colours repeat when there are fewer than slices. */
    public int getColor(int index) {
        // With no colours set this gives 0, where the library starts every data set with one
        // default colour.
        return colors.isEmpty() ? 0 : colors.get(index % colors.size());
    }
}
