/*
 * Reply holding a month of browse counts: code, message, and one MonthBrowseLevel1 per listed day.
 */
package com.valbenex.yunlianshop.mentity;

import java.util.List;

/**
 * The sample lists only some days, so consumers must not assume one entry per calendar day.
 */
public class MonthBrowse {
    /**
     * code : 0
     * data : [{"count":0,"day":"1"},{"count":1,"day":"10"},{"count":0,"day":"14"},{"count":0,"day":"19"},{"count":0,"day":"21"},{"count":0,"day":"25"},{"count":0,"day":"26"},{"count":1,"day":"27"},{"count":0,"day":"29"}]
     * message : success
     */

    public int code;
    public String message;
    /**
     * count : 0
     * day : 1
     */

    public List<MonthBrowseLevel1> data;

}
