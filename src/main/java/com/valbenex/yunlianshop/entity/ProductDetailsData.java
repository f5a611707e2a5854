package com.valbenex.yunlianshop.entity;

/** 商品详情的数据 */
public class ProductDetailsData {
    /** code */
    public int code;
    /** 返回的数据 */
    public ProductDetailsDataLevel1 data;
    /** message */
    public String message;
}
