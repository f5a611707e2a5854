/* Stand-in for the Baidu map SDK (com.baidu.mapapi.map), which no registry serves: a change of the
 * map status, made by MapStatusUpdateFactory. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

    private final LatLng target;
    private final MapStatus status;

    MapStatusUpdate(LatLng target, MapStatus status) {
        this.target = target;
        this.status = status;
    }

    /** The status after this change; a new centre that is null leaves the status as it is. */
    MapStatus applyTo(MapStatus current) {
        if (status != null) {
            return status;
        }
        return target == null ? current : new MapStatus(target, current.zoom);
    }
}
