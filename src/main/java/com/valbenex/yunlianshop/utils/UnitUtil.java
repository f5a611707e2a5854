/*
 * Builds the last-updated label from the current time, formatted by the system with abbreviated
 * date and time in the device's locale.
 */
package com.valbenex.yunlianshop.utils;

import android.content.Context;
import android.text.format.DateUtils;

public class UnitUtil {

    /**
     * The "last updated" text of a pull-to-refresh list.
     */
    public static String getLabel(Context context) {
        return "最后更新: " + DateUtils.formatDateTime(context, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
    }
}
