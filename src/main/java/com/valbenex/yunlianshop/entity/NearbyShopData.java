/*
 * Nearby-shop response: status code, one paged NearbyShopDataLevel payload and a message.
 */
package com.valbenex.yunlianshop.entity;

public class NearbyShopData {
    /** 返回的代码 */
    public int code;

    /** 返回的数据 */
    public NearbyShopDataLevel data;

    /** 返回的信息 */
    public String message;
}
