package com.valbenex.yunlianshop.entity;

/** 店铺信息 */
public class Shop {
    /** 主图 */
    public String mainPicView;
    /** linktel */
    public String linktel;
    /** 创建时间 */
    public String createTime;
    /** dtype */
    public String dtype;
    /** name */
    public String name;
    /** state */
    public String state;
    /** addr */
    public String addr;
    /** identityCard */
    public String identityCard;
    /** areaName */
    public String areaName;
    /** 店铺账号 */
    public String acct;
    /** provinceId */
    public String provinceId;
    /** 密码 */
    public String pwd;
    /** 店铺信息 */
    public String descp;
    /** countyId */
    public String countyId;
    /** sfag */
    public String sfag;
    /** cityId */
    public String cityId;
    /** linkor */
    public String linkor;

}
