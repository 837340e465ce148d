/*
 * Holds shared keys and values for the app: preference keys, EventBus event type strings, request
 * codes, server addresses and storage paths. Most are compile-time literals. URL_USER_PRIVACY and
 * the two video cache paths are instead computed during class initialisation from BaseApplication.
 * So the first access to any member of Constant must happen after BaseApplication can supply its
 * context and files directories. Event strings are matched with equals by subscribers, so each
 * value must stay exactly as written.
 */
package com.fenriren.eduol.base;

import android.os.Environment;

import com.fenriren.eduol.R;
import com.taltevan.base.common.BaseConstant;

import java.io.File;

/**
 * 关于URL的类
 */
public class Constant extends BaseConstant {
    /**
     * Key under which the login token is stored or passed.
     */
    public static final String TOKEN = "token";
    //分页每页大小
    public static final int PAGE_SIZE = 15;
    public static final String SP_SEARCH_COURSE_HISTORY = "SEARCH_COURSE_HISTORY";

    /**
     * 腾讯定位用key
     */
    public static final String TENCENTCITYID = "YOUR_TENCENT_MAP_KEY";
    /*
     * 腾讯APPkey
     */
    public static final String APPOINTMENTSTR = "YOUR_WECHAT_APP_ID";

    /**
     * MIME types used when uploading video and image files.
     */
    public static final String UPLOAD_FILE_VIDEO = "video/mp4";
    public static final String UPLOAD_FILE_IMAGE = "image/png";
    public static final String URL_FITST = "http://www.eduapp.example";
    public static final String URL_IMG = "http://tk.eduapp.example//static/themes/base/images/app/";
    public static final String URL_HTML = "http://img.eduapp.example/app/";
    /*
     * qq应用签名
     */
    public static final String APP_SIGN = "YOUR_APP_SIGNATURE";

    /*关于*/
    public static final String URL_ABOUT = "http://mp.weixin.qq.com/s?__biz=MjM5MTQ3NTc5Mw==&mid=402503799&idx=1&sn=bba9268514f26257259fc7b4a387294c&scene=1&srcid=0816cuHs1hYhmkrHowf8kXFx#rd";

    public static final String URL_IMGS = "http://m.eduapp.example/";
    public static final String URL_ITEM_IMGS = "http://img.eduapp.example/";
    public static final String URL_EXPLAIN = "http://www.eduapp.example/m/app/memo.html";
    //服务协议
    public static final String URL_USER_AGREEMENT = "http://www.eduapp.example/apphtml/userxy.html";
    //隐私政策
    public static final String URL_USER_PRIVACY = BaseApplication.getAppContext().getString(R.string.url_user_privacy);

    //删除须知
    public static final String URL_USER_DELETE_NOTICE = "http://www.eduapp.example/apphtml/zxxz.html";
    public static final String XKWPHONES = "app";
    public static final String XKWPHONE = "xkwphone";

    /**
     * Ends with "?", so the query parameters must be appended directly with no separator of their
     * own.
     */
    public static final String EDU_EXPORT_NEW_JSON = "http://tk.eduapp.example//Export/json/ExportJsonNewNoLogin.do?";

    //新推广
    public static final String URL_COURSE_AD_IMG = "http://m.eduapp.example/images/2.png";
    public static final String URL_COURSE_AD = "https://tk.eduapp.example/m/free_ck.html?tdsourcetag=s_pcqq_aiomsg";
    //版本更新地址
    public static final String EDU_VERSION_CHECK = "/Export/json/VersionCheckNoLogin.do?";
    // TODO添加挂件更新地址
    public static final String EDU_CHANGE_LIST = "";

    /**
     * Posted by BaseWebViewClient after it opens a weixin: link. BaseWebViewActivity.Event reacts
     * to it.
     */
    public static final String EVENT_TYPE_REFRESH = "EVENTBUS_TYPE_REFRESH";
    public static final String EVENT_SELECT_VIDEO_TOP = "SELECT_VIDEO_TOP";
    public static final String EVENT_SELECT_MY_COURSE = "SELECT_MY_COURSE";
    /**
     * Subscribers compare the value exactly, including its mixed-case letters.
     */
    public static final String EVENT_IS_LOGIN = "ISlOGIN";
    public static final String EVENT_SELECT_COURSE_SUBJECT = "SELECT_COURSE_SUBJECT";
    public static final String EVENT_SELECT_COURSE_SUBJECT_REFRESH = "SELECT_COURSE_SUBJECT_REFRESH";
    public static final String EVENT_SELECT_COURSE_SUBJECT_SHOW = "SELECT_COURSE_SUBJECT_SHOW";
    public static final String EVENT_SELECT_COURSE = "selectCourse";
    public static final String EVENT_LOGIN_OUT = "FINISH_LOGIN";
    public static final String EVENT_SHOWTBS = "SHOWTBS";

