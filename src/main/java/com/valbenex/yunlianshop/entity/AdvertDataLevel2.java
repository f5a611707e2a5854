/*
 * One advert entry in a page, with its channel name, id, title, type, type name and image path,
 * all stored as strings.
 */
package com.valbenex.yunlianshop.entity;

public class AdvertDataLevel2 {
    /** 推送渠道名称 */
    public String pushChannelName;

    /** 广告Id */
    public String advertId;

    /** 广告标题 */
    public String advertTitle;

    /** 广告类型 */
    public String advertType;

    /** 广告图片Path */
    public String imgPathView;

    /**
     * Undocumented string that sits beside advertType; nothing here converts between the two.
     */
    public String advertTypeName;
}
