/*
 * Part of the server stand-in (see StubServer): reference data and feedback.
 */
package server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class Reference {
    static void register(StubServer server) {
        final Data data = server.getData();
        server.route("feeBack.saveFeeBack", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                if (request.get("content") == null || request.get("content").trim().isEmpty()) {
                    return StubServer.fail(400, "内容不能为空");
                }
                JSONObject feedback = new JSONObject(true);
                for (String key : new String[]{"content", "clientVersion", "os", "osVersion", "phoneType"}) {
                    feedback.put(key, request.get(key));
                }
                feedback.put("creatime", now());
                data.insert("feedback", "id", feedback);
                return StubServer.ok(null);
            }
        });
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
