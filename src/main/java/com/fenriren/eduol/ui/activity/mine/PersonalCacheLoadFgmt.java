/*
 * Shows download rows from the database in a plain ListView that is built in code, one row per
 * record, labelled by section name. The videos list and the adapter rows are filled together in
 * updateAdapter, so a row position is also an index into videos. LoadPerview switches the row
 * labels and tap handling, and cancel() removes a download and then reloads the list.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenriren.eduol.db.database.DBManager;
import com.fenriren.eduol.db.table.VideoCacheT;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Page 1 of PersonalOfflineCenterAct: the videos still downloading. In edit mode a tap on a row
 * cancels that download.
 */
public class PersonalCacheLoadFgmt extends Fragment {
    private ArrayAdapter<String> adapter;
    /**
     * Kept in the same order as the adapter rows. Replaced on every reload, so only read it right
     * after updateAdapter has run.
     */
    private List<VideoCacheT> videos = new ArrayList<>();
    private boolean isSelect;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        // Taps do nothing outside edit mode. Here, position indexes videos directly, which is
        // valid only because the rows were added one per video in list order.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (isSelect) {
                cancel(videos.get(position));
            }
        });
        updateAdapter(true);
        return listView;
    }

    /**
     * Reloads the unfinished downloads (status 0) from the database.
     */
    public void updateAdapter(boolean reload) {
        // A no-op before onCreateView creates the adapter and after detach. LoadPerview can
        // therefore be called early: isSelect is stored and applied when onCreateView later loads
        // the rows.
        if (adapter == null || getActivity() == null) {
            return;
        }
        DBManager dbManager = new DBManager(getActivity());
        dbManager.Open();
        videos = dbManager.SelectAllByDownLoad();
        dbManager.Close();
        adapter.clear();
        for (VideoCacheT video : videos) {
            // In edit mode each label gets a cross prefix, so a section named "Ch 1" shows as "✕
            // Ch 1"; switching mode needs this full rebuild to change the labels.
            adapter.add(isSelect ? "✕ " + video.getSection_name() : video.getSection_name());
        }
    }

    /**
     * Enters (true) or leaves (false) edit mode.
     */
    public void LoadPerview(boolean isSelect) {
        this.isSelect = isSelect;
        updateAdapter(true);
    }

    private void cancel(VideoCacheT video) {
        String frameId = video.getSection_down_frame_id();
        // The download id is parsed only when it is non-empty and all digits, because parseInt
        // would throw on text like "abc". In the skipped case the downloader is not told, but the
        // database row below is still deleted.
        if (!TextUtils.isEmpty(frameId) && TextUtils.isDigitsOnly(frameId)) {
            FileDownloader.getImpl().clear(Integer.parseInt(frameId), video.getSection_down_over_url());
        }
        DBManager dbManager = new DBManager(getActivity());
        dbManager.Open();
        // The row is matched by its download URL, wrapped as a one-element list for the bulk
        // delete.
        dbManager.DeleteBySectionUrls(Collections.singletonList(video.getSection_down_url()));
        dbManager.Close();
        // Reload so the rows and videos match again; without it, the next tap's position would
        // point at the removed entry.
        updateAdapter(true);
    }
}
