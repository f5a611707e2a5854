package com.valbenex.yunlianshop.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel: the current item sits between two lines in the middle, its neighbours above
 * and below. Dragging moves the current item one row per item height, and a tap selects the
 * tapped row. Every change of the current item, by the user or by setCurrentItem, is reported to
 * the changing listeners. Without an adapter the wheel is empty and its current item stays 0.
 */
public class WheelView extends View {

	private static final int DEFAULT_VISIBLE_ITEMS = 5;
	private static final int ITEM_HEIGHT_DP = 40;

	private WheelViewAdapter mViewAdapter;
	private int mCurrentItem = 0;
	private int mVisibleItems = DEFAULT_VISIBLE_ITEMS;
	private final int mItemHeight;
	private final int mTouchSlop;
	private final Paint mLinePaint = new Paint();

	/** How far the rows are dragged from rest, in px; positive is downwards. */
	private int mScrollingOffset = 0;
	private boolean mIsScrolling = false;
	private float mDownY;
	private float mLastTouchY;

	/** Item views by index, laid out at the wheel's width; dropped when the data or size changes. */
	private final SparseArray<View> mItemViews = new SparseArray<View>();

	private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final List<OnWheelClickedListener> mClickingListeners = new ArrayList<OnWheelClickedListener>();

	private final DataSetObserver mDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			onDataChanged();
		}

		@Override
		public void onInvalidated() {
			onDataChanged();
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		mItemHeight = (int) (ITEM_HEIGHT_DP * density + 0.5f);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mLinePaint.setColor(0xFFE0E0E0);
		mLinePaint.setStrokeWidth(density);
	}

	/**
	 * Sets the items. The current item is kept when the new adapter has it, otherwise it moves to
	 * the last item (or 0 for an empty one) without notifying the listeners.
	 */
	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		if (mViewAdapter != null) {
			mViewAdapter.unregisterDataSetObserver(mDataObserver);
		}
		mViewAdapter = viewAdapter;
		if (mViewAdapter != null) {
			mViewAdapter.registerDataSetObserver(mDataObserver);
		}
		onDataChanged();
	}

	public WheelViewAdapter getViewAdapter() {
		return mViewAdapter;
	}

	public void setVisibleItems(int count) {
		mVisibleItems = count;
		requestLayout();
	}

	public int getCurrentItem() {
		return mCurrentItem;
	}

	/**
	 * Selects the item at index, kept within the items. A change is reported to every changing
	 * listener with the old and new index.
	 */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, count - 1));
		if (index != mCurrentItem) {
			int old = mCurrentItem;
			mCurrentItem = index;
			for (OnWheelChangedListener listener : mChangingListeners) {
				listener.onChanged(this, old, index);
			}
			invalidate();
		}
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		mChangingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		mScrollingListeners.add(listener);
	}

	public void addClickingListener(OnWheelClickedListener listener) {
		mClickingListeners.add(listener);
	}

	private int getItemsCount() {
		return mViewAdapter == null ? 0 : mViewAdapter.getItemsCount();
	}

	private void onDataChanged() {
		mItemViews.clear();
		int count = getItemsCount();
		if (mCurrentItem > count - 1) {
			mCurrentItem = Math.max(0, count - 1);
		}
		mScrollingOffset = 0;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
		int height = resolveSize(mItemHeight * mVisibleItems, heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mItemViews.clear();
	}

	private View getItemView(int index) {
		View view = mItemViews.get(index);
		if (view == null) {
			view = mViewAdapter.getItem(index, null, null);
			if (view != null) {
				view.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(mItemHeight, MeasureSpec.EXACTLY));
				view.layout(0, 0, getWidth(), mItemHeight);
				mItemViews.put(index, view);
			}
		}
		return view;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getItemsCount();
		int centerTop = getHeight() / 2 - mItemHeight / 2;
		int half = mVisibleItems / 2 + 1;
		for (int i = mCurrentItem - half; i <= mCurrentItem + half; i++) {
			if (i < 0 || i >= count) {
				continue;
			}
			View view = getItemView(i);
			if (view == null) {
				continue;
			}
			canvas.save();
			canvas.translate(0, centerTop + (i - mCurrentItem) * mItemHeight + mScrollingOffset);
			view.draw(canvas);
			canvas.restore();
		}
		canvas.drawLine(0, centerTop, getWidth(), centerTop, mLinePaint);
		canvas.drawLine(0, centerTop + mItemHeight, getWidth(), centerTop + mItemHeight, mLinePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mDownY = event.getY();
				mLastTouchY = mDownY;
				if (getParent() != null) {
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (!mIsScrolling && Math.abs(event.getY() - mDownY) > mTouchSlop) {
					mIsScrolling = true;
					for (OnWheelScrollListener listener : mScrollingListeners) {
						listener.onScrollingStarted(this);
					}
				}
				if (mIsScrolling) {
					dragBy((int) (event.getY() - mLastTouchY));
					mLastTouchY = event.getY();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (mIsScrolling) {
					mIsScrolling = false;
					mScrollingOffset = 0;
					invalidate();
					for (OnWheelScrollListener listener : mScrollingListeners) {
						listener.onScrollingFinished(this);
					}
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					int rows = Math.round((event.getY() - getHeight() / 2f) / mItemHeight);
					int index = mCurrentItem + rows;
					if (index >= 0 && index < getItemsCount()) {
						for (OnWheelClickedListener listener : mClickingListeners) {
							listener.onItemClicked(this, index);
						}
						setCurrentItem(index);
					}
				}
				break;
		}
		return true;
	}

	/**
	 * Moves the rows by delta px. Each half row passed selects the next item, and the wheel stops
	 * at its first and last item.
	 */
	private void dragBy(int delta) {
		mScrollingOffset += delta;
		int count = getItemsCount();
		while (mScrollingOffset > mItemHeight / 2 && mCurrentItem > 0) {
			mScrollingOffset -= mItemHeight;
			setCurrentItem(mCurrentItem - 1);
		}
		while (mScrollingOffset < -mItemHeight / 2 && mCurrentItem < count - 1) {
			mScrollingOffset += mItemHeight;
			setCurrentItem(mCurrentItem + 1);
		}
		if ((mCurrentItem == 0 && mScrollingOffset > 0)
				|| (mCurrentItem == count - 1 && mScrollingOffset < 0)) {
			mScrollingOffset = 0;
		}
		invalidate();
	}
}
