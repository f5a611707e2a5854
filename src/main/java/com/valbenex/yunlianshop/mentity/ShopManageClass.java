package com.valbenex.yunlianshop.mentity;

import java.util.List;

/**
 * Platform category list; itemNum and isUser come as Strings such as 8 and 1, so parse them before
 * counting.
 */
public class ShopManageClass {
    /**
     * code : 0
     * data : [{"code":"20000","itemNum":"0","btype":"20","level":"1","seqno":"10","name":"线下平台","pcode":"1","isUser":"0"},{"code":"10000","itemNum":"8","btype":"10","level":"1","seqno":"10","name":"线上平台","pcode":"1","isUser":"1"}]
     * message : success
     */

    public int code;
    public String message;
    /**
     * code : 20000
     * itemNum : 0
     * btype : 20
     * level : 1
     * seqno : 10
     * name : 线下平台
     * pcode : 1
     * isUser : 0
     */

    public List<ShopManageClassLevel1> data;
}
