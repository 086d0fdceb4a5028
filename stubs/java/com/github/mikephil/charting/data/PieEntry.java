// Stand-in for the MPAndroidChart chart library, which no registry here serves; written from its callers in this app.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/** One slice's value; the stand-in draws no labels or icons. */
public class PieEntry extends Entry {

    public PieEntry(float value, String label, Drawable icon) {
        super(value);
    }

    public float getValue() {
        return getY();
    }
}
