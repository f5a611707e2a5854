/*
 * Serializable type with no fields, so its instances carry no data.
 */
package com.valbenex.yunlianshop.mentity;

import java.io.Serializable;

public class ShopInfoLevel2 implements Serializable {
    }
