package com.valbenex.yunlianshop.entity;

/** 店铺的数据 */
public class ShopDetailsData {
    /** code */
    public int code;
    /** 返回的数据 */
    public NearbyShopDataLeve2 data;
    /** message */
    public String message;
}
