/*
 * Part of the server stand-in (see StubServer): friends and friend applications, followed shops,
 * groups, the group QR code and the scan of the QR codes this server makes. Each change is told
 * to the members concerned as a chat command notification (Im.command): friend_apply, friend_add,
 * friend_delete, group_add, group_delete, shop_add, shop_delete.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class Friends {
    static void register(StubServer server) {
        final Data data = server.getData();
        server.route("userFriend.qryMyFriend", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                String passId = request.get("passId");
                JSONObject contacts = new JSONObject(true);
                JSONArray friends = new JSONArray();
                for (Object o : Reference.select(data.table("friends"), "passId", passId)) {
                    friends.add(friendRow(data, (JSONObject) o));
                }
                JSONArray groups = new JSONArray();
                for (Object o : data.table("groups")) {
                    JSONObject group = (JSONObject) o;
                    if (member(group, passId) != null) groups.add(groupRow(group));
                }
                JSONArray shops = new JSONArray();
                for (Object o : Reference.select(data.table("follows"), "passId", passId)) {
                    shops.add(shopRow(data.find("shops", "shopId", ((JSONObject) o).getString("shopId"))));
                }
                contacts.put("friends", friends);
                contacts.put("groups", groups);
                contacts.put("shops", shops);
                return StubServer.ok(contacts);
            }
        });
        server.route("userFriend.searchUser", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject member = data.find("members", "account", request.get("keyWords"));
                if (member == null) return StubServer.fail(404, "没有找到该用户");
                JSONObject found = new JSONObject(true);
                found.put("friendId", member.getString("passId"));
                found.put("nickname", member.getString("nickname"));
                found.put("iconUrl", member.getString("avatarPath"));
                found.put("isFriend", friendship(data, request.get("passId"), member.getString("passId")) != null ? "1" : "0");
                return StubServer.ok(found);
            }
        });
        server.route("userFriend.getUserDetails", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject member = data.find("members", "passId", request.get("friendId"));
                if (member == null) return StubServer.fail(404, "没有找到该用户");
                JSONObject friendship = friendship(data, request.get("passId"), request.get("friendId"));
                JSONObject details = new JSONObject(true);
                details.put("id", member.getString("passId"));
                details.put("friendId", member.getString("passId"));
                details.put("nickname", member.getString("nickname"));
                details.put("iconUrl", member.getString("avatarPath"));
                details.put("isFriend", friendship != null ? "1" : "0");
                details.put("remarkName", friendship != null ? friendship.getString("remarkName") : "");
                details.put("linkTels", friendship != null ? friendship.getString("linkTels") : "");
                details.put("iStop", friendship != null ? friendship.getString("iStop") : "0");
                details.put("iStopTime", "");
                details.put("state", member.getString("state"));
                return StubServer.ok(details);
            }
        });
        server.route("userFriend.applyFriend", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                String from = request.get("fromPassId"), to = request.get("toPassId");
                if (data.find("members", "passId", to) == null || from == null || from.equals(to)) {
                    return StubServer.fail(404, "没有找到该用户");
                }
                if (friendship(data, from, to) != null) return StubServer.fail(409, "你们已经是好友");
                JSONObject apply = new JSONObject(true);
                apply.put("fromPassId", from);
                apply.put("toPassId", to);
                apply.put("descp", request.get("descp"));
                apply.put("remarkName", request.get("remarkName"));
                apply.put("linkTels", request.get("linkTels"));
                apply.put("state", "0");
                apply.put("creatime", Reference.now());
                data.insert("applies", "id", apply);
                Im.command(data, to, "friend_apply", new JSONObject());
                return StubServer.ok(null);
            }
        });
        server.route("userFriend.getMyFriendApply", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                String passId = request.get("passId");
                JSONArray rows = new JSONArray();
                for (Object o : data.table("applies")) {
                    JSONObject apply = (JSONObject) o;
                    boolean incoming = passId.equals(apply.getString("toPassId"));
                    if (!incoming && !passId.equals(apply.getString("fromPassId"))) continue;
                    JSONObject other = data.find("members", "passId",
                            apply.getString(incoming ? "fromPassId" : "toPassId"));
                    JSONObject row = new JSONObject(true);
                    row.put("id", apply.getString("id"));
                    row.put("passId", other.getString("passId"));
                    row.put("nickName", other.getString("nickname"));
                    row.put("iconUrl", other.getString("avatarPath"));
                    row.put("descp", apply.getString("descp"));
                    row.put("creatime", apply.getString("creatime"));
                    row.put("state", !incoming && "0".equals(apply.getString("state")) ? "3" : apply.getString("state"));
                    rows.add(0, row);
                }
                return StubServer.ok(Reference.page(rows, request.pageNo()));
            }
        });
        server.route("userFriend.agreeApply", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject apply = data.find("applies", "id", request.get("id"));
                if (apply == null) return StubServer.fail(404, "该申请不存在");
                if (!"0".equals(apply.getString("state"))) return StubServer.fail(-10005, "该申请已处理");
                apply.put("state", "1");
                String from = apply.getString("fromPassId"), to = apply.getString("toPassId");
                befriend(data, from, to, apply.getString("remarkName"), apply.getString("linkTels"));
                befriend(data, to, from, "", "");
                return StubServer.ok(null);
            }
        });
        server.route("userFriend.changeRemarkName", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject friendship = friendship(data, request.get("passId"), request.get("friendId"));
                if (friendship == null) return StubServer.fail(404, "你们还不是好友");
                friendship.put("remarkName", request.get("remarkName"));
                friendship.put("linkTels", request.get("linkTels"));
                return StubServer.ok(null);
            }
        });
        server.route("userFriend.removeFriend", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                String passId = request.get("passId"), friendId = request.get("friendId");
                if (friendship(data, passId, friendId) == null) return StubServer.fail(404, "你们还不是好友");
                unfriend(data, passId, friendId);
                unfriend(data, friendId, passId);
                return StubServer.ok(null);
            }
        });
        server.route("userFriend.queryShopInfoList", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                String keyWords = request.get("keyWords") == null ? "" : request.get("keyWords");
                JSONArray found = new JSONArray();
                for (Object o : data.table("shops")) {
                    if (((JSONObject) o).getString("name").contains(keyWords)) found.add(shopRow((JSONObject) o));
                }
                return StubServer.ok(Reference.page(found, request.pageNo()));
            }
        });
        server.route("userFriend.getShopInfoDetails", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject shop = chatShop(data, request.get("shopId"));
                if (shop == null) return StubServer.fail(404, "该商家不存在");
                JSONObject details = shopRow(shop);
                details.put("areaName", shop.getString("areaName").replace(",", ""));
                JSONArray comments = Reference.select(data.table("comments"), "shopId", shop.getString("shopId"));
                double score = 0;
                for (Object o : comments) score += ((JSONObject) o).getIntValue("score");
                details.put("descore", String.valueOf(comments.isEmpty() ? 0.0 : Math.round(score * 10 / comments.size()) / 10.0));
                details.put("servertel", shop.getString("servertel"));
                details.put("isFriend", follow(data, request.get("passId"), shop.getString("shopId")) != null ? "1" : "0");
                JSONArray items = new JSONArray();
                for (Object o : Reference.select(data.table("items"), "shopId", shop.getString("shopId"))) {
                    JSONObject item = (JSONObject) o;
                    if (item.getIntValue("state") != 1) continue;
                    JSONObject row = new JSONObject(true);
                    row.put("itemId", item.getString("itemId"));
                    row.put("itemName", item.getJSONObject("prod").getString("name"));
                    row.put("mainpic", item.getJSONObject("prod").getString("mainpicView"));
                    items.add(row);
                }
                details.put("items", items);
                return StubServer.ok(details);
            }
        });
        server.route("userFriend.addShopFriend", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject shop = chatShop(data, request.get("shopId"));
                String passId = request.get("passId");
                if (shop == null || data.find("members", "passId", passId) == null) return StubServer.fail(404, "该商家不存在");
                followShop(data, passId, shop);
                return StubServer.ok(null);
            }
        });
        server.route("userFriend.deleteShopFriend", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject shop = chatShop(data, request.get("shopId"));
                JSONObject follow = shop == null ? null : follow(data, request.get("passId"), shop.getString("shopId"));
                if (follow == null) return StubServer.fail(404, "您还没有关注该商家");
                data.table("follows").remove(follow);
                JSONObject payload = new JSONObject(true);
                payload.put("shopId", "shop_" + shop.getString("shopId"));
                Im.command(data, request.get("passId"), "shop_delete", payload);
                return StubServer.ok(null);
            }
        });
        server.route("userFriend.scanQRCode", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                String passId = request.get("passId"), qrcode = request.get("qrcode");
                String kind = qrcode == null || !qrcode.contains(":") ? "" : qrcode.substring(0, qrcode.indexOf(':'));
                String id = qrcode == null ? "" : qrcode.substring(qrcode.indexOf(':') + 1);
                if (kind.equals("user") && data.find("members", "passId", id) != null && !id.equals(passId)) {
                    if (friendship(data, passId, id) == null) {
                        befriend(data, passId, id, "", "");
                        befriend(data, id, passId, "", "");
                    }
                    return StubServer.ok(null);
                }
                if (kind.equals("group") && data.find("groups", "groupId", id) != null) {
                    JSONObject group = data.find("groups", "groupId", id);
                    if (member(group, passId) == null) join(data, group, passId, "02");
                    return StubServer.ok(null);
                }
                if (kind.equals("shop") && data.find("shops", "shopId", id) != null) {
                    followShop(data, passId, data.find("shops", "shopId", id));
                    return StubServer.ok(null);
                }
                return StubServer.fail(404, "无法识别的二维码");
            }
        });

        server.route("group.creatGroup", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                String owner = request.get("passId");
                if (data.find("members", "passId", owner) == null) return StubServer.fail(404, "没有找到该用户");
                JSONObject group = new JSONObject(true);
                group.put("groupName", Shops.empty(request.get("groupName")) ? "群聊" : request.get("groupName"));
                group.put("passId", owner);
                group.put("creatime", Reference.now());
                group.put("state", "1");
                group.put("mainPic", Data.BASE + "/files/avatar3.png");
                group.put("members", new JSONArray());
                data.insert("groups", "groupId", group);
                join(data, group, owner, "01");
                for (String id : ids(request.get("userIds"))) {
                    if (data.find("members", "passId", id) != null && member(group, id) == null) join(data, group, id, "02");
                }
                return StubServer.ok(groupRow(group));
            }
        });
        server.route("group.getGroupInfo", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject group = data.find("groups", "groupId", request.get("groupId"));
                String passId = request.get("passId");
                JSONObject me = group == null ? null : member(group, passId);
                if (me == null) return StubServer.fail(404, "您不在该群中");
                JSONObject info = new JSONObject(true);
                for (String key : new String[]{"groupId", "groupName", "creatime", "state", "mainPic"}) {
                    info.put(key, group.getString(key));
                }
                info.put("passId", group.getString("passId"));
                info.put("isManager", passId.equals(group.getString("passId")) ? "1" : "0");
                info.put("remarkName", me.getString("remarkName"));
                info.put("iStop", "0");
                JSONArray members = new JSONArray();
                for (Object o : group.getJSONArray("members")) {
                    JSONObject m = (JSONObject) o;
                    JSONObject who = data.find("members", "passId", m.getString("passId"));
                    JSONObject row = new JSONObject(true);
                    row.put("groupId", group.getString("groupId"));
                    row.put("passId", m.getString("passId"));
                    row.put("nickName", who.getString("nickname"));
                    row.put("iconUrl", who.getString("avatarPath"));
                    row.put("remarkName", m.getString("remarkName"));
                    row.put("ptype", m.getString("ptype"));
                    members.add(row);
                }
                info.put("members", members);
                return StubServer.ok(info);
            }
        });
        server.route("group.joinGroup", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject group = data.find("groups", "groupId", request.get("groupId"));
                if (group == null || member(group, request.get("passId")) == null) return StubServer.fail(404, "您不在该群中");
                for (String id : ids(request.get("userIds"))) {
                    if (data.find("members", "passId", id) != null && member(group, id) == null) join(data, group, id, "02");
                }
                return StubServer.ok(null);
            }
        });
        server.route("group.quitGroupAll", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject group = data.find("groups", "groupId", request.get("groupId"));
                if (group == null || !group.getString("passId").equals(request.get("passId"))) {
                    return StubServer.fail(403, "只有群主可以移除成员");
                }
                for (String id : ids(request.get("userIds"))) {
                    if (!id.equals(group.getString("passId"))) leave(data, group, id);
                }
                return StubServer.ok(null);
            }
        });
        server.route("group.quitGroup", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject group = data.find("groups", "groupId", request.get("groupId"));
                if (group == null || member(group, request.get("passId")) == null) return StubServer.fail(404, "您不在该群中");
                leave(data, group, request.get("passId"));
                return StubServer.ok(null);
            }
        });
        server.route("group.changeGroupName", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject group = data.find("groups", "groupId", request.get("groupId"));
                if (group == null) return StubServer.fail(404, "该群不存在");
                group.put("groupName", request.get("groupName"));
                return StubServer.ok(null);
            }
        });
        server.route("group.changeRemarkName", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject group = data.find("groups", "groupId", request.get("groupId"));
                JSONObject me = group == null ? null : member(group, request.get("passId"));
                if (me == null) return StubServer.fail(404, "您不在该群中");
                me.put("remarkName", request.get("remarkName"));
                return StubServer.ok(null);
            }
        });
        server.route("group.getGroupQRCode", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) throws Exception {
                if (data.find("groups", "groupId", request.query.get("groupId")) == null) return null;
                return Qr.png("group:" + request.query.get("groupId"));
            }
        });
    }

    private static JSONObject friendship(Data data, String passId, String friendId) {
        for (Object o : Reference.select(data.table("friends"), "passId", passId)) {
            if (((JSONObject) o).getString("friendId").equals(friendId)) return (JSONObject) o;
        }
        return null;
    }

    /** Makes friendId a friend of passId, and tells passId. */
    private static void befriend(Data data, String passId, String friendId, String remarkName, String linkTels) {
        JSONObject friendship = new JSONObject(true);
        friendship.put("passId", passId);
        friendship.put("friendId", friendId);
        friendship.put("remarkName", remarkName == null ? "" : remarkName);
        friendship.put("linkTels", linkTels == null ? "" : linkTels);
        friendship.put("iStop", "0");
        friendship.put("state", "1");
        friendship.put("creatime", Reference.now());
        data.insert("friends", null, friendship);
        Im.command(data, passId, "friend_add", friendRow(data, friendship));
    }

    private static void unfriend(Data data, String passId, String friendId) {
        data.table("friends").remove(friendship(data, passId, friendId));
        JSONObject payload = new JSONObject(true);
        payload.put("friendId", friendId);
        Im.command(data, passId, "friend_delete", payload);
    }

    private static JSONObject friendRow(Data data, JSONObject friendship) {
        JSONObject friend = data.find("members", "passId", friendship.getString("friendId"));
        JSONObject row = new JSONObject(true);
        row.put("friendId", friend.getString("passId"));
        row.put("account", friend.getString("account"));
        row.put("friendName", friend.getString("nickname"));
        row.put("remarkName", friendship.getString("remarkName"));
        row.put("iconUrl", friend.getString("avatarPath"));
        row.put("iStop", friendship.getString("iStop"));
        row.put("state", friendship.getString("state"));
        return row;
    }

    /** A shop by its chat id "shop_<shopId>". */
    private static JSONObject chatShop(Data data, String chatId) {
        return chatId == null || !chatId.startsWith("shop_") ? null : data.find("shops", "shopId", chatId.substring(5));
    }

    private static JSONObject follow(Data data, String passId, String shopId) {
        for (Object o : Reference.select(data.table("follows"), "passId", passId)) {
            if (((JSONObject) o).getString("shopId").equals(shopId)) return (JSONObject) o;
        }
        return null;
    }

    private static void followShop(Data data, String passId, JSONObject shop) {
        if (follow(data, passId, shop.getString("shopId")) != null) return;
        JSONObject follow = new JSONObject(true);
        follow.put("passId", passId);
        follow.put("shopId", shop.getString("shopId"));
        follow.put("creatime", Reference.now());
        data.insert("follows", null, follow);
        Im.command(data, passId, "shop_add", shopRow(shop));
    }

    private static JSONObject shopRow(JSONObject shop) {
        JSONObject row = new JSONObject(true);
        row.put("shopId", "shop_" + shop.getString("shopId"));
        row.put("shopName", shop.getString("name"));
        row.put("iconUrl", shop.getString("mainPicView"));
        return row;
    }

    private static JSONObject member(JSONObject group, String passId) {
        for (Object o : group.getJSONArray("members")) {
            if (((JSONObject) o).getString("passId").equals(passId)) return (JSONObject) o;
        }
        return null;
    }

    private static void join(Data data, JSONObject group, String passId, String ptype) {
        JSONObject member = new JSONObject(true);
        member.put("passId", passId);
        member.put("remarkName", "");
        member.put("ptype", ptype);
        group.getJSONArray("members").add(member);
        Im.command(data, passId, "group_add", groupRow(group));
    }

    private static void leave(Data data, JSONObject group, String passId) {
        group.getJSONArray("members").remove(member(group, passId));
        JSONObject payload = new JSONObject(true);
        payload.put("groupId", group.getString("groupId"));
        Im.command(data, passId, "group_delete", payload);
    }

    private static JSONObject groupRow(JSONObject group) {
        JSONObject row = new JSONObject(true);
        row.put("groupId", group.getString("groupId"));
        row.put("groupName", group.getString("groupName"));
        row.put("iconUrl", group.getString("mainPic"));
        row.put("iStop", "0");
        row.put("iStopTime", "");
        row.put("memberNum", String.valueOf(group.getJSONArray("members").size()));
        return row;
    }

    private static String[] ids(String joined) {
        return joined == null || joined.isEmpty() ? new String[0] : joined.split(",");
    }
}
