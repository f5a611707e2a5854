/* Stand-in for MPAndroidChart v2 (com.github.mikephil.charting), which no registry serves: a value
 * axis, drawn as a line at its side of the chart when enabled. */
package com.github.mikephil.charting.components;

public class YAxis {

    private boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
