/*
 * Event pairing a new remark name with the conversation id held in linkTels. Both are null until
 * set, so a receiver should check each before use.
 */
package com.valbenex.yunlianshop.event;

/** 用于刷新会话列表事件 */
public class ChangeMarkNameEvent {
    private static final String TAG = "ChangeMarkNameEvent";

    /** 备注名称 */
    private String remarkName;
    /** 会话id */
    private String linkTels;

    public String getRemarkName() {
        return remarkName;
    }

    public String getLinkTels() {
        return linkTels;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setLinkTels(String linkTels) {
        this.linkTels = linkTels;
    }
}
