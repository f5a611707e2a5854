/*
 * Stand-in for Rong IM (io.rong.message), which no registry serves: a command notification
 * ("RC:CmdNtf", JSON {"name":...,"data":...}) that the chat server queues for a user. It is handed
 * to the receive listener but kept in no conversation.
 */
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.Charset;

@MessageTag("RC:CmdNtf")
public class CommandNotificationMessage extends MessageContent {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private final String name;
    private final String data;

    public CommandNotificationMessage(byte[] bytes) {
        try {
            JSONObject json = new JSONObject(new String(bytes, UTF8));
            name = json.optString("name");
            data = json.optString("data");
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getName() {
        return name;
    }

    public String getData() {
        return data;
    }

    @Override
    public byte[] encode() {
        try {
            return new JSONObject().put("name", name).put("data", data).toString().getBytes(UTF8);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
