/*
 * Detector that consumes motion events, reports whether scaling is active, and notifies a
 * listener.
 */
package com.valbenex.yunlianshop.browsePhoto;

import android.view.MotionEvent;

public interface GestureDetector {

    public boolean isScaling();

    public boolean onTouchEvent(MotionEvent ev);

    public void setOnGestureListener(OnGestureListener listener);

}
