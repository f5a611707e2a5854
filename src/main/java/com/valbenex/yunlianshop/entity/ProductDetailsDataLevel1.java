package com.valbenex.yunlianshop.entity;

import java.util.List;

/**
 * Detail for one item, with its Prod and Shop; price, sprice, fee and stocknum are strings, so
 * parse them before arithmetic.
 */
public class ProductDetailsDataLevel1 {
    /** synstock */
    public String synstock;
    /** 时间 */
    public String creatime;
    /** prod */
    public Prod prod;
    public String fee;
    /** 店铺id */
    public String shopId;
    /** 是否收藏 */
    public String isCollect;
    /** sprice */
    public String sprice;
    /** state */
    public String state;
    /** seqno */
    public String seqno;
    /** itemId */
    public String itemId;
    /** pid */
    public String pId;
    /** 价格 */
    public String price;
    /** 活动状态 */
    public String actState;
    /** 轮播图 */
    public List<ShopDetailsDataLevel2> prodpics;
    /** 店铺信息 */
    public Shop shop;
    /** 商品链接地址 */
    public String itemUrl;
    /** stocknum */
    public String stocknum;

}
