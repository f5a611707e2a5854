/*
 * Feeds a wheel picker from a fixed array. getItem turns an element into a centred, single-line
 * black TextView, reusing the recycled view when it is already a TextView. getEmptyItem gives the
 * same kind of view with no text. Observers are kept in a DataSetObservable, where the wheel can
 * register and unregister them.
 */
package com.valbenex.yunlianshop.widget;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valbenex.yunlianshop.R;

/**
 * A WheelView adapter over an array: each item is a centred TextView with the element's
 * toString().
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

	private final Context mContext;
	private final T[] mItems;
	private final DataSetObservable mObservable = new DataSetObservable();

	public ArrayWheelAdapter(Context context, T[] items) {
		mContext = context;
		mItems = items;
	}

	@Override
	public int getItemsCount() {
		// A null array counts as empty, so every index then falls outside the range.
		return mItems == null ? 0 : mItems.length;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount()) {
			// Returns null for any out-of-range index, such as index 5 of a five-element array, so
			// the caller must cope with a null view.
			return null;
		}
		TextView view = getTextView(convertView);
		// Null elements show as blank text instead of the word null.
		view.setText(mItems[index] == null ? "" : mItems[index].toString());
		return view;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		TextView view = getTextView(convertView);
		view.setText("");
		return view;
	}

	private TextView getTextView(View convertView) {
		// A recycled TextView is reused as it is, styling included. Any other view is ignored and
		// a new TextView is built.
		if (convertView instanceof TextView) {
			return (TextView) convertView;
		}
		TextView view = new TextView(mContext);
		view.setGravity(Gravity.CENTER);
		view.setSingleLine(true);
		// The size is in sp, so it follows the user's text scale.
		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		view.setTextColor(mContext.getResources().getColor(R.color.black));
		return view;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		mObservable.registerObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		mObservable.unregisterObserver(observer);
	}
}
