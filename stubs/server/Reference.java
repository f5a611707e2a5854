/*
 * Part of the server stand-in (see StubServer): reference data (areas, categories, code lists,
 * basic info, keywords, adverts, the update information) and feedback.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

final class Reference {
    static void register(StubServer server) {
        final Data data = server.getData();
        server.route("update.json", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) throws Exception {
                return new StubServer.Raw("application/json;charset=UTF-8",
                        (JSON.toJSONString(data.record("update")) + "\n").getBytes("UTF-8"));
            }
        });
        server.route("area.qryCityArea", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONArray hot = new JSONArray();
                JSONArray all = new JSONArray();
                for (Object o : data.table("areas")) {
                    JSONObject area = (JSONObject) o;
                    if ("2".equals(area.getString("level"))) {
                        all.add(area);
                        if ("1".equals(area.getString("hot"))) hot.add(area);
                    }
                }
                JSONArray groups = new JSONArray();
                groups.add(group("热门城市", hot));
                groups.add(group("全部城市", all));
                return StubServer.ok(groups);
            }
        });
        server.route("area.locationArea", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                String name = request.get("cityName");
                JSONObject city = name == null ? null : city(data, name);
                if (city == null) return StubServer.fail(404, "没有找到该城市");
                JSONObject found = new JSONObject(true);
                found.put("cityName", city.getString("areaName"));
                found.put("cityCode", city.getString("areaCode"));
                return StubServer.ok(found);
            }
        });
        server.route("area.qryArea", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                String pcode = request.get("pcode") == null ? "" : request.get("pcode");
                JSONArray children = new JSONArray();
                for (Object o : data.table("areas")) {
                    if (pcode.equals(((JSONObject) o).getString("pcode"))) children.add(o);
                }
                return StubServer.ok(children);
            }
        });
        server.route("category.qryThreeCategory", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                return StubServer.ok(data.table("categories"));
            }
        });
        server.route("code.qryCode", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                return StubServer.ok(select(data.table("codes"), "codetype", request.get("codetype")));
            }
        });
        server.route("basicInfo.qryBasicInfo", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONArray found = new JSONArray();
                String ctypes = request.get("ctypes") == null ? "" : request.get("ctypes");
                for (String ctype : ctypes.split(",")) {
                    found.addAll(select(data.table("basicInfo"), "ctype", ctype.trim()));
                }
                return StubServer.ok(found);
            }
        });
        server.route("prodSearchKeyword.qryKeyword", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                return StubServer.ok(data.table("keywords"));
            }
        });
        server.route("advert.qtyAdvert", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                return StubServer.ok(page(select(data.table("adverts"), "pushChannel", request.get("pushChannel")),
                        request.pageNo()));
            }
        });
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

    /** A city by its name, with or without the trailing "市". */
    static JSONObject city(Data data, String name) {
        String bare = name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
        for (Object o : data.table("areas")) {
            JSONObject area = (JSONObject) o;
            String areaName = area.getString("areaName");
            if ("2".equals(area.getString("level")) && (areaName.equals(name) || areaName.equals(bare + "市"))) {
                return area;
            }
        }
        return null;
    }

    /** The records whose key equals value. */
    static JSONArray select(JSONArray table, String key, String value) {
        JSONArray found = new JSONArray();
        for (Object o : table) {
            if (value != null && value.equals(((JSONObject) o).getString(key))) found.add(o);
        }
        return found;
    }

    /** One page of records, ten to a page, as the app's page objects hold them. */
    static JSONObject page(JSONArray all, int pageNo) {
        int size = 10;
        JSONArray datas = new JSONArray();
        for (int i = (pageNo - 1) * size; i < all.size() && i < pageNo * size; i++) datas.add(all.get(i));
        JSONObject page = new JSONObject(true);
        page.put("pageNo", String.valueOf(pageNo));
        page.put("pageSize", String.valueOf(size));
        page.put("totalCount", String.valueOf(all.size()));
        page.put("datas", datas);
        return page;
    }

    private static JSONObject group(String name, JSONArray areas) {
        JSONObject group = new JSONObject(true);
        group.put("name", name);
        group.put("areas", areas);
        return group;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
