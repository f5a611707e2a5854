package com.valbenex.yunlianshop.utils;

import android.content.Context;
import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * The HTML texts the app shows use no tags of their own, so nothing is handled here.
 */
public class MyTagHandler implements Html.TagHandler {

    public MyTagHandler(Context context) {
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
    }
}
