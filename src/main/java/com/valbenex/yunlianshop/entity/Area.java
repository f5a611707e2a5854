/*
 * Area list response: status code, a list of AreaLevel1 entries and a message.
 */
package com.valbenex.yunlianshop.entity;

import java.util.List;

public class Area {
    /** 返回的代码 */
    public int code;

    /** 返回的数据 */
    public List<AreaLevel1> data;

    /** 返回的信息 */
    public String message;
}
