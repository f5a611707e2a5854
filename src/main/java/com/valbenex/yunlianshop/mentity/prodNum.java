/*
 * Five counters nested in item records; the sample sends numbers, but each field is a String and
 * needs parsing.
 */
package com.valbenex.yunlianshop.mentity;

public class prodNum {
        /**
         * viewnum : 0
         * salenum : 0
         * commtnum : 0
         * sharenum : 0
         * shopnum : 0
         */

        public String viewnum;
        public String salenum;
        public String commtnum;
        public String sharenum;
        public String shopnum;

}
