/*
 * Full detail of one shop item: price strings, nested prod, prodNum and shop objects, plus lists
 * of prodpics and shopitemSku entries.
 */
package com.valbenex.yunlianshop.mentity;

import java.util.List;

public class ShopDetailsDataLevel1 {
        /**
         * fee : 100.00
         * itemId : 20160727000000000650
         * maxnums : 0
         * pId : 030a5b6ba833482ba114d6c64468f9f7
         * price : 100.00
         * salenum : 0
         * prod : {"ctitle":"123","unitname":"","mainpic":"d7d8fbbff6214ad482dc1d27dce40d9d.png","descp":"<p>123<\/p>","name":"linshi","ctypename":"服务::服务","pcode":"1","ctype":"1000","state":"10","spectype":"10","pid":"030a5b6ba833482ba114d6c64468f9f7"}
         * actState : 10
         * sprice : 500.00
         * prodNum : {"commtnum":0,"viewnum":0,"salenum":0,"sharenum":0,"shopnum":0}
         * creatime : 2016-07-12 14:39:29
         * stocknum : 0
         * state : 30
         * seqno : 4
         * isCollect : 0
         * shopimgs : []
         * shopId : 156cdd5dc28a4c398aa775567ffa8679
         * shopitemSku : []
         */

        public String fee;
        public String itemId;
        public String maxnums;
        public String pId;
        /**
         * fee, price and sprice are decimal text such as 100.00 and need parsing before
         * arithmetic.
         */
        public String price;
        public String salenum;
        /**
         * prod is the same type used by ManagShopDataLevel2 and WeekTopLevel1, so changing prod
         * affects all three records.
         */
        public prod prod;
        public String actState;
        public String sprice;
        public prodNum prodNum;
        /**
         * shop carries a subset of the ShopInfoLevel1 fields, but as a separate type that is not
         * Serializable.
         */
        public shop shop;
        public String creatime;
        public String stocknum;
        /**
         * state is an int here, while actState is a String.
         */
        public int state;
        public String seqno;
        public String isCollect;
        public String shopId;
        public String synstock;
        public String armnum;
        public List<prodpics> prodpics;
        public List<shopitemSku> shopitemSku;
    }
