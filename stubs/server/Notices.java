/*
 * Part of the server stand-in (see StubServer): the merchant's messages ("02", to one member) and
 * notices ("01", to all), held in the data file: no screen writes them.
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

final class Notices {
    static void register(StubServer server) {
        final Data data = server.getData();
        server.route("message.qryMyMsg", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject member = data.find("members", "tokenid", request.get("tokenid"));
                if (member == null) return StubServer.fail(401, "请重新登录");
                JSONArray found = new JSONArray();
                for (Object o : Reference.select(data.table("messages"), "mtype", request.get("mtype"))) {
                    String receiver = ((JSONObject) o).getString("receiverid");
                    if (Shops.empty(receiver) || receiver.equals(member.getString("passId"))) found.add(o);
                }
                return StubServer.ok(Reference.page(found, request.pageNo()));
            }
        });
        server.route("message.setMsgRead", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject message = data.find("messages", "id", request.get("id"));
                if (message == null) return StubServer.fail(404, "该消息不存在");
                message.put("state", 1);
                return StubServer.ok(null);
            }
        });
    }
}
