/*
 * One picture record used in shop image lists and product picture lists. It is Serializable so
 * that a NearbyShopDataLeve2 holding a list of these can serialize.
 */
package com.valbenex.yunlianshop.entity;

import java.io.Serializable;

public class ShopDetailsDataLevel2 implements Serializable {
    /** bid */
    public String bid;

    /** id */
    public String id;

    /** 创建时间 */
    public String creatime;

    /** btype */
    public String btype;

    /** picurl */
    public String picurlView;

    /** picname */
    public String picname;

    /** smallpicview */
    public String smallpicView;
}
