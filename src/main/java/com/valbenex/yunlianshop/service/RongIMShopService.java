/*
 * Android service whose onBind returns null, so it offers clients no binding interface; TAG holds
 * the simple class name.
 */
package com.valbenex.yunlianshop.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class RongIMShopService extends Service {
    /**
     * 融云 服务管理
     */

    private static final String TAG = RongIMShopService.class.getSimpleName();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

}
