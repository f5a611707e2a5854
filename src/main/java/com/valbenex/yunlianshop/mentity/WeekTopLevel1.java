/*
 * One ranked item in WeekTopLevel2.datas, holding its own viewnum instead of a nested prodNum.
 */
package com.valbenex.yunlianshop.mentity;

public class WeekTopLevel1 {
        /**
         * armnum : 5
         * maxnums : 2
         * isCollect : 0
         * pId : ebe8f9b6710f4fe099df9fa8c50c8e36
         * creatime : 2016-07-25 11:41:05
         * salenum : 5
         * stocknum : 970
         * itemId : 20160725000000000616
         * sprice : 0.01
         * synstock : 970
         * price : 0.03
         * itemUrl :
         * shopId : 0cce0f25e436427e9a56231484aef9c3
         * state : 20
         * seqno : 1
         * viewnum : 48
         */

        public String armnum;
        public String maxnums;
        public String isCollect;
        public String pId;
        public String creatime;
        public String salenum;
        public String stocknum;
        public String itemId;
        public String sprice;
        /**
         * prod reuses the nested type that the managed-list and detail records also use.
         */
        public prod prod;
        public String synstock;
        public String price;
        public String itemUrl;
        public String shopId;
        /**
         * state is a String here while ManagShopDataLevel2 keeps state as an int, so logic shared
         * between them must convert.
         */
        public String state;
        public String seqno;
        /**
         * viewnum, salenum and stocknum are text such as 48 and 970 in the sample; parse them
         * before numeric sorting.
         */
        public String viewnum;
        public String actState;
}
