/*
 * Serializable holder for a card's image URI, text content and user id, so a card can be passed
 * whole, for example as an Intent extra. Each field is only read and written through its plain
 * accessor.
 */
package com.valbenex.yunlianshop.hichat.bean;

import java.io.Serializable;

public class CardContent implements Serializable {


    private String imageUri;
    private String content;
    private String userId;
    private static final String TAG = "CardContent";

    public String getImageUri() {
        return imageUri;
    }

    public String getContent() {
        return content;
    }

    public String getUserId() {
        return userId;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
