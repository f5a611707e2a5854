/*
 * Envelope whose data is one paged CommentLevel1 object rather than a list.
 */
package com.valbenex.yunlianshop.mentity;

public class Comment {
    /**
     * code : 0
     * data : {"pageNo":"1","datas":[],"pageSize":"10"}
     * message :
     */

    public int code;
    public CommentLevel1 data;
    public String message;

}
