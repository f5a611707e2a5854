/*
 * One shop category with level, name, btype and code strings; it is Serializable, so it can go
 * through Java serialization.
 */
package com.valbenex.yunlianshop.entity;

import java.io.Serializable;

public class Shop_All_ClassifyLevel1 implements Serializable{
    /**级别*/
    public String level;

    /**分类名称*/
    public String name;

    /**商店标志*/
    public String btype;

    /**编号*/
    public String code;
}
