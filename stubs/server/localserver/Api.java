/*
 * Serves the app's HTTP paths from server.data. handle first answers a /tiku/ path with the
 * relogin reply when d.user gives no user for the request, unless the path is a NoLogin one or one
 * of four account paths; it then switches on the exact path. Each case reads the seed and stored
 * lists, filters and reshapes them into reply objects, or changes users, records, orders, posts
 * and coin logs. Most cases answer through ok, err or list, and list turns an empty result into
 * status 2000. A few cases return a bare JSON array or string, and a path with no case gives null.
 * session and sessionUser set r.setCookie from d.login before answering with d.userOut.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/** The main API and the hand-built addresses: replies {"S": status, "msg", "V": value}. */
final class Api {
    private final LocalServer server;
    private final Data d;
    private final Random random = new Random();

    Api(LocalServer server) {
        this.server = server;
        this.d = server.data;
    }

    static String reply(int s, String msg, Object v) {
        JsonObject o = J.o("S", s, "msg", msg);
        if (v != null) {
            o.add("V", J.v(v));
        }
        return LocalServer.GSON.toJson(o);
    }

    static String ok(Object v) {
        return reply(1, "成功", v);
    }

    static String err(int s, String msg) {
        return reply(s, msg, null);
    }

    static String list(List<?> l) {
        return l.isEmpty() ? err(2000, "暂无数据") : ok(l);
    }

    private static final String RELOGIN = err(1001, "登录已失效，请重新登录");