    /**
     * The value differs from the name, and it is the value that gets compared.
     */
    public static final String SELECT_COUSER_ONE = "SELECT_PERSONAL_ONE";
    public static final String SELECT_CITY_HOME = "SELECT_CITY_HOME";
    public static final String SELECT_PERSONAL = "SELECT_PERSONAL";
    public static final String SELECT_COUSER_ID_ZK = "SELECT_COUSER_ID_ZK";
    public static final String INTENT_SUBCOURSE = "subCourse";
    public static final String EVENT_GO_HOME = "GO_HOME";

    //note 下载wifi开关
    public static final String SP_DOWNLOAD_WIFI = "WIFI";

    public static final String EVENT_SYNC_TESTBANK = "SYNC_TESTBANK";
    public static final String EVENT_TESTBANK_NEXT_QUESTION = "NEXT_QUESTION"; //下一题
    public static final String EVENT_TESTBANK_GO_SPECIFY_QUESTION = "GO_SPECIFY_QUESTION"; //跳转至指定题

    public static final String EVENT_CHANGE_NICK_NAME = "CHANGE_NICK_NAME";        //修改昵称

    //intent key object
    public static final String INTNET_KEY_OBJECT = "intent_key_object";
    //search history
    public static final String SP_SEARCH_HISTORY = "search_history";

    /**
     * Preference key "items", stored under that exact string.
     */
    public static final String SP_ITEM_IDS = "items";
    //购买课程自增
    public static final String EVENT_TO_BUY_COURSE = "TO_BUY_COURSE";
    //重复购买相同课程，我的课程自增
    public static final String EVENT_TO_MY_COURSE = "TO_MY_COURSE";



    /**
     * 我的课程复购以及推荐座次数据
     */
    //我的课程 刷新列表
    public static final String EVENT_MY_COURSE_LIST = "MY_COURSE_LIST";
    public static final String EVENT_MY_COURSE_TO_REBUY = "MY_COURSE_TO_REBUY";

    public static final String EVENT_MY_COURSE_REBUY_IDS = "MY_COURSE_REBUY_IDS";  //可复购人id
    public static final String EVENT_MY_COURSE_ITEM_IDS = "MY_COURSE_ITEM_IDS";  //所有的item id

    public static final String SP_QUESTION_SHOW_STOP_TIME = "QUESTION_SHOW_STOP_TIME";

    //复购课程，复购弹出框，SP存储每个课程的状态
    public static final String EVENT_MY_COURSE_REBUY_POP = "MY_COURSE_REBUY_POP";

    public static final String SP_LOGIN_TYPE_PASSWORD = "LOGIN_TYPE_PASSWORD";

    /**
     * A compile-time false, so any code guarded by this flag is skipped.
     */
    public static final boolean IS_SHANYAN_ENABLE = false;   //默认关闭

    public static final String EVENT_DOWN_VIDEO_COMPLETED = "DOWN_VIDEO_COMPLETED";

    public static final String EVENT_REFRESH_MY_COURSE = "REFRESH_MY_COURSE";
    public static final String EVENT_REFRESH_MY = "REFRESH_MY"; //刷新"我的"

    public static final String SAVE_VIDEO_TIME = "SAVE_VIDEO_TIME";    //保存播放的视频时间

    /**
     * Request code 1 for startActivityForResult. It is matched against the requestCode in
     * onActivityResult.
     */
    public static final int START_ACTIVITY_FOR_RESULT = 0X01;


    /**
     * Looks up the external files directory on every call, which is once for each cache path. When
     * that lookup returns null, it falls back to the internal files directory, so it returns a
     * path in either case.
     */
    private static String filesDirPath() {
        File dir = BaseApplication.getInstance().getExternalFilesDir(null);
        if (dir == null) {
            dir = BaseApplication.getInstance().getFilesDir();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Also evaluated when the class loads. getExternalFilesDir(null) returns null when shared
     * storage is unavailable, and the internal files directory is used instead.
     */
    public static final String PATH_VIDEO_CACHE_ONE = filesDirPath() + File.separator + "ChapterVideoCache/";
    /**
     * The same base directory as PATH_VIDEO_CACHE_ONE, but the folder name starts with a dot,
     * which hides it from normal file listings.
     */
    public static final String PATH_VIDEO_CACHE_TWO = filesDirPath() + File.separator + ".ChapterVideoCache/";
    /**
     * Unlike the cache paths, this one is rooted at the top of shared external storage, not the
     * app's own files directory.
     */
    public static final String PATH_COURSE_PPT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/CourseVideoPPT/";

    public static final String URL_MINE_STUDENT_INFOR = "https://tk.eduapp.example/m/archives/h5/StudentInfor.html";




}
