/*
 * Lazily created singleton that keeps app data in one ACache bound to the application, each getter
 * and setter pair sharing a string key. Some values are stored as serialized objects: the account,
 * courses, bookmarks, downloaded videos, share settings and answered ids by chapter. Others are
 * JSON strings built and parsed by JsonData: answer records, saved questions, course lists and
 * bought ids. List setters read the current list through their getter, change it in memory and put
 * it back. Purchase lookups parse an order config of '|'-separated entries, each shaped
 * "id,middle,last".
 */
package com.fenriren.eduol.util.data;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.course.CourseLevelBean;
import com.fenriren.eduol.entity.course.CourseNew;
import com.fenriren.eduol.entity.course.OrderDetial;
import com.fenriren.eduol.entity.home.HomeVideoBean;
import com.fenriren.eduol.entity.mine.APPSHARE;
import com.fenriren.eduol.entity.other.Book;
import com.fenriren.eduol.entity.other.Bookmarks;
import com.fenriren.eduol.entity.testbank.QuestionLib;
import com.fenriren.eduol.entity.testbank.SaveProblem;
import com.fenriren.eduol.entity.video.VideoDown;
import com.fenriren.eduol.util.data.json.JsonData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class LocalDataUtils {

    /**
     * volatile lets the double-checked lock in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile LocalDataUtils mInstance = null;
    /**
     * Every method reads and writes this one cache, so any two methods that use the same key see
     * each other's data.
     */
    public ACache pService = null;

    private LocalDataUtils() {
        pService = ACache.get(BaseApplication.getInstance());
    }

    public static LocalDataUtils getInstance() {
        // The outer check skips locking once the instance exists; the inner one stops two threads
        // that both saw null from each creating one.
        if (mInstance == null) {
            synchronized (LocalDataUtils.class) {
                if (mInstance == null) {
                    mInstance = new LocalDataUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取直播的title 和 内容
     */
    public HomeVideoBean getHomeCourseItem(Integer courseId) {
        if (courseId == null) {
            return null;
        }
        // The key is just the id as text, e.g. 42 becomes "42", so it shares the key space with
        // the named keys below.
        Object object = pService.getAsObject(String.valueOf(courseId));
        if (object != null) {
            return (HomeVideoBean) object;
        }
        return null;
    }

    //获取选择的专业
    public CourseNew getSelectCourse() {
        Object obj = pService.getAsObject("SelectCourse");
        return obj != null ? (CourseNew) obj : null;
    }


    public String getBuyMateriaProper(OrderDetial orderDetial, int courseId) {
        try {
            if (orderDetial != null) {
                // A null config throws here, and the catch at the end turns that into null, the
                // same result as no match.
                if (orderDetial.getConfig().equals("")) {
                    return null;
                } else {
                    // Example: config "12,abc,3|15,def,1" splits into "12,abc,3" and "15,def,1";
                    // with courseId 15 the second entry matches and "def" is returned.
                    String[] array = orderDetial.getConfig().split("\\|");
                    if (array == null) {
                        return null;
                    }

                    for (int i = 0; i < array.length; i++) {
                        // An entry with no comma gives indexOf -1 and substring throws; a
                        // non-numeric id makes Integer.valueOf throw; both end as null.
                        String keystr = array[i].substring(0, array[i].indexOf(",")).toString();
                        if (keystr != null && Integer.valueOf(keystr).equals(courseId)) {
                            // Takes the text between the first and last comma. An entry with only
                            // one comma makes begin greater than end, so substring throws and null
                            // is returned.
                            String keyStr2 = array[i].substring(array[i].indexOf(",") + 1, array[i].lastIndexOf(",")).toString();
                            return keyStr2;
                        }
                    }
                }
            }
            return null;
        } catch (Throwable t) {

        }
        return null;
    }

    /**
     * courseId here is a comma-separated list compared as text, so "015" does not match "15".
     * Entries are tried in config order, and the first whose id appears in the list wins. For
     * example, "3,15" against "12,abc,3|15,def,1" gives "def".
     */
    public String getBuyMateriaProper(OrderDetial orderDetial, String courseId) {

        try {
            if (orderDetial != null) {
                if (orderDetial.getConfig().equals("")) {
                    return null;
                } else {
                    String[] array = orderDetial.getConfig().split("\\|");
                    // A null courseId throws here and is caught, giving null.
                    String[] cousrArray = courseId.split(",");
                    if (array == null) {
                        return null;
                    }

                    for (int i = 0; i < array.length; i++) {
                        String keystr = array[i].substring(0, array[i].indexOf(",")).toString();
                        for (int j = 0; j < cousrArray.length; j++) {
                            if (keystr != null && cousrArray[j].equals(keystr)) {
                                String keyStr2 = array[i].substring(array[i].indexOf(",") + 1, array[i].lastIndexOf(",")).toString();
                                return keyStr2;
                            }
                        }
                    }
                }
            }
            return null;
        } catch (Throwable t) {

        }
        return null;
    }


    /**
     * 保存直播title 和内容保存到本地
     */
    public void setHomeCourseItem(Integer courseId, HomeVideoBean homeVideoBean) {
        if (courseId == null) {
            return;
        }
        pService.put(String.valueOf(courseId), homeVideoBean);
    }


    /**
     * 获取章节答题记录
     */
    public List<SaveProblem> getChapterProblem(Integer ChapterId) {
        List<SaveProblem> list = new ArrayList<>(0);
        try {
            // A null ChapterId still builds a key, ending in "null", so such records share one
            // slot.
            String str = pService.getAsString("ChapterSaveProblem" + ChapterId);
            // With nothing stored, the empty list is returned. Null comes back only if parsing
            // throws or the parser yields null.
            if (str != null) {
                list = new JsonData().jsonToList(str, new TypeToken<List<SaveProblem>>() {
                }.getType());
            }
            if (list != null) {
                // The LinkedHashSet drops entries that SaveProblem's equals treats as equal and
                // keeps the first of each in stored order.
                LinkedHashSet<SaveProblem> set = new LinkedHashSet<SaveProblem>(list);
                list.clear();
                list.addAll(set);
            }
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置章节答题记录
     */
    public void setChapterProblem(Integer ChapterId, SaveProblem saveProblem) {
        // Replaces any stored record for the same question id and appends the new one at the end.
        // For example, [A(q1), B(q2)] plus C(q1) becomes [B, C].
        if (saveProblem == null) return;
        List<SaveProblem> fuPanOrder = new ArrayList<>(0);
        List<SaveProblem> list = LocalDataUtils.getInstance().getChapterProblem(ChapterId);
        if (list != null) {
            LinkedHashSet<SaveProblem> set = new LinkedHashSet<SaveProblem>(list);
            list.clear();
            list.addAll(set);
        }

        if (list != null && !list.isEmpty()) {

            for (SaveProblem saveProblem1 : list) {
                if (saveProblem1 == null) {
                    continue;
                }
                if (!saveProblem1.getDidQuestionId().equals(saveProblem.getDidQuestionId())) {
                    fuPanOrder.add(saveProblem1);
                }
            }
        }

        fuPanOrder.add(saveProblem);
        // The old entry is removed before the rebuilt JSON is put under the same key.
        Clearn("ChapterSaveProblem" + ChapterId);
        String str = JsonData.jsonToString(fuPanOrder);
        pService.put("ChapterSaveProblem" + ChapterId, str);
    }

    //保存第几页
    public void setChapterPageIndex(Integer courseId, String name) {
        if (courseId == null || TextUtils.isEmpty(name)) {
            return;
        }

        // The value is stored as given under "ChapterPageIndex" plus the id; a null id or empty
        // name stores nothing.
        pService.put("ChapterPageIndex" + courseId, name);
    }


    /**
     * 获取账号数据
     */
    public User getAccount() {
        Object obj = pService.getAsObject("Emaccount");
        return obj != null ? (User) obj : null;
    }

    /**
     * 保存账号数据
     */
    public void setAccount(User account) {
        pService.put("Emaccount", account);
    }


    /**
     * 获取用户选择的默认课程
     */
    public Course getDeftCourse() {
        Object obj = pService.getAsObject("DeftCourse");
        return obj != null ? (Course) obj : null;
    }

    /**
     * 设置用户选择的默认课程
     */
    public void setDeftCourse(Course deftCourse) {
        pService.put("DeftCourse", deftCourse);
    }

      /**
       * 用户课程身份
       */
    public void setCourseLevel(CourseLevelBean courseLevel) {
        pService.put("CourseLevel", courseLevel);
    }

    public CourseLevelBean getCourseLevel() {
        Object obj = pService.getAsObject("CourseLevel");
        return obj != null ? (CourseLevelBean) obj : null;
    }

    /**
     * 获取当前账号的id
     */
    public Integer getUserId() {
        // Each getAccount call reads the cache again; the result is null when no account is saved.
        Integer id = null;
        if (getAccount() != null) {
            id = getAccount().getId();
        }
        return id;
    }

    /**
     * 获取当前登录模块的session
     */
    public String getsession() {

        return (String) pService.getAsString("Session");
    }

    /**
     * 设置当前登录模块的session
     */
    public void setsession(String session) {
        pService.put("Session", session);
    }

    /**
     * 获取试题收藏 数据
     */

    public List<QuestionLib> getCollection() {

        List<QuestionLib> fuPanOrder = new ArrayList<>(0);

        try {
            String str = pService.getAsString("QuestionLib");

            // Unlike the other list getters, str is handed to the parser without a null check. If
            // parsing throws, the method returns whatever fuPanOrder held at that point.
            fuPanOrder = new JsonData().jsonToList(str, new TypeToken<List<QuestionLib>>() {
            }.getType());
            if (fuPanOrder != null) {
                // Repeated saves of an equal question collapse here on read, keeping the first
                // occurrence.
                LinkedHashSet<QuestionLib> set = new LinkedHashSet<QuestionLib>(fuPanOrder);
                fuPanOrder.clear();
                fuPanOrder.addAll(set);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fuPanOrder;

    }

    /**
     * 添加缓存单一对象
     */
    public void setQuestionLib(QuestionLib order) {

        // Appends to the current list without removing an equal question first, so duplicates can
        // sit in storage until getCollection filters them. getCollection is called twice, and the
        // second call parses the stored JSON again.
        List<QuestionLib> fuPanOrder = new ArrayList<>();

        List<QuestionLib> fuPanOrderList = getCollection();

        if (fuPanOrderList != null) {

            fuPanOrder.addAll(getCollection());
        }

        fuPanOrder.add(order);

        pService.put("QuestionLib", JsonData.jsonToString(fuPanOrder));
    }

    /**
     * 获取答过的问题 数据
     */
    public List<SaveProblem> getsetProblem() {

        List<SaveProblem> list = new ArrayList<>(0);
        try {

            String str = pService.getAsString("SaveProblem");
            if (str != null) {

                list = new JsonData().jsonToList(str, new TypeToken<List<SaveProblem>>() {
                }.getType());
            }

            if (list != null) {
                LinkedHashSet<SaveProblem> set = new LinkedHashSet<SaveProblem>(list);
                list.clear();
                list.addAll(set);
            }

            return list;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 添加已经答过的试题数据
     *
     * @param order
     */
    public void setProblem(SaveProblem order) {

        // Appends without matching on question id, unlike setChapterProblem; only entries equal by
        // equals are merged.
        List<SaveProblem> fuPanOrder = new ArrayList<>(0);

        List<SaveProblem> fuPanOrderList = getsetProblem();

        if (fuPanOrderList != null) {
            LinkedHashSet<SaveProblem> set = new LinkedHashSet<SaveProblem>(fuPanOrderList);
            // This clears only the freshly parsed list; the set already holds copies of its
            // references, so nothing is lost.
            fuPanOrderList.clear();
            fuPanOrder.addAll(set);
        }

        fuPanOrder.add(order);
        Clearn("SaveProblem");
        String str = JsonData.jsonToString(fuPanOrder);
        pService.put("SaveProblem", str);
    }


    /**
     * 添加书籍章节
     */
    public void setBookmarks(Integer courseId, Integer PageNo) {

        Object object = pService.getAsObject("Bookmarks");

        // The Bookmarks object is a wrapper whose LinkedHashMap maps course id to page number.
        LinkedHashMap<Integer, Integer> bookark = null;
        Bookmarks bookmarks = null;
        if (object != null) {
            bookmarks = (Bookmarks) object;
            bookark = bookmarks.getBooMap();
        }

        if (bookark == null) {
            bookark = new LinkedHashMap<>();
            bookmarks = new Bookmarks();
        } else {
            // Removing before put moves the course to the end of insertion order. For example,
            // {1:5, 2:7} with setBookmarks(1, 9) becomes {2:7, 1:9}.
            if (bookark.get(courseId) != null) bookark.remove(courseId);
        }

        bookark.put(courseId, PageNo);
        bookmarks.setBooMap(bookark);
        Clearn("Bookmarks");
        pService.put("Bookmarks", bookmarks);
    }

    /**
     * 获取保存的书籍章节
     *
     * @param courseId
     * @return
     */
    public int getBookmarks(Integer courseId) {

        Object object = pService.getAsObject("Bookmarks");
        if (object != null) {

            LinkedHashMap<Integer, Integer> bookark = null;
            bookark = ((Bookmarks) object).getBooMap();

            if (bookark.get(courseId) != null) {
                return bookark.get(courseId);
            }
        }

        // 0 stands for "no bookmark", so a saved page 0 looks the same as none.
        return 0;
    }

    /**
     * These flag pairs store and return plain strings; what each value means is left to callers.
     */
    public String getIsOnly() {
        return pService.getAsString("IsFirst");
    }

    public void setIsOnly(String str) {
        pService.put("IsFirst", str);
    }

    public String getIsShowPrivate() {
        return pService.getAsString("IsShowPrivate");
    }

    public void setIsShowPrivate(String str) {
        pService.put("IsShowPrivate", str);
    }

    /*
            *获取是否第一次定位
             */
    public String getIsFirstLocation() {
        return pService.getAsString("isFirstLocation");
    }

    public void setIsFirstLocation(String str) {
        pService.put("isFirstLocation", str);
    }

    public String getXkbOnly() {
        return pService.getAsString("XkbOnly");
    }

    public void setXkbOnly(String str) {
        pService.put("XkbOnly", str);
    }

    /*
    存储已购买视频课程的id
     */
    public void addIsBuyVideoTeachId(String key, String id) {
        // An empty key or id is ignored. The id is appended without a duplicate check, so saving
        // "7" twice stores ["7","7"]. The key is supplied by the caller, so separate id lists can
        // live under different keys.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(id)) {
            List<String> strings = getIsBuyVideoTeachIds(key);
            if (strings == null) strings = new ArrayList<>();
            strings.add(id);
            String str = JsonData.jsonToString(strings);
            pService.put(key, str);
        }
    }

    /**
     * 获取课程分类
     *
     * @return
     */
    public List<CourseNew> getCouseNewList() {
        List<CourseNew> cartCourses = null;
        try {
            String str = pService.getAsString("couseNewList");
            // An empty string, which is what setCouseNewList(null) stores, reads back as null.
            if (str != null && !str.equals("")) {
                cartCourses = new JsonData().jsonToList(str, new TypeToken<List<CourseNew>>() {
                }.getType());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return cartCourses;
    }

    /**
     * 保存课程分类
     *
     * @param couseNewList
     */
    public void setCouseNewList(List<CourseNew> couseNewList) {
        String str = "";
        // A null list stores "" instead of JSON, which the getter maps back to null.
        if (couseNewList != null) {
            Clearn("couseNewList");
            str = JsonData.jsonToString(couseNewList);
        }
        pService.put("couseNewList", str);
    }

    /*
    获取已购买视频课程的id
     */
    public List<String> getIsBuyVideoTeachIds(String key) {

        try {
            List<String> list = null;

            String str = pService.getAsString(key);
            // Returns null when the key holds nothing or an empty string, or when parsing throws.
            if (!TextUtils.isEmpty(str)) {
                list = new JsonData().jsonToList(str, new TypeToken<List<String>>() {
                }.getType());
            }
            return list;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取文档分享 地址
     */
    public String getDocumentShare() {
        return pService.getAsString("DocumentShare");
    }

    /**
     * 设置文档分享 地址
     */
    public void setDocumentShare(String url) {
        pService.put("DocumentShare", url);
    }


    public void setValueForApplication(String key, String value) {
        pService.put(key, value);
    }

    public String  getValueForApplication(String key) {

        String strvalue=pService.getAsString(key);

        // A missing or empty value reads back as "default", so storing "" cannot be told apart
        // from never storing.
        return  TextUtils.isEmpty(strvalue) ? "default":strvalue;


    }

    public void Clearn(String key) {
        pService.remove(key);
    }
    /*****************获取 课程列表************************/

    /*
     * 获取所有课程的种类
      */
    public List<Course> getCouseList() {

        List<Course> courses = null;
        try {
            // Same rules as getCouseNewList: an empty or missing value, or a failed parse, gives
            // null.
            String str = pService.getAsString("indexCouselist");
            if (str != null && !str.equals("")) {
                courses = new JsonData().jsonToList(str, new TypeToken<List<Course>>() {
                }.getType());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return courses;
    }

    /*
     * 所有课程的种类
      */
    public void setCouseList(List<Course> couselist) {

        String str = "";
        if (couselist != null) {
            Clearn("indexCouselist");
            str = JsonData.jsonToString(couselist);
        }
        pService.put("indexCouselist", str);
    }


    public void setBookList(List<Book> booklist) {

        // The key is removed first; a null list then stores "".
        Clearn("BooksList");
        String str = "";
        if (booklist != null) {
            str = JsonData.jsonToString(booklist);
        }
        pService.put("BooksList", str);
    }


    /*
   获取下载好的视频
    */
    public VideoDown getVideodown(int id) {
        VideoDown videoDown = null;
        Object objmap = pService.getAsObject("VideoDown");

        if (objmap != null) {
            // The stored VideoDown acts as a container whose vmap maps a video id to its VideoDown
            // entry.
            LinkedHashMap<Integer, VideoDown> vmap = ((VideoDown) objmap).getVmap();
            if (vmap.get(id) != null) {
                videoDown = vmap.get(id);
                return videoDown;
            }
        }

        return null;
    }

    /*
        存储下载好的视频 id
         */
    public void setVideodown(int id, VideoDown vDown) {

        Object objmap = pService.getAsObject("VideoDown");

        LinkedHashMap<Integer, VideoDown> vmap = null;
        VideoDown videoDown = null;
        if (objmap != null) {
            videoDown = (VideoDown) objmap;
            vmap = videoDown.getVmap();
        }
        if (vmap == null) {
            vmap = new LinkedHashMap<>();
            videoDown = new VideoDown();
        } else {
            // Remove then put moves this id to the end of the map's order, as in setBookmarks.
            if (vmap.get(id) != null) vmap.remove(id);
        }
        vmap.put(id, vDown);

        videoDown.setVmap(vmap);

        pService.put("VideoDown", videoDown);
    }

    /**
     * 判断是否 匹配购买
     */
    public Map<String, Integer> getMateriaBuy(int courseId) {

        Map<String, Integer> map = new HashMap<>();

        // Needs a saved account and a default course; the course is only checked for null and
        // plays no other part.
        if (getAccount() == null) {
            return null;
        }
        Course course = LocalDataUtils.getInstance().getDeftCourse();
        if (course != null) {
            OrderDetial orderDetial = getAccount().getOrderDetial();
            if (orderDetial != null) {
                if (orderDetial.getConfig().equals("")) {
                    return null;
                } else {
                    // Unlike getBuyMateriaProper, nothing here is caught, so a null config or a
                    // malformed entry throws to the caller.
                    String[] array = orderDetial.getConfig().split("\\|");
                    if (array == null) {
                        return null;
                    }

                    for (int i = 0; i < array.length; i++) {
                        String keystr = array[i].substring(0, array[i].indexOf(",")).toString();
                        if (keystr != null && Integer.valueOf(keystr).equals(courseId)) {
                            // Builds a one-entry map from the middle text to the number after the
                            // last comma. For example, "12,abc,3|15,def,1" with courseId 15 gives
                            // {"def": 1}.
                            map.put(array[i].substring(array[i].indexOf(",") + 1, array[i].lastIndexOf(",")).toString(),
                                    Integer.valueOf(array[i].substring(array[i].lastIndexOf(",") + 1, array[i].length())));
                            return map;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * 判断是否 匹配购买
     */
    public Map<String, Integer> getConfigBuy(int courseId, String config) {

        // Parses a caller-supplied config with the same rules as getMateriaBuy. Null or empty
        // gives null, and a non-numeric id throws NumberFormatException.
        if (config == null) {
            return null;
        }
        Map<String, Integer> map = new HashMap<>();


        if (config.equals("")) {
            return null;
        } else {
            String[] array = config.split("\\|");

            for (int i = 0; i < array.length; i++) {
                String keystr = array[i].substring(0, array[i].indexOf(",")).toString();
                if (Integer.valueOf(keystr).equals(courseId)) {
                    map.put(array[i].substring(array[i].indexOf(",") + 1, array[i].lastIndexOf(",")).toString(),
                            Integer.valueOf(array[i].substring(array[i].lastIndexOf(",") + 1, array[i].length())));
                    return map;
                }
            }

        }

        return null;
    }

    public int getConfigShare(int cid) {

        // Returns the saved type for cid, or 0 when nothing is saved.
        APPSHARE appShare = (APPSHARE) pService.getAsObject("ConfigShare");
        if (appShare != null && appShare.getShmap() != null && appShare.getShmap().get(cid) != null) {

            return appShare.getShmap().get(cid);
        }
        return 0;
    }

    public void setConfigShare(int cid, int shtype) {

        APPSHARE appshare = (APPSHARE) pService.getAsObject("ConfigShare");

        Map<Integer, Integer> shmap = new HashMap<>();

        if (appshare != null) {
            // An existing non-empty map is updated in place. Otherwise a new map holding only this
            // entry is attached before the whole object is put back.
            if (appshare.getShmap().size() != 0) {
                appshare.getShmap().put(cid, shtype);
            } else {
                shmap.put(cid, shtype);
                appshare.setShmap(shmap);
            }
        } else {
            appshare = new APPSHARE();
            shmap.put(cid, shtype);
            appshare.setShmap(shmap);
        }

        pService.put("ConfigShare", appshare);

    }

    /*
      根据章节id 判断试题是否答过
     */
    public String getDidChaptId(int cid) {

        Object objmap = pService.getAsObject("SaveDidid");

        LinkedHashMap<Integer, String> didmap = null;

        if (objmap != null) {
            // The stored value is a raw LinkedHashMap from chapter id to a string of accumulated
            // ids.
            didmap = (LinkedHashMap) objmap;
            if (didmap.get(cid) != null) {
                return didmap.get(cid);
            }
        }
        return null;
    }

    /*
    存储答过的试题章节id 和 题目id
     */
    public void SaveDidChaptId(int cid, String Did) {

        // Chapter id 0 is ignored.
        if (cid != 0) {
            Object objmap = pService.getAsObject("SaveDidid");

            LinkedHashMap<Integer, String> didmap = null;

            if (objmap != null) {
                didmap = (LinkedHashMap) objmap;
            }
            if (didmap == null) {
                didmap = new LinkedHashMap<Integer, String>();
            }

            // A new id is appended to the existing string with no separator, so "ab" then "cd"
            // gives "abcd". A null Did falls to the else branch and replaces any existing string
            // with null.
            if (didmap.size() != 0 && didmap.get(cid) != null && Did != null) {
                didmap.put(cid, didmap.get(cid) + Did);
            } else {
                didmap.put(cid, Did);
            }

            pService.put("SaveDidid", didmap);
        }

    }


}
