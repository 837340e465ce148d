/*
 * Keeps a per-course question bank in sync with the server and loads it into the database.
 * checkUpdate sends the version stored for the course id to the server and then does one of three
 * things: prompts the user, downloads silently, or reports straight to the listener. A background
 * thread streams the JSON into a file under the external cache directory and posts progress and
 * outcome codes to mHandler. The finish code runs initQuestionJsonData, which parses the file with
 * Gson, caches the entities in memory by course id and inserts them into the database. All state
 * lives on one shared instance, and isChecking blocks a second check while one is running.
 */
package com.greendao.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.greendao.entity.CourseEntity;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.entity.UpdateBean;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.util.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 异步下载更新：1.本地json题库表；2.加载对应json文件到数据库;
 * 单例模式；checkUpdate()检查更新，异步下载对应的json表到本地缓存目录，
 * 下载完成后 -->initQuestionJsonData 加载数据到数据库逻辑
 */
public class OffLineQuestionDataUtil {

    /**
     * Activity used for dialogs, strings and file reads. Each accepted checkUpdate call replaces
     * it.
     */
    private Activity mContext;
    /**
     * Message codes that the download thread posts to mHandler. They only need to be distinct.
     */
    private static final int DOWNLOAD = 1; // 下载中
    private static final int DOWNLOAD_FINISH = 2; // 下载结束
    private static final int DOWNLOAD_NO_SDCARD = 3; // 不存在sd卡
    private static final int DOWNLOAD_ERROR = 4; // 下载失败

    /**
     * Prefix for the stored version key. The course id is appended, so course 12 uses
     * "tiku_json_version12".
     */
    private static final String SAVE_VERSION_KEY = "tiku_json_version";
    private Dialog mDownloadDialog;
    private ProgressBar mProgress;
    private TextView tViewpr;
    /**
     * Byte offset to resume from. It is set to the existing file length when a partial file is
     * found and is used as the seek position on a 206 reply.
     */
    private long len;

    /**
     * Percentage from 0 to 100. The download thread writes it and mHandler reads it to update the
     * progress bar.
     */
    private int progress; // 下载进度
    /**
     * Set by the progress dialog's cancel button and checked after each chunk is written.
     * downloadNewJson resets it.
     */
    private boolean cancelUpdate = false; // 是否取消更新
    private String mSavePath; // 保存目录
    private File saveFile; // 下载文件名
    private String downLoadUrl; // 附件下载路径
    /**
     * True from the start of a server check until an outcome is reported. While it is true,
     * checkUpdate refuses a new check.
     */
    private boolean isChecking = false; // 是否检查中
    /**
     * Also decides whether mHandler touches the progress views, which exist only once
     * showDownloadDialog has run.
     */
    private boolean showDialog = false;// 是否显示对话框
    /**
     * Version reported by the server. It is saved under SAVE_VERSION_KEY + pid once the download
     * request is answered with 200 or 206.
     */
    private String version; // 新版本号
    private String pid; // 题库id
    private OnDownloadListener listener; // 下载监听

    // 获取缓存的题库数据
    public List<CourseEntity> getCacheDatas(String pid) {
        // Returns null for an empty id and for a course not yet loaded in this process.
        if (TextUtils.isEmpty(pid))
            return null;
        return cacheDatas.get(pid);
    }

    // 本地题库表对象(key:pid)
    private Map<String, List<CourseEntity>> cacheDatas = new HashMap<>();

    /**
     * Holder idiom: the JVM creates INSTANCE when getInstance first touches this class.
     */
    private static class OffLineQuestionDataUtilHolder {
        private static final OffLineQuestionDataUtil INSTANCE = new OffLineQuestionDataUtil();
    }

    public static final OffLineQuestionDataUtil getInstance() {
        return OffLineQuestionDataUtilHolder.INSTANCE;
    }

    /**
     * Only one listener is kept, and it receives every outcome of every check.
     */
    public void setDownloadListener(OnDownloadListener listener) {
        this.listener = listener;
    }

