/*
 * Event with no data: its arrival alone is the signal.
 */
package com.valbenex.yunlianshop.event;

/**
 * Desc:关注店铺成功
 */
public class ShopDetailsEvent {
    private static final String TAG = "ShopDetailsEvent";
}
