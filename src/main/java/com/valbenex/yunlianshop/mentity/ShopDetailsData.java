/*
 * Envelope whose data is a single ShopDetailsDataLevel1 item record.
 */
package com.valbenex.yunlianshop.mentity;

public class ShopDetailsData {
    public int code;
    public String message;
    public ShopDetailsDataLevel1 data;
}
