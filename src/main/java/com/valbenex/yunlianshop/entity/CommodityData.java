/*
 * Commodity response: status code, one paged CommodityDataLevel1 payload and a message.
 */
package com.valbenex.yunlianshop.entity;

public class CommodityData {
    /** 返回的代码 */
    public int code;

    /** 返回的数据 */
    public CommodityDataLevel1 data;

    /** 返回的信息 */
    public String message;
}
