/* Stand-in for MPAndroidChart v2 (com.github.mikephil.charting), which no registry serves: one bar,
 * its value and the index of its x label. */
package com.github.mikephil.charting.data;

public class BarEntry {

    private final float mVal;
    private final int mXIndex;

    public BarEntry(float val, int xIndex) {
        mVal = val;
        mXIndex = xIndex;
    }

    public float getVal() {
        return mVal;
    }

    public int getXIndex() {
        return mXIndex;
    }
}
