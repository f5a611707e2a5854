package com.valbenex.yunlianshop.expandTabView;

import android.content.Context;

import java.util.ArrayList;

/**
 * The area panel: the same list panel as ViewMiddle, whose listener gets only the picked text.
 */
public class ViewLeft extends ViewMiddle {

	public ViewLeft(Context context, ArrayList<String> items) {
		super(context, items);
	}

	public void setOnSelectListener(final OnSelectListener onSelectListener) {
		super.setOnSelectListener(new ViewMiddle.OnSelectListener() {
			@Override
			public void getValue(String id, String showText) {
				onSelectListener.getValue(showText);
			}
		});
	}

	public interface OnSelectListener {
		void getValue(String showText);
	}
}
