/*
 * Product description held by product details: creation time, picture view, type, name,
 * description, labels, codes and state. All are strings with no defaults, so each is null until
 * set.
 */
package com.valbenex.yunlianshop.entity;

public class Prod {
    /**
	 * 创建时间
	 */
    public String creatime;
    /**
	 * 图片view
	 */
    public String mainpicView;
    public String ctype;
    public String name;
    public String descp;
    public String spectype;
    /**
	 * id
	 */
    public String pid;
    /**
	 * 标签
	 */
    public String cflag;
    /**
	 * 型号
	 */
    public String pcode;
    public String ctypename;
    public String state;
    public String ctitle;
    /**
	 * 标签
	 */
    public String speclabel;
}
