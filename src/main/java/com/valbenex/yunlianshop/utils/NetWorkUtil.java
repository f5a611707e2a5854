/*
 * Network checks built on ConnectivityManager's active network. checkNet requires an active,
 * connected network and then calls isNetWorkAvailable, which may poll; getNetWorkType returns 1
 * only when checkNet passes and the active network is Wi-Fi, and 0 otherwise.
 */
package com.valbenex.yunlianshop.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {

    /**
     * 判断是否网络
     *
     * @param context
     * @return
     */
    public static boolean checkNet(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn != null) {
            NetworkInfo info = conn.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (info.getState() == NetworkInfo.State.CONNECTED) {
                    //网络是否可用
                    return isNetWorkAvailable(conn);
                }
            }
        }
        return false;
    }

    /**
     * 获取当前活动网络信息
     *
     * @param context
     * @return
     */
    private static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn != null) {
            return conn.getActiveNetworkInfo();
        }
        return null;
    }

    /**
     * 获得网络的类型
     * 0--没有网络或非WiFi网络    1--WiFi网络
     *
     * @param context
     * @return
     */
    public static int getNetWorkType(Context context) {
        NetworkInfo info = getNetworkInfo(context);
        int networkType = 0;
        // The && keeps info.getType() from running unless checkNet succeeded; e.g. a connected
        // mobile network gives 0.
        if (checkNet(context) && info.getType() == ConnectivityManager.TYPE_WIFI) {
            networkType = 1;
        }
        return networkType;
    }

    /**
     * 判断当前网络是否可用
     */
    public static boolean isNetWorkAvailable(ConnectivityManager conn) {
        // Up to four reads: a null network sleeps one second before retrying, so the call can
        // block about four seconds, and an interrupt is printed and the loop goes on; a present
        // but unavailable network retries at once without sleeping.
        for (int i = 0; i < 4; i++) {
            NetworkInfo netInfo = conn.getActiveNetworkInfo();
            if (netInfo == null) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }else if (netInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }
}
