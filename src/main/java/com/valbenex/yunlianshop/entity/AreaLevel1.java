/*
 * One area record with string id, areaCode, areaName and pcode, each null until set.
 */
package com.valbenex.yunlianshop.entity;

public class AreaLevel1 {
    /** id */
    public String id;

    /** code */
    public String areaCode;

    /** name */
    public String areaName;

    public String pcode;
}
