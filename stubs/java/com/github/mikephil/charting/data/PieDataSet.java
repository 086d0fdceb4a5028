// Stand-in for the MPAndroidChart chart library, which no registry here serves; written from its callers in this app.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

/** The entries of a pie and their colours; the other settings change nothing the stand-in draws. */
public class PieDataSet {

    private final List<PieEntry> entries;
    private int[] colors = {0xFF8CEAFF};

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    /** Colours repeat when there are more entries than colours. */
    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public void setDrawIcons(boolean drawIcons) {
    }

    public void setSliceSpace(float space) {
    }

    public void setIconsOffset(MPPointF offset) {
    }

    public void setSelectionShift(float shift) {
    }

    public void setValueLineWidth(float width) {
    }
}
