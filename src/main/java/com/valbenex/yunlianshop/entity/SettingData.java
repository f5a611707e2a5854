/*
 * Settings response: status code, a list of SettingDataLevel1 entries and a message.
 */
package com.valbenex.yunlianshop.entity;

import java.util.List;

public class SettingData {
    /** 返回的代码 */
    public int code;

    /** 返回的数据 */
    public List<SettingDataLevel1> data;

    /** 返回的信息 */
    public String message;
}
