/*
 * Mutable event object describing group-detail changes. It holds two flags, both false by default,
 * plus group and remark names that stay null until set. A receiver sees only what the sender set,
 * so an unset name comes back as null.
 */
package com.valbenex.yunlianshop.event;

/** 用于刷新群详情 */
public class ChangeGroupDetail {
    private static final String TAG = "ChangeGroupDetail";

    /** 是否退出群聊 */
    private boolean isFinish = false;

    /**是否刷新界面*/
    private boolean isRefresh = false;

    /**
     * Reports the exit flag; it stays false unless setFinish(true) was called.
     */
    public boolean isFinish() {
        return isFinish;
    }

    /**
     * Nothing ties this flag to isRefresh, so both can be true at once and a receiver must check
     * each.
     */
    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    /** 群名称 */
    private String groupName;
    /** 备注名称 */
    private String remarkName;

    public String getGroupName() {
        return groupName;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**是否刷新界面*/
    public boolean getIsRefresh(){
        return isRefresh;
    }

    /**设置刷新界面*/
    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
