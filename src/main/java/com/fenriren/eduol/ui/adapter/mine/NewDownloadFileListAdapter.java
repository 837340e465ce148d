/*
 * Shows the unfinished downloads read from the database and reads each row's progress and status
 * live from FileDownloader. It matches a row to its task by the numeric id stored in
 * section_down_frame_id. The constructor re-attaches downloadLIsteners to tasks that already
 * exist, so their callbacks redraw this list. A tap pauses a running task or starts a new one, and
 * the new id is written back to both the database and the row. On completion the list is reloaded,
 * the empty state is shown when nothing is left, and an event is posted.
 */
package com.fenriren.eduol.ui.adapter.mine;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.db.database.DBManager;
import com.fenriren.eduol.db.table.VideoCacheT;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.data.FileDownloadLIsteners;
import com.kingja.loadsir.core.LoadService;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unfinished downloads with their progress. A tap pauses or resumes one; in select mode it
 * toggles the row instead.
 */
public class NewDownloadFileListAdapter extends BaseAdapter {
    private Activity act;
    private OnItemSelectListener listener;
    private LoadService loadService;
    private DBManager dbManager;
    private List<VideoCacheT> infos = new ArrayList<>();
    /**
     * Shared with the screen: setmSelectedDownloadFileInfos replaces it, and both listener
     * callbacks receive it.
     */
    private List<VideoCacheT> selected = new ArrayList<>();
    private Map<Integer, Boolean> isSelected = new HashMap<>();
    /**
     * When true, rows show checkboxes and a tap selects instead of pausing or resuming.
     */
    public boolean vicbSelect;

    public NewDownloadFileListAdapter(Activity act, OnItemSelectListener listener, LoadService loadService, DBManager dbManager) {
        this.act = act;
        this.listener = listener;
        this.loadService = loadService;
        this.dbManager = dbManager;
        // Runs after the field initialisers, so downloadLIsteners already exists when the loop
        // below attaches it.
        load();
        for (VideoCacheT v : infos) {
            int id = taskId(v);
            // An id of 0 means no known task, so nothing is attached.
            if (id != 0) FileDownloader.getImpl().replaceListener(id, downloadLIsteners);
        }
    }

    /**
     * The database is opened before each read; every query and update in this file follows this
     * pattern.
     */
    private void load() {
        dbManager.Open();
        infos = dbManager.SelectAllByDownLoad();
    }

    private static int taskId(VideoCacheT v) {
        String id = v.getSection_down_frame_id();
        // Missing or non-numeric ids become 0, which every lookup below treats as no task: zero
        // bytes and invalid status.
        return StringUtils.isNumberStr(id) ? Integer.parseInt(id) : 0;
    }

    public Map<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    public List<VideoCacheT> getmDownloadFileInfos() {
        return infos;
    }

    public void setmSelectedDownloadFileInfos(List<VideoCacheT> list) {
        selected = list;
    }

    /** Re-reads the list from the database when reload is true, then redraws. */
    public void updateShow(boolean reload) {
        if (reload) load();
        notifyDataSetChanged();
    }

    public void ViewSelect(boolean select) {
        vicbSelect = select;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return infos.size();
    }

    @Override
    public Object getItem(int position) {
        return infos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = act.getLayoutInflater().inflate(R.layout.item_course_video, parent, false);
        }
        final VideoCacheT v = infos.get(position);
        final int id = taskId(v);
        ((TextView) convertView.findViewById(R.id.item_tv_title)).setText(v.getSection_name());
        long soFar = id == 0 ? 0 : FileDownloader.getImpl().getSoFar(id);
        long total = id == 0 ? 0 : FileDownloader.getImpl().getTotal(id);
        // Captured at bind time and used by the click. The progress, pause and error callbacks
        // redraw the list, which keeps it close to current.
        final byte status = id == 0 ? FileDownloadStatus.INVALID_STATUS : FileDownloader.getImpl().getStatus(id, v.getSection_down_over_url());
        // Running shows as caching, paused and error have their own labels, and every other
        // status, including invalid, reads as waiting.
        String state = FileDownloadStatus.isIng(status) ? "缓存中" : status == FileDownloadStatus.paused ? "已暂停"
                : status == FileDownloadStatus.error ? "缓存失败" : "等待缓存";
        ((TextView) convertView.findViewById(R.id.item_tv_info)).setText(state + "  "
                + Math.round(soFar / 10485.76) / 100.0 + "M/" + Math.round(total / 10485.76) / 100.0 + "M");
        ProgressBar pb = convertView.findViewById(R.id.item_pb);
        pb.setVisibility(View.VISIBLE);
        // A scale of 1000 gives tenths of a percent: 2.5 MB of 10 MB gives 250. Zero or unknown
        // totals show an empty bar.
        pb.setMax(1000);
        pb.setProgress(total > 0 ? (int) (soFar * 1000 / total) : 0);
        final CheckBox cb = convertView.findViewById(R.id.item_cb);
        cb.setVisibility(vicbSelect ? View.VISIBLE : View.GONE);
        cb.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
        cb.setClickable(false);
        convertView.setOnClickListener(view -> {
            if (vicbSelect) {
                cb.setChecked(!cb.isChecked());
                if (cb.isChecked()) {
                    // The contains check keeps a row from being added twice if the list is shared
                    // or rebound.
                    if (!selected.contains(v)) selected.add(v);
                    listener.onSelected(position, selected);
                } else {
                    selected.remove(v);
                    listener.onNoneSelect(position, selected);
                }
            } else if (FileDownloadStatus.isIng(status)) {
                FileDownloader.getImpl().pause(id);
            } else if (v.getSection_down_url() != null) {
                int newId = FileDownloader.getImpl().create(v.getSection_down_url())
                        .setPath(v.getSection_down_over_url(), false)
                        .setAutoRetryTimes(1)
                        .setCallbackProgressTimes(800)
                        .setListener(downloadLIsteners)
                        .start();
                dbManager.Open();
                // The new id replaces the old one in the database and in the row, so later binds
                // and a later screen read the new task's progress.
                dbManager.UpdataDownloadIdBySectionId(String.valueOf(v.getSection_id()), newId);
                v.setSection_down_frame_id(String.valueOf(newId));
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Shared by tasks started here and by the existing tasks re-attached in the constructor.
     */
    public FileDownloadListener downloadLIsteners = new FileDownloadLIsteners() {
        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            notifyDataSetChanged();
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            notifyDataSetChanged();
        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            notifyDataSetChanged();
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            dbManager.Open();
            // Marks the download done by its URL, which is the row's section_down_url, so the
            // reload below no longer lists it.
            dbManager.UpdateBySectionDownUrl(task.getUrl());
            ToastUtils.showShort("《" + task.getFilename() + "》" + act.getString(R.string.main__download_completed));
            updateShow(true);
            // The empty state needs a LoadService, which the constructor may have been given as
            // null.
            if (infos.isEmpty() && loadService != null) loadService.showCallback(EmptyCallback.class);
            EventBus.getDefault().post(new MessageEvent("DOWN_VIDEO_COMPLETED"));
        }
    };

    public interface OnItemSelectListener {
        void onSelected(int position, List<VideoCacheT> selectDownloadFileInfos);

        void onNoneSelect(int position, List<VideoCacheT> selectDownloadFileInfos);
    }
}
