/*
 * One page of comments: the paging counters are kept as strings, and the CommentLevel2 items sit
 * in datas.
 */
package com.valbenex.yunlianshop.mentity;

import java.util.List;

public class CommentLevel1 {
    /**
     * pageNo : 1
     * datas : []
     * pageSize : 10
     */

    public String pageNo;
    public String pageSize;
    public String totalCount;
    public List<CommentLevel2> datas;
}
