/* Stand-in for the Baidu map SDK's map view (com.baidu.mapapi.map), a map renderer that no
 * registry serves: a plain background with no tiles. Each marker is a small clickable child view
 * and the info window a child view, placed by a simple projection (degrees scaled by the zoom
 * level, as on a 256-pixel-tile map) around the map status target; the user's position is a dot. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

public class MapView extends ViewGroup {

    private final BaiduMap mMap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMap = new BaiduMap(this);
        setBackgroundColor(0xFFE6EEDC);
        setWillNotDraw(false);
    }

    public BaiduMap getMap() {
        return mMap;
    }

    /** Nothing runs in the background, so there is nothing to pause or resume. */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        mMap.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (Marker marker : mMap.markers) {
            placeAbove(marker.view, marker.getPosition(), 0);
        }
        if (mMap.infoWindow != null) {
            placeAbove(mMap.infoWindow.view, mMap.infoWindow.position, mMap.infoWindow.yOffset);
        }
    }

    /** Centres the view horizontally on the position, its bottom yOffset pixels below it. */
    private void placeAbove(View view, LatLng position, int yOffset) {
        PointF p = project(position.latitude, position.longitude);
        int left = Math.round(p.x) - view.getMeasuredWidth() / 2;
        int bottom = Math.round(p.y) + yOffset;
        view.layout(left, bottom - view.getMeasuredHeight(), left + view.getMeasuredWidth(), bottom);
    }

    private PointF project(double latitude, double longitude) {
        LatLng centre = mMap.status.target != null ? mMap.status.target : new LatLng(0, 0);
        double scale = pixelsPerDegree();
        return new PointF((float) (getWidth() / 2 + (longitude - centre.longitude) * scale),
                (float) (getHeight() / 2 - (latitude - centre.latitude) * scale));
    }

    private double pixelsPerDegree() {
        return 256 * Math.pow(2, mMap.status.zoom) / 360 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MyLocationData data = mMap.myLocationData;
        if (!mMap.myLocationEnabled || data == null) {
            return;
        }
        PointF p = project(data.latitude, data.longitude);
        float density = getResources().getDisplayMetrics().density;
        // The accuracy circle (metres, about 111 km a degree), then the position dot.
        mPaint.setColor(0x332F80ED);
        canvas.drawCircle(p.x, p.y, (float) (data.accuracy / 111000.0 * pixelsPerDegree()), mPaint);
        mPaint.setColor(0xFF2F80ED);
        canvas.drawCircle(p.x, p.y, 6 * density, mPaint);
    }
}
