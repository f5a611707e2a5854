/*
 * One message entry in MessageLevel.datas; state is its only int field and is 0 until assigned.
 */
package com.valbenex.yunlianshop.mentity;

public class MessageLeve2 {
        public String mtype;
        public String cid;
        public String content;
        public String creatime;
        public String title;
        public String fromChannel;
        public String id;
        public String receiverid;
        public int state;
}
