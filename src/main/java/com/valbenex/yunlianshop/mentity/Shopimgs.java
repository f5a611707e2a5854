/*
 * One shop picture record inside ShopInfoLevel1.shopimgs, marked Serializable so it travels with
 * that record.
 */
package com.valbenex.yunlianshop.mentity;

import java.io.Serializable;

public class Shopimgs implements Serializable{
        /**
         * bid :
         * userid :
         * picurl : d7d8fbbff6214ad482dc1d27dce40d9d.png
         * descp :
         * btype : 4
         * seqno : 4
         * smallpic :
         * creatime : 1466640906000
         * picname :
         * id : b0eaedec6c8b4d91bfaa59dec88b8ebf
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

        /**
         * picurl is public yet also has a getter and setter, which read and write the same field;
         * no other field here has accessors.
         */
        public String getPicurl() {
            return picurl;
        }

        public void setPicurl(String picurl) {
            this.picurl = picurl;
        }


}
