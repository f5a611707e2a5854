/*
 * One product picture inside ShopDetailsDataLevel1.prodpics.
 */
package com.valbenex.yunlianshop.mentity;

/**
 * Has the same twelve fields as Shopimgs and LoadPhotoLevel, yet is a distinct type with no
 * Serializable marker and no accessors, so converting it to Shopimgs means copying field by field.
 */
public class prodpics {
        /**
         * bid :
         * userid :
         * picurl : d7d8fbbff6214ad482dc1d27dce40d9d.png
         * descp :
         * btype : 4
         * seqno : 4
         * smallpic :
         * creatime : 1468310341000
         * picname :
         * id : b5850e2d51fb4b0f9ef7aa0a6d2ad3c9
         * smallpicView :
         */

        public String bid;
        public String picurlView;
        public String userid;
        public String picurl;
        public String descp;
        public String btype;
        public String seqno;
        public String smallpic;
        public String creatime;
        public String picname;
        public String id;
        public String smallpicView;
    }
