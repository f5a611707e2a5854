package com.valbenex.yunlianshop.mentity;

import java.util.List;

/**
 * Wrapper whose data is a list; creatime arrives as a long numeric string, so parse it before any
 * date arithmetic.
 */
public class Authentication {
    /**
     * code : 0
     * data : [{"content":"兴趣与热爱让我酷爱篮球，努力到卓越","creatime":"1470064486000","ctype":"月，孤芳无名、2，运动、3，自拍、4，搭配、5，魔鬼身材、6，美容、7","edittype":"2","id":"20ac5f45b698419eb481e700e8cac523"}]
     * message : success
     */

    public int code;
    public String message;
    /**
     * content : 兴趣与热爱让我酷爱篮球，努力到卓越
     * creatime : 1470064486000
     * ctype : 月，孤芳无名、2，运动、3，自拍、4，搭配、5，魔鬼身材、6，美容、7
     * edittype : 2
     * id : 20ac5f45b698419eb481e700e8cac523
     */

    public List<AuthenticationLevel1> data;

}
