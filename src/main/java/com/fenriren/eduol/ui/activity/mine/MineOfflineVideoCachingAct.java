/*
 * Shows the video downloads still listed in the local database as in progress, lets the user pick
 * rows in an edit mode and delete them, and can pause or restart every download through
 * FileDownloader. initData binds the download service with one network thread, opens the
 * DBManager, wraps the content area in LoadSir and calls setData, which either shows the empty
 * state or builds the list adapter once. Row selection lives in the adapter's isSelected map plus
 * a list of chosen rows; the selection callbacks and the select-all path re-register the delete
 * listener with the current list each time. A confirmed delete runs removeTask on each row,
 * deletes the rows by URL, then calls setData again to switch to the empty state if nothing is
 * left.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.kingja.loadsir.core.Transport;
import com.fenriren.eduol.R;
import com.fenriren.eduol.base.Constant;
import com.fenriren.eduol.db.database.DBManager;
import com.fenriren.eduol.db.table.VideoCacheT;
import com.fenriren.eduol.entity.other.PopViewBean;
import com.fenriren.eduol.ui.adapter.mine.NewDownloadFileListAdapter;
import com.fenriren.eduol.ui.dialog.DefaultDialog;
import com.fenriren.eduol.util.ui.DialogUtil;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The layout comes from getResViewId and the view fields are filled by the generated binding
 * class; getPresenter returns null, so no presenter is used.
 */
