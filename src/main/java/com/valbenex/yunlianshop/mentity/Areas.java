/*
 * Envelope for a list reply: an int code, message text, and AreasLevel1 entries in data.
 */
package com.valbenex.yunlianshop.mentity;

import java.util.List;

public class Areas {
    public int code;
    public String message;
    public List<AreasLevel1> data;
}
