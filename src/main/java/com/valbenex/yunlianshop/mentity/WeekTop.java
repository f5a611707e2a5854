package com.valbenex.yunlianshop.mentity;

/**
 * Wrapper whose data is one page of item rows.
 */
public class WeekTop {
    /**
     * code : 0
     * message : success
     */

    public int code;
    public String message;
    /**
     * pageNo : 1
     * pageSize : 1
     */

    public WeekTopLevel2 data;

}
