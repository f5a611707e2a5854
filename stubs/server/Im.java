/*
 * Part of the server stand-in (see StubServer): the chat (IM) server that the Rong IM stand-in
 * (stubs/io/rong) talks to. Each user id has a token (tokenFor) and an inbox of the messages sent
 * to it: private ones from their sender, group ones to every other member of the group (Data table
 * "groups", members[].passId), and command notifications (RC:CmdNtf) from the other server modules.
 * A client connects with its token (im.connect), long-polls its inbox (im.poll) and sends
 * (im.send). A newer connection of the same user ends the older one, which learns at its next poll
 * that it was kicked.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.UUID;

public final class Im {
    /** The answer code to a poll of a connection that a newer one of the same user replaced. */
    static final int KICKED = 31010;
    /** How long a poll waits for a message, in milliseconds. */
    private static final long WAIT = 5000;

    static void register(StubServer server) {
        final Data data = server.getData();
        server.route("im.connect", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject user = data.find("imUsers", "token", request.get("token"));
                if (user == null) return StubServer.fail(401, "token无效");
                JSONObject reply = new JSONObject(true);
                reply.put("userId", user.getString("userId"));
                reply.put("session", connect(data, user.getString("userId")));
                reply.put("delivered", user.getIntValue("delivered"));
                return StubServer.ok(reply);
            }
        });
        server.route("im.poll", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) throws InterruptedException {
                JSONObject user = data.find("imUsers", "token", request.get("token"));
                if (user == null) return StubServer.fail(401, "token无效");
                String session = request.get("session");
                int after = request.param.getIntValue("after");
                synchronized (data) {
                    JSONArray inbox = user.getJSONArray("inbox");
                    user.put("delivered", Math.max(after, user.getIntValue("delivered")));
                    long end = System.currentTimeMillis() + WAIT;
                    while (inbox.size() <= after && user.getString("session").equals(session)
                            && System.currentTimeMillis() < end) {
                        data.wait(Math.max(1, end - System.currentTimeMillis()));
                    }
                    if (!user.getString("session").equals(session)) return StubServer.fail(KICKED, "账号已在其他设备登录");
                    JSONObject reply = new JSONObject(true);
                    reply.put("messages", new ArrayList<Object>(inbox.subList(Math.min(after, inbox.size()), inbox.size())));
                    reply.put("next", inbox.size());
                    return StubServer.ok(reply);
                }
            }
        });
        server.route("im.send", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject user = data.find("imUsers", "token", request.get("token"));
                if (user == null) return StubServer.fail(401, "token无效");
                String from = user.getString("userId");
                String type = request.get("type");
                String targetId = request.get("targetId");
                if ("group".equals(type)) {
                    JSONObject group = data.find("groups", "groupId", targetId);
                    if (group == null || !isMember(group, from)) return StubServer.fail(403, "不在该群组中");
                } else if (!"private".equals(type) || targetId == null) {
                    return StubServer.fail(400, "会话类型或目标无效");
                }
                send(data, from, type, targetId, request.get("objectName"), request.param.getJSONObject("content"));
                return StubServer.ok(null);
            }
        });
    }

    /** The user's token for the chat server, created at the first call and the same at each. */
    public static String tokenFor(Data data, String userId) {
        return user(data, userId).getString("token");
    }

    /**
     * A new connection of the user, as when the user connects on another device; an older one is
     * told at its next poll that it was kicked. Gives the new connection's session id.
     */
    public static String connect(Data data, String userId) {
        synchronized (data) {
            String session = UUID.randomUUID().toString();
            user(data, userId).put("session", session);
            data.notifyAll();
            return session;
        }
    }

    /** Queues a command notification (RC:CmdNtf) to a user: its name, and payload as its data. */
    public static void command(Data data, String userId, String name, JSONObject payload) {
        JSONObject content = new JSONObject(true);
        content.put("name", name);
        content.put("data", payload == null ? "{}" : payload.toJSONString());
        deliver(data, userId, "system", "private", "system", "RC:CmdNtf", content);
    }

    /**
     * A message from fromId: type "private" to the user targetId, "group" to every other member of
     * the group targetId. content is the message's JSON, e.g. {"content":"你好"} for "RC:TxtMsg",
     * with the sender's info under "user" ({"id","name","portrait"}) when it is attached.
     */
    public static void send(Data data, String fromId, String type, String targetId, String objectName, JSONObject content) {
        synchronized (data) {
            if ("group".equals(type)) {
                JSONObject group = data.find("groups", "groupId", targetId);
                JSONArray members = group == null ? new JSONArray() : group.getJSONArray("members");
                for (int i = 0; members != null && i < members.size(); i++) {
                    String member = members.getJSONObject(i).getString("passId");
                    if (!member.equals(fromId)) deliver(data, member, fromId, type, targetId, objectName, content);
                }
            } else {
                deliver(data, targetId, fromId, type, fromId, objectName, content);
            }
        }
    }

    private static boolean isMember(JSONObject group, String userId) {
        JSONArray members = group.getJSONArray("members");
        for (int i = 0; members != null && i < members.size(); i++) {
            if (userId.equals(members.getJSONObject(i).getString("passId"))) return true;
        }
        return false;
    }

    /** Puts a message into a user's inbox; targetId is the conversation as the user sees it. */
    private static void deliver(Data data, String userId, String fromId, String type, String targetId,
                                String objectName, JSONObject content) {
        JSONObject message = new JSONObject(true);
        message.put("fromId", fromId);
        message.put("type", type);
        message.put("targetId", targetId);
        message.put("objectName", objectName);
        message.put("content", content);
        message.put("sentTime", System.currentTimeMillis());
        synchronized (data) {
            user(data, userId).getJSONArray("inbox").add(message);
            data.notifyAll();
        }
    }

    /** The chat server's record of a user id, created when absent. */
    private static JSONObject user(Data data, String userId) {
        synchronized (data) {
            JSONObject user = data.find("imUsers", "userId", userId);
            if (user == null) {
                user = new JSONObject(true);
                user.put("userId", userId);
                user.put("token", UUID.randomUUID().toString());
                user.put("session", "");
                user.put("inbox", new JSONArray());
                data.insert("imUsers", null, user);
            }
            return user;
        }
    }
}
