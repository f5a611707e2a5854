/*
 * Stand-in for Rong IM (io.rong.imlib), which no registry serves. The client connects with a token
 * to the chat server (stubs/server/Im.java) at the address in the system property "rong.server"
 * (default http://localhost), learns the user id and long-polls the server on a thread of its own
 * for the messages sent to the user. It keeps each user's conversations and messages in memory,
 * sends messages through the server and calls the listeners: the receive and connection listeners
 * on the client's thread, result callbacks and the kit's observers on the main thread.
 */
package io.rong.imlib;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.TextMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Mimics the Rong IM client over plain HTTP with JSON. connect starts a daemon thread that calls
 * im.connect and then loops on im.poll, and each reply goes through receive into the user's Store
 * and to the listener. sendMessage stores the message at once and posts im.send on a single sender
 * thread. A generation counter lets any older connection thread find it is stale and stop, unlike
 * the SDK, where one client lives for the whole process.
 */
public class RongIMClient {
    /** The server's code for a poll of a connection that a newer one of the same user replaced. */
    private static final int KICKED = 31010;
    private static final String COMMAND = "RC:CmdNtf";
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static RongIMClient client;

    /**
     * Only two codes here, far fewer than the SDK's ErrorCode, so every failure of this stub is
     * reported as one of these two.
     */
    public enum ErrorCode {
        RC_NET_UNAVAILABLE, RC_MSG_SEND_FAIL
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public interface OnReceiveMessageListener {
        /** left: how many messages of the same batch follow this one. */
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        /**
         * Fewer states than the SDK's enum; a rejected token ends in DISCONNECTED here rather than
         * in a status of its own.
         */
        enum ConnectionStatus {
            CONNECTED, DISCONNECTED, CONNECTING, NETWORK_UNAVAILABLE, KICKED_OFFLINE_BY_OTHER_CLIENT
        }

        void onChanged(ConnectionStatus status);
    }

    /** What the client holds for one user. */
    private static final class Store {
        /** Keyed by type and target id, the latest active last. */
        final LinkedHashMap<String, Conversation> conversations = new LinkedHashMap<String, Conversation>();
        /**
         * Held only in memory, keyed per user id, where the SDK keeps conversations and messages
         * in a local database, so a new init or a restart of the process loses them.
         */
        final Map<String, List<Message>> messages = new HashMap<String, List<Message>>();
        /** How many of the messages the server holds for the user have been received. */
        int received;
    }

