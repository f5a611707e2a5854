/*
 * Envelope whose data holds one paged MessageLevel result, not a list.
 */
package com.valbenex.yunlianshop.mentity;

public class Message {
    /**
     * code : 0
     * message :
     */

    public int code;
    public MessageLevel data;
    public String message;

}