    Object handle(LocalServer.Req r) {
        JsonObject u = d.user(r);
        if (u == null && r.path.startsWith("/tiku/") && !r.path.contains("NoLogin") && !r.path.matches("/tiku/user/(regist|appUserlogin|editUser|getUserLogoutStatus).do")) {
            return RELOGIN;
        }
        switch (r.path) {
            // ---- login, SMS, account ----
            case "/tiku/sms/getTokenNoLogin.do":
                return ok(J.o("encryptToken", J.md5("t" + System.nanoTime()), "publicKey", server.getPublicKey()));
            case "/tiku/sms/sendSMSNoLogin.do":
            case "/tiku/sms/sendTokenEncryptDecryptForXKWANNoLogin.do":
                return sendSms(r.s("phone"));
            case "/tiku/user/regist.do":
                return register(r);
            case "/tiku/user/appUserlogin.do":
                return login(r);
            case "/tiku/user/flashGetPhoneNoLogin.do": {
                String phone = d.flashTokens.get(r.s("token"));
                return phone == null ? err(0, "一键登录失败") : ok(phone);
            }
            case "/tiku/user/flashRegistLoginNoLogin.do": {
                JsonObject a = d.byAccount(r.s("account"));
                if (a == null) {
                    if (!d.flashTokens.containsValue(r.s("account"))) return err(1002, "手机号未验证");
                    a = d.newUser(r.s("account"), null);
                }
                return a.has("deleted") ? err(1005, "账号已注销") : session(r, a, 1000);
            }
            case "/tiku/user/editPwdNoLogin.do": {
                JsonObject a = d.byAccount(r.s("phone"));
                if (a == null || a.has("deleted")) return err(0, "账号不存在");
                if (!codeOk(r.s("phone"), r.s("checksms"))) return err(1004, "验证码错误");
                a.addProperty("pwd", J.md5(r.s("newPassword")));
                return ok(null);
            }
            case "/tiku/user/getUserLogoutStatus.do": {
                JsonObject a = d.users.get(r.i("id", -1));
                if (a == null || a.has("deleted") || u != null && u != a) return err(0, "注销失败");
                a.addProperty("deleted", true);
                d.sessions.values().removeIf(id -> id == J.i(a, "id"));
                return ok(null);
            }
            case "/Wx/Api/getWxApiUserInfoNoLogin.do":
                return wxLogin(r);
            case "/Wx/Api/getWxApibindingNoLogin.do":
                return wxBind(r);
            case "/tiku/user/editUser.do": {
                JsonObject a = d.users.get(r.i("id", -1));
                if (a == null || a.has("deleted") || u != null && u != a || !J.s(a, "account").equals(r.s("account"))) return err(0, "修改失败");
                for (String k : Arrays.asList("nickName", "qq", "email", "fullName", "idCard")) {
                    if (r.p.containsKey(k)) {
                        a.addProperty(k, r.s(k));
                    }
                }
                return ok(d.userOut(a));
            }
            case "/Export/json/VersionCheckNoLogin.do": {
                String v = J.s(d.seed.getAsJsonObject("packVersions"), r.s("pid"));
                if (v.isEmpty()) return err(2000, "暂无题库");
                return ok(J.o("type", Integer.parseInt(v) > r.i("version", 0) ? "-1" : "0", "version", v));
            }
            case "/Export/json/ExportJsonNewNoLogin.do":
                return pack(r.i("pid", 0));
            // ---- courses and home ----
            case "/tiku/course/getCoursesInitNoLogin.do": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : J.list(d.seed, "categories")) {
                    if (r.s("CourseType").isEmpty() || J.i(c, "courseType") == r.i("CourseType", 0)) {
                        JsonArray ch = new JsonArray();
                        for (JsonElement id : c.getAsJsonArray("childrens")) {
                            ch.add(d.get("courses", id.getAsInt()));
                        }
                        JsonObject o = c.deepCopy();
                        o.add("childrens", ch);
                        l.add(o);
                    }
                }
                return list(l);
            }
            case "/tiku/course/getCourseLevelNoLogin.do":
                return list(filter("levels", "courseId", r.i("courseId", 0)));
            case "/tiku/course/getSubcourseByProvinceIdNoLogin.do":
                return list(filter("subjects", "pid", r.i("courseId", 0)));
            case "/tiku/course/setDefaultCourse.do":
                u.addProperty("defaultCourseId", r.i("courseId", 0));
                return ok(d.userOut(u));
            case "/tiku/course/getCourseLevelCourseAttrIdNoLogin.do":
            case "/tiku/course/getItemsByAttrIdNoLogin.do":
            case "/tiku/app/getItemListNoLogin.do":
            case "/tiku/course/getCourseAttrByIdNoLogin.do":
            case "/tiku/course/getItemListByNameNoLogin.do":
            case "/front/banxing/getBanXingItemsNoLogin.do": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject it : d.all("items")) {
                    if (match(it, r, "courseId") && match(it, r, "courseAttrId") && J.s(it, "kcname").contains(r.s("name"))) {
                        JsonObject o = it.deepCopy();
                        o.addProperty("commentNum", filter(d.appComments, "itemsId", J.i(it, "id")).size());
                        l.add(o);
                    }
                }
                return r.path.startsWith("/front") ? ok(J.o("title", "全部班型", "items", l)) : list(l);
            }
            case "/tiku/app/getSubcourseIdAndMateriaProperByItemsIdNoLogin.do": {
                List<JsonObject> l = new ArrayList<>();
                JsonObject it = d.item(r.i("itemsId", 0));
                for (String e : it == null ? new String[0] : J.s(it, "config").split("\\|")) {
                    String[] p = e.split(",");
                    for (String m : p[1].split("-")) {
                        if (r.s("materiaProper").isEmpty() || r.s("materiaProper").equals(m)) {
                            l.add(J.o("subcourseId", Integer.parseInt(p[0]), "subcourseName", J.s(d.get("subjects", Integer.parseInt(p[0])), "name"),
                                    "materiaProper", m, "materiaProperName", d.materiaName(m)));
                        }
                    }
                }
                return list(l);
            }
            case "/tiku/plain/getPlainNoLogin.do": {
                List<JsonObject> l = filter(J.list(d.seed, "plans"), "subcourseId", r.i("subcourseId", 0));
                return l.isEmpty() ? err(2000, "暂无大纲") : ok(l.get(0));
            }
            case "/tiku/app/getAppADNoLogin.do":
                return list(filter(J.list(d.seed, "ads"), "state", r.i("state", 1)));
            case "/tiku/app/getAppNewsListNoLogin.do": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject n : filter(J.list(d.seed, "news"), "courseId", r.i("courseId", 0))) {
                    JsonObject o = n.deepCopy();
                    o.addProperty("videoUrl", o.has("videoUrl") ? d.url(J.s(o, "videoUrl")) : "");
                    o.addProperty("url", o.has("url") ? d.url(J.s(o, "url")) : "");
                    l.add(o);
                }
                return list(J.page(l, r.i("pageIndex", 1), r.i("pageSize", 10)));
            }
            case "/tiku/app/getAppQuestionListNoLogin.do":
                return list(filter(J.list(d.seed, "commonQuestions"), "courseId", r.i("courseId", 0)));
            case "/tiku/app/getAppSignFlowByCourseIdNoLogin.do":
                return list(filter(J.list(d.seed, "signFlows"), "courseId", r.i("courseId", 0)));
            case "/tiku/app/getAppBookListNoLogin.do":
            case "/tiku/book/getBooks.do":
                return LocalServer.GSON.toJson(r.s("courseId").isEmpty() ? J.list(d.seed, "books") : filter(J.list(d.seed, "books"), "courseId", r.i("courseId", 0)));
            case "/app/course/getExamTimeNoLogin.do": {
                JsonObject c = d.get("courses", r.i("courseID", r.i("courseId", 0)));
                if (c == null) return err(2000, "暂无考试时间");
                java.time.LocalDate today = java.time.LocalDate.now();
                java.time.LocalDate exam = java.time.LocalDate.parse(today.getYear() + "-" + J.s(c, "examDate"));
                exam = exam.isBefore(today) ? exam.plusYears(1) : exam;
                long days = java.time.temporal.ChronoUnit.DAYS.between(today, exam);
                return ok(J.o(String.valueOf(J.i(c, "id")), J.o("day", String.valueOf(days), "examTime", exam.toString())));
            }
            case "/zk/Major/getProvinceListByckNoLogin.do": {
                List<JsonObject> hot = new ArrayList<>();
                for (JsonElement h : d.seed.getAsJsonArray("hotProvinces")) {
                    hot.addAll(filter(provinces(), "id", h.getAsInt()));
                }
                return ok(J.o("provinceList", d.seed.get("provinces"), "hotProvince", hot));
            }
            case "/province/getProvinceIdByNameNoLogin.do":
                for (JsonObject p : provinces()) {
                    if (!(r.s("provinceName") + r.s("name")).isEmpty() && J.s(p, "province_name").startsWith(r.s("provinceName") + r.s("name"))) return ok(J.i(p, "id"));
                }
                return err(2000, "未找到省份");
            case "/tiku/app/getAppWeiXinNoLogin.do":
                return list(filter(J.list(d.seed, "wx"), "courseId", r.i("courseId", 1)));
            // ---- purchases ----
            case "/alipay/app/toPay.do":
            case "/weixin/pay/toPayByUserIdNoLogin.do": {
                JsonObject a = u != null ? u : d.byAccount(r.s("account"));
                JsonObject it = d.item(r.i("itemsId", 0));
                if (a == null || a.has("deleted") || it == null) return err(0, "下单失败");
                JsonObject o = d.newOrder(J.i(a, "id"), 0, J.i(it, "id"), J.i(it, "courseId"), J.s(it, "kcname"), r.i("price", J.i(it, "disPrice")), r.s("address"));
                o.addProperty("xkwMoney", r.i("xkwMoney", 0));
                return r.path.startsWith("/alipay") ? alipayOrder(o) : ok(wxPay(o));
            }
            // ---- videos and live ----
            case "/tiku/app/getVideoBySubcourseIdNoLogin.do":
                return list(toList(d.videoGroups(r.i("subcourseId", 0), r.s("materiaProperId"), u)));
            case "/tiku/app/getVideoInfoBySubcourseIdNoLogin.do":
                return list(toList(d.videoGroups(r.i("subCourseId", r.i("subcourseId", 0)), r.s("materiaProperId"), u)));
            case "/tiku/app/getVideoByCourseIdNoLogin.do": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject s : filter("subjects", "pid", r.i("courseId", 0))) {
                    JsonArray vs = new JsonArray();
                    for (JsonElement g : d.videoGroups(J.i(s, "id"), r.s("materiaProperId"), u)) {
                        vs.addAll(g.getAsJsonObject().getAsJsonArray("videos"));
                    }
                    if (vs.size() > 0) {
                        l.add(J.o("id", J.i(s, "id"), "name", J.s(s, "name"), "pid", J.i(s, "pid"), "videos", vs));
                    }
                }
                return list(l);
            }
            case "/tiku/video/saveUserVideoWatchRecordNoLogin.do": {
                if (u == null || d.get("videos", r.i("id", 0)) == null) return u == null ? RELOGIN : err(0, "视频不存在");
                d.watches.add(J.o("userId", J.i(u, "id"), "videoId", r.i("id", 0), "watchTime", r.i("watchTime", 0),
                        "seconds", r.i("recordTime", 0), "itemsId", r.i("itemsId", 0), "date", J.day(0)));
                return ok(null);
            }
            case "/tiku/app/getVideoTeachListNoLogin.do":
            case "/tiku/app/getVideoTeachByCourseAttrIdNoLogin.do":
                return lives(r, u);
            case "/tiku/app/watchVideoTeachAndDeductXkwMoney.do":
            case "/tiku/app/submitVideoTeachLog.do": {
                JsonObject live = d.get("lives", r.i("videoTeachId", 0));
                if (live == null) return err(0, "直播不存在");
                if (d.liveUnlocked.add(J.i(u, "id") + ":" + J.i(live, "id"))) {
                    int cost = r.path.contains("watch") ? J.i(live, "xkwMoney") : r.i("xkwMoney", 0);
                    if (J.i(u, "xkwMoney") < cost) {
                        d.liveUnlocked.remove(J.i(u, "id") + ":" + J.i(live, "id"));
                        return err(0, "学币不足");
                    }
                    if (cost > 0) {
                        d.coins(u, -cost, "观看直播：" + J.s(live, "title"));
                    }
                }
                return ok(null);
            }
            case "/tiku/app/submitVideoTeachCustom.do":
            case "/tiku/mtcloud/setVideoTeachUserNoLogin.do": {
                JsonObject live = liveByRoom(r.s("roomId"), r.i("videoteachId", r.i("videoTeachId", 0)));
                if (live == null) return err(0, "直播不存在");
                JsonObject a = u != null ? u : d.byAccount(r.s("account"));
                if (a != null) {
                    d.liveUnlocked.add(J.i(a, "id") + ":" + J.i(live, "id"));
                }
                return ok(roomUrl(live, r.s("account")));
            }
            case "/tiku/mtcloud/userAccessUrlNoLogin.do": {
                JsonObject live = liveByRoom(r.s("roomid"), 0);
                return live == null ? "" : roomUrl(live, r.s("uid"));
            }
            // ---- mine ----
            case "/tiku/currentState/getUserCurrentState.do":
                return ok(currentState(J.i(u, "id")));
            case "/tiku/app/getMyCourseAndStudyProgress.do":
            case "/tiku/app/getMyItemList.do": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject o : d.paidOrders(J.i(u, "id"), 0)) {
                    l.add(d.orderDetial(o));
                }
                return list(l);
            }
            case "/tiku/student/getStudentPayInfo2.do":
                return list(filter(J.list(d.seed, "studentPay"), "phone", J.s(u, "phone")));
            case "/xeduolmanager/manager/file/uploadFeedbackNoLogin.do":
            case "/uploadDL/manager/file/uploadFeedBackVideo.do": {
                if (r.files.isEmpty()) return err(0, "没有文件");
                String part = r.files.keySet().iterator().next();
                String fn = r.fileNames.get(part);
                String name = "fb" + d.nextId() + (fn.contains(".") ? fn.substring(fn.lastIndexOf('.')) : "");
                d.uploads.put(name, r.files.get(part));
                return r.path.startsWith("/uploadDL") ? ok("file/" + name) : ok(J.o("bigImageUrl", "file/" + name, "smalImageUrl", "file/" + name));
            }
            case "/live/oneline/recoveryQuestionNoLogin.do": {
                if (r.s("errorContent").isEmpty()) return err(0, "内容不能为空");
                JsonObject f = J.o("id", d.nextId(), "recordTime", J.now());
                for (Map.Entry<String, String> e : r.p.entrySet()) {
                    f.addProperty(e.getKey(), e.getValue());
                }
                d.feedback.add(f);
                return ok(J.i(f, "id"));
            }
            case "/tiku/app/submitAppMoneyLogs.do": {
                for (JsonObject s : J.list(d.seed, "moneySources")) {
                    if (J.s(s, "actionName").equals(r.s("actionName"))) {
                        d.coins(u, J.i(s, "xkwMoney"), J.s(s, "memo"));
                        return ok(null);
                    }
                }
                return err(0, "未知的奖励");
            }
            case "/tiku/app/getAppMoneyLogsList.do":
                return list(filter(d.moneyLogs, "userId", J.i(u, "id")));
            case "/tiku/app/getAppMoneySourceListNoLogin.do":
                return list(J.list(d.seed, "moneySources"));
            case "/tiku/expertsSuggest/getExpertsSuggest.do": {
                int score = r.i("colligationScoreBegin", 0);
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject e : J.list(d.seed, "experts")) {
                    if (score >= J.i(e, "min") && score < J.i(e, "max")) {
                        l.add(J.o("content", J.s(e, "content")));
                    }
                }
                return list(l);
            }
            case "/tiku/report/getReportSummary.do": {
                int sub = r.i("subcourseId", 0);
                return ok(J.o("chapters", chapterStats(J.i(u, "id"), sub), "userColligationScore", d.colligation(J.i(u, "id"), sub)));
            }
            // ---- question bank ----
            case "/tiku/course/getChapterQuestionIdTypes.do":
            case "/tiku/course/getChapterQuestionIdTypesNoLogin.do": {
                JsonArray chs = new JsonArray();
                for (JsonObject c : filter("chapters", "pid", r.i("subcourseId", 0))) {
                    JsonObject o = c.deepCopy();
                    o.add("questionIdTypes", d.idTypes(d.chapterQuestions(J.i(c, "id"))));
                    chs.add(o);
                }
                return chs.size() == 0 ? err(2000, "暂无章节") : ok(J.o("chapters", chs));
            }
            case "/tiku/didRecord/getUserDidSummry.do": {
                JsonArray l = new JsonArray();
                for (JsonObject c : filter("chapters", "pid", r.i("subcourseId", 0))) {
                    Set<Integer> did = new LinkedHashSet<>();
                    for (JsonObject rec : filter(d.records, "userId", J.i(u, "id"))) {
                        for (JsonElement q : rec.getAsJsonArray("did")) {
                            if (J.i(d.get("questions", q.getAsInt()), "chapterId") == J.i(c, "id")) {
                                did.add(q.getAsInt());
                            }
                        }
                    }
                    l.add(J.o("id", J.i(c, "id"), "subcourseId", J.i(c, "pid"), "didQuestionIds", did));
                }
                return ok(J.o("chapters", l));
            }
            case "/tiku/questionLib/getQuestionListByIds.do": {
                List<JsonObject> l = new ArrayList<>();
                for (int id : J.ints(r.s("questionIds"))) {
                    JsonObject q = d.get("questions", id);
                    if (q != null && (!q.has("exam") || examOpen(id, u))) {
                        l.add(d.questionOut(q, u));
                    }
                }
                return list(l);
            }
            case "/tiku/paper/getPaperQuestionIdTypesForAppNoLogin.do":
            case "/tiku/paper/getPaperQuestionIdTypes.do": {
                JsonArray l = new JsonArray();
                for (JsonObject p : filter("papers", "subCourseId", r.i("subcourseId", 0))) {
                    if (J.i(p, "paperTypeId") == r.i("PaperTypeId", 1) && (r.s("materiaProper").isEmpty() || r.s("materiaProper").equals(J.s(p, "materiaProper")))) {
                        l.add(J.o("id", J.i(p, "id"), "questionIdTypes", d.idTypes(d.paperQuestions(p)), "paper", d.paperOut(p)));
                    }
                }
                return l.size() == 0 ? err(2000, "暂无试卷") : ok(J.o("papers", l));
            }
            case "/tiku/app/getAppDailyPracticeCourseAttrIdNoLogin.do": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject s : d.all("daily")) {
                    int attr = J.i(s, "courseAttrId");
                    if (attr == r.i("courseAttrId", -1) || J.i(d.get("levels", attr), "courseId") == r.i("courseId", -1)) {
                        l.add(J.o("id", J.i(s, "id"), "state", doneToday(u, "dailyPracticeSetId", J.i(s, "id")) ? 1 : 0, "appDailyPracticeSet", set(s)));
                    }
                }
                return list(l);
            }
            case "/tiku/app/getAppChallengeListNoLogin.do": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject s : filter("challenges", "subcourseId", r.i("subcourseId", 0))) {
                    l.add(J.o("id", J.i(s, "id"), "state", doneToday(u, "challengeSetId", J.i(s, "id")) ? 1 : 0, "appChallengeSet", set(s)));
                }
                return list(l);
            }
            case "/tiku/currentState/saveUserCurrentStateForAppSubmit.do":
            case "/tiku/app/submitAppDailyPracticeForApp.do":
            case "/tiku/app/submitAppChallengeForApp.do":
                return submit(r, u);
            case "/tiku/report/getChapterPaperReportDetialByPage.do": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject rec : filter(d.records, "userId", J.i(u, "id"))) {
                    if (J.i(rec, "subcourseId") == r.i("subcourseId", 0) && J.i(rec, "doTypeId") == r.i("doTypeId", 0)) {
                        l.add(0, report(rec));
                    }
                }
                return list(J.page(l, r.i("pageIndex", 1), r.i("pageSize", 10)));
            }
            case "/tiku/didRecord/getRedoQuestionIdTypes.do": {
                JsonObject rec = null;
                for (JsonObject x : d.records) {
                    if (J.i(x, "id") == r.i("didRecordId", 0) && J.i(x, "userId") == J.i(u, "id")) {
                        rec = x;
                    }
                }
                if (rec == null) return err(2000, "记录不存在");
                List<Integer> ids = new ArrayList<>();
                for (JsonElement e : rec.getAsJsonArray("selected")) {
                    ids.add(e.getAsInt());
                }
                JsonObject ch = d.get("chapters", J.i(rec, "chapterId"));
                JsonObject paper = d.get("papers", J.i(rec, "paperId"));
                return ok(J.o("id", J.i(rec, "id"), "doTypeId", J.i(rec, "doTypeId"), "questionIdTypes", d.idTypes(ids), "chapter", ch,
                        "subcourse", d.get("subjects", J.i(rec, "subcourseId")), "paper", paper == null ? null : d.paperOut(paper)));
            }
            case "/tiku/app/getAppRankingList.do": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject a : active()) {
                    int n = 0;
                    for (JsonObject rec : filter(d.records, "userId", J.i(a, "id"))) {
                        n += J.i(rec, "didNum");
                    }
                    l.add(J.o("userId", J.i(a, "id"), "userName", J.s(a, "nickName"), "userPhoto", J.s(a, "smalImageUrl"), "didQuestionNum", n));
                }
                return list(rank(l, "didQuestionNum", "userId", u));
            }
            case "/tiku/app/getXkwMoneyAppRankingList.do": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject a : active()) {
                    l.add(d.userOut(a));
                }
                for (JsonObject a : l) {
                    a.remove("password");
                    a.remove("orderDetial");
                }
                return list(rank(l, "xkwMoney", "id", u));
            }
            case "/tiku/userCollection/editUserCollectionForApp.do": {
                int qid = r.i("questionLibId", 0);
                JsonObject c = d.collection(J.i(u, "id"), qid);
                if (c != null) {
                    d.collections.remove(c);
                    return ok(J.o("state", 0));
                }
                JsonObject q = d.get("questions", qid);
                if (q == null) return err(0, "试题不存在");
                d.collections.add(J.o("id", d.nextId(), "userId", J.i(u, "id"), "questionLibId", qid, "courseId", r.i("courseId", 0),
                        "subcourseId", r.i("subcourseId", 0), "chapterId", J.i(q, "chapterId"), "paperId", r.i("paperId", 0), "recordTime", J.now()));
                return ok(J.o("state", 1));
            }
            case "/tiku/userCollection/getUserCollections.do":
                return list(mine(d.collections, u, r));
            case "/tiku/wrongReview/getWrongReviews.do":
                return list(mine(d.wrongs, u, r));
            case "/tiku/userCollection/getSubcourseCount.do":
            case "/tiku/wrongReview/getSubcourseCount.do":
                return list(counts(r.path.contains("wrong") ? d.wrongs : d.collections, u, r.i("courseId", 0)));
            case "/tiku/wrongReview/deleteWrongReviews.do": {
                List<Integer> ids = J.ints(r.s("ids"));
                d.wrongs.removeIf(w -> J.i(w, "userId") == J.i(u, "id") && ids.contains(J.i(w, "questionLibId")));
                return ok(null);
            }
            case "/tiku/app/searchQuestionLibNoLogin.do": {
                String w = r.s("content").trim();
                if (w.isEmpty()) return err(2000, "请输入关键词");
                d.searches.merge(w, 1, Integer::sum);
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject q : d.all("questions")) {
                    if (!q.has("exam") && (J.s(q, "questionTitle") + J.s(q, "analyzeWord")).contains(w)) {
                        JsonObject ch = d.get("chapters", J.i(q, "chapterId"));
                        JsonObject sub = d.get("subjects", J.i(ch, "pid"));
                        l.add(J.o("questionLib", d.questionOut(q, u), "chapterName", J.s(ch, "name"), "subcourseId", J.i(sub, "id"),
                                "subcourseName", J.s(sub, "name"), "courseName", J.s(d.get("courses", J.i(sub, "pid")), "name")));
                    }
                }
                return list(J.page(l, r.i("pageIndex", 1), r.i("pageSize", 15)));
            }
            case "/tiku/app/getHotSearchWordNoLogin.do": {
                List<Map.Entry<String, Integer>> l = new ArrayList<>(d.searches.entrySet());
                l.sort((a, b) -> b.getValue() - a.getValue());
                List<JsonObject> out = new ArrayList<>();
                for (Map.Entry<String, Integer> e : l.subList(0, Math.min(10, l.size()))) {
                    out.add(J.o("word", e.getKey(), "num", e.getValue()));
                }
                return list(out);
            }
            // ---- discussion and comments ----
            case "/tiku/social/addUserSocialForApp.do":
                if (r.p.containsKey("title")) {
                    if (r.s("title").trim().isEmpty()) return err(0, "内容不能为空");
                    JsonObject t = J.o("id", d.nextId(), "topicId", 0, "socialType", r.s("socialType"), "questionId", r.i("questionId", 0),
                            "courseId", r.i("courseId", 0), "subcourseId", r.i("subcourseId", 0), "title", r.s("title"), "content", r.s("title"),
                            "userId", J.i(u, "id"), "recordTime", J.now());
                    d.topics.add(t);
                    return ok(Collections.singletonList(topic(t)));
                }
                // fall through: without a title the same path lists the question's posts (QuestionAskQuestionsAct)
            case "/tiku/social/getSocialAndReplyList.do": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject t : d.topics) {
                    if (J.i(t, "topicId") == 0 && J.i(t, "questionId") == r.i("questionId", 0) && J.s(t, "socialType").equals(r.s("socialType"))) {
                        l.add(0, topic(t));
                    }
                }
                List<JsonObject> pg = J.page(l, r.i("pageIndex", 1), r.i("pageSize", 8));
                return l.isEmpty() ? err(2000, "暂无讨论") : ok(J.o("rows", pg, "total", l.size()));
            }
            case "/tiku/social/replyUserSocial.do": {
                JsonObject t = topicById(r.i("topicId", 0));
                if (t == null || r.s("content").trim().isEmpty()) return err(0, "回复失败");
                JsonObject rep = J.o("id", d.nextId(), "topicId", J.i(t, "id"), "socialType", J.s(t, "socialType"), "content", r.s("content"),
                        "title", r.s("content"), "userId", J.i(u, "id"), "toUserId", r.i("toUserId", J.i(t, "userId")), "recordTime", J.now());
                d.topics.add(rep);
                return ok(topic(rep));
            }
            case "/tiku/social/getReplyList.do": {
                JsonObject t = topicById(r.i("topicId", 0));
                return t == null ? err(2000, "暂无回复") : list(toList(topic(t).getAsJsonArray("askUserReplyList")));
            }
            case "/tiku/social/getUserSocialList.do": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject t : d.topics) {
                    if (J.i(t, "userId") == J.i(u, "id") && J.i(t, "topicId") == 0) {
                        l.add(0, topic(t));
                    }
                }
                return list(J.page(l, r.i("pageIndex", 1), r.i("pageSize", 10)));
            }
            case "/tiku/app/submitAppCommentNew.do":
            case "/tiku/app/submitAppComment.do":
                return courseComment(u, r.s("courseId"), r.s("itemsId"), r.s("OrderID"), r.s("content"), r.s("score"));
            case "/tiku/app/submitDiggUp.do": {
                for (JsonObject c : d.appComments) {
                    if (J.i(c, "id") == r.i("id", 0)) {
                        boolean on = d.likes.add("a" + J.i(c, "id") + ":" + J.i(u, "id"));
                        if (!on) {
                            d.likes.remove("a" + J.i(c, "id") + ":" + J.i(u, "id"));
                        }
                        c.addProperty("diggUp", J.i(c, "diggUp") + (on ? 1 : -1));
                        return ok(null);
                    }
                }
                return err(0, "评论不存在");
            }
            case "/tiku/app/getselectAppcommetOrderNoLogin.do": {
                if (u == null) return RELOGIN;
                List<String> open = new ArrayList<>();
                for (JsonObject o : d.paidOrders(J.i(u, "id"), 0)) {
                    if (J.i(o, "itemsId") == r.i("itemsId", 0) && J.i(o, "commentState") == 0) {
                        open.add(J.s(o, "orderId"));
                    }
                }
                return ok(J.o("type", open.isEmpty() ? "1" : "0", "orderId", open));
            }
            case "/tiku/app/getAppCommentByCourseIdNoLogin.do":
            case "/tiku/app/getAppCommentByCourseIdOrItemsIdNewNoLogin.do": {
                List<JsonObject> l = new ArrayList<>();
                for (JsonObject c : d.appComments) {
                    if ((r.s("itemsId").isEmpty() || J.i(c, "itemsId") == r.i("itemsId", 0)) && (r.s("courseId").isEmpty() || J.i(c, "courseId") == r.i("courseId", 0))) {
                        JsonObject o = c.deepCopy();
                        o.addProperty("isLike", u != null && d.likes.contains("a" + J.i(c, "id") + ":" + J.i(u, "id")) ? 1 : 0);
                        l.add(0, o);
                    }
                }
                return list(J.page(l, r.i("pageIndex", 1), r.i("pageSize", 10)));
            }
            default:
                return null;
        }
    }

    // ---- account helpers ----

    private String sendSms(String phone) {
        if (!phone.matches("1\\d{10}")) {
            return err(1003, "手机号码不正确");
        }
        String[] last = d.sms.get(phone);
        if (last != null && System.currentTimeMillis() - Long.parseLong(last[1]) < 60000) return err(1004, "发送过于频繁");
        // No text message is sent. The six-digit code is only stored in d.sms with its send time:
        // nextInt gives a value below 1000000, zero-padded, so 42 becomes 000042. The reply
        // carries a hash of phone and code, not the code, whereas an SMS service delivers the code
        // to the phone.
        String code = String.format("%06d", random.nextInt(1000000));
        d.sms.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis())});
        return ok(J.md5(phone + code).substring(0, 16));
    }

    private boolean codeOk(String phone, String code) {
        String[] s = d.sms.get(phone);
        return s != null && s[0].equals(code) && System.currentTimeMillis() - Long.parseLong(s[1]) < 600000;
    }

    private String register(LocalServer.Req r) {
        String account = r.s("account");
        JsonObject a = d.byAccount(account);
        if (a != null) return a.has("deleted") ? err(1002, "该账号已注销") : err(1005, "该账号已注册");
        if (!account.matches("1\\d{10}") || r.s("password").length() < 6) {
            return err(0, "注册失败");
        }
        if (!codeOk(account, r.s("checksms"))) return err(1003, "验证码错误");
        d.sms.remove(account);
        return session(r, d.newUser(account, r.s("password")), 1);
    }

    private String login(LocalServer.Req r) {
        JsonObject a = d.byAccount(r.s("account"));
        String pw = r.s("password");
        if (a == null || pw.isEmpty() || !(J.md5(pw).equals(J.s(a, "pwd")) || pw.equals(J.s(a, "pwd")))) return err(1002, "账号或密码错误");
        return a.has("deleted") ? err(1005, "账号已注销") : session(r, a, 1000);
    }

    private String session(LocalServer.Req r, JsonObject a, int status) {
        r.setCookie = d.login(a);
        return reply(status, "成功", d.userOut(a));
    }

    private String wxLogin(LocalServer.Req r) {
        if (r.s("code").isEmpty()) return err(0, "授权失败");
        // WeChat's login exchanges the code with WeChat's server for an openid. Here the openid is
        // derived from the code itself, so the same code always maps to the same openid and no
        // WeChat request is made.
        String openId = "wx" + J.md5(r.s("code")).substring(0, 20);
        for (JsonObject a : d.users.values()) {
            if (openId.equals(J.s(a, "openId"))) return a.has("deleted") ? err(1005, "账号已注销") : reply(0, "成功", sessionUser(r, a));
        }
        return reply(1, "未绑定手机号", J.o("openid", openId, "unionid", "un" + openId.substring(2)));
    }

    private JsonObject sessionUser(LocalServer.Req r, JsonObject a) {
        r.setCookie = d.login(a);
        return d.userOut(a);
    }

    private String wxBind(LocalServer.Req r) {
        String phone = r.s("account");
        String[] s = d.sms.get(phone);
        if (s == null) {
            for (String[] other : d.sms.values()) {
                if (other[0].equals(r.s("checksms"))) return err(1004, "验证码与手机号码不匹配");
            }
        }
        if (!codeOk(phone, r.s("checksms")) || r.s("openId").isEmpty()) return err(1003, "验证码错误");
        JsonObject a = d.byAccount(phone);
        if (a != null && a.has("deleted")) return err(1005, "账号不存在");
        if (a == null) {
            a = d.newUser(phone, null);
        }
        d.sms.remove(phone);
        a.addProperty("openId", r.s("openId"));
        return ok(sessionUser(r, a));
    }

    // ---- shapes ----

    private List<JsonObject> filter(String kind, String key, int value) {
        return filter(d.all(kind), key, value);
    }

    private static List<JsonObject> filter(List<JsonObject> l, String key, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : l) {
            if (J.s(o, key).equals(String.valueOf(value))) {
                out.add(o);
            }
        }
        return out;
    }

    private static List<JsonObject> toList(JsonArray a) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : a) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    private List<JsonObject> provinces() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject g : J.list(d.seed, "provinces")) {
            l.addAll(J.list(g, "provinces"));
        }
        return l;
    }

    private List<JsonObject> active() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : d.users.values()) {
            if (!a.has("deleted")) {
                l.add(a);
            }
        }
        return l;
    }

    /** The top 20 by key; only the caller's entry carries its place ("ranking"), added after them when lower. */
    private static List<JsonObject> rank(List<JsonObject> l, String key, String idKey, JsonObject u) {
        l.sort(Comparator.comparingInt((JsonObject o) -> -J.i(o, key)));
        List<JsonObject> top = new ArrayList<>(l.subList(0, Math.min(20, l.size())));
        for (int n = 0; n < l.size(); n++) {
            if (J.i(l.get(n), idKey) == J.i(u, "id")) {
                l.get(n).addProperty("ranking", n + 1);
                if (n >= 20) {
                    top.add(l.get(n));
                }
            }
        }
        return top;
    }

    private String alipayOrder(JsonObject o) {
        // Alipay checks an RSA2 signature over the order parameters, as sign_type states. This
        // string is signed only with an MD5 of the order id and carries a fixed app_id, so only a
        // client that does not verify the signature accepts it.
        return "app_id=2021000000000000&biz_content={\"out_trade_no\":\"" + J.s(o, "orderId") + "\",\"total_amount\":\""
                + J.i(o, "price") + ".00\",\"subject\":\"" + J.s(o, "kcname") + "\"}&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2"
                + "&timestamp=" + J.now() + "&version=1.0&sign=" + J.md5(J.s(o, "orderId"));
    }

    static JsonObject wxPay(JsonObject o) {
        String ts = String.valueOf(System.currentTimeMillis() / 1000);
        // WeChat Pay issues prepayid from a server-side order and signs these fields with the
        // merchant key. Here prepayid is wx plus the order id, and sign is an upper-case MD5 of
        // the order id and timestamp, so none of these values come from WeChat Pay.
        return J.o("appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", "wx" + J.s(o, "orderId"),
                "noncestr", J.md5(ts).substring(0, 16), "timestamp", ts, "package", "Sign=WXPay", "sign", J.md5(J.s(o, "orderId") + ts).toUpperCase(),
                "orderId", J.s(o, "orderId"));
    }

    private String pack(int pid) {
        JsonObject c = d.get("courses", pid);
        if (c == null) return null;
        JsonArray subs = new JsonArray();
        for (JsonObject s : filter("subjects", "pid", pid)) {
            JsonArray chs = new JsonArray();
            for (JsonObject ch : filter("chapters", "pid", J.i(s, "id"))) {
                JsonArray qs = new JsonArray();
                for (int q : d.chapterQuestions(J.i(ch, "id"))) {
                    qs.add(d.questionOut(d.get("questions", q), null));
                }
                chs.add(J.o("id", J.i(ch, "id"), "name", J.s(ch, "name"), "pid", J.i(s, "id"), "questionLibs", qs));
            }
            subs.add(J.o("id", J.i(s, "id"), "name", J.s(s, "name"), "pid", pid, "childrens", chs));
        }
        JsonArray a = new JsonArray();
        a.add(J.o("id", pid, "name", J.s(c, "name"), "pid", 0, "version", J.s(d.seed.getAsJsonObject("packVersions"), String.valueOf(pid)), "childrens", subs));
        return LocalServer.GSON.toJson(a);
    }

    private String lives(LocalServer.Req r, JsonObject u) {
        JsonArray l = new JsonArray();
        List<String> mine = new ArrayList<>();
        List<String> teaching = new ArrayList<>();
        for (JsonObject v : d.all("lives")) {
            if (J.i(v, "courseId") == r.i("courseId", -1) || J.i(v, "courseAttrId") == r.i("courseAttrId", -1)) {
                JsonObject o = v.deepCopy();
                o.addProperty("bTime", J.day(J.i(v, "day")) + " " + J.s(v, "from"));
                o.addProperty("eTime", J.day(J.i(v, "day")) + " " + J.s(v, "to"));
                o.remove("day");
                l.add(o);
                if (u != null && d.liveUnlocked.contains(J.i(u, "id") + ":" + J.i(v, "id"))) {
                    mine.add(String.valueOf(J.i(v, "id")));
                }
                if (J.i(v, "state") == 1) {
                    teaching.add(String.valueOf(J.i(v, "id")));
                }
            }
        }
        return l.size() == 0 ? err(2000, "暂无直播") : ok(J.o("videoTeachIds", String.join(",", mine),
                "videoTeachIdsOfTeaching", String.join(",", teaching), "videoTeachs", l));
    }

    private JsonObject liveByRoom(String room, int id) {
        for (JsonObject v : d.all("lives")) {
            if (J.s(v, "roomId").equals(room) || J.i(v, "id") == id) return v;
        }
        return null;
    }

    private String roomUrl(JsonObject live, String who) {
        return d.base + "/file/live-" + J.s(live, "roomId") + ".html?uid=" + who + "&sign=" + J.md5(J.s(live, "roomId") + who).substring(0, 12);
    }

    private JsonObject currentState(int uid) {
        int total = 0, right = 0;
        Map<String, int[]> days = new LinkedHashMap<>();
        for (JsonObject rec : filter(d.records, "userId", uid)) {
            total += J.i(rec, "didNum");
            right += J.i(rec, "rightNum");
            int[] x = days.computeIfAbsent(J.s(rec, "recordTime").substring(0, 10), k -> new int[3]);
            x[0] += J.i(rec, "didNum");
            x[1] += J.i(rec, "rightNum");
        }
        int seconds = 0;
        for (JsonObject w : filter(d.watches, "userId", uid)) {
            days.computeIfAbsent(J.s(w, "date"), k -> new int[3])[2] += J.i(w, "seconds");
            seconds += J.i(w, "seconds");
        }
        JsonArray rates = new JsonArray();
        JsonArray times = new JsonArray();
        for (Map.Entry<String, int[]> e : days.entrySet()) {
            if (e.getValue()[0] > 0) {
                rates.add(J.o("date", e.getKey(), "correctRate", e.getValue()[1] * 100 / e.getValue()[0]));
            }
            if (e.getValue()[2] > 0) {
                times.add(J.o("date", e.getKey(), "watchTimes", e.getValue()[2]));
            }
        }
        int streak = 0;
        while (days.containsKey(J.day(-streak))) {
            streak++;
        }
        return J.o("continousDay", streak, "totalAnswerNum", total, "correctRate", total == 0 ? 0 : right * 100 / total,
                "allTimes", String.format("%.1f", seconds / 3600.0), "correctRateList", rates, "timeList", times);
    }

    private JsonArray chapterStats(int uid, int sub) {
        JsonArray a = new JsonArray();
        for (JsonObject c : filter("chapters", "pid", sub)) {
            int did = 0, right = 0;
            for (JsonObject rec : filter(d.records, "userId", uid)) {
                if (J.i(rec, "subcourseId") == sub) {
                    JsonArray ids = rec.getAsJsonArray("did");
                    for (int n = 0; n < ids.size(); n++) {
                        if (J.i(d.get("questions", ids.get(n).getAsInt()), "chapterId") == J.i(c, "id")) {
                            did++;
                            right += rec.getAsJsonArray("right").get(n).getAsBoolean() ? 1 : 0;
                        }
                    }
                }
            }
            a.add(J.o("id", J.i(c, "id"), "name", J.s(c, "name"), "pid", sub, "didQuestionNum", did, "answerCorrectNum", right,
                    "correctRate", did == 0 ? 0 : right * 100 / did));
        }
        return a;
    }

    private boolean examOpen(int qid, JsonObject u) {
        for (JsonObject p : d.all("papers")) {
            if (d.paperQuestions(p).contains(qid) && d.paperOpen(p, u)) return true;
        }
        return false;
    }

    private boolean doneToday(JsonObject u, String key, int id) {
        for (JsonObject rec : d.records) {
            if (u != null && J.i(rec, "userId") == J.i(u, "id") && J.i(rec, key) == id && J.s(rec, "recordTime").startsWith(J.day(0))) return true;
        }
        return false;
    }

    private JsonObject set(JsonObject s) {
        JsonObject o = s.deepCopy();
        o.addProperty("questionNum", J.ints(J.s(s, "questionIdSet")).size());
        o.addProperty("subcourseName", J.s(d.get("subjects", J.i(s, "subcourseId")), "name"));
        Set<Integer> users = new HashSet<>();
        for (JsonObject rec : d.records) {
            if (J.i(rec, "dailyPracticeSetId") == J.i(s, "id") && d.get("daily", J.i(s, "id")) == s
                    || J.i(rec, "challengeSetId") == J.i(s, "id") && d.get("challenges", J.i(s, "id")) == s) {
                users.add(J.i(rec, "userId"));
            }
        }
        o.addProperty("didUserNum", users.size());
        return o;
    }

    /** Grades a submitted practice or paper: objective types against obAnswer, answer-type questions by the app's own mark. */
    private String submit(LocalServer.Req r, JsonObject u) {
        List<Integer> did = J.ints(r.s("didQuestionIdSet"));
        String[] answers = r.s("didAnswerSet").split("\\|", -1);
        String[] marks = r.s("answerCorrectSet").split("\\|", -1);
        List<Integer> selected = J.ints(r.s("selectedQuestionIdSet"));
        if (selected.isEmpty()) {
            selected = did;
        }
        JsonArray rights = new JsonArray();
        int rightNum = 0;
        double score = 0, full = 0;
        for (int id : selected) {
            JsonObject q = d.get("questions", id);
            full += q == null ? 0 : J.d(q, "score");
        }
        int sub = r.i("subcourseId", 0);
        for (int n = 0; n < did.size(); n++) {
            JsonObject q = d.get("questions", did.get(n));
            if (q == null) {
                rights.add(false);
                continue;
            }
            String a = n < answers.length ? answers[n] : "";
            boolean right = J.i(q, "questionTypeId") == 5 ? n < marks.length && (marks[n].equals("2") || marks[n].equals("3"))
                    : sorted(a).equals(sorted(J.s(q, "obAnswer")));
            rights.add(right);
            if (right) {
                rightNum++;
                score += J.d(q, "score");
            } else {
                wrong(u, q, sub, r.i("courseId", 0));
            }
        }
        int exam = full == 0 ? 0 : (int) Math.round(score * 100 / full);
        int rate = did.isEmpty() ? 0 : rightNum * 100 / did.size();
        JsonObject paper = d.get("papers", r.i("paperId", 0));
        JsonObject ch = d.get("chapters", r.i("chapterId", 0));
        String title = paper != null ? J.s(paper, "paperName") : ch != null ? J.s(ch, "name")
                : r.path.contains("Challenge") ? "快速挑战" : "每日一练";
        JsonObject rec = J.o("id", d.nextId(), "userId", J.i(u, "id"), "doTypeId", r.i("doTypeId", 1), "courseId", r.i("courseId", 0),
                "subcourseId", sub, "chapterId", r.i("chapterId", 0), "paperId", r.i("paperId", 0),
                "dailyPracticeSetId", r.i("dailyPracticeSetId", 0), "challengeSetId", r.i("challengeSetId", 0), "selected", selected,
                "did", did, "answers", Arrays.asList(answers), "right", rights, "didNum", did.size(), "rightNum", rightNum,
                "examScore", exam, "correctRate", rate, "usedTime", r.i("usedTime", 0), "recordTime", J.now(), "title", title);
        boolean firstToday = !doneToday(u, "dailyPracticeSetId", r.i("dailyPracticeSetId", -1));
        d.records.add(rec);
        if (r.path.contains("DailyPractice") && firstToday && !did.isEmpty()) {
            reward(u, "dailyPractice", 1);
        } else if (r.path.contains("Challenge") && rightNum > 0) {
            reward(u, "challenge", rightNum);
        }
        JsonObject v = J.o("reportId", J.i(rec, "id"), "examScore", exam, "correctRate", rate, "selectedQuestionIds", selected.size(),
                "didQuestionIds", did.size(), "answerCorrectNum", rightNum, "xkwMoney", J.i(u, "xkwMoney"),
                "chapters", chapterStats(J.i(u, "id"), sub), "userColligationScore", d.colligation(J.i(u, "id"), sub),
                "paper", J.o("id", r.i("paperId", 0), "paperName", title, "examScore", exam, "correctRate", rate, "score", score,
                        "totalScore", full, "didQuestionNum", did.size(), "answerCorrectNum", rightNum, "usedTime", r.i("usedTime", 0)));
        return ok(v);
    }

    private void reward(JsonObject u, String action, int times) {
        for (JsonObject s : J.list(d.seed, "moneySources")) {
            if (J.s(s, "actionName").equals(action)) {
                d.coins(u, J.i(s, "xkwMoney") * times, J.s(s, "memo"));
            }
        }
    }

    private static String sorted(String answer) {
        String[] p = answer.replace(" ", "").split(",");
        Arrays.sort(p);
        return String.join(",", p);
    }

    private void wrong(JsonObject u, JsonObject q, int sub, int course) {
        for (JsonObject w : d.wrongs) {
            if (J.i(w, "userId") == J.i(u, "id") && J.i(w, "questionLibId") == J.i(q, "id")) {
                w.addProperty("didWrongCount", J.i(w, "didWrongCount") + 1);
                w.addProperty("wrongTime", J.now());
                return;
            }
        }
        d.wrongs.add(J.o("id", d.nextId(), "userId", J.i(u, "id"), "questionLibId", J.i(q, "id"), "courseId", course,
                "subcourseId", sub, "chapterId", J.i(q, "chapterId"), "didWrongCount", 1, "wrongTime", J.now()));
    }

    private JsonObject report(JsonObject rec) {
        return J.o("didRecordId", J.i(rec, "id"), "id", J.i(rec, "id"), "reportTitle", J.s(rec, "title"), "recordTime", J.s(rec, "recordTime"),
                "doTypeId", J.i(rec, "doTypeId"), "examScore", J.i(rec, "examScore"), "correctRate", J.i(rec, "correctRate"),
                "subcourseId", J.i(rec, "subcourseId"), "chapterId", J.i(rec, "chapterId"), "paperId", J.i(rec, "paperId"),
                "didQuestionNum", J.i(rec, "didNum"), "answerCorrectNum", J.i(rec, "rightNum"));
    }

    /** The user's wrong questions or collections, narrowed by the request's course, sub-course, chapter or paper. */
    private List<JsonObject> mine(List<JsonObject> from, JsonObject u, LocalServer.Req r) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : from) {
            if (J.i(o, "userId") == J.i(u, "id") && match(o, r, "courseId") && match(o, r, "subcourseId") && match(o, r, "chapterId") && match(o, r, "paperId")) {
                JsonObject c = o.deepCopy();
                c.remove("userId");
                l.add(c);
            }
        }
        return l;
    }

    private static boolean match(JsonObject o, LocalServer.Req r, String k) {
        return r.i(k, 0) == 0 || J.i(o, k) == 0 || J.i(o, k) == r.i(k, 0);
    }

    /** Chapters (Course with pid = sub-course) holding the user's wrong or collected questions, with their count. */
    private List<JsonObject> counts(List<JsonObject> from, JsonObject u, int course) {
        Map<Integer, List<Integer>> m = new LinkedHashMap<>();
        for (JsonObject o : from) {
            JsonObject ch = d.get("chapters", J.i(o, "chapterId"));
            if (J.i(o, "userId") == J.i(u, "id") && ch != null && (course == 0 || J.i(d.get("subjects", J.i(ch, "pid")), "pid") == course)) {
                m.computeIfAbsent(J.i(ch, "id"), k -> new ArrayList<>()).add(J.i(o, "questionLibId"));
            }
        }
        List<JsonObject> l = new ArrayList<>();
        for (Map.Entry<Integer, List<Integer>> e : m.entrySet()) {
            JsonObject ch = d.get("chapters", e.getKey());
            l.add(J.o("id", e.getKey(), "name", J.s(ch, "name"), "pid", J.i(ch, "pid"), "questionNum", e.getValue().size(),
                    "questionIdTypes", d.idTypes(e.getValue())));
        }
        return l;
    }

    private JsonObject topicById(int id) {
        for (JsonObject t : d.topics) {
            if (J.i(t, "id") == id && J.i(t, "topicId") == 0) return t;
        }
        return null;
    }

    private JsonObject topic(JsonObject t) {
        JsonObject o = t.deepCopy();
        JsonObject a = d.users.get(J.i(t, "userId"));
        o.add("user", J.o("id", J.i(a, "id"), "nickName", J.s(a, "nickName"), "smalImageUrl", J.s(a, "smalImageUrl"), "account", J.s(a, "account")));
        o.addProperty("userAddr", "");
        JsonArray replies = new JsonArray();
        if (J.i(t, "topicId") == 0) {
            for (JsonObject x : d.topics) {
                if (J.i(x, "topicId") == J.i(t, "id")) {
                    replies.add(topic(x));
                }
            }
        }
        o.add("askUserReplyList", replies);
        return o;
    }

    private String courseComment(JsonObject u, String courseId, String itemsId, String orderNo, String content, String score) {
        if (content.trim().length() < 1) return err(0, "评论内容不能为空");
        JsonObject order = orderNo.isEmpty() ? null : d.order(orderNo);
        if (!orderNo.isEmpty() && (order == null || J.i(order, "userId") != J.i(u, "id") || J.i(order, "state") == 0)) return err(0, "订单不存在或未支付");
        if (order != null) {
            order.addProperty("commentState", 1);
        }
        d.appComments.add(J.o("id", d.nextId(), "courseId", courseId.isEmpty() ? 0 : Integer.parseInt(courseId),
                "itemsId", itemsId.isEmpty() ? 0 : Integer.parseInt(itemsId), "userId", J.i(u, "id"), "nickName", J.s(u, "nickName"),
                "smalImageUrl", J.s(u, "smalImageUrl"), "content", content, "score", score.isEmpty() ? 5 : Integer.parseInt(score),
                "diggUp", 0, "recordTime", J.now()));
        return ok(null);
    }
}
