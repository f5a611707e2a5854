/*
 * One page of CommodityDataLevel2 goods. The page number, size and total count arrive as strings
 * and need parsing.
 */
package com.valbenex.yunlianshop.entity;

import java.util.List;

public class CommodityDataLevel1 {
    /** 商品 */
    public List<CommodityDataLevel2> datas;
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
