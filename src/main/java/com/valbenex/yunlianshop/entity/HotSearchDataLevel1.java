/*
 * One hot keyword with its id, channel and seq. Because seq is a String, it sorts "10" before "9".
 */
package com.valbenex.yunlianshop.entity;

public class HotSearchDataLevel1 {
    public String seq;

    public String fromChannel;

    public String keyword;

    public String id;

}
