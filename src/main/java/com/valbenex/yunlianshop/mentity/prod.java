/*
 * Product details nested in ManagShopDataLevel2, ShopDetailsDataLevel1 and WeekTopLevel1, all held
 * as strings.
 */
package com.valbenex.yunlianshop.mentity;

public class prod {
        /**
         * name : 同步——黄金时代+美丽世界四件套规格
         * unitname :
         * ctitle :
         * descp :
         * ctypename :
         * pcode :
         * ctype :
         * state : 0
         * spectype : 3
         * pid : 3c1a46e33128475c9be954ff267d6a14
         */

        public String name;
        public String unitname;
        public String mainpic;
        /**
         * mainpicView sits beside mainpic, and the sample in ShopDetailsDataLevel1 shows mainpic
         * as a bare file name.
         */
        public String mainpicView;
        public String ctitle;
        /**
         * descp can hold HTML, as the sample prod in ShopDetailsDataLevel1 carries a paragraph
         * tag; render or strip it rather than showing the raw text.
         */
        public String descp;
        public String ctypename;
        public String pcode;
        public String ctype;
        public String state;
        public String spectype;
        public String pid;
    }
