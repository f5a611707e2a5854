/*
 * Clips everything the image view draws to a rectangle with 6 dp corners. Each draw rebuilds a
 * rounded-rectangle path the size of the view and clips the canvas before the ImageView draws.
 */
package com.valbenex.yunlianshop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView with rounded corners, for list pictures.
 */
public class RoundedImageView extends ImageView {
    private final Path mClip = new Path();
    private final RectF mBounds = new RectF();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 6 dp in pixels: at density 2.0 the radius is 12 px.
        float radius = 6 * getResources().getDisplayMetrics().density;
        mBounds.set(0, 0, getWidth(), getHeight());
        mClip.reset();
        mClip.addRoundRect(mBounds, radius, radius, Path.Direction.CW);
        // The clip is set before super.onDraw so the picture itself is cut. Clipping afterwards
        // would leave its square corners.
        canvas.clipPath(mClip);
        super.onDraw(canvas);
    }
}
