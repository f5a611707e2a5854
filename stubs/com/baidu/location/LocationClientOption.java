/* Stand-in for Baidu location (com.baidu.location), a device service that no registry serves: the
 * options LocationClient reads. */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    boolean openGps;
    LocationMode locationMode;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    /** Fixes are given in the device's own coordinates: no conversion is made. */
    public void setCoorType(String coorType) {
    }

    /** Milliseconds between fixes; 0 gives one fix. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
