/*
 * Reads the installed app's own versionCode. If the package manager cannot find this package, the
 * result is 0.
 */
package com.valbenex.yunlianshop.upApp.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
