/*
 * Hot-search response: status code, a list of HotSearchDataLevel1 keywords and a message.
 */
package com.valbenex.yunlianshop.entity;

import java.util.List;

public class HotSearchData {
    /** 返回的代码 */
    public int code;

    /** 返回的数据 */
    public List<HotSearchDataLevel1> data;

    /** 返回的信息 */
    public String message;
}
