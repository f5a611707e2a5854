package com.valbenex.yunlianshop.hichat.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * 名片消息: its content is the JSON text {"content":name,"userId":id,"imageUri":icon} of a friend or
 * a shop (RecommendFrinendActivity writes it, CardMessageItemProvider reads it). It is sent as
 * {"content":<that text>}.
 */
@MessageTag("app:CardMsg")
public class CardMessage extends MessageContent {

    private String content;

    public CardMessage() {
    }

    /**
     * Decodes a card received from the chat server.
     */
    public CardMessage(byte[] data) {
        try {
            content = new JSONObject(new String(data, "UTF-8")).optString("content", null);
        } catch (JSONException | UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("content", content).toString().getBytes("UTF-8");
        } catch (JSONException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
