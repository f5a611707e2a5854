/*
 * Envelope whose data is one paged ManagShopDataLevel1 result.
 */
package com.valbenex.yunlianshop.mentity;

public class ManagShopData {
    public int code;
    public String message;
    public ManagShopDataLevel1 data;

}
