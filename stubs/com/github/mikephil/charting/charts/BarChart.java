/* Stand-in for MPAndroidChart v2 (com.github.mikephil.charting), a chart renderer that no registry
 * serves: a view that keeps its BarData and draws plain bars, one slot an x label, scaled to the
 * largest value, with the x labels under them (as many as fit), the series labels and the
 * description. It has no
 * touch gestures (drag, zoom), so the touch settings change nothing. */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private BarData mData;
    private String mDescription = "";
    private boolean mDrawGridBackground = true;
    private int mGridBackgroundColor = 0xFFF0F0F0;
    /** How much of the x range is drawn, 0 to 1 (animateX grows it). */
    private float mPhaseX = 1f;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        mData = data;
        invalidate();
    }

    public BarData getData() {
        return mData;
    }

    public void setDescription(String description) {
        mDescription = description;
        invalidate();
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /** Draws the bars from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        float textSize = 10 * density;
        mPaint.setTextSize(textSize);
        float left = getPaddingLeft() + 4 * density;
        float right = getWidth() - getPaddingRight() - 4 * density;
        float top = getPaddingTop() + 4 * density;
        // Under the bars: a line of x labels, then a line of series labels and the description.
        float bottom = getHeight() - getPaddingBottom() - 3 * textSize;
        if (mDrawGridBackground) {
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(left, top, right, bottom, mPaint);
        }
        mPaint.setColor(0xFF999999);
        // Unlike MPAndroidChart, an enabled y axis here is only a plain line, with no value labels
        // and no grid lines, and disabling it removes just that line.
        if (mAxisLeft.isEnabled()) {
            canvas.drawLine(left, top, left, bottom, mPaint);
        }
        if (mAxisRight.isEnabled()) {
            canvas.drawLine(right, top, right, bottom, mPaint);
        }
        canvas.drawLine(left, bottom, right, bottom, mPaint);
        if (mDescription != null && mDescription.length() > 0) {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, right, getHeight() - getPaddingBottom() - textSize / 2, mPaint);
        }
        // With no data, MPAndroidChart draws its no-data text instead of the chart, whereas this
        // stub still draws the background, the axis lines and the description, and leaves the plot
        // empty.
        if (mData == null || mData.getXVals().isEmpty()) {
            return;
        }

        float max = 0;
        for (BarDataSet set : mData.getDataSets()) {
            for (BarEntry entry : set.getEntries()) {
                max = Math.max(max, entry.getVal());
            }
        }
        int slots = mData.getXVals().size();
        int sets = mData.getDataSets().size();
        float slotWidth = (right - left) / slots;
        float barWidth = slotWidth * 0.8f / Math.max(sets, 1);
        float drawnTo = left + (right - left) * mPhaseX;
        for (int s = 0; s < sets; s++) {
            BarDataSet set = mData.getDataSets().get(s);
            mPaint.setColor(set.getColor());
            // MPAndroidChart by default also writes each bar's value above it; this stub draws
            // only the bar.
            for (BarEntry entry : set.getEntries()) {
                float barLeft = left + entry.getXIndex() * slotWidth + slotWidth * 0.1f + s * barWidth;
                if (barLeft < drawnTo && max > 0) {
                    canvas.drawRect(barLeft, bottom - (bottom - top) * entry.getVal() / max,
                            barLeft + barWidth, bottom, mPaint);
                }
            }
        }

        mPaint.setColor(0xFF333333);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Labels that would overlap are skipped, as every step-th one is drawn.
        float widest = 0;
        for (String label : mData.getXVals()) {
            widest = Math.max(widest, mPaint.measureText(label));
        }
        int step = Math.max(1, (int) Math.ceil(widest * 1.2f / slotWidth));
        for (int i = 0; i < slots; i += step) {
            canvas.drawText(mData.getXVals().get(i), left + (i + 0.5f) * slotWidth, bottom + textSize * 1.2f, mPaint);
        }
        mPaint.setTextAlign(Paint.Align.LEFT);
        float x = left;
        for (BarDataSet set : mData.getDataSets()) {
            mPaint.setColor(set.getColor());
            canvas.drawRect(x, bottom + textSize * 1.7f, x + textSize, bottom + textSize * 2.7f, mPaint);
            mPaint.setColor(0xFF333333);
            canvas.drawText(set.getLabel(), x + textSize * 1.4f, bottom + textSize * 2.6f, mPaint);
            x += textSize * 2 + mPaint.measureText(set.getLabel());
        }
    }
}
