/*
 * One SKU of an item inside ShopDetailsDataLevel1.shopitemSku, with its own price and sprice
 * strings and an itemId.
 */
package com.valbenex.yunlianshop.mentity;

public class shopitemSku {
        /**
         * price : 109.01
         * sku :
         * sprice : 0.00
         * itemId : 20160727000000000668
         * skuId : 1068
         */
        public String price;
        public String sku;
        public String sprice;
        public String itemId;
        public String skuId;
    }