    private final Map<String, Class<? extends MessageContent>> types = new HashMap<String, Class<? extends MessageContent>>();
    private final Map<String, Store> stores = new HashMap<String, Store>();
    private final List<Runnable> observers = new ArrayList<Runnable>();
    private final ExecutorService sender = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "RongIMClient-send");
            thread.setDaemon(true);
            return thread;
        }
    });
    /** Raised by each connect, disconnect and init: a connection thread of an older one stops. */
    private int generation;
    private ConnectionStatusListener.ConnectionStatus status = ConnectionStatusListener.ConnectionStatus.DISCONNECTED;
    private OnReceiveMessageListener receiveListener;
    private ConnectionStatusListener statusListener;
    private String token;
    private String userId;
    private String session;
    private Store store;
    private UserInfo currentUserInfo;
    private boolean attachUserInfo;
    /** The conversation on screen, whose received messages count as read. */
    private String open;

    private RongIMClient() {
        registerType(TextMessage.class);
        registerType(CommandNotificationMessage.class);
    }

    /** Starts a new client; an earlier one stops and all its state is dropped. */
    public static void init() {
        // Unlike the SDK's init, which takes a Context and an app key, this takes neither; it must
        // run before connect, registerMessageType or getInstance, which use client without a null
        // check.
        if (client != null) client.close();
        client = new RongIMClient();
    }

    public static RongIMClient getInstance() {
        return client;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        client.registerType(type);
    }

    private synchronized void registerType(Class<? extends MessageContent> type) {
        types.put(type.getAnnotation(MessageTag.class).value(), type);
    }

    private synchronized void close() {
        generation++;
        sender.shutdownNow();
    }

    public static RongIMClient connect(String token, ConnectCallback callback) {
        client.start(token, callback);
        return client;
    }

    private void start(final String token, final ConnectCallback callback) {
        final int gen;
        synchronized (this) {
            if (status == ConnectionStatusListener.ConnectionStatus.CONNECTED && token != null && token.equals(this.token)) {
                final String id = userId;
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(id);
                    }
                });
                return;
            }
            gen = ++generation;
            this.token = token;
        }
        setStatus(gen, ConnectionStatusListener.ConnectionStatus.CONNECTING);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                connection(gen, token, callback);
            }
        }, "RongIMClient");
        thread.setDaemon(true);
        thread.start();
    }

    private void connection(int gen, String token, final ConnectCallback callback) {
        JSONObject data;
        try {
            JSONObject reply = request("im.connect", new JSONObject().put("token", token));
            if (reply.optInt("code") != 200) {
                if (setStatus(gen, ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onTokenIncorrect();
                        }
                    });
                }
                return;
            }
            data = reply.getJSONObject("data");
        } catch (IOException | JSONException e) {
            if (setStatus(gen, ConnectionStatusListener.ConnectionStatus.DISCONNECTED)) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
                    }
                });
            }
            return;
        }
        final String id = data.optString("userId");
        synchronized (this) {
            if (gen != generation) return;
            userId = id;
            session = data.optString("session");
            store = stores.get(id);
            if (store == null) {
                store = new Store();
                stores.put(id, store);
            }
            store.received = Math.max(store.received, data.optInt("delivered"));
        }
        if (!setStatus(gen, ConnectionStatusListener.ConnectionStatus.CONNECTED)) return;
        changed();
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(id);
            }
        });
        poll(gen);
    }

    private void poll(int gen) {
        while (true) {
            JSONObject param;
            try {
                synchronized (this) {
                    if (gen != generation) return;
                    param = new JSONObject().put("token", token).put("session", session).put("after", store.received);
                }
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            JSONObject reply;
            try {
                reply = request("im.poll", param);
            } catch (IOException | JSONException e) {
                if (!setStatus(gen, ConnectionStatusListener.ConnectionStatus.CONNECTING)) return;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException interrupted) {
                    return;
                }
                continue;
            }
            int code = reply.optInt("code");
            if (code == KICKED) {
                setStatus(gen, ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
                return;
            }
            if (code != 200) {
                setStatus(gen, ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
                return;
            }
            if (!setStatus(gen, ConnectionStatusListener.ConnectionStatus.CONNECTED)) return;
            receive(gen, reply.optJSONObject("data"));
        }
    }

    private void receive(int gen, JSONObject data) {
        JSONArray wire = data.optJSONArray("messages");
        List<Message> received = new ArrayList<Message>();
        OnReceiveMessageListener listener;
        synchronized (this) {
            if (gen != generation) return;
            for (int i = 0; wire != null && i < wire.length(); i++) {
                Message message = decode(wire.optJSONObject(i));
                if (message == null) continue;
                received.add(message);
                if (!COMMAND.equals(message.getObjectName())) keep(message);
            }
            store.received = data.optInt("next", store.received);
            listener = receiveListener;
        }
        for (int i = 0; i < received.size(); i++) {
            if (listener != null) listener.onReceived(received.get(i), received.size() - 1 - i);
        }
        if (!received.isEmpty()) changed();
    }

    /** A message as the server sends it, or null for a type not registered. */
    private Message decode(JSONObject wire) {
        Class<? extends MessageContent> type = types.get(wire.optString("objectName"));
        ConversationType conversationType = ConversationType.fromName(wire.optString("type"));
        JSONObject json = wire.optJSONObject("content");
        if (type == null || conversationType == null || json == null) return null;
        MessageContent content;
        try {
            content = type.getConstructor(byte[].class).newInstance((Object) json.toString().getBytes(UTF8));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        JSONObject user = json.optJSONObject("user");
        if (user != null) {
            content.setUserInfo(new UserInfo(user.optString("id"), user.optString("name"),
                    user.has("portrait") ? Uri.parse(user.optString("portrait")) : null));
        }
        Message message = Message.obtain(wire.optString("targetId"), conversationType, content);
        message.setSenderUserId(wire.optString("fromId"));
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        message.setSentTime(wire.optLong("sentTime"));
        return message;
    }

    /** Adds a message to its conversation, which becomes the latest active. Holds the lock. */
    private void keep(Message message) {
        String key = key(message.getConversationType(), message.getTargetId());
        Conversation conversation = store.conversations.remove(key);
        if (conversation == null) conversation = new Conversation(message.getConversationType(), message.getTargetId());
        store.conversations.put(key, conversation);
        conversation.setLatestMessage(message.getContent());
        conversation.setSentTime(message.getSentTime());
        if (message.getMessageDirection() == Message.MessageDirection.RECEIVE && !key.equals(open)) {
            conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);
        }
        List<Message> messages = store.messages.get(key);
        if (messages == null) {
            messages = new ArrayList<Message>();
            store.messages.put(key, messages);
        }
        messages.add(message);
    }

    private static String key(ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }

    /** Sets the status; false when a newer connect or disconnect has replaced this one. */
    private boolean setStatus(int gen, ConnectionStatusListener.ConnectionStatus newStatus) {
        ConnectionStatusListener listener;
        synchronized (this) {
            if (gen != generation) return false;
            if (status == newStatus) return true;
            status = newStatus;
            listener = statusListener;
        }
        if (listener != null) listener.onChanged(newStatus);
        return true;
    }

    public synchronized ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return status;
    }

    public synchronized String getCurrentUserId() {
        return userId;
    }

    /** Stops the connection; the user's conversations stay. */
    public void disconnect() {
        int gen;
        synchronized (this) {
            gen = ++generation;
        }
        setStatus(gen, ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /** Stops the connection and forgets the user. */
    public void logout() {
        disconnect();
        synchronized (this) {
            token = null;
            userId = null;
            session = null;
            store = null;
        }
        changed();
    }

    public synchronized void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public synchronized void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public synchronized void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    /** Whether sent messages carry the current UserInfo. */
    public synchronized void setMessageAttachedUserInfo(boolean attach) {
        attachUserInfo = attach;
    }

    /** The conversations, top ones first, then the latest active first. */
    public synchronized List<Conversation> getConversationList() {
        List<Conversation> list = new ArrayList<Conversation>();
        if (store == null) return list;
        list.addAll(store.conversations.values());
        Collections.reverse(list);
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return (b.isTop() ? 1 : 0) - (a.isTop() ? 1 : 0);
            }
        });
        return list;
    }

    public void getConversationList(final ResultCallback<List<Conversation>> callback) {
        final List<Conversation> list = getConversationList();
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(list);
            }
        });
    }

    public void setConversationToTop(ConversationType type, String targetId, boolean top, ResultCallback<Boolean> callback) {
        boolean found;
        synchronized (this) {
            Conversation conversation = store == null ? null : store.conversations.get(key(type, targetId));
            found = conversation != null;
            if (found) conversation.setTop(top);
        }
        if (found) changed();
        succeed(callback, found);
    }

    public void removeConversation(ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean found;
        synchronized (this) {
            found = store != null && store.conversations.remove(key(type, targetId)) != null;
            if (found) store.messages.remove(key(type, targetId));
        }
        if (found) changed();
        succeed(callback, found);
    }

    private static void succeed(final ResultCallback<Boolean> callback, final boolean result) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result);
            }
        });
    }

    /** The messages of a conversation, oldest first. */
    public synchronized List<Message> getMessages(ConversationType type, String targetId) {
        List<Message> messages = store == null ? null : store.messages.get(key(type, targetId));
        return messages == null ? new ArrayList<Message>() : new ArrayList<Message>(messages);
    }

    /** The total unread count of the conversations of the given types. */
    public synchronized int getUnreadCount(ConversationType... types) {
        int count = 0;
        if (store == null) return count;
        for (Conversation conversation : store.conversations.values()) {
            for (ConversationType type : types) {
                if (conversation.getConversationType() == type) count += conversation.getUnreadMessageCount();
            }
        }
        return count;
    }

    public void clearMessagesUnreadStatus(ConversationType type, String targetId) {
        boolean cleared;
        synchronized (this) {
            Conversation conversation = store == null ? null : store.conversations.get(key(type, targetId));
            cleared = conversation != null && conversation.getUnreadMessageCount() != 0;
            if (cleared) conversation.setUnreadMessageCount(0);
        }
        if (cleared) changed();
    }

    /** The conversation on screen (null type: none); its received messages are not counted unread. */
    public synchronized void setOpenConversation(ConversationType type, String targetId) {
        open = type == null ? null : key(type, targetId);
    }

    /** Sends a message of the current user; pushContent and pushData are not used. */
    public void sendMessage(final Message message, String pushContent, String pushData,
                            final IRongCallback.ISendMessageCallback callback) {
        final JSONObject param;
        try {
            synchronized (this) {
                if (store == null) {
                    sent(callback, message, ErrorCode.RC_NET_UNAVAILABLE);
                    return;
                }
                message.setSenderUserId(userId);
                message.setMessageDirection(Message.MessageDirection.SEND);
                message.setSentTime(System.currentTimeMillis());
                JSONObject content = new JSONObject(new String(message.getContent().encode(), UTF8));
                if (attachUserInfo && currentUserInfo != null) {
                    message.getContent().setUserInfo(currentUserInfo);
                    JSONObject user = new JSONObject().put("id", currentUserInfo.getUserId())
                            .put("name", currentUserInfo.getName());
                    if (currentUserInfo.getPortraitUri() != null) {
                        user.put("portrait", currentUserInfo.getPortraitUri().toString());
                    }
                    content.put("user", user);
                }
                keep(message);
                param = new JSONObject().put("token", token).put("type", message.getConversationType().getName())
                        .put("targetId", message.getTargetId()).put("objectName", message.getObjectName())
                        .put("content", content);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException("encode() must give JSON", e);
        }
        changed();
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onAttached(message);
                }
            });
        }
        sender.execute(new Runnable() {
            @Override
            public void run() {
                ErrorCode error;
                try {
                    error = request("im.send", param).optInt("code") == 200 ? null : ErrorCode.RC_MSG_SEND_FAIL;
                } catch (IOException | JSONException e) {
                    error = ErrorCode.RC_NET_UNAVAILABLE;
                }
                sent(callback, message, error);
            }
        });
    }

    private static void sent(final IRongCallback.ISendMessageCallback callback, final Message message, final ErrorCode error) {
        if (callback == null) return;
        post(new Runnable() {
            @Override
            public void run() {
                if (error == null) {
                    callback.onSuccess(message);
                } else {
                    callback.onError(message, error);
                }
            }
        });
    }

    /** For the kit's views: runs on the main thread after each change of the conversations. */
    public void addConversationObserver(Runnable observer) {
        synchronized (observers) {
            observers.add(observer);
        }
    }

    public void removeConversationObserver(Runnable observer) {
        synchronized (observers) {
            observers.remove(observer);
        }
    }

    /** Runs the observers on the main thread. */
    public void changed() {
        post(new Runnable() {
            @Override
            public void run() {
                List<Runnable> copy;
                synchronized (observers) {
                    copy = new ArrayList<Runnable>(observers);
                }
                for (Runnable observer : copy) observer.run();
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static JSONObject request(String action, JSONObject param) throws IOException, JSONException {
        URL url = new URL(System.getProperty("rong.server", "http://localhost") + "/" + action + ".action");
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(60000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(("param=" + URLEncoder.encode(param.toString(), "UTF-8")).getBytes(UTF8));
            out.close();
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
            in.close();
            return new JSONObject(new String(bytes.toByteArray(), UTF8));
        } finally {
            connection.disconnect();
        }
    }
}
