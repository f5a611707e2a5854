/*
 * Advert response envelope: an int status code, one paged AdvertDataLevel1 payload and message
 * text.
 */
package com.valbenex.yunlianshop.entity;

public class AdvertData {
    public int code;

    /** 返回的数据 */
    public AdvertDataLevel1 data;

    /** 返回的信息 */
    public String message;
}
