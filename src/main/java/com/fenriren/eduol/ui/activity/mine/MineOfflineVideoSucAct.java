/*
 * Shows the user's finished video caches as a list of courses, with a header above it that tracks
 * the first unfinished download. initData sets up the LoadSir wrapper, a SpotsDialog and a
 * DBManager, fills the list from the local database, and attaches the shared downloadLIsteners to
 * the first pending task. When that task completes, the listener marks its row finished in the
 * database and posts a DOWN_VIDEO_COMPLETED event, and the Event subscriber then reloads both the
 * list and the header. An edit mode toggled from the title's right button shows a bottom bar where
 * rows can be checked, all selected or cleared, and deleted, which removes both the database rows
 * and the cached .mp4 files. The adapter's check map, keyed by row position, is the state shared
 * by the selection, count and delete methods.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.BaseApplication;
import com.fenriren.eduol.base.Constant;
import com.fenriren.eduol.db.database.DBManager;
import com.fenriren.eduol.db.table.VideoCacheT;
import com.fenriren.eduol.entity.course.OrderDetial;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.ui.adapter.mine.MineOfflineVideoSucAdapter;
import com.fenriren.eduol.util.data.FileDownloadLIsteners;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.util.pross.SpotsDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.database.FileDownloadDatabase;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已缓存视频页面
 */

