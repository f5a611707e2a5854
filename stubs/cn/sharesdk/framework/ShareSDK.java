/* Stand-in for ShareSDK (cn.sharesdk.framework), which no registry serves: sharing goes through
 * Android's own share chooser (see OnekeyShare), which needs no set-up, so initSDK has nothing to
 * register. */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

    public static void initSDK(Context context) {
    }
}
