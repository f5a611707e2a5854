/*
 * Builds one equal-width TextView tab per title and keeps the panels in a parallel list, so index
 * i of mTabs and mPanels, and the value of mOpen, refer to the same filter. A tab tap closes any
 * open popup and, unless that tab was the open one, wraps its panel in a new PopupWindow below the
 * row. onDismiss is the one place that resets the tab colour, calls the panel's hide and clears
 * mOpen.
 */
package com.valbenex.yunlianshop.expandTabView;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;

import java.util.ArrayList;

/**
 * A row of filter tabs. Tapping a tab opens its panel in a drop-down below the row (tapping it
 * again, or onPressBack, closes it); the open tab's title shows in the title colour.
 */
public class ExpandTabView extends LinearLayout implements PopupWindow.OnDismissListener {
	private ArrayList<TextView> mTabs = new ArrayList<TextView>();
	private ArrayList<View> mPanels = new ArrayList<View>();
	private PopupWindow mPopupWindow;
	/**
	 * Index of the tab whose popup is showing, or -1 when none is.
	 */
	private int mOpen = -1;

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	public void setValue(ArrayList<String> titles, ArrayList<View> panels) {
		// panels must hold at least as many views as there are titles, since open reads
		// mPanels.get(index) for the tapped tab.
		mPanels = panels;
		mTabs.clear();
		removeAllViews();
		for (int i = 0; i < titles.size(); i++) {
			final int index = i;
			TextView tab = new TextView(getContext());
			tab.setText(titles.get(i));
			tab.setTextSize(14);
			tab.setGravity(Gravity.CENTER);
			tab.setTextColor(getResources().getColor(R.color.black));
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Read before onPressBack, because dismissing runs onDismiss, which sets mOpen
					// to -1. Example: with tab 2 open, tapping tab 2 gives false and only closes
					// it; tapping tab 0 gives true, closes tab 2, then opens tab 0.
					boolean open = mOpen != index;
					onPressBack();
					if (open) {
						open(index);
					}
				}
			});
			addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
			mTabs.add(tab);
		}
	}

	public String getTitle(int position) {
		return mTabs.get(position).getText().toString();
	}

	public void setTitle(String title, int position) {
		mTabs.get(position).setText(title);
	}

	/** Closes the open panel; true if one was open. */
	public boolean onPressBack() {
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
			return true;
		}
		return false;
	}

	private void open(int index) {
		View panel = mPanels.get(index);
		// A view can have only one parent, and the panel may still sit in the container of an
		// earlier popup.
		if (panel.getParent() instanceof ViewGroup) {
			((ViewGroup) panel.getParent()).removeView(panel);
		}
		// The panels' owners fill their lists after building them and notify nobody.
		refreshLists(panel);
		if (panel instanceof ViewBaseAction) {
			((ViewBaseAction) panel).show();
		}
		// Focusable, so the popup takes the back key and outside touches, which dismiss it.
		mPopupWindow = new PopupWindow(panel, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setOnDismissListener(this);
		mOpen = index;
		mTabs.get(index).setTextColor(getResources().getColor(R.color.title_bg));
		mPopupWindow.showAsDropDown(this);
	}

	@Override
	public void onDismiss() {
		if (mOpen >= 0) {
			mTabs.get(mOpen).setTextColor(getResources().getColor(R.color.black));
			if (mPanels.get(mOpen) instanceof ViewBaseAction) {
				((ViewBaseAction) mPanels.get(mOpen)).hide();
			}
		}
		mOpen = -1;
	}

	private static void refreshLists(View view) {
		if (view instanceof AdapterView) {
			Adapter adapter = ((AdapterView<?>) view).getAdapter();
			if (adapter instanceof BaseAdapter) {
				((BaseAdapter) adapter).notifyDataSetChanged();
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				refreshLists(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
