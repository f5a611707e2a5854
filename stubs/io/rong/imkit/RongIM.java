/*
 * Stand-in for Rong IM's kit (io.rong.imkit), which no registry serves: the app's entry to the IM
 * client (io.rong.imlib.RongIMClient does the work), the user and group info caches that the
 * conversation views show names from, the message templates that draw registered message types,
 * the unread-count listener, and the start of the conversation screen, which the app declares for
 * the Uri rong://<package>/conversation/<type>?targetId=<id>&title=<title>.
 */
package io.rong.imkit;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIM {
    private static RongIM instance;

    public interface OnReceiveUnreadCountChangedListener {
        void onMessageIncreased(int count);
    }

    public interface LocationProvider {
        interface LocationCallback {
        }
    }

    private final Map<Class<?>, IContainerItemProvider.MessageProvider> providers =
            new HashMap<Class<?>, IContainerItemProvider.MessageProvider>();
    private final Map<String, UserInfo> users = new HashMap<String, UserInfo>();
    private final Map<String, Group> groups = new HashMap<String, Group>();
    private volatile RongIMClient.OnReceiveMessageListener receiveListener;
    private OnReceiveUnreadCountChangedListener unreadListener;
    private Conversation.ConversationType[] unreadTypes;
    private int reportedUnread = -1;

    /** Starts afresh: a new client, empty caches, no templates or listeners. */
    public static void init(Context context) {
        RongIMClient.init();
        RongContext.init(context);
        final RongIM im = new RongIM();
        instance = im;
        RongIMClient.getInstance().setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                RongIMClient.OnReceiveMessageListener listener = im.receiveListener;
                if (listener != null) listener.onReceived(message, left);
                // Cached after the app's listener, which may rename the sender (a remark name).
                UserInfo sender = message.getContent().getUserInfo();
                if (sender != null) {
                    synchronized (im.users) {
                        im.users.put(sender.getUserId(), sender);
                    }
                }
                return false;
            }
        });
        RongIMClient.getInstance().addConversationObserver(new Runnable() {
            @Override
            public void run() {
                im.reportUnread();
            }
        });
    }

    public static RongIM getInstance() {
        return instance;
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    /** Registers the template that draws the message type named by its ProviderTag. */
    public void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        providers.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    /** The template registered for a message type, or null. */
    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<?> type) {
        return providers.get(type);
    }

    public static RongIMClient connect(String token, RongIMClient.ConnectCallback callback) {
        return RongIMClient.connect(token, callback);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        instance.receiveListener = listener;
    }

    /** The listener gets the total unread count of the given types now and whenever it changes. */
    public void setOnReceiveUnreadCountChangedListener(OnReceiveUnreadCountChangedListener listener,
                                                       Conversation.ConversationType... types) {
        unreadListener = listener;
        unreadTypes = types;
        reportedUnread = -1;
        RongIMClient.getInstance().changed();
    }

    private void reportUnread() {
        if (unreadListener == null) return;
        int count = RongIMClient.getInstance().getUnreadCount(unreadTypes);
        if (count != reportedUnread) {
            reportedUnread = count;
            unreadListener.onMessageIncreased(count);
        }
    }

    public void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.getInstance().setConnectionStatusListener(listener);
    }

    public RongIMClient.ConnectionStatusListener.ConnectionStatus getCurrentConnectionStatus() {
        return RongIMClient.getInstance().getCurrentConnectionStatus();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        refreshUserInfoCache(userInfo);
        RongIMClient.getInstance().setCurrentUserInfo(userInfo);
    }

    public void setMessageAttachedUserInfo(boolean attach) {
        RongIMClient.getInstance().setMessageAttachedUserInfo(attach);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        synchronized (users) {
            users.put(userInfo.getUserId(), userInfo);
        }
        RongIMClient.getInstance().changed();
    }

    public void refreshGroupInfoCache(Group group) {
        synchronized (groups) {
            groups.put(group.getId(), group);
        }
        RongIMClient.getInstance().changed();
    }

    /** The cached info of a user, or null. */
    public UserInfo getUserInfo(String userId) {
        synchronized (users) {
            return users.get(userId);
        }
    }

    /** The cached info of a group, or null. */
    public Group getGroupInfo(String groupId) {
        synchronized (groups) {
            return groups.get(groupId);
        }
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    public void startGroupChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.GROUP, targetId, title);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        Uri.Builder uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName().toLowerCase())
                .appendQueryParameter("targetId", targetId);
        if (title != null) uri.appendQueryParameter("title", title);
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri.build()));
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean top,
                                     RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, top, callback);
    }

    public void getConversationList(RongIMClient.ResultCallback<List<Conversation>> callback) {
        RongIMClient.getInstance().getConversationList(callback);
    }

    public void sendMessage(Message message, String pushContent, String pushData,
                            IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }
}
