/*
 * Event carrying five independent boolean flags, each false until its setter is called. A sender
 * sets only the flags that apply, and the rest stay false. Several flags can be true in the same
 * event.
 */
package com.valbenex.yunlianshop.event;

/**
 * 更新群列表事件通知
 */
public class GroupCreatedEvent {
    private static final String TAG = "GroupCreatedEvent";

    /**
     * 是否需要进入设置页面
     */
    private boolean isNeedSet = false;

    /**
     * 昵称是否替换名称
     */
    private boolean isreplace = false;

    /**是否首次登陆*/
    private boolean isFirstLogin = false;

    /**是否检查登陆*/
    private boolean isCheckLogin = false;

    /**
     * 是否更改个人信息
     */
    private boolean isChangePersonal = false;

    /**
     * Named getNeedSet rather than isNeedSet, unlike the other flag getters in this class.
     */
    public boolean getNeedSet() {
        return isNeedSet;
    }

    public void setNeedSet(boolean needSet) {
        isNeedSet = needSet;
    }

    /**
     * Returns the replace flag; its setter is setIsreplace, not setReplace.
     */
    public boolean isreplace() {
        return isreplace;
    }

    public void setIsreplace(boolean isreplace) {
        this.isreplace = isreplace;
    }

    public boolean isFirstLogin() {
        return isFirstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        isFirstLogin = firstLogin;
    }

    public boolean isCheckLogin() {
        return isCheckLogin;
    }

    public void setCheckLogin(boolean checkLogin) {
        isCheckLogin = checkLogin;
    }

    public boolean isChangePersonal() {
        return isChangePersonal;
    }

    public void setChangePersonal(boolean changePersonal) {
        isChangePersonal = changePersonal;
    }
}
