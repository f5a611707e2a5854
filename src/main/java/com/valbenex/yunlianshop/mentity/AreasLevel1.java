/*
 * One entry of Areas.data; every value, data included, is plain text.
 */
package com.valbenex.yunlianshop.mentity;

public class AreasLevel1 {
    public String codeid;
    public String codetype;
    public String code;
    public String codevalue;
    public String codename;
    public String data;
}
