/*
 * Envelope whose data is one ShopInfoLevel1 shop record.
 */
package com.valbenex.yunlianshop.mentity;

/**
 * 店信息
 */
public class ShopInfo {
    /**
     * code : 0
     * message : success
     */

    public int code;
    public String message;
    public ShopInfoLevel1 data;

}
