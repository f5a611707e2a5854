/*
 * One entry made of code, codeid, codetype and codename, together with area and paging fields; all
 * are strings and null until set.
 */
package com.valbenex.yunlianshop.entity;

public class DistanceDataLevel1 {
    public String fromChannel;

    public String pageSize;

    public String codetype;

    public String codename;

    public String pageNo;

    public String pcode;

    public String id;

    public String code;

    public String codeid;

    public String areaName;

    public String areaCode;

}
