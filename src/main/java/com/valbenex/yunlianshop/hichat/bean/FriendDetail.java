/*
 * Serializable record of one contact or friend entry, with every value, flags included, kept as a
 * String. Callers fill it through the setters and read it back through the getters, and it can be
 * passed whole between components. No accessor checks or converts its input, so an unset field
 * stays null.
 */
package com.valbenex.yunlianshop.hichat.bean;

import java.io.Serializable;

public class FriendDetail implements Serializable {

    private String id;
    private String iconUrl;
    private String account;
    private String nickname;
    /**
     * A String, not a boolean, so callers must compare it as text; the same holds for state, iStop
     * and isApplyUser.
     */
    private String isFriend;
    private String state;
    private String friendName;
    private String remarkName;
    private String descp;
    private String iStop;
    private String groupId;
    private String isApplyUser;
    private String friendId;
    private String creatime;
    private String ptype;
    private String passId;
    private String letter;
    private String linkTels;
    /**
     * Has no accessor. getNickname and setNickname read and write the lowercase nickname field
     * instead, so this field stays null unless something sets it directly.
     */
    private String nickName;
    /**
     * Exposed as getMark and setMark, so code that maps by accessor name sees the property as
     * mark, not mMark.
     */
    private String mMark;
    private String iStopTime;

    private static final String TAG = "FriendDetail";

    public String getMark() {
        return mMark;
    }

    public void setMark(String mark) {
        mMark = mark;
    }

    /**
     * Unlike getIStop below, the i stays lowercase here, so accessor-based mapping derives
     * differently cased property names for the two fields.
     */
    public String getiStopTime() {
        return iStopTime;
    }

    public void setiStopTime(String iStopTime) {
        this.iStopTime = iStopTime;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getLinkTels() {
        return linkTels;
    }

    public void setLinkTels(String linkTels) {
        this.linkTels = linkTels;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }


    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(String isFriend) {
        this.isFriend = isFriend;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreatime() {
        return creatime;
    }

    public void setCreatime(String creatime) {
        this.creatime = creatime;
    }

    public String getDescp() {
        return descp;
    }

    public void setDescp(String descp) {
        this.descp = descp;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsApplyUser() {
        return isApplyUser;
    }

    public void setIsApplyUser(String isApplyUser) {
        this.isApplyUser = isApplyUser;
    }

    public String getPassId() {
        return passId;
    }

    public void setPassId(String passId) {
        this.passId = passId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getFriendName() {
        return friendName;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public String getIStop() {
        return iStop;
    }

    public void setIStop(String iStop) {
        this.iStop = iStop;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getPtype() {
        return ptype;
    }

    public void setPtype(String ptype) {
        this.ptype = ptype;
    }
}
