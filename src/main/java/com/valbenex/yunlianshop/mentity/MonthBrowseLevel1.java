/*
 * Holds day and count as strings, though the sample sends count as a number.
 */
package com.valbenex.yunlianshop.mentity;

public class MonthBrowseLevel1 {
    public String count;
    public String day;
}
