/*
 * One page of NearbyShopDataLeve2 shops with string paging counters; datas may be null or empty.
 */
package com.valbenex.yunlianshop.entity;

import java.util.List;

public class NearbyShopDataLevel {
    /** 店铺 */
    public List<NearbyShopDataLeve2> datas;
    /**
	 * 当前页
	 */
    public String pageNo;
    /**
	 * 每页条数
	 */
    public String pageSize;

    /**
	 * 总记录数
	 */
    public String totalCount;

}
