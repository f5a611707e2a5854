/*
 * One settings entry: its content text with ctype, edittype, id and creation time, all strings.
 */
package com.valbenex.yunlianshop.entity;

public class SettingDataLevel1 {
    public String edittype;

    /**
	 * 标志
	 */
    public String ctype;
    /**
	 * id
	 */
    public String id;
    public String content;
    /**
	 * 时间
	 */
    public String creatime;
}
