/*
 * One page of WeekTopLevel1 items with string paging counters.
 */
package com.valbenex.yunlianshop.mentity;

import java.util.List;

public class WeekTopLevel2 {
    public String pageNo;
    public String pageSize;
    public String totalCount;
    public List<WeekTopLevel1> datas;
}
