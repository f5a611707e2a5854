package com.valbenex.yunlianshop.expandTabView;

import android.content.Context;

import java.util.ArrayList;

/**
 * The distance panel: the same list panel as ViewMiddle, whose listener gives the picked row's
 * index as a string and its text.
 */
public class ViewRight extends ViewMiddle {

	public ViewRight(Context context, ArrayList<String> items) {
		super(context, items);
	}
}
