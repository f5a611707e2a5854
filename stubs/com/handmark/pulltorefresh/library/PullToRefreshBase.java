/* Stand-in for PullToRefresh (com.handmark.pulltorefresh.library), which no registry serves: a
 * vertical layout around a scrolling view (the refreshable view) with a header and a footer label.
 * A vertical drag that starts where the view is at its top end (pull down) or bottom end (pull up)
 * is taken from the child; dragging past PULL_THRESHOLD_DP and releasing starts a refresh at that
 * end and calls the OnRefreshListener, until onRefreshComplete(). Both ends are always on. */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Finger travel, in dp, past which releasing starts a refresh. */
    static final int PULL_THRESHOLD_DP = 60;

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int IDLE = 0, PULLING = 1, RELEASE_TO_REFRESH = 2, REFRESHING = 3;

    private final T mRefreshableView;
    /** Header labels (pull state, last-updated), placed by the subclass; footer label below the view. */
    final LinearLayout mHeaderContent;
    private final TextView mHeaderText;
    private final TextView mLastUpdatedText;
    private final TextView mFooterText;
    private final int mTouchSlop;
    private final int mThreshold;
    private OnRefreshListener<T> mOnRefreshListener;
    private int mState = IDLE;
    private boolean mFromStart;
    private boolean mDragging;
    private float mInitialX, mInitialY;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = dp(PULL_THRESHOLD_DP);

        mHeaderContent = new LinearLayout(context);
        mHeaderContent.setOrientation(VERTICAL);
        mHeaderContent.setGravity(Gravity.CENTER_HORIZONTAL);
        mHeaderContent.setPadding(0, dp(8), 0, dp(8));
        mHeaderText = label(context, 15);
        mLastUpdatedText = label(context, 12);
        mLastUpdatedText.setVisibility(GONE);
        mHeaderContent.addView(mHeaderText);
        mHeaderContent.addView(mLastUpdatedText);
        mHeaderContent.setVisibility(GONE);

        mRefreshableView = createRefreshableView(context, attrs);
        addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mFooterText = label(context, 15);
        mFooterText.setPadding(0, dp(12), 0, dp(12));
        mFooterText.setVisibility(GONE);
        addView(mFooterText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the view shows its first content at the top, so a pull down may start. */
    protected abstract boolean isReadyForPullStart();

    /** True when the view shows its last content at the bottom, so a pull up may start. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    public final ILoadingLayout getLoadingLayoutProxy() {
        return new ILoadingLayout() {
            @Override
            public void setLastUpdatedLabel(CharSequence label) {
                mLastUpdatedText.setText(label);
                mLastUpdatedText.setVisibility(label == null || label.length() == 0 ? GONE : VISIBLE);
            }
        };
    }

    /** The header end is pulled or refreshing. */
    public final boolean isHeaderShown() {
        return mState != IDLE && mFromStart;
    }

    /** The footer end is pulled or refreshing. */
    public final boolean isFooterShown() {
        return mState != IDLE && !mFromStart;
    }

    public final void onRefreshComplete() {
        mState = IDLE;
        mDragging = false;
        showState();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (mRefreshableView != null) {
            mRefreshableView.setVisibility(visibility);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragging = false;
                mInitialX = event.getX();
                mInitialY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                pull(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when the child does not take the touch (e.g. nothing under the finger).
                mInitialX = event.getX();
                mInitialY = event.getY();
                return mState != REFRESHING && (isReadyForPullStart() || isReadyForPullEnd());
            case MotionEvent.ACTION_MOVE:
                pull(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == RELEASE_TO_REFRESH && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        mState = REFRESHING;
                        showState();
                        if (mOnRefreshListener != null) {
                            mOnRefreshListener.onRefresh(this);
                        }
                    } else {
                        onRefreshComplete();
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    /** Starts a drag once the finger has moved past the touch slop toward a ready end, then
     * shows how far the end is pulled. */
    private void pull(MotionEvent event) {
        if (mState == REFRESHING) {
            return;
        }
        float dy = event.getY() - mInitialY;
        if (!mDragging && Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(event.getX() - mInitialX)) {
            if (dy > 0 && isReadyForPullStart()) {
                mFromStart = true;
                mDragging = true;
            } else if (dy < 0 && isReadyForPullEnd()) {
                mFromStart = false;
                mDragging = true;
            }
        }
        if (mDragging) {
            mState = (mFromStart ? dy : -dy) >= mThreshold ? RELEASE_TO_REFRESH : PULLING;
            showState();
        }
    }

    private void showState() {
        boolean header = isHeaderShown(), footer = isFooterShown();
        String text = mState == REFRESHING ? "正在加载..."
                : mState == RELEASE_TO_REFRESH ? (mFromStart ? "松开刷新" : "松开加载更多")
                : (mFromStart ? "下拉刷新" : "上拉加载更多");
        mHeaderText.setText(text);
        mFooterText.setText(text);
        mHeaderContent.setVisibility(header ? VISIBLE : GONE);
        mFooterText.setVisibility(footer ? VISIBLE : GONE);
    }

    private TextView label(Context context, int sp) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        label.setTextColor(0xFF666666);
        return label;
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
