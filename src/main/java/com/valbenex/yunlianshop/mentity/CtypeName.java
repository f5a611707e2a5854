package com.valbenex.yunlianshop.mentity;

import java.util.List;

/**
 * Wrapper for a list of category entries; in the sample, btype arrives as the literal text
 * undefined, so don't read it as a number.
 */
public class CtypeName {
    /**
     * code : 0
     * data : [{"pcode":"1","code":"1000","btype":"undefined","level":"1","seqno":"1000","name":"服务","isUser":"2"},{"pcode":"1","code":"2000","btype":"undefined","level":"1","seqno":"2000","name":"套餐","isUser":"2"},{"pcode":"1","code":"3000","btype":"undefined","level":"1","seqno":"3000","name":"商品","isUser":"2"}]
     * message : success
     */

    public int code;
    public String message;
    /**
     * pcode : 1
     * code : 1000
     * btype : undefined
     * level : 1
     * seqno : 1000
     * name : 服务
     * isUser : 2
     */

    public List<CtypeNameLevel1> data;
}
