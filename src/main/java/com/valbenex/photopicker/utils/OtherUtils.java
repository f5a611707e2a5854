package com.valbenex.photopicker.utils;

import android.content.Context;

/**
 * Screen sizes for laying out the picture grid.
 */
public class OtherUtils {

	/** The screen's width in px. */
	public static int getWidthInPx(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** dpValue dp in px, rounded. */
	public static int dip2px(Context context, float dpValue) {
		return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
