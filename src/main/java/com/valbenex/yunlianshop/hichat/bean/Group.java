/*
 * A mutable holder of String fields with no logic: numbers, flags and times are all kept as text
 * and nothing here checks or converts them.
 */
package com.valbenex.yunlianshop.hichat.bean;

import java.io.Serializable;

/**
 * A chat group: the row of the local groups table and the reply of group.getGroupInfo. Every
 * field is a String, null until set.
 */
public class Group implements Serializable {

    /**
     * Paired with getIStop and setIStop; under JavaBeans naming, a getter whose name begins with
     * two capitals gives the property name IStop, not iStop, which matters to any tool that maps
     * by bean property.
     */
    private String iStop;
    private String groupId;
    private String groupName;
    private String iconUrl;
    private String iStopTime;
    /**
     * Held as text; a caller that needs the count must parse it, and Integer.parseInt throws
     * NumberFormatException on null or on text such as "ten".
     */
    private String memberNum;
    /**
     * A String, so compare it as literal.equals(isManager); a null value then gives false rather
     * than a NullPointerException.
     */
    private String isManager;
    private String remarkName;
    /**
     * From here to the end the thirteen fields have setters but no getters in this class; they are
     * still written out on serialization, since Serializable covers every non-transient field.
     */
    private String account;
    private String pageSize;
    private String pageNo;
    private String jsonano;
    private String jpmname;
    private String openid;
    private String fromChannel;
    private String tokenid;
    private String verifyCode;
    private String passId;
    private String creatime;
    private String state;
    private String mainPic;

    /**
     * Each accessor reads or writes its field directly, with no copy, check or default.
     */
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

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIStopTime() {
        return iStopTime;
    }

    public void setIStopTime(String iStopTime) {
        this.iStopTime = iStopTime;
    }

    public String getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(String memberNum) {
        this.memberNum = memberNum;
    }

    public String getIsManager() {
        return isManager;
    }

    public void setIsManager(String isManager) {
        this.isManager = isManager;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setJsonano(String jsonano) {
        this.jsonano = jsonano;
    }

    public void setJpmname(String jpmname) {
        this.jpmname = jpmname;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setFromChannel(String fromChannel) {
        this.fromChannel = fromChannel;
    }

    public void setTokenid(String tokenid) {
        this.tokenid = tokenid;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setPassId(String passId) {
        this.passId = passId;
    }

    public void setCreatime(String creatime) {
        this.creatime = creatime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setMainPic(String mainPic) {
        this.mainPic = mainPic;
    }
}
