/* Stand-in for the Baidu map SDK (com.baidu.mapapi.map), which no registry serves: a marker on the
 * map, shown by MapView as a small clickable child view. */
package com.baidu.mapapi.map;

import android.os.Bundle;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

public final class Marker {

    final MarkerOptions options;
    final View view;
    private Bundle extraInfo;

    Marker(MarkerOptions options, View view) {
        this.options = options;
        this.view = view;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
