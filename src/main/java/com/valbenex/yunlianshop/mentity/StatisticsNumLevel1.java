/*
 * Four counters held as strings, to be parsed before any arithmetic or comparison.
 */
package com.valbenex.yunlianshop.mentity;

public class StatisticsNumLevel1 {
    public String allViewNum;
    public String collectNum;
    public String zanNum;
    public String yesterdayViewNum;
}
