/*
 * Describes one stored picture with the same twelve string fields as Shopimgs and prodpics.
 */
package com.valbenex.yunlianshop.mentity;

/**
 * This is a distinct type from the two look-alikes, so turning one into another means copying
 * field by field.
 */
public class LoadPhotoLevel {
        /**
         * bid :
         * picurl : /localfile/a9cd0175ab0848858ad32e53c7288b04.jpg
         * descp :
         * btype : 10
         * seqno : 10
         * smallpic : /smallfile/a9cd0175ab0848858ad32e53c7288b04.jpg
         * creatime : 1469165930000
         * picname :
         * id : a9cd0175ab0848858ad32e53c7288b04
         */

        public String bid;
        /**
         * picurlView and smallpicView sit beside picurl and smallpic but are absent from the
         * sample above, so they stay null until assigned.
         */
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
