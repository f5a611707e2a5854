/*
 * Serializable city record; its four String fields all support Java serialization.
 */
package com.valbenex.yunlianshop.entity;

import java.io.Serializable;

public class CityInfo implements Serializable {

    /** id */
    public String id;

    /** code的id */
    public String areaCode;

    /** 中文 */
    public String areaName;

    public String pcode;
}
