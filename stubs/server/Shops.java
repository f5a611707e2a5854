/*
 * Part of the server stand-in (see StubServer): shops (search by place, category, name and
 * distance; details; the merchant's own shop record and its changes), uploaded pictures, the
 * shop QR code and the shop and item pages. Every view of a shop or an item is counted in "views".
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class Shops {
    static void register(StubServer server) {
        final Data data = server.getData();
        server.route("shopInfo.findShop", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                String lng = request.get("lng"), lat = request.get("lat");
                String name = request.get("name"), ctype = request.get("ctype");
                String cityId = request.get("cityId"), countyId = request.get("countyId");
                String distance = request.get("distance");
                List<JSONObject> found = new ArrayList<JSONObject>();
                for (Object o : data.table("shops")) {
                    JSONObject shop = (JSONObject) o;
                    if (shop.getString("areaName") == null || shop.getString("areaName").split(",").length < 3) continue;
                    if (!empty(cityId) && !cityId.equals(shop.getString("cityId"))) continue;
                    if (!empty(countyId) && !countyId.equals(shop.getString("countyId"))) continue;
                    if (!empty(ctype) && !ctype.equals(shop.getString("ctype"))) continue;
                    if (!empty(name) && !shop.getString("name").contains(name)
                            && !String.valueOf(shop.getString("ctypename")).contains(name)) continue;
                    JSONObject row = row(shop, lng, lat);
                    if (!empty(distance) && !empty(row.getString("distance"))
                            && Long.parseLong(row.getString("distance")) > Long.parseLong(distance)) continue;
                    found.add(row);
                }
                if (!empty(lng) && !empty(lat)) {
                    Collections.sort(found, new Comparator<JSONObject>() {
                        @Override
                        public int compare(JSONObject a, JSONObject b) {
                            return Long.valueOf(a.getString("distance")).compareTo(Long.valueOf(b.getString("distance")));
                        }
                    });
                }
                return StubServer.ok(Reference.page(new JSONArray(new ArrayList<Object>(found)), request.pageNo()));
            }
        });
        server.route("shopInfo.getShop", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject shop = data.find("shops", "shopId", request.get("shopId"));
                if (shop == null) return StubServer.fail(404, "该商家不存在");
                view(data, shop.getString("shopId"), null);
                return StubServer.ok(row(shop, request.get("lng"), request.get("lat")));
            }
        });
        server.route("shopInfo.qryShopCount", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                String shopId = request.get("shopId");
                JSONObject count = new JSONObject(true);
                count.put("todayViewNum", String.valueOf(views(data, shopId, null, 0, 1)));
                count.put("monthViewNum", String.valueOf(views(data, shopId, null, 0, 30)));
                int up = 0, down = 0;
                for (Object o : Reference.select(data.table("items"), "shopId", shopId)) {
                    if (((JSONObject) o).getIntValue("state") == 1) up++;
                    else down++;
                }
                count.put("prodUpNum", String.valueOf(up));
                count.put("prodDownNum", String.valueOf(down));
                return StubServer.ok(count);
            }
        });
        server.route("shopInfo.qryShopInfobyId", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject shop = data.find("shops", "shopId", request.get("shopId"));
                if (shop == null) return StubServer.fail(404, "该商家不存在");
                return StubServer.ok(record(shop));
            }
        });
        server.route("shopInfo.updateShopAttr", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject shop = data.find("shops", "shopId", request.get("shopId"));
                if (shop == null) return StubServer.fail(404, "该商家不存在");
                for (String key : request.param.keySet()) {
                    if (key.equals("shopId") || key.equals("fromChannel") || key.equals("pageNo")) continue;
                    if (key.equals("shopimgs")) {
                        JSONArray images = new JSONArray();
                        for (Object o : request.param.getJSONArray("shopimgs")) {
                            images.add(picture(data, (JSONObject) o));
                        }
                        shop.put("shopimgs", images);
                    } else {
                        shop.put(key, request.param.get(key));
                    }
                }
                if (request.param.containsKey("areaName")) place(data, shop);
                if (request.param.containsKey("mainPicView")) shop.put("mainPic", shop.getString("mainPicView"));
                return StubServer.ok(record(shop));
            }
        });
        server.route("shopInfo.getShopQrcode", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) throws Exception {
                if (data.find("shops", "shopId", request.query.get("shopId")) == null) return null;
                return Qr.png("shop:" + request.query.get("shopId"));
            }
        });
        server.route("imageFile.uploadFile", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                if (request.file == null) return StubServer.fail(400, "没有收到图片");
                int id = data.newId();
                String name = "pic" + id + ".jpg";
                data.putFile(name, request.file);
                JSONObject picture = new JSONObject(true);
                picture.put("id", String.valueOf(id));
                picture.put("btype", request.get("btype"));
                picture.put("bid", "");
                picture.put("seqno", "1");
                picture.put("userid", "");
                picture.put("creatime", String.valueOf(System.currentTimeMillis()));
                picture.put("picname", name);
                picture.put("descp", request.get("descp"));
                picture.put("picurl", "/files/" + name);
                picture.put("smallpic", "/files/" + name);
                return StubServer.ok(data.insert("pictures", null, picture(data, picture)));
            }
        });
        server.route("shop/*", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) throws Exception {
                JSONObject shop = data.find("shops", "shopId", fileId(request.path));
                if (shop == null) return null;
                return html(shop.getString("name"), "<p>" + shop.getString("descp") + "</p><p>"
                        + shop.getString("areaName").replace(",", "") + shop.getString("addr") + "</p>");
            }
        });
        server.route("item/*", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) throws Exception {
                JSONObject item = data.find("items", "itemId", fileId(request.path));
                if (item == null) return null;
                JSONObject prod = item.getJSONObject("prod");
                return html(prod.getString("name"), "<p>" + prod.getString("ctitle") + "</p><p>¥" + item.getString("price")
                        + "</p>" + prod.getString("descp"));
            }
        });
    }

    /** Opens a shop for a member that has none yet: an empty record the merchant fills in. */
    static JSONObject open(Data data, JSONObject member) {
        JSONObject shop = new JSONObject(true);
        String shopId = String.valueOf(data.newId());
        shop.put("shopId", shopId);
        shop.put("passId", member.getString("passId"));
        shop.put("name", member.getString("nickname") + "的店铺");
        for (String key : new String[]{"descp", "addr", "areaName", "provinceId", "cityId", "countyId", "ctype",
                "ctypename", "btime", "cv2", "servertel", "linkor", "licensename", "licenseno", "licensePicView",
                "mainPic", "mainPicView", "qq", "frcode", "bankno", "bankname", "bankuname"}) {
            shop.put(key, "");
        }
        shop.put("shopno", "S" + shopId);
        shop.put("linktel", member.getString("mobileno"));
        shop.put("lat", 23.238822);
        shop.put("lng", 113.29209);
        shop.put("dtype", "1");
        shop.put("state", "1");
        shop.put("sfag", "1");
        shop.put("isCollect", "0");
        shop.put("stime", Reference.now().substring(0, 10));
        shop.put("shopUrl", Data.BASE + "/shop/" + shopId + ".html");
        shop.put("createTime", Reference.now());
        shop.put("shopimgs", new JSONArray());
        member.put("shopId", shopId);
        return data.insert("shops", null, shop);
    }

    /** A shop as lists and details show it, with its distance in whole metres when a position is given. */
    static JSONObject row(JSONObject shop, String lng, String lat) {
        JSONObject row = (JSONObject) shop.clone();
        row.put("distance", empty(lng) || empty(lat) ? ""
                : String.valueOf(Math.round(metres(Double.parseDouble(lat), Double.parseDouble(lng),
                shop.getDoubleValue("lat"), shop.getDoubleValue("lng")))));
        return row;
    }

    /** The merchant's shop record, with how far its parts are filled in. */
    static JSONObject record(JSONObject shop) {
        JSONObject record = (JSONObject) shop.clone();
        JSONObject states = new JSONObject(true);
        states.put("infoState", empty(shop.getString("addr")) || empty(shop.getString("btime")) ? "待完善" : "已完善");
        states.put("LicenseState", empty(shop.getString("licenseno")) ? "未认证"
                : empty(shop.getString("licensePicView")) ? "待上传执照" : "已提交");
        states.put("imageState", shop.getJSONArray("shopimgs").isEmpty() ? "待上传" : "已上传");
        record.put("updateStates", states);
        return record;
    }

    /** A picture record as the server keeps it: the URLs rebuilt from its relative path. */
    static JSONObject picture(Data data, JSONObject sent) {
        JSONObject picture = (JSONObject) sent.clone();
        if (!empty(picture.getString("picurl"))) picture.put("picurlView", Data.BASE + picture.getString("picurl"));
        if (!empty(picture.getString("smallpic"))) picture.put("smallpicView", Data.BASE + picture.getString("smallpic"));
        return picture;
    }

    /** Counts a view of a shop, or of one of its items. */
    static void view(Data data, String shopId, String itemId) {
        JSONObject view = new JSONObject(true);
        view.put("shopId", shopId);
        view.put("itemId", itemId);
        view.put("time", System.currentTimeMillis());
        data.insert("views", null, view);
    }

    /** The views of a shop (itemId null) or of an item, from daysAgo days back over days days. */
    static int views(Data data, String shopId, String itemId, int daysAgo, int days) {
        long dayStart = startOfToday();
        long from = dayStart - (daysAgo + days - 1) * 86400000L, to = dayStart - (daysAgo - 1) * 86400000L;
        int count = 0;
        for (Object o : data.table("views")) {
            JSONObject view = (JSONObject) o;
            if (!String.valueOf(shopId).equals(view.getString("shopId"))) continue;
            if (itemId != null && !itemId.equals(view.getString("itemId"))) continue;
            if (itemId == null && view.getString("itemId") != null) continue;
            long time = view.getLongValue("time");
            if (time >= from && time < to) count++;
        }
        return count;
    }

    static long startOfToday() {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.set(java.util.Calendar.HOUR_OF_DAY, 0);
        day.set(java.util.Calendar.MINUTE, 0);
        day.set(java.util.Calendar.SECOND, 0);
        day.set(java.util.Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /** Sets the area codes of a shop from its "省,市,区" names. */
    private static void place(Data data, JSONObject shop) {
        String[] names = shop.getString("areaName").split(",");
        String[] keys = {"provinceId", "cityId", "countyId"};
        String parent = "";
        for (int i = 0; i < names.length && i < 3; i++) {
            String code = "";
            for (Object o : data.table("areas")) {
                JSONObject area = (JSONObject) o;
                if (area.getString("areaName").equals(names[i]) && area.getString("pcode").equals(parent)) {
                    code = area.getString("areaCode");
                    break;
                }
            }
            shop.put(keys[i], code);
            parent = code;
        }
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String fileId(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.contains(".") ? name.substring(0, name.indexOf('.')) : name;
    }

    private static StubServer.Raw html(String title, String body) throws Exception {
        return new StubServer.Raw("text/html;charset=UTF-8", ("<html><head><meta charset='utf-8'><title>" + title
                + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>").getBytes("UTF-8"));
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
