/*
 * One page of AdvertDataLevel2 adverts. The page number, page size and total count are strings, so
 * they must be parsed before any arithmetic.
 */
package com.valbenex.yunlianshop.entity;

import java.util.ArrayList;

public class AdvertDataLevel1 {
    /** 当前页的位置 */
    public String pageNo;

    /** 可以的内容 */
    public ArrayList<AdvertDataLevel2> datas;

    /** 一页的个数 */
    public String pageSize;

    /** 总记录数 */
    public String totalCount;
}
