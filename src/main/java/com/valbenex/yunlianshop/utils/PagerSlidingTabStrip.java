/*
 * Tab strip kept in step with a ViewPager. setViewPager registers a page listener and builds one
 * TextView per adapter page inside a horizontal LinearLayout. The listener's callbacks update the
 * current position and offset, scroll the strip so the active tab stays in view, and restyle the
 * tabs on selection. onDraw paints the underline, an indicator interpolated between neighbouring
 * tabs, and dividers between tabs. The setters change style fields and then either restyle the
 * tabs or only redraw.
 */
package com.valbenex.yunlianshop.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs bound to a ViewPager: one tab per page, titled by the adapter's getPageTitle. A
 * tap on a tab shows its page; an indicator under the tabs follows the pager, and the selected
 * tab's text takes the selected colour.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/**
	 * The scroll view's sole child. Tabs are added in page order, so a child's index equals its
	 * page index.
	 */
	private final LinearLayout mTabsContainer;
	private ViewPager mPager;

	/** The page at the left while the pager scrolls, and how far it has scrolled towards the next. */
	private int mCurrentPosition = 0;
	private float mCurrentPositionOffset = 0f;
	/**
	 * The page whose tab text uses the selected colour. It is set on selection, not while
	 * dragging.
	 */
	private int mSelectedPosition = 0;

	/**
	 * When true, the tabs share the strip width equally instead of each taking its text width.
	 */
	private boolean mShouldExpand = false;
	private int mIndicatorColor = 0xFF666666;
	private int mUnderlineColor = 0x1A000000;
	private int mDividerColor = 0x1A000000;
	private int mIndicatorHeight;
	private int mUnderlineHeight;
	private final int mDividerPadding;
	private final int mTabPadding;
	/**
	 * Distance in px left free before the active tab when the strip scrolls to it.
	 */
	private final int mScrollOffset;
	private int mTextSize;
	private int mTextColor = 0xFF666666;
	private int mSelectedTextColor = 0xFF666666;
	private int mTabBackgroundResId = 0;

	private final Paint mRectPaint = new Paint();
	private final Paint mDividerPaint = new Paint();

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		// A ViewGroup skips onDraw by default; this lets the indicator and lines be drawn.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);

		mTabsContainer = new LinearLayout(context);
		mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		mTabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(mTabsContainer);

		mIndicatorHeight = dp(3);
		mUnderlineHeight = dp(1);
		mDividerPadding = dp(12);
		mTabPadding = dp(16);
		mScrollOffset = dp(52);
		mTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
				getResources().getDisplayMetrics());
		mRectPaint.setAntiAlias(true);
		mDividerPaint.setStrokeWidth(dp(1));
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				getResources().getDisplayMetrics());
	}

	/**
	 * Builds one tab per page of the pager's adapter (set it first) and follows the pager from
	 * then on. position is the page shown first, as a number, e.g. "0".
	 */
	public void setViewPager(ViewPager pager, String position) {
		mPager = pager;
		pager.addOnPageChangeListener(new PageListener());
		// Throws NumberFormatException unless position is a decimal integer. The listener is
		// already added, but the tabs are built only afterwards, so any restyle from this change
		// touches no tabs.
		pager.setCurrentItem(Integer.parseInt(position));
		// Read back from the pager, which clamps an index past the last page.
		mSelectedPosition = pager.getCurrentItem();
		mCurrentPosition = mSelectedPosition;
		notifyDataSetChanged();
	}

	private void notifyDataSetChanged() {
		// Rebuilds every tab from scratch. With no adapter the strip stays empty and onDraw draws
		// nothing.
		mTabsContainer.removeAllViews();
		PagerAdapter adapter = mPager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			tab.setFocusable(true);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Each tab captures its own index. The resulting page change reaches
					// PageListener, which scrolls the strip and restyles the tabs.
					mPager.setCurrentItem(position);
				}
			});
			mTabsContainer.addView(tab);
		}
		updateTabStyles();
	}

	private void updateTabStyles() {
		for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) mTabsContainer.getChildAt(i);
			// Expand mode uses zero width with weight 1, so three tabs in a 360px strip get 120px
			// each. fillViewport makes the container span the strip, so the weights have room.
			tab.setLayoutParams(mShouldExpand
					? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			tab.setPadding(mTabPadding, 0, mTabPadding, 0);
			// A resource id of 0 removes any background.
			tab.setBackgroundResource(mTabBackgroundResId);
			// The size is in px, because mTextSize was already converted from 14sp in the
			// constructor.
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
			tab.setTextColor(i == mSelectedPosition ? mSelectedTextColor : mTextColor);
		}
		invalidate();
	}

	private void scrollToChild(int position, int offset) {
		View child = mTabsContainer.getChildAt(position);
		if (child == null) {
			return;
		}
		int newScrollX = child.getLeft() + offset;
		// Suppose mScrollOffset is 104 (52dp at density 2). A tab whose left is 400, at offset 0,
		// scrolls the strip to 296, leaving part of the previous tab visible. The first tab at
		// rest scrolls to its own left with no margin. HorizontalScrollView clamps the value to
		// the scrollable range.
		if (position > 0 || offset > 0) {
			newScrollX -= mScrollOffset;
		}
		scrollTo(newScrollX, 0);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int tabCount = mTabsContainer.getChildCount();
		if (isInEditMode() || tabCount == 0) {
			return;
		}
		int height = getHeight();

		mRectPaint.setColor(mUnderlineColor);
		canvas.drawRect(0, height - mUnderlineHeight, mTabsContainer.getWidth(), height, mRectPaint);

		// Clamped to the last tab in case the position is beyond the tabs that were built.
		View currentTab = mTabsContainer.getChildAt(Math.min(mCurrentPosition, tabCount - 1));
		float left = currentTab.getLeft();
		float right = currentTab.getRight();
		// While dragging from page 1 to page 2, offset 0.4 with tab 1 at 0..100 and tab 2 at
		// 100..250 gives an indicator from 40 to 160.
		if (mCurrentPositionOffset > 0f && mCurrentPosition < tabCount - 1) {
			View nextTab = mTabsContainer.getChildAt(mCurrentPosition + 1);
			left += mCurrentPositionOffset * (nextTab.getLeft() - left);
			right += mCurrentPositionOffset * (nextTab.getRight() - right);
		}
		mRectPaint.setColor(mIndicatorColor);
		canvas.drawRect(left, height - mIndicatorHeight, right, height, mRectPaint);

		mDividerPaint.setColor(mDividerColor);
		// Draws one divider at the right edge of each tab except the last, inset by
		// mDividerPadding at the top and bottom.
		for (int i = 0; i < tabCount - 1; i++) {
			View tab = mTabsContainer.getChildAt(i);
			canvas.drawLine(tab.getRight(), mDividerPadding, tab.getRight(), height - mDividerPadding, mDividerPaint);
		}
	}

	private class PageListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// position is the page at the left edge, so dragging back from page 2 towards page 1
			// reports 1, with an offset falling from 1 to 0.
			mCurrentPosition = position;
			mCurrentPositionOffset = positionOffset;
			View tab = mTabsContainer.getChildAt(position);
			// Scrolls by the same fraction of the tab's width: offset 0.5 on a 200px tab adds
			// 100px.
			scrollToChild(position, tab == null ? 0 : (int) (positionOffset * tab.getWidth()));
			invalidate();
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				// Once movement stops, the strip snaps to the settled page with no fractional
				// offset.
				scrollToChild(mPager.getCurrentItem(), 0);
			}
		}

		@Override
		public void onPageSelected(int position) {
			mSelectedPosition = position;
			mCurrentPosition = position;
			// The offset is reset so the indicator sits wholly on the selected tab until the next
			// onPageScrolled.
			mCurrentPositionOffset = 0f;
			updateTabStyles();
		}
	}

	/**
	 * Width and text changes need the tabs restyled, so such setters call updateTabStyles. Setters
	 * that only affect onDraw just invalidate.
	 */
	public void setShouldExpand(boolean shouldExpand) {
		mShouldExpand = shouldExpand;
		updateTabStyles();
	}

	public void setIndicatorColor(int indicatorColor) {
		mIndicatorColor = indicatorColor;
		invalidate();
	}

	/**
	 * Takes px, unlike the defaults, which the constructor converts from dp.
	 */
	public void setIndicatorHeight(int indicatorHeightPx) {
		mIndicatorHeight = indicatorHeightPx;
		invalidate();
	}

	public void setUnderlineHeight(int underlineHeightPx) {
		mUnderlineHeight = underlineHeightPx;
		invalidate();
	}

	public void setDividerColor(int dividerColor) {
		mDividerColor = dividerColor;
		invalidate();
	}

	/** The tab text size in px. */
	public void setTextSize(int textSizePx) {
		mTextSize = textSizePx;
		updateTabStyles();
	}

	public void setTextColor(int textColor) {
		mTextColor = textColor;
		updateTabStyles();
	}

	/** The colour (not a resource id) of the selected tab's text. */
	public void setSelectedTextColor(int textColor) {
		mSelectedTextColor = textColor;
		updateTabStyles();
	}

	/** A drawable resource for each tab's background; 0 means none. */
	public void setTabBackground(int resId) {
		mTabBackgroundResId = resId;
		updateTabStyles();
	}
}
