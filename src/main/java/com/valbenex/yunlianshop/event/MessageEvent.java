package com.valbenex.yunlianshop.event;

/**
 * Event whose messageType selects one of two kinds, TYPE_FRIENDAPPLY (1) or TYPE_ADDMESSAGE (2),
 * with separate int values friendApply and addMessage.
 */
public class MessageEvent {
    private static final String TAG = "MessageEvent";
    public static final int TYPE_FRIENDAPPLY = 1;// 好友通知消息
    public static final int TYPE_ADDMESSAGE = 2;// 添加好友消息

    /**
     * Defaults to 0, which matches neither constant, so an event whose type was never set belongs
     * to no known kind.
     */
    private int messageType;
    private int friendApply;
    private int addMessage;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setAddMessage(int message) {
        addMessage = message;
    }

    public int getAddMessage() {
        return addMessage;
    }

    public int getFriendApply() {
        return friendApply;
    }

    public void setFriendApply(int friendApply) {
        this.friendApply = friendApply;
    }
}
