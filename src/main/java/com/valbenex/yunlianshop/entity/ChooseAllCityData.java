/*
 * City-picker response: status code, a list of ChooseAllCityDataLevel groups and a message.
 */
package com.valbenex.yunlianshop.entity;

import java.util.List;

public class ChooseAllCityData {
    /** 返回的代码 */
    public int code;

    /** 返回的数据 */
    public List<ChooseAllCityDataLevel> data;

    /** 返回的信息 */
    public String message;
}
