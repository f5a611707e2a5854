/*
 * One CtypeName.data entry; numeric-looking values such as code and seqno stay strings.
 */
package com.valbenex.yunlianshop.mentity;

public class CtypeNameLevel1 {
    public String pcode;
    public String code;
    public String btype;
    public String level;
    public String seqno;
    public String name;
    public String isUser;
}
