/*
 * Full record for one shop, used both for entries in nearby-shop pages and as the single data
 * object of ShopDetailsData. It is Serializable, which also depends on the ShopDetailsDataLevel2
 * elements in shopimgs being Serializable, as they are. Latitude and longitude are boxed Doubles
 * that start at 0.0 rather than null, so unboxing them cannot throw when they were never set. As a
 * result, a missing position reads as 0.0, 0.0, which looks the same as a real zero coordinate.
 * Distance is text, so it must be parsed before any numeric comparison.
 */
package com.valbenex.yunlianshop.entity;

import java.io.Serializable;
import java.util.List;

public class NearbyShopDataLeve2 implements Serializable {
    /**
	 * 地址
	 */
    public String addr;
    /**
	 * 距离
	 */
    public String distance;
    public String stype;
    /**
	 * 纬度
	 */
    public Double lat = 0.0;
    /**
	 * 是否收藏
	 */
    public String isCollect;
    /**
	 * 店铺经营范围
	 */
    public String ctypename;
    /**
	 * 省份地址id
	 */
    public String provinceId;

    /**
	 * 时间
	 */
    public String createTime;

    /**
	 * 状态
	 */
    public String state;
    /**
     * mainPicView is set independently of the separate mainPic field further down; neither is
     * derived from the other here.
     */
    public String mainPicView;

    /**
	 * 是否能转单
	 */
    public String dtype;
    /**
	 * 描述
	 */
    public String descp;
    /**
	 * 主键
	 */
    public String shopId;
    /**
	 * 经营范围
	 */
    public String ctype;
    /**
	 * 每页数量
	 */
    public String pageSize;
    /**
	 * linkTel
	 */
    public String linktel;
    /**
	 * sfag
	 */
    public String sfag;
    public String areaName;
    /**
	 * 联系人
	 */
    public String linkor;
    public String mainPic;
    /**
	 * cityId
	 */
    public String cityId;
    /**
	 * 店铺账号
	 */
    public String acct;
    /**
	 * 店铺名称
	 */
    public String name;
    /**
	 * 当前页
	 */
    public String pageNo;
    /**
	 * 经度
	 */
    public Double lng = 0.0;
    /**
	 * countyId
	 */
    public String countyId;
    /**
	 * shopUrl
	 */
    public String shopUrl;
    /**
	 * 渠道来源
	 */
    public String fromChannel;
    /**
	 * 店铺轮播图
	 */
    public List<ShopDetailsDataLevel2> shopimgs;
    /**
	 * 店铺证件号
	 */
    public String identityCard;
}
