package com.valbenex.yunlianshop.entity;

/**
 * One commodity entry; prices are strings, so parse them before comparing or doing arithmetic.
 */
public class CommodityDataLevel2 {

    /** 商品id */
    public String itemId;

    /** 闪惠价 */
    public String sprice;

    /** 标价 */
    public String price;

    /** 最小闪惠 */
    public String minSprice;

    /** 最小价格 */
    public String minPrice;

    /** 是否同步库存 */
    public String synstock;

    /** 店铺id */
    public String shopId;

    /** p_id */
    public String pId;

    /** 创建时间 */
    public String creatime;

    /** 商品信息 */
    public CommodityDataLevel3 prod;
}
