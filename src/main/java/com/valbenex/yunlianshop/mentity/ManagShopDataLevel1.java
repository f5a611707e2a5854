/*
 * One page of shop items; the counters are strings, and the items sit in datas.
 */
package com.valbenex.yunlianshop.mentity;

import java.util.List;

public class ManagShopDataLevel1 {
    public String pageNo;
    public String pageSize;
    public String totalCount;
    public List<ManagShopDataLevel2> datas;
}
