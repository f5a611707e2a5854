package com.valbenex.yunlianshop.mentity;

/**
 * 月统计数
 */
public class StatisticsNum {
    /**
     * code : 0
     * data : {"allViewNum":"1","collectNum":"1","zanNum":"0","yesterdayViewNum":"1"}
     * message : success
     */

    public int code;
    /**
     * data holds one object of counts, not a list, and each of its values arrives as a String.
     */
    public String message;
    /**
     * allViewNum : 1
     * collectNum : 1
     * zanNum : 0
     * yesterdayViewNum : 1
     */

    public StatisticsNumLevel1 data;
}
