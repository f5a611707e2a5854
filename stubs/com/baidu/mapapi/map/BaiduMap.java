/* Stand-in for the Baidu map SDK (com.baidu.mapapi.map), which no registry serves: the state of a
 * MapView (status, markers, info window, the user's position), which that view shows. */
package com.baidu.mapapi.map;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView mMapView;
    final List<Marker> markers = new ArrayList<Marker>();
    MapStatus status = new MapStatus.Builder().build();
    InfoWindow infoWindow;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    private OnMarkerClickListener mOnMarkerClickListener;

    BaiduMap(MapView mapView) {
        mMapView = mapView;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        mMapView.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        mMapView.invalidate();
    }

    /** Moves at once: the plain map does not animate. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
        mMapView.requestLayout();
        mMapView.invalidate();
    }

    /** Removes every marker and the info window. */
    public void clear() {
        for (Marker marker : markers) {
            mMapView.removeView(marker.view);
        }
        markers.clear();
        hideInfoWindow();
    }

    public Marker addOverlay(OverlayOptions options) {
        // This stub handles only marker options: any other overlay options, such as polylines or
        // circles, fail this cast. The Baidu SDK draws those overlays.
        MarkerOptions markerOptions = (MarkerOptions) options;
        ImageView view = new ImageView(mMapView.getContext());
        if (markerOptions.icon != null) {
            view.setImageResource(markerOptions.icon.resourceId);
        }
        final Marker marker = new Marker(markerOptions, view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnMarkerClickListener != null) {
                    mOnMarkerClickListener.onMarkerClick(marker);
                }
            }
        });
        markers.add(marker);
        mMapView.addView(view, infoWindow == null ? -1 : mMapView.indexOfChild(infoWindow.view));
        return marker;
    }

    public void showInfoWindow(InfoWindow window) {
        hideInfoWindow();
        infoWindow = window;
        mMapView.addView(window.view);
    }

    public void hideInfoWindow() {
        if (infoWindow != null) {
            mMapView.removeView(infoWindow.view);
            infoWindow = null;
        }
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }
}