public class MineOfflineVideoCachingAct extends BaseActivity {
    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_notice)
    ImageView imgNotice;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.lvDown_allstart)
    TextView lvDown_allstart;
    @BindView(R.id.lvDown_allpuese)
    TextView lvDown_allpuese;
    @BindView(R.id.lvDownloadstart)
    LinearLayout lvDownloadstart;
    @BindView(R.id.lvDownloadFileList)
    ListView lvDownloadFileList;
    @BindView(R.id.lvDownloadtcon)
    LinearLayout lvDownloadtcon;
    @BindView(R.id.AllbtnDelete)
    CheckBox AllbtnDelete;
    @BindView(R.id.btnDelete)
    TextView mBtnDelete;
    @BindView(R.id.lnlyOperation)
    RelativeLayout mLnlyOperation;
    @BindView(R.id.lvDownloadtop)
    View lvDownloadtop;
    private NewDownloadFileListAdapter mDownloadFileListAdapter;
    //数据库管理器
    private DBManager dbManager;
    /**
     * loadPerview is called with this value on each tap of the right title text and flips it, so
     * taps alternate between entering and leaving edit mode.
     */
    private boolean isVideoEdit = true;//是否为编辑True不可编辑   false可编辑

    //下载任务对象集合
    private List<VideoCacheT> mDownloadFileInfos;
    //下载选中的任务对象集合
    private List<VideoCacheT> mSelectedDownloadFileInfos = new ArrayList<>();
    /**
     * Wraps lvDownloadtcon and switches it between the loading, empty and success states; the same
     * instance is also handed to the adapter.
     */
    private LoadService mLoadService;


    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(MineOfflineVideoCachingAct.this, getResources().getColor(R.color.white));
        tvTitle.setText("正在缓存");
        tvTitleRight.setText("编辑");
        // This unbind runs only while the service is not connected, so the check below then
        // normally finds it still disconnected and binds again.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().unBindService();
        }
        if (!FileDownloader.getImpl().isServiceConnected()) {
            // The one-thread limit is set in the bind callback, once the service is connected; the
            // else branch sets it at once, so downloads run one at a time either way.
            FileDownloader.getImpl().bindService(new Runnable() {
                @Override
                public void run() {
                    FileDownloader.getImpl().setMaxNetworkThreadCount(1);
                }
            });
        } else {
            FileDownloader.getImpl().setMaxNetworkThreadCount(1);//限制同时下载的任务数为1
        }
        // The new manager is closed and then opened; later methods call Open again before each
        // query, and onDestroy closes it.
        dbManager = new DBManager(mContext);
        dbManager.Close();
        dbManager.Open();

        //loadSir设置
        mLoadService = LoadSir.getDefault().register(lvDownloadtcon, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadService.showCallback(LoadingCallback.class);
            }
        });
        // The loading state stays up only until setData picks either the empty state or the list.
        mLoadService.showCallback(LoadingCallback.class);
        setData();
    }

    /**
     * Re-queries the rows still being downloaded. It treats a null result, an empty list or a
     * first row without a download URL as "no data". In that case it shows the empty callback with
     * the no-cache text and hides the header, the list and the start/pause bar.
     */
    private void setData() {
        dbManager.Open();
        List<VideoCacheT> videoCacheTS = dbManager.SelectAllByDownLoad();
        if (videoCacheTS == null || videoCacheTS.size() <= 0 || videoCacheTS.get(0).getSection_down_url() == null) {
            mLoadService.setCallBack(EmptyCallback.class, new Transport() {
                @Override
                public void order(Context context, View view) {
                    TextView tv_empty_text = (TextView) view.findViewById(R.id.tv_empty_text);
                    tv_empty_text.setText(getString(R.string.cache_nodata));
                }
            });
            mLoadService.showCallback(EmptyCallback.class);
            lvDownloadtop.setVisibility(View.GONE);
            lvDownloadFileList.setVisibility(View.GONE);
            lvDownloadstart.setVisibility(View.GONE);
        } else {
            // The adapter is built only once, so a later call that still finds rows (for example
            // after deleting some of them) changes nothing. Only the empty branch still acts on
            // repeat calls.
            if (mDownloadFileListAdapter != null) return;
            mLoadService.showSuccess();
            lvDownloadtop.setVisibility(View.VISIBLE);
            lvDownloadFileList.setVisibility(View.VISIBLE);
            lvDownloadstart.setVisibility(View.VISIBLE);
            // The adapter gets the DB manager and the LoadSir service as well as the selection
            // callback, so it can load its own rows and update the container state.
            mDownloadFileListAdapter = new NewDownloadFileListAdapter(this, onItemSe,mLoadService,dbManager);
            lvDownloadFileList.setAdapter(mDownloadFileListAdapter);
            lvDownloadFileList.setDividerHeight(0);
        }
    }

    /**
     * 是否已全选
     */
    private boolean isallsel = false;

    /**
     * 全选全部
     */
    private void selectAllChx() {
        // The selection is rebuilt from scratch only when the adapter's vicbSelect flag is set.
        // Each index i is marked true in the adapter's map, and each row is added to the list that
        // is handed back to the adapter.
        if (mDownloadFileListAdapter.vicbSelect) {
            if (mDownloadFileListAdapter != null && mDownloadFileInfos != null) {
                mSelectedDownloadFileInfos.clear();
                for (int i = 0; i < mDownloadFileInfos.size(); i++) {
                    mDownloadFileListAdapter.getIsSelected().put(i, true);
                    mSelectedDownloadFileInfos.add(mDownloadFileInfos.get(i));
                }
                mDownloadFileListAdapter.setmSelectedDownloadFileInfos(mSelectedDownloadFileInfos);
                mDownloadFileListAdapter.notifyDataSetChanged();
            }
        }
        // The label uses the full row count, so 3 rows give "删除(3)". The delete listener is then
        // bound to the freshly filled selection list.
        if (mDownloadFileInfos.size() > 0) {
            mBtnDelete.setText("删除(" + mDownloadFileInfos.size() + ")");
            MbtnDeletOnclick(mSelectedDownloadFileInfos);
        }
    }

    /**
     * 全选取消
     */
    private void cancleSelect() {
        // The loop is bounded by the adapter's list but indexes mDownloadFileInfos. The click
        // handler assigned that field from the same adapter call just before.
        if (mDownloadFileListAdapter.vicbSelect) {
            if (mDownloadFileListAdapter != null && mDownloadFileInfos != null) {
                for (int i = 0; i < mDownloadFileListAdapter.getmDownloadFileInfos().size(); i++) {
                    mDownloadFileListAdapter.getIsSelected().put(i, false);
                    mSelectedDownloadFileInfos.remove(mDownloadFileInfos.get(i));
                }
                mDownloadFileListAdapter.setmSelectedDownloadFileInfos(mSelectedDownloadFileInfos);
                mDownloadFileListAdapter.notifyDataSetChanged();
            }
        }
        // A plain "删除" label is the signal the delete listener uses to ignore taps, so resetting
        // it disables deletion until something is selected again.
        mBtnDelete.setText("删除");
    }

    /**
     * 删除按钮监听
     */
    private void MbtnDeletOnclick(final List<VideoCacheT> selectDownloadFileInfos) {
        // A new listener replaces the previous one on each call. It captures the list passed in,
        // so the last caller decides which rows a tap deletes.
        mBtnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-installs an equivalent listener bound to the same list before acting on this
                // tap.
                MbtnDeletOnclick(selectDownloadFileInfos);
                TextView tv_ctrl = (TextView) v;
                // The label reads exactly "删除" when nothing is selected (set by cancleSelect,
                // noSelectAll and onNoneSelect), so the tap is dropped.
                if (tv_ctrl.getText().equals("删除")) return;
                if (selectDownloadFileInfos.size() != 0) {
                    PopViewBean pvb = new PopViewBean()
                            .setTitle("确定删除")
                            .setBtnYesName("确定")
                            .setBtnNoName("取消");
                    new XPopup.Builder(mContext)
                            .asCustom(new DefaultDialog(mContext, pvb, new DefaultDialog.OnPopClick() {
                                @Override
                                public void onClick() {
                                    noSelectAll();
                                    // The Handler is created on the main thread with a 10 ms
                                    // delay. Deletion therefore runs in a later pass of the main
                                    // looper, after this dialog click has returned and the labels
                                    // have been reset.
                                    new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            deleteDownloadFiles(selectDownloadFileInfos);
                                            super.handleMessage(msg);
                                        }
                                    }.sendEmptyMessageDelayed(1, 10);
                                }

                                @Override
                                public void onCancle() {

                                }
                            })).show();
                } else {
                    showToast(getString(R.string.video_delete));
                }
            }

            /**
             * 删除下载任务
             */
            private void deleteDownloadFiles(List<VideoCacheT> videoCacheTS) {
                // Null entries are skipped. Each row's task and temp file are removed one by one,
                // then all rows are deleted from the database in one call keyed by download URL.
                // updateAdapter(false) only refreshes the adapter's display, and setData switches
                // to the empty state if no rows remain.
                List<String> ids = new ArrayList<>();
                for (VideoCacheT videoCacheT : videoCacheTS) {
                    if (videoCacheT == null) continue;
                    ids.add(videoCacheT.getSection_down_url());
                    removeTask(videoCacheT);//FileDownloader任务删除
                }
                dbManager.Open();
                dbManager.DeleteBySectionUrls(ids);
                showToast("删除成功");
                updateAdapter(false);
                setData();//刷新加载布局
            }
        });
    }

    /**
     * Resets the select-all state and both labels. After this, the delete listener ignores taps
     * until a selection callback writes a count into the label.
     */
    private void noSelectAll() {
        isallsel = false;
        mBtnDelete.setText("删除");
        AllbtnDelete.setText("全选");
        mBtnDelete.setClickable(true);
    }

    /**
     * The adapter refresh always runs. With true, the database is also re-queried, creating a
     * DBManager if none exists, and the header and list are hidden when nothing remains.
     */
    public void updateAdapter(boolean updateredbutView) {
        if (mDownloadFileListAdapter != null)
            mDownloadFileListAdapter.updateShow(true);

        if (updateredbutView) {
            if (dbManager != null) {
                dbManager.Open();
                refreshView();
            } else {
                dbManager = new DBManager(this);
                dbManager.Open();
                refreshView();
            }
        }
    }

    /**
     * Uses the same emptiness test as setData, inverted. Unlike setData, it only hides the header
     * and the list and leaves the LoadSir state unchanged.
     */
    private void refreshView() {
        List<VideoCacheT> videoCacheTS = dbManager.SelectAllByDownLoad();
        if (videoCacheTS != null && videoCacheTS.size() >= 1 && videoCacheTS.get(0).getSection_down_url() != null) {
            return;
        } else {
            noDataLayout();
        }
    }

    private void noDataLayout() {
        if (lvDownloadtop != null && lvDownloadFileList != null) {
            lvDownloadtop.setVisibility(View.GONE);
            lvDownloadFileList.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (dbManager != null) dbManager.Close();
    }

    /**
     * Does nothing while the adapter is null, so editing cannot start when the list was never
     * built. The argument is the current isVideoEdit, where true means not yet editing. Entering
     * edit mode takes the adapter's rows, shows the delete bar, hides the start/pause bar, clears
     * every row's selection and turns on the adapter's checkboxes. Leaving restores the bars and
     * labels and turns the checkboxes off.
     */
    public void loadPerview(boolean isVideoEdit) {
        if (mDownloadFileListAdapter != null) {
            mDownloadFileInfos = mDownloadFileListAdapter.getmDownloadFileInfos();
            if (isVideoEdit == true) {
                tvTitleRight.setText("取消");
                this.isVideoEdit = false;
                mLnlyOperation.setVisibility(ListView.VISIBLE);
                lvDownloadstart.setVisibility(View.GONE);
                isallsel = false;
                for (int i = 0; i < mDownloadFileInfos.size(); i++) {
                    mDownloadFileListAdapter.getIsSelected().put(i, false);
                    mSelectedDownloadFileInfos.remove(mDownloadFileInfos.get(i));
                }

                mDownloadFileListAdapter.ViewSelect(true);
                mDownloadFileListAdapter.notifyDataSetChanged();

            } else {
                tvTitleRight.setText("编辑");
                this.isVideoEdit = true;
                mLnlyOperation.setVisibility(ListView.GONE);
                lvDownloadstart.setVisibility(View.VISIBLE);

                if (mDownloadFileListAdapter != null) {
                    mDownloadFileListAdapter.ViewSelect(false);
                    mBtnDelete.setText("删除");
                    AllbtnDelete.setText("全选");
                    mBtnDelete.setClickable(true);
                    mDownloadFileListAdapter.notifyDataSetChanged();
                }
            }

        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getResViewId() {
        return R.layout.mine_offline_video_caching_activity;
    }

    /**
     * 取消下载任务框架删除任务
     */
    private void removeTask(VideoCacheT videoCacheT) {
        // Integer.parseInt throws NumberFormatException if the stored frame id is not numeric. The
        // id and the stored path tell FileDownloader which task to clear.
        FileDownloader.getImpl().clear(Integer.parseInt(videoCacheT.getSection_down_frame_id()),
                videoCacheT.getSection_down_over_url());
        //根据视频id删除
        dbManager.Open();
        // Deletes this row by section id here, in addition to the URL-based bulk delete done later
        // by the caller.
        dbManager.DeleteBySectionId(String.valueOf(videoCacheT.getSection_id()));

        //数据库连接对象删除FileDownloader
        CustomComponentHolder.getImpl().getDatabaseInstance().remove(Integer.parseInt(videoCacheT.getSection_down_frame_id()));
        // The temp name is the ".mp4" target path used when starting downloads plus ".temp", e.g.
        // section "L1" gives "L1.mp4.temp". The first cache directory is checked first and the
        // second is used only if the file is not there.
        File videoFile = new File(Constant.PATH_VIDEO_CACHE_ONE,videoCacheT.getSection_name() + ".mp4.temp");
        if (!videoFile.exists()){
            videoFile = new File(Constant.PATH_VIDEO_CACHE_TWO,videoCacheT.getSection_name() + ".mp4.temp");
        }
        if (videoFile.exists()) videoFile.delete();//本地缓存文件删除
    }

    /**
     * Called by the adapter when a row's checkbox is ticked or cleared. It passes the adapter's
     * current selection list, which is then bound to the delete button.
     */
    NewDownloadFileListAdapter.OnItemSelectListener onItemSe = new NewDownloadFileListAdapter.OnItemSelectListener() {
        @Override
        public void onSelected(int position, List<VideoCacheT> selectDownloadFileInfos) {
            // With two rows ticked the label becomes "删除(2)", which the delete listener accepts as
            // a real selection.
            mBtnDelete.setText("删除(" + selectDownloadFileInfos.size() + ")");
            MbtnDeletOnclick(selectDownloadFileInfos);
            mDownloadFileListAdapter.getIsSelected().put(position, true);
        }

        @Override
        public void onNoneSelect(int position, List<VideoCacheT> selectDownloadFileInfos) {
            // When the last tick is cleared, isallsel is reset as well, so the next tap on the
            // select-all box selects everything again instead of cancelling.
            if (selectDownloadFileInfos.size() != 0) {
                mBtnDelete.setText("删除(" + selectDownloadFileInfos.size() + ")");
            } else {
                mBtnDelete.setText("删除");
                AllbtnDelete.setText("全选");
                isallsel = false;
            }
            MbtnDeletOnclick(selectDownloadFileInfos);
            mDownloadFileListAdapter.getIsSelected().put(position, false);
        }
    };

    @OnClick({R.id.img_finish, R.id.tv_title_right, R.id.AllbtnDelete, R.id.lvDown_allpuese, R.id.lvDown_allstart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish:
                finish();
                break;
            case R.id.tv_title_right:
                loadPerview(isVideoEdit);
                break;
            case R.id.AllbtnDelete:
                // Takes the adapter's current rows before selecting, because the select and cancel
                // paths index this list.
                mDownloadFileInfos = mDownloadFileListAdapter.getmDownloadFileInfos();
                if (isallsel == false) {//全选
                    isallsel = true;
                    AllbtnDelete.setText("取消全选");
                    selectAllChx();
                } else {//取消全选
                    isallsel = false;
                    AllbtnDelete.setText("全选");
                    cancleSelect();
                }
                break;
            case R.id.lvDown_allpuese://全部暂停
                if(mDownloadFileListAdapter != null){
                    // The loading dialog is dismissed after a fixed 1.5 s delay, whether or not
                    // the pause has finished by then.
                    DialogUtil.showLoadingDialog(this);
                    FileDownloader.getImpl().pauseAll();
                    mDownloadFileListAdapter.updateShow(false);
                    new Handler(){
                        @Override
                        public void handleMessage(Message msg) {
                            DialogUtil.dismissLoadingDialog();
                            super.handleMessage(msg);
                        }
                    }.sendEmptyMessageDelayed(1,1500);
                }
                break;
            case R.id.lvDown_allstart://全部开始
                // Rebinds the service if needed and re-reads every row from the database. Rows
                // missing a URL or a name are skipped. Each remaining URL has every "tk" replaced
                // with "s1.v" and is saved as a file, not a directory, under the second cache
                // directory. A task retries once, reports progress at most 800 times at intervals
                // of at least 1000 ms, and reports to the adapter's listener so the rows update.
                if (mDownloadFileListAdapter != null) {
                    if (!FileDownloader.getImpl().isServiceConnected()) {
                        FileDownloader.getImpl().bindService();
                    }
                    DialogUtil.showLoadingDialog(this);
                    dbManager.Open();
                    List<VideoCacheT> videoCacheTS = dbManager.SelectAllByDownLoad();
                    for (VideoCacheT vcs : videoCacheTS) {
                        if (vcs.getSection_down_url() != null && vcs.getSection_name() != null) {
                            FileDownloader.getImpl().create(vcs.getSection_down_url().replace("tk", "s1.v"))
                                    .setPath(Constant.PATH_VIDEO_CACHE_TWO + vcs.getSection_name() + ".mp4", false)
                                    .setAutoRetryTimes(1)
                                    .setCallbackProgressTimes(800)
                                    .setMinIntervalUpdateSpeed(1000)//每秒更新速度信息
                                    .setCallbackProgressMinInterval(1000)
                                    .setListener(mDownloadFileListAdapter.downloadLIsteners)
                                    .start();
                        }
                    }
                    mDownloadFileListAdapter.updateShow(false);
                    new Handler(){
                        @Override
                        public void handleMessage(Message msg) {
                            DialogUtil.dismissLoadingDialog();
                            super.handleMessage(msg);
                        }
                    }.sendEmptyMessageDelayed(1,1500);
                }
                break;
        }
    }
}
