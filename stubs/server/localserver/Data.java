package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Seed indices and the state kept from requests, with the shapes shared by several replies. */
final class Data {
    static final String[] TYPES = {"", "单选题", "多选题", "判断题", "不定项选择题", "简答题"};
    final JsonObject seed;
    String base = "";
    int seq = 10000;
    final Map<String, Map<Integer, JsonObject>> idx = new HashMap<>();
    final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>();
    final Map<String, String> flashTokens = new HashMap<>();
    final List<JsonObject> orders = new ArrayList<>();
    final List<JsonObject> records = new ArrayList<>();
    final List<JsonObject> wrongs = new ArrayList<>();
    final List<JsonObject> collections = new ArrayList<>();
    final List<JsonObject> topics = new ArrayList<>();
    final List<JsonObject> appComments;
    final List<JsonObject> shopComments;
    final Set<String> likes = new HashSet<>();
    final List<JsonObject> moneyLogs = new ArrayList<>();
    final List<JsonObject> watches = new ArrayList<>();
    final Set<String> liveUnlocked = new HashSet<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, Integer> searches = new LinkedHashMap<>();
    private int express;

    Data(JsonObject seed) {
        this.seed = seed;
        for (String k : Arrays.asList("courses", "levels", "chapters", "questions", "papers", "daily", "challenges",
                "items", "videos", "lives", "products")) {
            Map<Integer, JsonObject> m = new LinkedHashMap<>();
            for (JsonObject o : J.list(seed, k)) {
                m.put(J.i(o, "id"), o);
            }
            idx.put(k, m);
        }
        Map<Integer, JsonObject> subs = new LinkedHashMap<>();
        for (JsonObject c : all("courses")) {
            for (JsonObject s : J.list(c, "childrens")) {
                subs.put(J.i(s, "id"), s);
            }
        }
        idx.put("subjects", subs);
        appComments = J.list(seed, "appComments");
        shopComments = J.list(seed, "shopComments");
        for (JsonElement w : seed.getAsJsonArray("hotWords")) {
            searches.put(w.getAsString(), 1);
        }
    }

    List<JsonObject> all(String kind) {
        return new ArrayList<>(idx.get(kind).values());
    }

    JsonObject get(String kind, int id) {
        return idx.get(kind).get(id);
    }

    JsonObject item(int id) {
        return get("items", id);
    }

    String url(String seedUrl) {
        return seedUrl.startsWith("@") ? base + seedUrl.substring(1) : seedUrl;
    }

    int nextId() {
        return ++seq;
    }

    JsonObject byAccount(String account) {
        for (JsonObject u : users.values()) {
            if (J.s(u, "account").equals(account)) return u;
        }
        return null;
    }

    String login(JsonObject u) {
        String token = J.md5(J.s(u, "account") + System.nanoTime());
        sessions.put(token, J.i(u, "id"));
        return token;
    }

    /** The caller: the session cookie's user, else the request's "userId". Deleted users count as none. */
    JsonObject user(LocalServer.Req r) {
        Integer id = r.session == null ? null : sessions.get(r.session);
        JsonObject u = id == null ? users.get(r.i("userId", -1)) : users.get(id);
        return u == null || u.has("deleted") ? null : u;
    }

    JsonObject newUser(String account, String password) {
        int id = nextId();
        JsonObject u = J.o("id", id, "account", account, "phone", account, "nickName", "学员" + account.substring(Math.max(0, account.length() - 4)),
                "pwd", password == null || password.isEmpty() ? "" : J.md5(password), "xkwMoney", 0, "ifVip", 0, "qq", "", "email", "",
                "fullName", "", "idCard", "", "wxImgUrl", "", "bigImageUrl", "upload/head.png", "smalImageUrl", "upload/head_s.png", "createTime", J.now());
        users.put(id, u);
        return u;
    }

