/* Stand-in for Baidu location (com.baidu.location), a device service that no registry serves: after
 * start() it reports the last known location of Android's best enabled location provider (a fine
 * one when GPS or high accuracy is asked) to the listeners on the main thread, at once and then
 * every scanSpan milliseconds until stop(). No fix is reported while the device has none. */
package com.baidu.location;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final LocationManager mLocationManager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<BDLocationListener>();
    private LocationClientOption mOption = new LocationClientOption();
    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            Location location = lastKnownLocation();
            if (location != null) {
                BDLocation fix = new BDLocation(location);
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(mListeners)) {
                    listener.onReceiveLocation(fix);
                }
            }
            if (mOption.scanSpan > 0) {
                mHandler.postDelayed(this, mOption.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        mHandler.removeCallbacks(mReport);
        mHandler.post(mReport);
    }

    public void stop() {
        mHandler.removeCallbacks(mReport);
    }

    private Location lastKnownLocation() {
        Criteria criteria = new Criteria();
        boolean fine = mOption.openGps || mOption.locationMode == LocationClientOption.LocationMode.Hight_Accuracy;
        criteria.setAccuracy(fine ? Criteria.ACCURACY_FINE : Criteria.ACCURACY_COARSE);
        try {
            String provider = mLocationManager.getBestProvider(criteria, true);
            return provider == null ? null : mLocationManager.getLastKnownLocation(provider);
        } catch (SecurityException e) {
            return null;
        }
    }
}
