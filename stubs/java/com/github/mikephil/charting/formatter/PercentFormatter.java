// Stand-in for the MPAndroidChart chart library, which no registry here serves; written from its callers in this app.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

/** Formats values as percentages; the stand-in draws no value texts. */
public class PercentFormatter extends ValueFormatter {

    public PercentFormatter(PieChart chart) {
    }
}
