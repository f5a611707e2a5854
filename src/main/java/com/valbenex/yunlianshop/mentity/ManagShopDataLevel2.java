/*
 * One shop item in a managed list, with a nested prod for product details and prodNum for
 * counters.
 */
package com.valbenex.yunlianshop.mentity;

public class ManagShopDataLevel2 {

        /**
         * armnum : 0
         * maxnums : 57
         * isCollect : 0
         * pId : 3c1a46e33128475c9be954ff267d6a14
         * creatime : 2016-07-27 11:24:57
         * salenum : 0
         * stocknum : 0
         * itemId : 20160727000000000658
         * sprice : 109.01
         * synstock : 8
         * price : 0.01
         * itemUrl :
         * shopId : 156cdd5dc28a4c398aa775567ffa8679
         * state : 20
         * actState : 20
         * seqno : 3
         * prodNum : {"viewnum":0,"salenum":0,"commtnum":0,"sharenum":0,"shopnum":0}
         */
        public String minSprice;
        /**
         * minPrice and minSprice are not in the sample; like every String field here, they are
         * null until assigned.
         */
        public String minPrice;
        public String armnum;
        public String maxnums;
        public String isCollect;
        public String pId;
        public String creatime;
        public String salenum;
        public String stocknum;
        public String itemId;
        /**
         * Prices are decimal text such as 109.01; parse them with BigDecimal before arithmetic to
         * avoid binary rounding.
         */
        public String sprice;
        public prod prod;
        public String synstock;
        public String price;
        public String itemUrl;
        public String shopId;
        public String actState;
        public String seqno;
        /**
         * state is an int, unlike actState, so it reads 0 when never assigned and is compared as a
         * number, not text.
         */
        public int state;
        public String pageSize;
        /**
         * prodNum is a nested object, matching the sample, where it arrives as an object of
         * counters.
         */
        public prodNum prodNum;
}
