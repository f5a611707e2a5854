/* Stand-in for Baidu location (com.baidu.location), a device service that no registry serves: a
 * position fix from Android's LocationManager. */
package com.baidu.location;

import android.location.Location;

public class BDLocation {

    private final Location mLocation;

    BDLocation(Location location) {
        mLocation = location;
    }

    public double getLatitude() {
        return mLocation.getLatitude();
    }

    public double getLongitude() {
        return mLocation.getLongitude();
    }

    /** The accuracy radius in metres. */
    public float getRadius() {
        return mLocation.getAccuracy();
    }
}