    JsonObject userOut(JsonObject u) {
        JsonObject o = u.deepCopy();
        o.remove("pwd");
        o.remove("openId");
        o.addProperty("password", J.s(u, "pwd"));
        o.add("orderDetial", orderDetialAgg(J.i(u, "id")));
        JsonArray scores = new JsonArray();
        Set<Integer> subs = new HashSet<>();
        for (JsonObject r : records) {
            if (J.i(r, "userId") == J.i(u, "id") && subs.add(J.i(r, "subcourseId"))) {
                scores.add(colligation(J.i(u, "id"), J.i(r, "subcourseId")));
            }
        }
        o.add("userColligationScores", scores);
        return o;
    }

    void coins(JsonObject u, int n, String title) {
        u.addProperty("xkwMoney", J.i(u, "xkwMoney") + n);
        moneyLogs.add(0, J.o("id", nextId(), "userId", J.i(u, "id"), "title", title, "xkwMoney", n, "dtime", J.now()));
    }

    // ---- purchases ----

    List<JsonObject> paidOrders(int uid, int type) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : orders) {
            int st = J.i(o, "state");
            if (J.i(o, "userId") == uid && J.i(o, "type") == type && st != 0 && J.i(o, "isdel") == 0) {
                l.add(o);
            }
        }
        return l;
    }

    /** Whether a paid course item of the user covers the sub-course with that materiaProper. */
    boolean bought(int uid, int sub, String materia) {
        for (JsonObject o : paidOrders(uid, 0)) {
            if (covers(J.s(item(J.i(o, "itemsId")), "config"), sub, materia)) return true;
        }
        return false;
    }

    /** User.orderDetial: what the app reads of all paid course items (config "sub,materias,count|...", item ids). */
    JsonObject orderDetialAgg(int uid) {
        StringBuilder config = new StringBuilder();
        List<Integer> ids = new ArrayList<>();
        for (JsonObject o : paidOrders(uid, 0)) {
            config.append(config.length() == 0 ? "" : "|").append(J.s(item(J.i(o, "itemsId")), "config"));
            ids.add(J.i(o, "itemsId"));
        }
        return J.o("id", uid, "config", config.toString(), "itemIdList", ids, "state", 1);
    }

    /** One purchased item as OrderDetial, its courses grouped by class type (materiaProper). */
    JsonObject orderDetial(JsonObject order) {
        JsonObject it = item(J.i(order, "itemsId"));
        Map<String, JsonArray> groups = new LinkedHashMap<>();
        int total = 0;
        int watched = 0;
        for (String e : J.s(it, "config").split("\\|")) {
            String[] p = e.split(",");
            for (String m : p[1].split("-")) {
                JsonObject sub = get("subjects", Integer.parseInt(p[0])).deepCopy();
                sub.addProperty("materiaProper", m);
                groups.computeIfAbsent(m, k -> new JsonArray()).add(sub);
                for (JsonObject v : all("videos")) {
                    if (J.i(v, "subcourseId") == Integer.parseInt(p[0]) && J.s(v, "materiaProper").equals(m)) {
                        total += J.i(v, "totalVideoTime");
                        watched += Math.min(J.i(v, "totalVideoTime"), watchTime(J.i(order, "userId"), J.i(v, "id")));
                    }
                }
            }
        }
        JsonArray courses = new JsonArray();
        for (Map.Entry<String, JsonArray> g : groups.entrySet()) {
            courses.add(J.o("id", Integer.parseInt(g.getKey()), "name", materiaName(g.getKey()), "materiaProper", g.getKey(), "childrens", g.getValue()));
        }
        long paid = order.has("payMs") ? order.get("payMs").getAsLong() : System.currentTimeMillis();
        int valid = J.i(it, "kcValid");
        return J.o("id", J.i(order, "id"), "orderID", J.i(order, "id"), "itemsId", J.i(it, "id"), "courseId", J.i(it, "courseId"),
                "kcname", J.s(it, "kcname"), "kcName", J.s(it, "kcname"), "config", J.s(it, "config"), "itemConfig", J.s(it, "config"),
                "price", J.i(it, "disPrice"), "xkwMoneyPercent", J.d(it, "xkwMoneyPercent"), "bigPicUrl", J.s(it, "bigPicUrl"),
                "picUrl", J.s(it, "picUrl"), "btime", J.s(order, "dtime"), "etime", J.time(paid + valid * 86400000L), "remainDays", valid,
                "state", 1, "totalVideoTime", total, "watchedTime", watched, "count", countVideos(it), "courses", courses, "account", J.s(order, "account"));
    }

    private int countVideos(JsonObject it) {
        int n = 0;
        for (JsonObject v : all("videos")) {
            if (covers(J.s(it, "config"), J.i(v, "subcourseId"), J.s(v, "materiaProper"))) {
                n++;
            }
        }
        return n;
    }

    static boolean covers(String config, int sub, String materia) {
        for (String e : config.split("\\|")) {
            String[] p = e.split(",");
            if (p.length == 3 && Integer.parseInt(p[0]) == sub && Arrays.asList(p[1].split("-")).contains(materia)) return true;
        }
        return false;
    }

    String materiaName(String m) {
        return J.s(seed.getAsJsonObject("materias"), m);
    }

    // ---- questions, papers, videos ----

    JsonObject questionOut(JsonObject q, JsonObject user) {
        JsonObject o = q.deepCopy();
        int t = J.i(q, "questionTypeId");
        o.add("questionType", J.o("id", t, "name", TYPES[t]));
        o.addProperty("questionTypeName", TYPES[t]);
        o.addProperty("isSituation", q.has("situationData") ? "1" : "0");
        o.addProperty("state", 1);
        o.addProperty("collectionState", user != null && collection(J.i(user, "id"), J.i(q, "id")) != null ? 1 : 0);
        o.remove("exam");
        return o;
    }

    JsonObject collection(int uid, int qid) {
        for (JsonObject c : collections) {
            if (J.i(c, "userId") == uid && J.i(c, "questionLibId") == qid) return c;
        }
        return null;
    }

    JsonArray idTypes(List<Integer> ids) {
        JsonArray a = new JsonArray();
        for (int id : ids) {
            JsonObject q = get("questions", id);
            if (q != null) {
                a.add(J.arr(Arrays.asList(id, J.i(q, "questionTypeId"))));
            }
        }
        return a;
    }

    List<Integer> chapterQuestions(int chapterId) {
        List<Integer> l = new ArrayList<>();
        for (JsonObject q : all("questions")) {
            if (J.i(q, "chapterId") == chapterId && !q.has("exam")) {
                l.add(J.i(q, "id"));
            }
        }
        return l;
    }

    List<Integer> paperQuestions(JsonObject paper) {
        List<Integer> l = new ArrayList<>();
        for (JsonElement e : paper.getAsJsonArray("questionIds")) {
            l.add(e.getAsInt());
        }
        return l;
    }

    boolean paperOpen(JsonObject paper, JsonObject user) {
        return J.i(paper, "state") == 4 || user != null && bought(J.i(user, "id"), J.i(paper, "subCourseId"), J.s(paper, "materiaProper"));
    }

    /** The inner Paper (what ExamPreparationPageAct and MockTestAct read). */
    JsonObject paperOut(JsonObject p) {
        JsonObject o = p.deepCopy();
        o.remove("questionIds");
        int did = 0;
        Set<Integer> us = new HashSet<>();
        for (JsonObject r : records) {
            if (J.i(r, "paperId") == J.i(p, "id") && us.add(J.i(r, "userId"))) {
                did++;
            }
        }
        o.addProperty("didUserCount", did);
        o.addProperty("questionNum", p.getAsJsonArray("questionIds").size());
        return o;
    }

    JsonObject video(JsonObject v, JsonObject user) {
        JsonObject o = v.deepCopy();
        int id = J.i(v, "id");
        boolean open = J.i(v, "state") == 4 || user != null && bought(J.i(user, "id"), J.i(v, "subcourseId"), J.s(v, "materiaProper"));
        o.addProperty("videoUrl", open ? base + "/file/v" + id + ".mp4" : "");
        o.addProperty("coursewareUrl", open && v.has("coursewareUrlName") ? base + "/file/ppt" + id + ".pdf" : "");
        o.addProperty("watchTime", user == null ? 0 : watchTime(J.i(user, "id"), id));
        o.addProperty("courseId", J.i(get("subjects", J.i(v, "subcourseId")), "pid"));
        return o;
    }

    /** Videos of a sub-course and class type as chapter groups (List<Course> with videos). */
    JsonArray videoGroups(int sub, String materia, JsonObject user) {
        JsonArray a = new JsonArray();
        for (JsonObject ch : all("chapters")) {
            JsonArray vs = new JsonArray();
            for (JsonObject v : all("videos")) {
                if (J.i(v, "subcourseId") == sub && J.s(v, "materiaProper").equals(materia) && J.i(v, "chapterId") == J.i(ch, "id")) {
                    vs.add(video(v, user));
                }
            }
            if (vs.size() > 0) {
                a.add(J.o("id", J.i(ch, "id"), "name", J.s(ch, "name"), "pid", sub, "materiaProper", materia, "videos", vs));
            }
        }
        return a;
    }

    int watchTime(int uid, int videoId) {
        int t = 0;
        for (JsonObject w : watches) {
            if (J.i(w, "userId") == uid && J.i(w, "videoId") == videoId) {
                t = Math.max(t, J.i(w, "watchTime"));
            }
        }
        return t;
    }

    // ---- scores ----

    JsonObject colligation(int uid, int sub) {
        int did = 0, right = 0;
        double last = 0;
        String time = "";
        for (JsonObject r : records) {
            if (J.i(r, "userId") == uid && J.i(r, "subcourseId") == sub) {
                did += J.i(r, "didNum");
                right += J.i(r, "rightNum");
                if (J.i(r, "paperId") != 0) {
                    last = J.i(r, "examScore");
                }
                time = J.s(r, "recordTime");
            }
        }
        double chapter = did == 0 ? 0 : Math.round(right * 1000.0 / did) / 10.0;
        return J.o("id", sub, "userId", uid, "courseId", J.i(get("subjects", sub), "pid"), "subcourseId", sub,
                "subcourseName", J.s(get("subjects", sub), "name"), "chapterColligationScore", chapter, "lastExamScore", last,
                "finalColligationScore", Math.round((chapter + last) / (last > 0 ? 2 : 1)), "editTime", time);
    }

    // ---- orders ----

    JsonObject newOrder(int uid, int type, int goodsId, int courseId, String name, int price, String address) {
        int id = nextId();
        JsonObject o = J.o("id", id, "orderId", "E" + System.currentTimeMillis() % 100000000 + id, "type", type, "userId", uid,
                "account", J.s(users.get(uid), "account"), type == 0 ? "itemsId" : "productId", goodsId, "courseId", courseId,
                "kcname", name, "price", price, "address", address, "state", 0, "isdel", 0, "commentState", 0,
                "dtime", J.now(), "dtimeMs", System.currentTimeMillis(), "expressNum", "");
        orders.add(o);
        return o;
    }

    /** An order by its order number or by its numeric id (the shop sends either under "orderId"). */
    JsonObject order(String idOrNo) {
        for (JsonObject o : orders) {
            if (J.s(o, "orderId").equals(idOrNo) || String.valueOf(J.i(o, "id")).equals(idOrNo)) return o.has("deleted") ? null : o;
        }
        return null;
    }

    String nextExpressNo() {
        JsonArray nos = J.list(seed, "express").get(0).getAsJsonArray("nos");
        return nos.get(express++ % nos.size()).getAsString();
    }

    byte[] file(String name) {
        if (uploads.containsKey(name)) return uploads.get(name);
        for (JsonObject n : J.list(seed, "news")) {
            if (("@/file/" + name).equals(J.s(n, "url"))) {
                return ("<html><head><meta charset=\"utf-8\"></head><body><h1>" + J.s(n, "title") + "</h1><p>"
                        + J.s(n, "content") + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
            }
        }
        if (name.endsWith(".pdf")) {
            return ("%PDF-1.4\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj\n2 0 obj<</Type/Pages/Kids[]/Count 0>>endobj\n"
                    + "trailer<</Root 1 0 R>>\n%%EOF\n").getBytes(StandardCharsets.US_ASCII);
        }
        byte[] b = new byte[4096];
        for (int n = 0; n < b.length; n++) {
            b[n] = (byte) (name.hashCode() >> (n % 24));
        }
        return b;
    }
}
