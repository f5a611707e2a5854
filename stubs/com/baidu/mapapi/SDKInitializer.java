/* Stand-in for the Baidu map SDK (com.baidu.mapapi), a map renderer that no registry serves: the
 * plain stand-in map (MapView) is pure Java and has no native library or key to load. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
