/*
 * One page of messages: string counters plus MessageLeve2 items in datas.
 */
package com.valbenex.yunlianshop.mentity;

import java.util.List;

public class MessageLevel {
    public String pageNo;
    public String pageSize;
    public String totalCount;
    public List<MessageLeve2> datas;

}
