/*
 * Shows a bottom popup that lists courses as groups of videos, and can start downloads of every
 * bought video with the FileDownloader library while saving a record of each in the local video
 * cache table. Both constructors inflate the view, build the inner popupWindow and the list
 * adapter, and fill the badge that counts cached downloads. showAsDropDown displays the window and
 * dims the activity, and the dismiss listener undims it. The download-all button runs
 * HandlerDownload on a worker thread, which then posts UPDATA_ADAPTER to the handler to refresh
 * the list and the badge. The shared downloadLIsteners writes task progress into FileDownloader's
 * database and marks cache rows finished by URL.
 */
package com.fenriren.eduol.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.base.Constant;
import com.fenriren.eduol.db.database.DBManager;
import com.fenriren.eduol.db.table.VideoCacheT;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.course.OrderDetial;
import com.fenriren.eduol.entity.video.Video;
import com.fenriren.eduol.pay.PinnedHeaderExpandableListView;
import com.fenriren.eduol.ui.activity.mine.MineOfflineVideoSucAct;
import com.fenriren.eduol.ui.adapter.mine.VideosDwonExbleListAdapter;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.FileDownloadLIsteners;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.ui.DialogUtil;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.model.FileDownloadModel;
import com.taltevan.base.common.BaseConstant;
import com.taltevan.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 * 下载PopWindow管理
 * */
