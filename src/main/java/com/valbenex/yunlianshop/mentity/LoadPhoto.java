/*
 * Envelope that wraps a single LoadPhotoLevel record in data, with code and message.
 */
package com.valbenex.yunlianshop.mentity;

public class LoadPhoto {
    /**
     * code : 0
     * message :
     */

    public int code;
    public LoadPhotoLevel data;
    public String message;

}
