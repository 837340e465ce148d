package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The book shop (paths after ShopConfig.BASE_URL's "/crgk/"): replies {"status","msg","success","data"}; 102 = no data. */
final class Shop {
    private final Data d;
    private final Api api;

    Shop(Data d, Api api) {
        this.d = d;
        this.api = api;
    }

    static String reply(boolean ok, int status, String msg, Object data) {
        JsonObject o = J.o("status", status, "msg", msg, "success", ok);
        if (data != null) {
            o.add("data", J.v(data));
        }
        return LocalServer.GSON.toJson(o);
    }

    static String ok(Object data) {
        return reply(true, 200, "成功", data);
    }

    static String fail(int status, String msg) {
        return reply(false, status, msg, null);
    }

    private static final String EMPTY = fail(102, "暂无数据");
    private static final String NO_USER = fail(401, "请先登录");

    Object handle(String path, LocalServer.Req r) {
        JsonObject u = d.user(r);
        switch (path) {
            case "app/shop/getShopCourseLevelByCourseId": {
                int course = r.i("courseId", 0);
                List<JsonObject> levels = new ArrayList<>();
                List<JsonObject> subjects = new ArrayList<>();
                for (JsonObject l : d.all("levels")) {
                    if (J.i(l, "courseId") == course) {
                        levels.add(J.o("id", J.i(l, "id"), "name", J.s(l, "name"), "levelId", J.i(l, "id")));
                        for (JsonObject s : J.list(l, "subCourses")) {
                            subjects.add(J.o("id", J.i(s, "subCourseId"), "name", J.s(s, "subCourseName"), "levelId", J.i(l, "id")));
                        }
                    }
                }
                return ok(J.o("filter", d.seed.get("shopSorts"), "level", levels, "subject", subjects));
            }
            case "app/shop/getShopProductList": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject p : d.all("products")) {
                    if (is(r, "courseId", p, "courseId") && is(r, "majorId", p, "levelId") && is(r, "subCourseId", p, "subCourseId")
                            && J.s(p, "name").contains(r.s("keyWord"))) {
                        l.add(book(p));
                    }
                }
                String key = new String[]{"id", "sales", "discountPrice", "dtime"}[Math.max(0, Math.min(3, r.i("sort", 0)))];
                l.sort(Comparator.comparingInt((JsonObject o) -> J.i(d.get("products", J.i(o, "id")), key)));
                if (!"true".equals(r.s("topOrDown")) && !key.equals("id") && !key.equals("discountPrice")) {
                    java.util.Collections.reverse(l);
                }
                return page(l, r);
            }
            case "app/shop/getShopDetailsByIdToZkb": {
                JsonObject p = d.get("products", r.i("id", 0));
                if (p == null) return fail(0, "商品不存在");
                JsonObject o = p.deepCopy();
                JsonArray photos = o.getAsJsonArray("photos");
                o.remove("photos");
                o.add("allBooksPhotoList", photos);
                return ok(o);
            }
            case "app/shopComment/getCommentByShopProductId": {
                List<JsonObject> l = new ArrayList<>();
                double sum = 0;
                for (JsonObject c : d.shopComments) {
                    if (J.i(c, "productId") == r.i("id", 0)) {
                        JsonObject o = c.deepCopy();
                        o.addProperty("isLike", d.likes.contains("s" + J.i(c, "id") + ":" + r.s("userId")) ? 1 : 0);
                        l.add(0, o);
                        sum += J.d(c, "score");
                    }
                }
                if (l.isEmpty()) return EMPTY;
                int size = r.i("pageSize", 10);
                return ok(J.o("comment", J.o("records", J.page(l, r.i("pageCurrent", 1), size), "total", l.size(), "pages", (l.size() + size - 1) / size),
                        "score", J.o("average", String.format("%.1f", sum / l.size()))));
            }
            case "app/shopCommentLikeRecord/likeCommentOrCancel": {
                if (u == null) return NO_USER;
                for (JsonObject c : d.shopComments) {
                    if (J.i(c, "id") == r.i("id", 0)) {
                        String k = "s" + J.i(c, "id") + ":" + J.i(u, "id");
                        boolean on = d.likes.add(k);
                        if (!on) {
                            d.likes.remove(k);
                        }
                        c.addProperty("diggUp", J.i(c, "diggUp") + (on ? 1 : -1));
                        return ok(null);
                    }
                }
                return fail(0, "评论不存在");
            }
            case "app/bookcity/weixin/pay/toPayByUserId":
            case "app/bookcity/alipay/toPay": {
                if (u == null) return NO_USER;
                JsonObject p = d.get("products", r.i("itemsId", 0));
                JsonObject o = d.order(r.s("orderID"));
                if (o == null || J.i(o, "userId") != J.i(u, "id") || J.i(o, "state") != 0 || J.i(o, "isdel") != 0) {
                    if (p == null || r.s("address").trim().isEmpty()) return fail(0, "下单失败");
                    o = d.newOrder(J.i(u, "id"), 1, J.i(p, "id"), J.i(p, "courseId"), J.s(p, "name"), r.i("price", J.i(p, "discountPrice")), r.s("address"));
                }
                if (!r.s("address").trim().isEmpty()) o.addProperty("address", r.s("address"));
                o.addProperty("xkwMoney", r.i("xkwMoney", 0));
                o.addProperty("price", r.i("price", J.i(o, "price")));
                if (path.contains("alipay")) {
                    return ok("app_id=2021000000000000&out_trade_no=" + J.s(o, "orderId") + "&total_amount=" + J.i(o, "price") + "&sign=" + J.md5(J.s(o, "orderId")));
                }
                return ok(wxPay(o));
            }
            case "weixin/pay/toPayByUserId": {
                JsonObject it = d.item(r.i("itemsId", 0));
                if (u == null || it == null) return u == null ? NO_USER : fail(0, "下单失败");
                return ok(wxPay(d.newOrder(J.i(u, "id"), 0, J.i(it, "id"), J.i(it, "courseId"), J.s(it, "kcname"), r.i("price", J.i(it, "disPrice")), r.s("address"))));
            }
            case "app/openShopOrderApi/getUserOrderStateNum": {
                if (u == null) return NO_USER;
                int[] n = new int[5];
                for (JsonObject o : orders(u)) {
                    if (J.i(o, "isdel") == 0) {
                        n[J.i(o, "state")]++;
                    }
                }
                return ok(J.o("unPaid", n[0], "unSend", n[1], "unReceive", n[2], "unComment", unComment(u)));
            }
            case "app/openShopOrderApi/getOrderListByType": {
                if (u == null) return NO_USER;
                List<JsonObject> l = new ArrayList<>();
                int type = r.i("type", 0);
                for (JsonObject o : orders(u)) {
                    boolean show = type == 0 || type == 1 && J.i(o, "state") == 0 && J.i(o, "isdel") == 0
                            || type == 2 && J.i(o, "state") == 4 && J.i(o, "commentState") == 0 && J.i(o, "isdel") == 0;
                    if (show && (J.s(o, "kcname").contains(r.s("keyWord")) || J.s(o, "orderId").contains(r.s("keyWord")))) {
                        l.add(0, record(o));
                    }
                }
                return page(l, r);
            }
            case "app/openShopOrderApi/CancelThePayment":
            case "app/openShopOrderApi/deleteOrder":
            case "app/openShopOrderApi/confirmReceipt": {
                JsonObject o = d.order(r.s("orderId"));
                boolean byOrder = path.endsWith("deleteOrder"); // the app sends the order's id alone here
                if (o == null || u == null && !byOrder || u != null && J.i(o, "userId") != J.i(u, "id")) {
                    return u == null && !byOrder ? NO_USER : fail(0, "订单不存在");
                }
                if (path.endsWith("CancelThePayment") && J.i(o, "state") == 0 && J.i(o, "isdel") == 0) {
                    o.addProperty("isdel", 1);
                } else if (path.endsWith("deleteOrder") && (J.i(o, "isdel") == 1 || J.i(o, "state") == 4 && J.i(o, "commentState") == 1)) {
                    o.addProperty("deleted", true);
                } else if (path.endsWith("confirmReceipt") && J.i(o, "state") == 2) {
                    o.addProperty("state", 4);
                } else {
                    return fail(0, "订单状态不允许此操作");
                }
                return ok(null);
            }
            case "app/logistics/getLogistics":
                for (JsonObject o : d.orders) {
                    if (!r.s("no").isEmpty() && J.s(o, "expressNum").equals(r.s("no"))) {
                        JsonObject e = J.list(d.seed, "express").get(0);
                        JsonArray lines = new JsonArray();
                        long now = System.currentTimeMillis();
                        for (JsonObject l : J.list(e, "list")) {
                            lines.add(J.o("status", J.s(l, "status"), "time", J.time(now - (48 - J.i(l, "hour")) * 3600000L)));
                        }
                        return ok(J.o("expName", J.s(e, "expName"), "orderId", J.s(o, "orderId"), "receivingAddress", J.s(o, "address"), "list", lines));
                    }
                }
                return fail(102, "暂无物流信息");
            case "app/shopComment/addComment": {
                JsonObject o = d.order(r.s("orderId"));
                if (u == null || o == null || J.i(o, "userId") != J.i(u, "id") || J.i(o, "state") != 4 || J.i(o, "commentState") != 0) {
                    return u == null ? NO_USER : fail(0, "订单不可评价");
                }
                if (r.s("content").trim().isEmpty()) return fail(0, "评价内容不能为空");
                o.addProperty("commentState", 1);
                d.shopComments.add(J.o("id", d.nextId(), "productId", r.i("productId", J.i(o, "productId")), "nickName", J.s(u, "nickName"),
                        "wxImgUrl", J.s(u, "wxImgUrl"), "content", r.s("content"), "score", r.i("score", 5), "diggUp", 0,
                        "recordTime", System.currentTimeMillis() / 1000));
                return ok(null);
            }
            case "app/tiku/item/submitAppCommentNew": {
                JsonObject o = d.order(r.s("OrderID"));
                JsonObject owner = u != null ? u : o == null ? null : d.users.get(J.i(o, "userId"));
                if (owner == null) return NO_USER;
                JsonObject res = JsonParser.parseString((String) api.handle(req(r, "/tiku/app/submitAppCommentNew.do", owner))).getAsJsonObject();
                return J.i(res, "S") == 1 ? ok(null) : fail(J.i(res, "S"), J.s(res, "msg"));
            }
            default:
                return null;
        }
    }

    private static LocalServer.Req req(LocalServer.Req r, String path, JsonObject owner) {
        LocalServer.Req x = new LocalServer.Req();
        x.path = path;
        x.p.putAll(r.p);
        x.p.put("userId", String.valueOf(J.i(owner, "id")));
        return x;
    }

    private static boolean is(LocalServer.Req r, String key, JsonObject o, String field) {
        return r.i(key, 0) == 0 || J.i(o, field) == r.i(key, 0);
    }

    private String page(List<JsonObject> l, LocalServer.Req r) {
        if (l.isEmpty()) return EMPTY;
        int size = Math.max(1, r.i("pageSize", 10));
        List<JsonObject> pg = J.page(l, r.i("pageCurrent", 1), size);
        return ok(J.o("records", pg, "total", l.size(), "pages", (l.size() + size - 1) / size, "current", r.i("pageCurrent", 1), "size", size));
    }

    private static JsonArray photos(JsonObject p) {
        JsonArray a = new JsonArray();
        int n = 0;
        for (JsonElement e : p.getAsJsonArray("photos")) {
            a.add(J.o("isMainPic", n++ == 0 ? 1 : 0, "url", e.getAsString()));
        }
        return a;
    }

    private static JsonObject book(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("photos");
        o.remove("productDescription");
        o.add("shopProductPhotoList", photos(p));
        return o;
    }

    private List<JsonObject> orders(JsonObject u) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : d.orders) {
            if (J.i(o, "userId") == J.i(u, "id") && !o.has("deleted")) {
                l.add(o);
            }
        }
        return l;
    }

    private int unComment(JsonObject u) {
        int n = 0;
        for (JsonObject o : orders(u)) {
            n += J.i(o, "state") == 4 && J.i(o, "commentState") == 0 && J.i(o, "isdel") == 0 ? 1 : 0;
        }
        return n;
    }

    private JsonObject record(JsonObject o) {
        JsonObject x = J.o("id", J.i(o, "id"), "orderId", J.s(o, "orderId"), "type", J.i(o, "type"), "state", J.i(o, "state"),
                "isdel", J.i(o, "isdel"), "commentState", J.i(o, "commentState"), "dtime", o.get("dtimeMs").getAsLong(),
                "servicePhone", "4000000000", "expressNum", J.s(o, "expressNum"), "price", J.i(o, "price"));
        if (J.i(o, "type") == 0) {
            x.add("items", d.item(J.i(o, "itemsId")));
        } else {
            x.add("shopProduct", book(d.get("products", J.i(o, "productId"))));
        }
        return x;
    }

    private static JsonObject wxPay(JsonObject o) {
        JsonObject w = Api.wxPay(o);
        w.add("packageName", w.remove("package"));
        return w;
    }
}
