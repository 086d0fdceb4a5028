// Stand-in for the MPAndroidChart chart library, which no registry here serves; written from its callers in this app.
package com.github.mikephil.charting.data;

public class Entry {

    private float y;

    public Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
