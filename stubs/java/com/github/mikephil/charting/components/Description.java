// Stand-in for the MPAndroidChart chart library, which no registry here serves; written from its callers in this app.
package com.github.mikephil.charting.components;

/** The chart's description, which the stand-in never draws. */
public class Description {

    public void setEnabled(boolean enabled) {
    }
}
