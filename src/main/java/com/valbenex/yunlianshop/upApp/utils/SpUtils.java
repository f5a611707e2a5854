/*
 * Reads and writes typed values in one private SharedPreferences file named config. Each call
 * fetches the preferences again from the given Context.
 */
package com.valbenex.yunlianshop.upApp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences, in one file.
 */
public class SpUtils {

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        // commit writes to disk before returning and reports whether it worked. That result is
        // dropped here.
        prefs(context).edit().putInt(key, value).commit();
    }
}
