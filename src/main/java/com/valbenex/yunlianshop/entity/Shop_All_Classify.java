/*
 * Classification response: status code, a list of Shop_All_ClassifyLevel1 entries and a message.
 */
package com.valbenex.yunlianshop.entity;

import java.util.List;

public class Shop_All_Classify {
    /** 返回的代码 */
    public int code;

    /** 返回的数据 */
    public List<Shop_All_ClassifyLevel1> data;

    /** 返回的信息 */
    public String message;
}
