package com.valbenex.yunlianshop.hichat.bean;

import io.rong.imlib.model.Conversation;

/**
 * A friend or group to send a card to: the target id and conversation type of the chat, and the
 * name, icon and account shown and searched.
 */
public class RecentContact {

    private String name;
    private String iconUrl;
    private String targetId;
    private String account;
    private Conversation.ConversationType conversationType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(Conversation.ConversationType conversationType) {
        this.conversationType = conversationType;
    }
}