public class MineOfflineVideoSucAct extends BaseActivity {


    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_notice)
    ImageView imgNotice;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.tv_loading_one)
    TextView tvLoadingOne;
    @BindView(R.id.tv_loading_file_name)
    TextView tvLoadingFileName;
    @BindView(R.id.tv_loading_download_size)
    TextView tvLoadingDownloadSize;
    @BindView(R.id.tv_loading_total_size)
    TextView tvLoadingTotalSize;
    @BindView(R.id.ll_loading_size)
    LinearLayout llLoadingSize;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.rl_loading)
    RelativeLayout rlLoading;
    @BindView(R.id.tv_loading_suc_num)
    TextView tvLoadingSucNum;
    @BindView(R.id.rv_loading_suc_viedeo)
    RecyclerView rvLoadingSucViedeo;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.cb_all_video)
    CheckBox cbAllVideo;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.rl_operating_video)
    RelativeLayout rlOperatingVideo;
    @BindView(R.id.ll_view)
    View ll_view;
    /**
     * onViewClicked passes this value straight to LoadPerview, so true means the next tap on the
     * title button enters edit mode; LoadPerview sets it false while editing and back to true on
     * leaving.
     */
    private boolean isVideoEdit = true;
    /**
     * Tracks what the select-all box did last, not the box's checked state; LoadPerview resets it
     * to false each time edit mode is entered.
     */
    private boolean isallsel = false;
    private List<OrderDetial> orderDetials;
    private LoadService mLoadService;
    private MineOfflineVideoSucAdapter mAdapter;
    /**
     * First pending cache record, set by getVideoLoadingData; downloadProgress reads its frame id
     * and section name, so it must be set before any progress refresh.
     */
    private VideoCacheT indexVideoCacheTs;
    /**
     * FileDownloader's own task database, used only to look up tasks and to store the offset of a
     * paused download.
     */
    private FileDownloadDatabase database = CustomComponentHolder.getImpl().getDatabaseInstance();
    private SpotsDialog spdialog;
    private DBManager dbManager;

    @Override
    protected int getResViewId() {
        return R.layout.mine_offline_video_suc_activity;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Order matters: initView creates dbManager and mLoadService, and initRv creates mAdapter,
     * before getVideoData uses all three.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        tvTitle.setText("我的缓存");
        tvTitleRight.setText("编辑");
        initView();
        initRv();
        getVideoData();
        getVideoLoadingData();
    }

    private void initView() {
        // LoadSir wraps ll_view; a reload tap shows the loading state and reloads only the
        // finished list, not the pending-download header.
        mLoadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadService.showCallback(LoadingCallback.class);
                getVideoData();
            }
        });

        spdialog = new SpotsDialog(mContext, "网络加载中···");

        // The connection is closed before it is opened and is closed again in onDestroy; query
        // methods call Open again before they use it.
        dbManager = new DBManager(mContext);
        dbManager.Close();
        dbManager.Open();
    }

    private void initRv() {
        rvLoadingSucViedeo.setLayoutManager(new LinearLayoutManager(MineOfflineVideoSucAct.this));
        // The adapter starts empty and is filled by getVideoData; every checkbox toggle recounts
        // the delete button's label.
        mAdapter = new MineOfflineVideoSucAdapter(R.layout.cache_course_item, new ArrayList<OrderDetial>(), new MineOfflineVideoSucAdapter.OnItemCheckedListener() {
            @Override
            public void onChecked(int position, boolean isChecked) {
                reSetBtnDelete();
            }
        });
        rvLoadingSucViedeo.setAdapter(mAdapter);
    }

    /**
     * Only the first record from SelectAllByDownLoad is shown, and it is used only when it has a
     * download URL; the count in the label is the whole list size, so three pending records read
     * 正在缓存（3）. The frame id, parsed as an int, is the FileDownloader task id, and replaceListener
     * rebinds that task to this activity's listener before the first refresh. With nothing
     * pending, the header is reset to zeros and hidden.
     */
    private void getVideoLoadingData() {
        dbManager.Open();
        List<VideoCacheT> mapdown = dbManager.SelectAllByDownLoad();
        if (mapdown != null && mapdown.size() > 0 && mapdown.get(0).getSection_down_url() != null) {
            indexVideoCacheTs = mapdown.get(0);
            tvLoadingFileName.setText("正在缓存（" + mapdown.size() + "）");
            FileDownloader.getImpl().replaceListener(Integer.parseInt(mapdown.get(0).getSection_down_frame_id()), downloadLIsteners);
            downloadProgress();
        } else {
            tvLoadingFileName.setText("近期暂无缓存任务");
            tvLoadingTotalSize.setText("0.0M");
            tvLoadingDownloadSize.setText("0.0M/");
            pbLoading.setProgress(0);
            rlLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Each callback that acts on a task first returns early unless the task's current listener is
     * this same instance.
     */
    public FileDownloadLIsteners downloadLIsteners = new FileDownloadLIsteners() {

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.pending(task, soFarBytes, totalBytes);

            if (task.getListener() != downloadLIsteners) {
                return;
            }
        }

        @Override
        protected void started(BaseDownloadTask task) {
            super.started(task);

            if (task.getListener() != downloadLIsteners) {
                return;
            }

        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
        }

        // Each progress tick refreshes the bar and the size labels for indexVideoCacheTs.
        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.progress(task, soFarBytes, totalBytes);

            if (task.getListener() != downloadLIsteners) {
                return;
            }
            downloadProgress();
        }

        // Stores the byte offset reached so far in the download database; any Throwable from that
        // write is swallowed so the callback still finishes.
        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            super.paused(task, soFarBytes, totalBytes);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
            try {
                if (database != null) {
                    database.updatePause(task.getId(), soFarBytes);
                }
            } catch (Throwable e) {
            }
        }

        // Marks the matching cache row finished by its URL, then posts the event that makes this
        // screen reload both the list and the header.
        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);

            if (task.getListener() != downloadLIsteners) {
                return;
            }
            ToastUtils.showShort("《" + task.getFilename() + "》" + BaseApplication.getInstance().getString(R.string.main__download_completed));
            dbManager.Open();
            dbManager.UpdateBySectionDownUrl(task.getUrl());
            EventBus.getDefault().post(new MessageEvent("DOWN_VIDEO_COMPLETED"));
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            if (task.getListener() != downloadLIsteners) {
                return;
            }
        }
    };

    /**
     * 显示进度
     */
    private void downloadProgress() {
        double soFarr = 0;
        double totall = 0;
        if (database != null) {
            database.find(Integer.parseInt(indexVideoCacheTs.getSection_down_frame_id()));
        }
        long soFarBytes = FileDownloader.getImpl().getSoFar(Integer.parseInt(indexVideoCacheTs.getSection_down_frame_id()));
        long totalBytes = FileDownloader.getImpl().getTotal(Integer.parseInt(indexVideoCacheTs.getSection_down_frame_id()));
        int soFar = (int) soFarBytes;
        int total = (int) totalBytes;

        // scale down so the progress bar max fits in an int
        double ts = totalBytes / (Integer.MAX_VALUE * 1.0);
        if (ts > 1) {
            total = Integer.MAX_VALUE;
            soFar = (int) (soFarBytes / ts);
        }
        if (pbLoading != null) {
            pbLoading.setMax(total);
            pbLoading.setProgress(soFar);
        }

        soFarr = soFar / 1024.0f / 1024.0f;
        totall = total / 1024.0f / 1024.0f;
        if (tvLoadingDownloadSize != null)
            tvLoadingDownloadSize.setText(Math.round(soFarr * 100) / 100.0f + "M/");
        if (tvLoadingTotalSize != null)
            tvLoadingTotalSize.setText(Math.round(totall * 100) / 100.0f + "M" + "    " + indexVideoCacheTs.getSection_name());

    }

    /**
     * Loads finished caches for the course ids stored under MY_COURSE_ITEM_IDS plus the user id.
     * An empty result shows the empty state and disables the edit button. The header total adds up
     * each course's count, so courses with counts 3 and 5 show 已缓存（8）.
     */
    private void getVideoData() {
        Map<String, Object> params = new HashMap<>();
        orderDetials = null;
        orderDetials = new ArrayList<>(0);
        mLoadService.showCallback(LoadingCallback.class);
        String my_course_item_ids = LocalDataUtils.getInstance().getValueForApplication("MY_COURSE_ITEM_IDS" + LocalDataUtils.getInstance().getUserId());
        orderDetials = dbManager.selectAllCacheOverCourse(my_course_item_ids);
        if (orderDetials == null || orderDetials.size() == 0) {
            tvTitleRight.setEnabled(false);
            mLoadService.showCallback(EmptyCallback.class);
        } else {
            mLoadService.showSuccess();
            tvTitleRight.setEnabled(true);
            mAdapter.notifyChangeData(orderDetials);
        }

        int allnum = 0;
        for (int i = 0; i < orderDetials.size(); i++) {
            allnum += orderDetials.get(i).getCount();
        }
        tvLoadingSucNum.setText("已缓存（" + allnum + "）");

    }

    /**
     * Runs on the main thread because it touches views. A null type returns early because a switch
     * on a null String throws NullPointerException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getEventType() == null) {
            return;
        }
        switch (event.getEventType()) {
            case "DOWN_VIDEO_COMPLETED":
                getVideoData();
                getVideoLoadingData();
                break;
            default:
                break;
        }

    }

    /**
     * Looks for section_name.mp4 in the first cache directory and falls back to the second; the
     * file is deleted only if the path is a regular file.
     */
    public void delFile(VideoCacheT info) {
        File videoFile = new File(Constant.PATH_VIDEO_CACHE_ONE, info.getSection_name() + ".mp4");
        if (!videoFile.exists()) {
            videoFile = new File(Constant.PATH_VIDEO_CACHE_TWO, info.getSection_name() + ".mp4");
        }
        if (videoFile.isFile()) {
            videoFile.delete();
        }
        videoFile.exists();
    }


    /**
     * Marks positions 0 to size-1 as checked and puts the full row count on the delete button; an
     * empty list returns with the label unchanged.
     */
    private void SelectAllChx() {
        if (mAdapter == null) {
            return;
        }
        List<OrderDetial> data = mAdapter.getData();
        int size = data.size();
        if (size <= 0) {
            return;
        }
        tvDelete.setText("删除(" + size + ")");
        for (int i = 0; i < size; i++) {
            mAdapter.getCheckMap().put(i, true);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 取消全选
     */
    private void CancleSelect() {
        if (mAdapter == null) {
            return;
        }
        List<OrderDetial> data = mAdapter.getData();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            mAdapter.getCheckMap().put(i, false);
        }
        mAdapter.notifyDataSetChanged();
        tvDelete.setText("删除");
    }


    /**
     * 重置删除按钮显示的文字
     */
    private void reSetBtnDelete() {
        if (mAdapter == null) {
            return;
        }
        // Counts the checked rows only: cancelling a select-all leaves false entries in the map.
        int checked = Collections.frequency(mAdapter.getCheckMap().values(), true);
        if (checked == 0) {
            tvDelete.setText("删除");
        } else {
            tvDelete.setText("删除(" + checked + ")");
        }
    }

    /**
     * 删除选择的视频
     */
    private void deleteVideo() {
        if (mAdapter == null) {
            return;
        }
        Map<Integer, Boolean> checkMap = mAdapter.getCheckMap();
        if (checkMap.isEmpty()) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (Map.Entry<Integer, Boolean> entry : checkMap.entrySet()) {
            Integer position = entry.getKey();
            Boolean isChecked = entry.getValue();
            if (isChecked) {
                OrderDetial item = mAdapter.getItem(position);
                if (item != null) {
                    ids.add(String.valueOf(item.getItemsId()));
                }
            }
        }
        List<VideoCacheT> videoCacheTS = dbManager.selectByItemIds(ids);
        if (videoCacheTS != null && !videoCacheTS.isEmpty()) {
            for (VideoCacheT video : videoCacheTS) {
                if (video != null) {
                    delFile(video);
                }
            }
        }
        if (dbManager.deleteByItemIds(ids)) {
            getVideoData();
            reSetBtnDelete();
            showToast("删除成功");
        }
    }

    /**
     * 编辑状态
     */
    public void LoadPerview(boolean isEdit) {
        if (mAdapter == null) {
            return;
        }
        if (isEdit) {
            rlOperatingVideo.setVisibility(View.VISIBLE);
            tvTitleRight.setText("取消");
            isVideoEdit = false;
            isallsel = false;
            mAdapter.setEditStatus(true);
            mAdapter.notifyDataSetChanged();
        } else {
            isVideoEdit = true;
            tvTitleRight.setText("编辑");
            rlOperatingVideo.setVisibility(View.GONE);
            mAdapter.setEditStatus(false);
            mAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Clicks on all five bound views arrive here, and the view id picks the action. The select-all
     * box switches on isallsel, not on its own checked state. Tapping the loading header opens the
     * in-progress cache screen.
     */
    @OnClick({R.id.img_finish, R.id.tv_title_right, R.id.rl_loading, R.id.cb_all_video, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.tv_title_right:
                LoadPerview(isVideoEdit);
                break;
            case R.id.rl_loading:
                startActivity(new Intent(mContext, MineOfflineVideoCachingAct.class));
                break;
            case R.id.cb_all_video:
                if (!isallsel) {
                    isallsel = true;
                    cbAllVideo.setText("取消全选");
                    SelectAllChx();
                } else {
                    isallsel = false;
                    cbAllVideo.setText("全选");
                    CancleSelect();
                }
                break;
            case R.id.tv_delete:
                deleteVideo();
                break;
        }
    }

    /**
     * Closes the database connection that initView opened.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        dbManager.Close();
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().unBindService();
        }
    }

    /**
     * Dismisses the loading dialog so it is not left showing once the activity is no longer in the
     * foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (spdialog != null)
            spdialog.dismiss();
    }
}
