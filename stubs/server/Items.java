/*
 * Part of the server stand-in (see StubServer): a shop's items (lists, details, shelf, delete,
 * save), the merchant's statistics (from the views counted when shops and items are opened) and
 * the comments on a shop's items (held in the data file: no screen writes them).
 */
package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class Items {
    static void register(StubServer server) {
        final Data data = server.getData();
        server.route("shopitem.qryUpShopItem", new ListRoute(data) {
            @Override
            boolean keep(JSONObject item, StubServer.Request request) {
                return item.getIntValue("state") == 1;
            }
        });
        server.route("shopitem.qryDownShopItem", new ListRoute(data) {
            @Override
            boolean keep(JSONObject item, StubServer.Request request) {
                return item.getIntValue("state") != 1;
            }
        });
        server.route("shopitem.qryShopItem", new ListRoute(data) {
            @Override
            boolean keep(JSONObject item, StubServer.Request request) {
                String ctype = request.get("ctype"), name = request.get("name");
                JSONObject prod = item.getJSONObject("prod");
                return (Shops.empty(ctype) || ctype.equals(prod.getString("ctype")))
                        && (Shops.empty(name) || prod.getString("name").contains(name));
            }
        });
        server.route("shopitem.qryItemCategory", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONArray categories = new JSONArray();
                for (Object c : data.table("categories")) {
                    JSONObject category = (JSONObject) ((JSONObject) c).clone();
                    int count = 0;
                    for (Object o : Reference.select(data.table("items"), "shopId", request.get("shopId"))) {
                        if (category.getString("code").equals(((JSONObject) o).getJSONObject("prod").getString("ctype"))) count++;
                    }
                    if (count == 0) continue;
                    category.put("itemNum", String.valueOf(count));
                    categories.add(category);
                }
                return StubServer.ok(categories);
            }
        });
        server.route("shopitem.getShopItemBySys", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject item = data.find("items", "itemId", request.get("itemId"));
                return item == null ? StubServer.fail(404, "该商品不存在") : StubServer.ok(item);
            }
        });
        server.route("shopitem.getShopItem", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONObject item = data.find("items", "itemId", request.get("itemId"));
                if (item == null) return StubServer.fail(404, "该商品不存在");
                Shops.view(data, item.getString("shopId"), item.getString("itemId"));
                JSONObject details = (JSONObject) item.clone();
                details.put("shop", data.find("shops", "shopId", item.getString("shopId")));
                return StubServer.ok(details);
            }
        });
        server.route("shopitem.handleShelf", new ShelfRoute(data, 1));
        server.route("shopitem.handleDownShelf", new ShelfRoute(data, 2));
        server.route("shopitem.delShopItem", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                String ids = request.get("itemIds") == null ? "" : request.get("itemIds");
                int removed = 0;
                for (String id : ids.split(",")) {
                    if (data.table("items").remove(data.find("items", "itemId", id.trim()))) removed++;
                }
                return removed == 0 ? StubServer.fail(404, "该商品不存在") : StubServer.ok(null);
            }
        });
        server.route("product.saveProductAll", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                String shopId = request.get("shopId");
                if (data.find("shops", "shopId", shopId) == null) return StubServer.fail(404, "该商家不存在");
                if (!number(request.get("price")) || !(Shops.empty(request.get("sprice")) || number(request.get("sprice")))) {
                    return StubServer.fail(400, "价格格式不正确");
                }
                JSONObject item = Shops.empty(request.get("itemId")) ? null : data.find("items", "itemId", request.get("itemId"));
                if (item == null) {
                    item = new JSONObject(true);
                    String itemId = String.valueOf(data.newId());
                    item.put("itemId", itemId);
                    item.put("pId", String.valueOf(data.newId()));
                    item.put("shopId", shopId);
                    item.put("state", 1);
                    item.put("creatime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    item.put("itemUrl", Data.BASE + "/item/" + itemId + ".html");
                    item.put("prod", new JSONObject(true));
                    data.insert("items", null, item);
                }
                item.put("price", request.get("price"));
                item.put("sprice", request.get("sprice"));
                JSONObject prod = item.getJSONObject("prod");
                prod.put("pid", item.getString("pId"));
                for (String key : new String[]{"name", "ctitle", "ctype", "ctypename", "descp"}) {
                    prod.put(key, request.get(key));
                }
                JSONArray pictures = new JSONArray();
                JSONArray sent = request.param.getJSONArray("prodpics");
                for (int i = 0; sent != null && i < sent.size(); i++) {
                    pictures.add(Shops.picture(data, sent.getJSONObject(i)));
                }
                item.put("prodpics", pictures);
                String main = pictures.isEmpty() ? "" : pictures.getJSONObject(0).getString("picurlView");
                prod.put("mainpic", main);
                prod.put("mainpicView", main);
                return StubServer.ok(item);
            }
        });
        server.route("shopitem.qryShopZan", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                String shopId = request.get("shopId");
                JSONObject numbers = new JSONObject(true);
                numbers.put("yesterdayViewNum", String.valueOf(Shops.views(data, shopId, null, 1, 1)));
                numbers.put("allViewNum", String.valueOf(Shops.views(data, shopId, null, 0, 36500)));
                numbers.put("collectNum", String.valueOf(Reference.select(data.table("follows"), "shopId", shopId).size()));
                JSONObject shop = data.find("shops", "shopId", shopId);
                numbers.put("zanNum", String.valueOf(shop == null ? 0 : shop.getIntValue("zanNum")));
                return StubServer.ok(numbers);
            }
        });
        server.route("shopitem.qryShopThirty", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                JSONArray days = new JSONArray();
                long today = Shops.startOfToday();
                for (int i = 0; i < 30; i++) {
                    JSONObject day = new JSONObject(true);
                    day.put("day", new SimpleDateFormat("d").format(new Date(today - i * 86400000L)));
                    day.put("count", String.valueOf(Shops.views(data, request.get("shopId"), null, i, 1)));
                    days.add(day);
                }
                return StubServer.ok(days);
            }
        });
        server.route("shopitem.qryShopItemBrowse", new StubServer.Route() {
            @Override
            public Object answer(StubServer.Request request) {
                String shopId = request.get("shopId");
                List<JSONObject> rows = new ArrayList<JSONObject>();
                for (Object o : Reference.select(data.table("items"), "shopId", shopId)) {
                    JSONObject row = (JSONObject) ((JSONObject) o).clone();
                    row.put("viewnum", String.valueOf(Shops.views(data, shopId, row.getString("itemId"), 0, 7)));
                    rows.add(row);
                }
                Collections.sort(rows, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return b.getIntValue("viewnum") - a.getIntValue("viewnum");
                    }
                });
                return StubServer.ok(Reference.page(new JSONArray(new ArrayList<Object>(rows)), request.pageNo()));
            }
        });
        server.route("shopitem.qryStartItemComment", new CommentRoute(data, 0));
        server.route("shopitem.qryShieldItemComment", new CommentRoute(data, 1));
        server.route("shopitem.qryItemComment", new CommentRoute(data, -1));
        server.route("shopitem.qryNewItemComment", new CommentRoute(data, -2));
        server.route("shopitem.setCommentShield", new CommentStateRoute(data, 1));
        server.route("shopitem.setCommentStart", new CommentStateRoute(data, 0));
    }

    private static boolean number(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** One page of a shop's items that keep() lets through, in the order they were added. */
    private abstract static class ListRoute implements StubServer.Route {
        private final Data data;

        ListRoute(Data data) {
            this.data = data;
        }

        abstract boolean keep(JSONObject item, StubServer.Request request);

        @Override
        public Object answer(StubServer.Request request) {
            JSONArray found = new JSONArray();
            for (Object o : Reference.select(data.table("items"), "shopId", request.get("shopId"))) {
                if (keep((JSONObject) o, request)) found.add(o);
            }
            return StubServer.ok(Reference.page(found, request.pageNo()));
        }
    }

    /** Puts an item on the shelf (state 1) or takes it off (state 2). */
    private static final class ShelfRoute implements StubServer.Route {
        private final Data data;
        private final int state;

        ShelfRoute(Data data, int state) {
            this.data = data;
            this.state = state;
        }

        @Override
        public Object answer(StubServer.Request request) {
            JSONObject item = data.find("items", "itemId", request.get("itemId"));
            if (item == null) return StubServer.fail(404, "该商品不存在");
            item.put("state", state);
            return StubServer.ok(null);
        }
    }

    /** A page of a shop's comments: published (0), shielded (1), all (-1) or all newest first (-2). */
    private static final class CommentRoute implements StubServer.Route {
        private final Data data;
        private final int state;

        CommentRoute(Data data, int state) {
            this.data = data;
            this.state = state;
        }

        @Override
        public Object answer(StubServer.Request request) {
            List<JSONObject> found = new ArrayList<JSONObject>();
            String itemId = request.get("itemid");
            for (Object o : Reference.select(data.table("comments"), "shopId", request.get("shopId"))) {
                JSONObject comment = (JSONObject) o;
                if (state >= 0 && comment.getIntValue("state") != state) continue;
                if (!Shops.empty(itemId) && !itemId.equals(comment.getString("itemId"))) continue;
                found.add(comment);
            }
            if (state == -2) {
                Collections.sort(found, new Comparator<JSONObject>() {
                    @Override
                    public int compare(JSONObject a, JSONObject b) {
                        return b.getString("creatime").compareTo(a.getString("creatime"));
                    }
                });
            }
            return StubServer.ok(Reference.page(new JSONArray(new ArrayList<Object>(found)), request.pageNo()));
        }
    }

    /** Shields (1) or publishes (0) a comment. */
    private static final class CommentStateRoute implements StubServer.Route {
        private final Data data;
        private final int state;

        CommentStateRoute(Data data, int state) {
            this.data = data;
            this.state = state;
        }

        @Override
        public Object answer(StubServer.Request request) {
            JSONObject comment = data.find("comments", "id", request.get("id"));
            if (comment == null) return StubServer.fail(404, "该评论不存在");
            comment.put("state", state);
            return StubServer.ok(null);
        }
    }
}
