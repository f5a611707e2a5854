/*
 * One ShopManageClass.data entry; itemNum and seqno are strings, so parse them before counting or
 * sorting numerically.
 */
package com.valbenex.yunlianshop.mentity;

public class ShopManageClassLevel1 {
    public String code;
    public String itemNum;
    public String btype;
    public String level;
    public String seqno;
    public String name;
    public String pcode;
    public String isUser;
}
