/*
 * One entry of Authentication.data; all values, creatime included, are strings.
 */
package com.valbenex.yunlianshop.mentity;

public class AuthenticationLevel1 {
    public String content;
    public String creatime;
    public String ctype;
    public String edittype;
    public String id;
}
