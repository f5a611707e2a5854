package com.valbenex.yunlianshop.hichat.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The letter bar of the chat contact lists: the same bar as the city list's.
 */
public class SideBar extends com.valbenex.yunlianshop.widget.sortlist.SideBar {

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
