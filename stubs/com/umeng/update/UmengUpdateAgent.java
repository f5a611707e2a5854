/* Stand-in for Umeng update (com.umeng.update), a hosted update service that no registry serves:
 * it does nothing; the app's own update check (upApp) is what runs. */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    public static void silentUpdate(Context context) {
    }
}
