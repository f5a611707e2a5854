/*
 * Named group of ChooseAllCityDataLeve2 cities; the areas list may be null or empty.
 */
package com.valbenex.yunlianshop.entity;

import java.util.List;

public class ChooseAllCityDataLevel {
    /** name */
    public String name;

    /** 存储的内容 */
    public List<ChooseAllCityDataLeve2> areas;

}
