package com.valbenex.yunlianshop.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A grid as tall as all its items, for a list header.
 */
public class CustomGridView extends MyGridView {

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