public class VideosDwonLoadPop extends PopupWindow implements
        ExpandableListView.OnGroupClickListener,
        ExpandableListView.OnChildClickListener,
        PinnedHeaderExpandableListView.OnHeaderUpdateListener {

    private Activity context;
    private PopupWindow popupWindow;
    private PinnedHeaderExpandableListView mycourse_explist_pop;
    private TextView selfgmt_close_pop, video_all_pop, video_my_pop, video_cahesnum_pop;//下载的数量
    private List<Course> listCourses;

    /**
     * Shared with the adapter and used on the main thread by DownNUm and the completion callback.
     * Each query reopens it first.
     */
    private DBManager dbManager;
    /**
     * When null, each listed Course becomes the top-level course of its cache records. Otherwise
     * vCourse is the course and each listed Course becomes the subject.
     */
    private Course vCourse;//选择了那个系统
    /**
     * The message code that handler matches to refresh the list after a bulk download.
     */
    private int UPDATA_ADAPTER = 1;
    /**
     * FileDownloader's own task database. The listener writes progress into it so that a later
     * HandlerDownload run can find a task by its stored id.
     */
    private FileDownloadDatabase database;
    private VideosDwonExbleListAdapter cadapter;
    private ICourseComfig icomfig;//关闭PopWindow条转的接口

    /**
     * Only forwarded to the adapter, and null when the first constructor is used.
     */
    private OrderDetial orDetial;

    /**
     * Builds the whole popup at once. Nothing is shown until showAsDropDown is called.
     */
    public VideosDwonLoadPop(Activity context, ICourseComfig icomfig, List<Course> listCourses, Course vCourse, DBManager dbManager) {
        this.context = context;
        this.icomfig = icomfig;
        this.listCourses = listCourses;
        this.vCourse = vCourse;
        this.dbManager = dbManager;
        database = CustomComponentHolder.getImpl().getDatabaseInstance();
        View mView = initView(context);
        initData(mView);
    }

    /**
     * Same as the first constructor, plus the order detail that the adapter receives.
     */
    public VideosDwonLoadPop(Activity context, ICourseComfig icomfig, List<Course> listCourses, Course vCourse, DBManager dbManager, OrderDetial orDetial) {
        this.context = context;
        this.icomfig = icomfig;
        this.listCourses = listCourses;
        this.vCourse = vCourse;
        this.dbManager = dbManager;
        this.orDetial = orDetial;
        database = CustomComponentHolder.getImpl().getDatabaseInstance();
        View mView = initView(context);
        initData(mView);
    }


    @NonNull
    private View initView(Activity context) {
        View mView = View.inflate(context, R.layout.vidoes_dwon_ppw, null);
        // The multiply comes after an integer division, so a 1920 px window gives 1920 / 8 = 240,
        // then 240 * 5 = 1200 px, and a 1001 px window gives 625.
        mView.findViewById(R.id.selfgmt_conview_pop).getLayoutParams().height = EduolGetUtil.getWindowsHeigh(context) / 8 * 5;
        mView.findViewById(R.id.selfgmt_conview_pop).requestLayout();
        video_all_pop = (TextView) mView.findViewById(R.id.video_all_pop);
        video_my_pop = (TextView) mView.findViewById(R.id.video_my_pop);
        video_cahesnum_pop = (TextView) mView.findViewById(R.id.video_cahesnum_pop);
        selfgmt_close_pop = (TextView) mView.findViewById(R.id.selfgmt_close_pop);
        mycourse_explist_pop = (PinnedHeaderExpandableListView) mView.findViewById(R.id.mycourse_explist_pop);
        return mView;
    }


    private void initData(View mView) {
        // The inner window is the one that is shown, dismissed and reported by IsShowing.
        popupWindow = new PopupWindow(mView, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        selfgmt_close_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dimissWindow();
            }
        });
        video_all_pop.setOnClickListener(new AllDwonVideos());
        video_my_pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MineOfflineVideoSucAct.class);
                context.startActivityForResult(intent, 1);
            }
        });
        // The list must exist before the badge count. The adapter gets the chlick callback so that
        // its own download actions can refresh the badge.
        GetvidoesList(listCourses);
        DownNUm();
        // The close view takes focus so that it can receive the back key through the listener
        // below.
        selfgmt_close_pop.setFocusable(true);
        selfgmt_close_pop.setFocusableInTouchMode(true);
        selfgmt_close_pop.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    icomfig.close();
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }
                // Returns false, so the back event still goes on to other handlers after the popup
                // closes.
                return false;
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming that showAsDropDown applies to the activity window.
                WindowManager.LayoutParams attributes = context.getWindow().getAttributes();
                attributes.alpha = 1f;
                context.getWindow().setAttributes(attributes);
            }
        });
    }

    /*
     *
     * 关闭PopWindow
     */
    public void dimissWindow() {
        // The caller is told before the window goes away, which matches what the back-key path
        // does.
        icomfig.close();
        popupWindow.dismiss();
    }

    /**
     * 全部下载
     */
    private void HandlerDownload() {
        // New records are gathered here and inserted in one batch after the loop.
        List<VideoCacheT> vidoesCache = new ArrayList<VideoCacheT>();
        // This runs on a worker thread: its own handle, as the UI thread's Open() closes the shared one.
        DBManager dbManager = new DBManager(context);
        for (int i = 0; i < listCourses.size(); i++) {
            Course c = listCourses.get(i);
            List<Video> courseVideos = c.getVideos();
            if (courseVideos == null) continue;
            for (int j = 0; j < courseVideos.size(); j++) {
                Video video = courseVideos.get(j);
                // Videos that fail the purchase check are skipped completely, so they get neither
                // a task nor a record.
                if (IsToBuy(video)) {
                    // This must be built the same way as the URL that Downlaodm stores, because
                    // the cache lookup below compares the stored section_down_url with it.
                    String DownUrl = BaseConstant.serverUrl(video.getVideoUrl().replace("tk", "s1.v"));
                    String Title = video.getVideoTitle() + ".mp4";
                    // Three outcomes. isRun: there is no cache row, or its URL differs, so a task
                    // starts and a new record is written. isRun false with isRunTwo true: the row
                    // matches but FileDownloader has no model with this URL for the stored task
                    // id, so only the task restarts. Both false: the task is already tracked, so
                    // nothing happens.
                    boolean isRun = true,isRunTwo = true;
                    // Reopened on every iteration because each lookup runs against this worker's
                    // own handle.
                    dbManager.Open();
                    VideoCacheT vt = dbManager.SelectBySectionId(String.valueOf(video.getId()));
                    if (vt == null || vt.getSection_down_url() == null || !vt.getSection_down_url().equals(DownUrl)) {
                        isRun = true;
                        isRunTwo = true;
                    } else {
                        // A finished record's task id is cleared to "", so it has no model.
                        FileDownloadModel model = vt.section_down_frame_id == null || vt.section_down_frame_id.isEmpty() ? null
                                : CustomComponentHolder.getImpl().getDatabaseInstance().find(Integer.parseInt(vt.section_down_frame_id));
                        if (model != null && model.getUrl() != null && model.getUrl().equals(DownUrl)) {
                            isRun = false;
                            isRunTwo = false;
                        } else {
                            isRun = false;
                            isRunTwo = true;
                        }
                    }
                    if (!isRun && isRunTwo) {
                        // This is the restart path. No record is written, so the existing row
                        // keeps the task id it already had.
                        BaseDownloadTask task = FileDownloader.getImpl().create(DownUrl)
                                .setPath(Constant.PATH_VIDEO_CACHE_TWO + Title, false)
                                .setAutoRetryTimes(1)
                                .setCallbackProgressTimes(500)
                                .setMinIntervalUpdateSpeed(1000)
                                .setCallbackProgressMinInterval(1000)
                                .setTag(DownUrl + Title)
                                .setListener(downloadLIsteners);
                        task.start();
                    }
                    if (isRun) {
                        BaseDownloadTask task = FileDownloader.getImpl().create(DownUrl)
                                .setPath(Constant.PATH_VIDEO_CACHE_TWO + Title, false)
                                .setAutoRetryTimes(1)
                                .setCallbackProgressTimes(500)
                                .setMinIntervalUpdateSpeed(1000)
                                .setCallbackProgressMinInterval(1000)
                                .setTag(DownUrl + Title)
                                .setListener(downloadLIsteners);
                        // start() returns the task id. It is saved as section_down_frame_id, and
                        // the lookup above parses it back with Integer.parseInt.
                        int start = task.start();
                        VideoCacheT vCache = new VideoCacheT();
                        // Without a parent course, the listed course becomes the record's course,
                        // the video's chapter becomes the subject, and the subject name is a fixed
                        // label.
                        if (vCourse == null) {
                            vCache.course_id = c.getId();//系统Id
                            vCache.course_name = c.getName();
                            vCache.subject_id = video.getChapterId();
                            vCache.subject_name = "直播回顾";
                            Downlaodm(video, Title, vCache, String.valueOf(start));
                        } else {
                            vCache.course_id = vCourse.getId();//系统Id
                            vCache.course_name = vCourse.getName();
                            vCache.subject_id = c.getId();
                            vCache.subject_name = c.getName();
                            Downlaodm(video, Title, vCache, String.valueOf(start));
                        }
                        vidoesCache.add(vCache);
                    }

                }
            }
        }
        // Only runs when at least one new record was built, and the handle is reopened before each
        // call.
        if (vidoesCache.size() > 0) {
            dbManager.Open();
            dbManager.InsertMoreVideoCacheT(vidoesCache);
            dbManager.Open();
            dbManager.DeleteRepeatTheMessage();
        }
        // Closes only the handle this method created, so the shared dbManager is left alone.
        dbManager.Close();
    }

    /*
     *
     * 显示下载数量
     */
    public void DownNUm() {
        // The badge shows the number of rows returned. With 3 rows it reads "3", and with null or
        // none it is hidden.
        dbManager.Open();
        List<VideoCacheT> number = dbManager.SelectAllByDownLoad();
        if (number != null && number.size() != 0) {
            video_cahesnum_pop.setVisibility(View.VISIBLE);
            video_cahesnum_pop.setText(number.size() + "");
        } else {
            video_cahesnum_pop.setVisibility(View.GONE);
        }
    }

    /*
     *
     * 获取数据列表
     */
    public void GetvidoesList(List<Course> listCourses) {
        // The adapter shares dbManager and vCourse with this popup, so both read the same cache
        // table.
        cadapter = new VideosDwonExbleListAdapter(context, listCourses, chlick, vCourse, dbManager, orDetial);
        mycourse_explist_pop.setAdapter(cadapter);
        mycourse_explist_pop.setDividerHeight(0);
        mycourse_explist_pop.setOnHeaderUpdateListener(this);
        mycourse_explist_pop.setOnChildClickListener(this);
        mycourse_explist_pop.setOnGroupClickListener(this);
        // Read once before any group is expanded. While every group is collapsed, the flat count
        // is the number of groups.
        int groupCount = mycourse_explist_pop.getCount();
        for (int i = 0; i < groupCount; i++) {
            mycourse_explist_pop.expandGroup(i);
        }

    }

    /**
     * Created by the thread that builds the popup, so messages sent from the download worker are
     * handled there, where views can be updated.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATA_ADAPTER) {
                // Closes the loading dialog that AllDwonVideos opened before the worker started.
                DialogUtil.dismissLoadingDialog();
                if (cadapter != null) {
                    cadapter.notifyDataSetChanged();
                    DownNUm();
                }

            }
        }
    };

    /*
     *
     * 全部下载
     */
    public class AllDwonVideos implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Without courses there is nothing to download, so no loading dialog is shown.
            if (null == listCourses) return;
            DialogUtil.showLoadingDialog(context);
            Thread thr = new Thread("syncThread1") {
                @Override
                public void run() {
                    super.run();
                    synchronized (this) {
                        try {
                            HandlerDownload();
                            // Waits 500 ms after the batch before the refresh message is sent.
                            sleep(500);
                            Message msg = new Message();
                            msg.what = UPDATA_ADAPTER;
                            // Posting the message hands the list and badge refresh back to the
                            // handler's thread.
                            handler.sendMessage(msg);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            thr.start();
        }
    }

    /**
     * 是否显示
     */
    public boolean IsShowing() {
        // Reports on the inner popupWindow, not on this object's own PopupWindow state.
        if (null != popupWindow) return popupWindow.isShowing();
        return false;
    }


    public void showAsDropDown(View vParent) {
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        // Despite the method name, the window is placed at the bottom of vParent's window, not
        // anchored below it.
        popupWindow.showAtLocation(vParent, Gravity.BOTTOM, 0, 0);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.update();
        /**设置背景透明度*/
        WindowManager.LayoutParams attributes = context.getWindow().getAttributes();
        // Dims the activity behind the popup. The dismiss listener sets it back to 1.
        attributes.alpha = 0.5f;
        context.getWindow().setAttributes(attributes);
    }

    /**
     * 填充缓存记录
     */
    private void Downlaodm(Video video, String Title, VideoCacheT vCache, String section_down_frame_id) {
        // Fills a new cache record in place. The status and the play position both start at "0",
        // and the saved path is where the task writes the file.
        vCache.section_id = video.getId();//章节Id
        vCache.section_name = video.getVideoTitle();//章节名字
        vCache.section_type = String.valueOf(video.getMateriaProper());//章节类型;
        vCache.section_down_url = BaseConstant.serverUrl(video.getVideoUrl().replace("tk", "s1.v"));//下载链接;
        vCache.section_down_status = "0";//下载的状态
        vCache.section_paly_time = "0";//播放的位置
        vCache.section_down_over_url = Constant.PATH_VIDEO_CACHE_TWO + Title;//下载完后的链接
        vCache.section_down_frame_id = section_down_frame_id;//下载任务Id
    }

    /**
     * 适配器中下载，暂停下载完成等接口
     */
    VideosDwonExbleListAdapter.ChlickVidoe chlick = new VideosDwonExbleListAdapter.ChlickVidoe() {

        // The adapter calls this after its own download actions so that the count badge stays
        // current.
        @Override
        public void UpDownView() {
            DownNUm();
        }
    };

    /**
     * 判断是否已购买
     */
    private boolean IsToBuy(Video video) {
        // Stays null when the video has no subcourse id or that id is 0, so only the state check
        // can then return true.
        Map<String, Integer> materiaBuy = null;
        if (null != video.getSubcourseId() && video.getSubcourseId() != 0)
            materiaBuy = LocalDataUtils.getInstance().getMateriaBuy(video.getSubcourseId());
        // A state of 4 counts as bought without looking at the purchase map.
        if (video.getState().equals(4)) return true;
        if (materiaBuy != null && materiaBuy.entrySet().iterator().hasNext()) {
            for (Map.Entry<String, Integer> entry : materiaBuy.entrySet()) {
                // Matching is by substring in either direction. For example, a property of "12"
                // and a key of "1" match, and so do a property of "1" and a key of "12".
                if (video.getMateriaProper().indexOf(entry.getKey()) > -1 || entry.getKey().indexOf(video.getMateriaProper()) > -1)
                    return true;
                else
                    return false;
            }
        } else {
            return false;
        }
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        // Returns false so that a child click is not consumed here and normal handling goes on.
        return false;
    }

    /**
     * 不可闭合
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        // Consumes every group click. Since GetvidoesList expands all groups, they stay expanded.
        return true;
    }


    @Override
    public View getPinnedHeader() {
        // A new header view is inflated on each call. Clicks on it are cleared so they do nothing.
        View headerView = (View) context.getLayoutInflater().inflate(
                R.layout.video_download_item, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        headerView.setOnClickListener(null);
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // -1 means no group is visible, and then the header text is left as it was.
        if (firstVisibleGroupPos != -1) {
            Course firstVisibleGroup = (Course) cadapter.getGroup(firstVisibleGroupPos);
            TextView textView = (TextView) headerView
                    .findViewById(R.id.course_group_contitle);
            textView.setText(firstVisibleGroup.getName());
        }
    }

    /**
     * 关闭pop的回调
     */
    public interface ICourseComfig {
        void close();
    }

    //下载的监听器
    FileDownloadLIsteners downloadLIsteners = new FileDownloadLIsteners() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);
            // Each callback ignores tasks that were not started with this listener.
            if (task.getListener() != downloadLIsteners) return;
            FileDownloadModel m = setFileDownLoadMode(task, soFarBytes, totalBytes);
            if (database != null) {
                // Writes a model built from the task's current state, so FileDownloader's record
                // keeps the task's URL and path.
                database.update(m);
            }
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            if (task.getListener() != downloadLIsteners) return;
            if (database != null) {
                // Saves the total size, ETag and file name once the connection is made.
                database.updateConnected(task.getId(), totalBytes, task.getEtag(), task.getFilename());
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            if (task.getListener() != downloadLIsteners) return;
            ToastUtils.showShort("《" + task.getFilename() + "》" + BaseApplication.getInstance().getString(R.string.main__download_completed));
            DownNUm();
            dbManager.Open();
            // Marks the cache row whose stored URL matches this task. This only works because it
            // was stored with the same rewrite as DownUrl.
            dbManager.UpdateBySectionDownUrl(task.getUrl());
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            if (task.getListener() != downloadLIsteners) return;
            // A result of -1, 3, 4, or any code not listed keeps the general message. Code 2 adds
            // the file name in front when there is one.
            int error = EduolGetUtil.DownloadError(task.getErrorCause());
            String mg = BaseApplication.getInstance().getString(R.string.cache_down_error34);
            if (error != -1) {
                switch (error) {
                    case 1:
                        mg = BaseApplication.getInstance().getString(R.string.cache_down_error1);
                        break;
                    case 2:
                        if (null != task.getFilename() && task.getFilename().length() > 0)
                            mg = "《" + task.getFilename() + "》" + BaseApplication.getInstance().getString(R.string.cache_down_error2);
                        else
                            mg = BaseApplication.getInstance().getString(R.string.cache_down_error2);
                        break;
                    case 3:
                        mg = BaseApplication.getInstance().getString(R.string.cache_down_error34);
                        break;
                    case 4:
                        mg = BaseApplication.getInstance().getString(R.string.cache_down_error34);
                        break;
                    case 5:
                        mg = BaseApplication.getInstance().getString(R.string.cache_down_error5);
                        break;
                }
            } else {
                mg = BaseApplication.getInstance().getString(R.string.cache_down_error34);
            }
            ToastUtils.showShort(mg);
        }
    };

    @NonNull
    private FileDownloadModel setFileDownLoadMode(BaseDownloadTask task, int soFarBytes, int totalBytes) {
        // Copies the task's id, URL, path, status, file name, byte counts, error text and ETag
        // into a new model for database.update.
        FileDownloadModel model = new FileDownloadModel();
        model.setId(task.getId());
        model.setUrl(task.getUrl());
        model.setPath(task.getPath(), task.isPathAsDirectory());
        model.setStatus(task.getStatus());
        model.setFilename(task.getFilename());
        model.setSoFar(soFarBytes);
        model.setTotal(totalBytes);
        if (task.getErrorCause() != null) {
            model.setErrMsg(task.getErrorCause().toString());
        }
        model.setETag(task.getEtag());
        return model;
    }

}
