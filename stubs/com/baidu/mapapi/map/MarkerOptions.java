/* Stand-in for the Baidu map SDK (com.baidu.mapapi.map), which no registry serves: a marker to
 * add. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {

    LatLng position;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /** Markers are drawn in the order they are added, under the info window. */
    public MarkerOptions zIndex(int zIndex) {
        return this;
    }

    /** Markers stay where they are put: the plain map offers no dragging. */
    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