    /**
     * 检查题库json更新
     */
    public void checkUpdate(Activity mContext, Integer courseId, boolean showDialog) {
        // A running check or missing arguments are reported as success with a null path. The "no
        // download needed" branches send the same signal.
        if (isChecking || mContext == null || courseId == null) {
            if (listener != null)
                listener.onDownloadSuccess(null);
            return;
        }
        this.mContext = mContext;
        this.pid = String.valueOf(courseId);
        this.showDialog = showDialog;
        // Without a network the listener gets a failure, and isChecking is left unchanged.
        if (EduolGetUtil.isNetWorkConnected(mContext)) {
            isChecking = true;
            // The request carries the version last saved for this course, or 0 if none is saved.
            EduolGetUtil.checkUpdate(getUrl(pid, LocalDataUtils.getInstance().getValueForApplication(SAVE_VERSION_KEY + pid)), new CommonSubscriber<UpdateBean>() {
                @Override
                protected void onFail(String message, int code, boolean isNetWorkError) {
                    isChecking = false;
                    if (listener != null) {
                        listener.onDownloadFailed();
                    }
                }

                @Override
                protected void onSuccess(UpdateBean t) {
                    String type = t.getType();
                    version = t.getVersion();
                    // "-1" means a newer version exists. "1" means the local version is current.
                    // Any other type ends the check as a success with a null path.
                    if ("-1".equals(type)) {
                        // 有新版本，下载新json
                        if (OffLineQuestionDataUtil.this.showDialog) {
                            showNoticeDialog(version);
                        } else {
                            downloadNewJson();
                        }
                    } else if ("1".equals(type)) {
                        try {
                            // 判断默认 pid +".json文件是否存在
                            File jsonFile = new File(isExistDir("tiku" + File.separator + pid), File.separator + pid + ".json");
                            if (jsonFile.exists()) {
                                // 重新下载并加载到数据库中；
                                OffLineQuestionDataUtil.this.showDialog = false;
                                downloadNewJson();
                            } else {
                                if (listener != null) {
                                    isChecking = false;
                                    listener.onDownloadSuccess(null);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (listener != null) {
                            isChecking = false;
                            listener.onDownloadSuccess(null);
                        }
                    }
                }
            });
        } else {
            if (listener != null) {
                listener.onDownloadFailed();
            }
        }
    }

    /**
     * For pid "12" with nothing stored, or with "default" stored, the result ends in
     * "?pid=12&version=0". With "5" stored it ends in "&version=5".
     */
    private String getUrl(String pid, String value) {
        if (TextUtils.isEmpty(pid))
            return "";
        return "/Export/json/VersionCheckNoLogin.do?"
                + "pid=" + pid +
                "&version=" + (TextUtils.isEmpty(value) || "default".equals(value) ? "0" : value);
    }

    /**
     * Confirm leads to the progress dialog and the download. Cancel ends the check and reports a
     * failure.
     */
    private void showNoticeDialog(final String version) {
        // 构造对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getString(R.string.main_updata_now) + version);
        builder.setMessage(mContext.getString(R.string.main_updata_now_sure));
        // 更新
        builder.setPositiveButton(mContext.getString(R.string.main_updata_now_up), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 显示下载对话框
                showDownloadDialog(version);
            }
        });
        // 稍后更新
        builder.setNegativeButton(mContext.getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                isChecking = false;
                if (listener != null) {
                    listener.onDownloadFailed();
                }
            }
        });
        Dialog noticeDialog = builder.create();
        // The dialog is shown only while the activity is alive.
        if (mContext != null && !mContext.isFinishing()) {
            noticeDialog.show();
        }
    }

    /**
     * The dialog cannot be dismissed with back. Its cancel button sets cancelUpdate, so the thread
     * stops after the chunk it is writing. The download starts even if the dialog could not be
     * shown.
     */
    private void showDownloadDialog(String version) {
        // 构造软件下载对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(mContext.getString(R.string.main_updata_top) + version);
        builder.setCancelable(false);
        // 给下载对话框增加进度条
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.softupdate_progress_item, null);
        mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
        tViewpr = (TextView) v.findViewById(R.id.txt_progress);
        builder.setView(v);
        // 取消更新
        builder.setNegativeButton(mContext.getString(R.string.main_updata_cancel_up), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // 设置取消状态
                cancelUpdate = true;
                isChecking = false;
                if (listener != null) {
                    listener.onDownloadFailed();
                }
            }
        });
        mDownloadDialog = builder.create();
        if (mContext != null && !mContext.isFinishing()) {
            mDownloadDialog.show();
        }
        // 下载文件
        downloadNewJson();
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(String absolutePath);

        void onDownloadFailed();
    }

    /**
     * 异步下载 json表
     */
    public void downloadNewJson() {
        // Clears any earlier cancellation so it cannot stop this new download.
        cancelUpdate = false;
        new downloadThread().start();
    }

    /**
     * 下载文件线程
     */
    private class downloadThread extends Thread {
        @Override
        public void run() {
            try {
                // 判断SD卡是否存在
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    // Creates or reuses tiku/<pid> under the app's external cache directory and
                    // targets <pid>.json inside it.
                    mSavePath = isExistDir("tiku" + File.separator + pid);
                    saveFile = new File(mSavePath, File.separator + pid + ".json");

                    // 下载文件
                    downLoadUrl = "http://questions.example//Export/json/ExportJsonNewNoLogin.do?pid=" + pid;
                    URL url = new URL(com.taltevan.base.common.BaseConstant.serverUrl(downLoadUrl));
                    HttpURLConnection conn;
                    conn = (HttpURLConnection) url.openConnection();
                    // Asks for the body without compression, so the content length and the Range
                    // offset both count raw file bytes.
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    if (saveFile.exists()) {
                        // Resumes a partial file. For a 4096-byte leftover the header is "Range:
                        // bytes=4096-".
                        conn.setRequestProperty("Range", "bytes=" + saveFile.length() + "-");
                        len = saveFile.length();
                    } else {
                        saveFile.createNewFile();
                    }
                    conn.setConnectTimeout(20000);
                    conn.setReadTimeout(20000);
                    conn.connect();
                    // A 200 reply carries the whole body and is written from offset 0. A 206 reply
                    // carries the remainder and is written from len.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK || conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL) {

                        // 保存当前json version
                        LocalDataUtils.getInstance().setValueForApplication(SAVE_VERSION_KEY + pid, version);

                        // This is -1 when the server sends no length, which keeps progress at 0.
                        // On a 206 it is the remaining length, so the percentage covers this
                        // transfer only.
                        int length = conn.getContentLength();
                        InputStream ins = conn.getInputStream();
                        File file = new File(mSavePath);
                        if (!file.exists()) {
                            // 判断指定文件夹是否存在
                            file.mkdir();
                        }
                        int count = 0;
                        RandomAccessFile mRAF = null;
                        try {
                        // "rwd" mode writes file content to storage synchronously on each write.
                        mRAF = new RandomAccessFile(saveFile, "rwd");
                        mRAF.seek(conn.getResponseCode() == HttpURLConnection.HTTP_PARTIAL ? len : 0);
                        byte[] buf = new byte[1024];
                        while (true) {
                            int numread = ins.read(buf);
                            count += Math.max(numread, 0);
                            // 计算进度条位置
                            progress = length > 0 ? (int) (((float) count / length) * 100) : 0;
                            // 更新进度
                            if (listener != null) {
                                // Progress is posted only when a listener is set.
                                mHandler.sendEmptyMessage(DOWNLOAD);
                            }
                            // read returns -1 at the end of the stream. A cancelled download
                            // breaks out below without posting DOWNLOAD_FINISH, so nothing is
                            // imported.
                            if (numread <= 0) {
                                // 下载完成
                                mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
                                break;
                            }
                            // 写入文件
                            mRAF.write(buf, 0, numread);

                            if (cancelUpdate) {
                                break;
                            }
                        }
                        } finally {
                            // Closes the file, the stream and the connection whether the loop
                            // ended normally, was cancelled or threw.
                            if (mRAF != null) {
                                mRAF.close();
                            }
                            ins.close();
                            conn.disconnect();
                        }
                    } else {
                        mHandler.sendEmptyMessage(DOWNLOAD_ERROR);
                    }
                } else {
                    mHandler.sendEmptyMessage(DOWNLOAD_NO_SDCARD);
                }
            } catch (Throwable e) {
                // Any error in the thread is reported from this background thread, not from
                // mHandler.
                isChecking = false;
                if (listener != null) {
                    listener.onDownloadFailed();
                }
            }
            // 取消下载对话框显示
            if (mDownloadDialog != null) {
                mDownloadDialog.dismiss();
            }
        }
    }

    /**
     * Returns the absolute path of dirName under the app's external cache directory. mkdirs
     * returns false when the directory already exists, and then createNewFile has no effect on it.
     */
    private String isExistDir(String dirName) throws IOException {
        // 下载位置
        File filedir = new File(BaseApplication.getInstance().getExternalCacheDir(), dirName);
        if (!filedir.mkdirs()) {
            filedir.createNewFile();
        }
        return filedir.getAbsolutePath();
    }

    /**
     * 将下载的json表存入本地数据库表中
     */
    public void initQuestionJsonData() {
        // Runs through mHandler after DOWNLOAD_FINISH and reads saveFile and pid as the last
        // download left them.
        try {
            String json = readExternal(mContext, saveFile);
            Gson gson = new Gson();
            Type type = new TypeToken<List<CourseEntity>>() {
            }.getType();
            ArrayList<CourseEntity> courseDatas = new ArrayList<>();
            // An empty file parses to null. An empty list is then cached and passed on for insert.
            List<CourseEntity> courseEntityList = gson.fromJson(json, type);
            if (courseEntityList != null && courseEntityList.size() > 0) {
                for (CourseEntity entity : courseEntityList) {
                    // courseDatas is passed to each non-null entity's setDataToDB. Whatever those
                    // calls leave in the list is cached and inserted.
                    if (entity != null)
                        entity.setDataToDB(courseDatas);
                }
            }
            // 缓存对象 pid:List<CourseEntity>
            cacheDatas.put(pid, courseDatas);
            if (listener != null) {
                // The listener hears of success with the save directory before the database
                // insert. If the insert fails, it also gets onDownloadFailed.
                listener.onDownloadSuccess(mSavePath);
            }
            // 插入数据库
            if (new CourseDaoUtils().insert(courseDatas)) {
                // 重命名缓存id.json
                if (saveFile != null && saveFile.exists()) {
                    // For pid 12, .../tiku/12/12.json becomes .../tiku/12/cache12.json, so the
                    // next type "1" reply finds no 12.json and skips the re-download.
                    File cacheFile = new File(saveFile.getParent() + File.separator + "cache" + pid + ".json");
                    saveFile.renameTo(cacheFile);
                    saveFile.delete();
                }
            } else {
                if (listener != null) {
                    listener.onDownloadFailed();
                }
            }
            isChecking = false;
        } catch (Throwable e) {
            isChecking = false;
            if (listener != null) {
                listener.onDownloadFailed();
            }
        }
    }

    /**
     * Reads the whole file as UTF-8 text, or returns "" when external storage is not mounted.
     */
    public static String readExternal(Context context, File file) throws IOException {
        String result = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//安卓sd文件是否可用
            FileInputStream fis = new FileInputStream(file);
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = fis.read(buffer);
            while (len > 0) {
                bytes.write(buffer, 0, len);
                len = fis.read(buffer);
            }
            fis.close();
            result = bytes.toString("UTF-8");
        }
        return result;
    }

    /**
     * Runs each message on the looper of the thread that built the singleton, so progress views
     * and the import are handled there rather than on the download thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 正在下载
                case DOWNLOAD:
                    // 设置进度条位置
                    if (showDialog) {
                        mProgress.setProgress(progress);
                        tViewpr.setText(mContext.getString(R.string.main_updata_loading) + progress + "%");
                    }
                    break;
                case DOWNLOAD_FINISH:
                    // Parsing and the database insert both happen in this handler call.
                    initQuestionJsonData();
                    break;
                case DOWNLOAD_NO_SDCARD:
                    ToastUtils.showShort(mContext.getString(R.string.main_updata_select_sd));
                    isChecking = false;
                    if (listener != null) {
                        listener.onDownloadFailed();
                    }
                    break;
                case DOWNLOAD_ERROR:
                    ToastUtils.showShort(mContext.getString(R.string.connect_error));
                    isChecking = false;
                    if (listener != null) {
                        listener.onDownloadFailed();
                    }
                    break;
            }
        }
    };
}
