/*
 * Product info nested in each commodity: the main picture fields plus pageSize, ctitle and name
 * strings.
 */
package com.valbenex.yunlianshop.entity;

public class CommodityDataLevel3 {
    /**
	 * 图片
	 */
    public String mainpic;
    /**
	 * 图片view
	 */
    public String mainpicView;
    public String pageSize;
    public String ctitle;
    public String name;
}
