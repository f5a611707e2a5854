/*
 * Event with a single flag that, unlike the one in GroupCreatedEvent, starts true; a sender must
 * call setFirstLogin(false) to signal otherwise.
 */
package com.valbenex.yunlianshop.event;

/** 刷新
 */
public class RefreshMineViewEvent {
    private static final String TAG = "RefreshMineViewEvent";

    /**首次是否登录*/
    private boolean isFirstLogin = true;

    public boolean isFirstLogin() {
        return isFirstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        isFirstLogin = firstLogin;
    }
}
