/*
 * Lists one row per database record from DBManager.SelectAll, labelled by section name, in a
 * ListView built in code. UpdataForDB opens the database, rebuilds the rows and closes it again on
 * each call.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenriren.eduol.db.database.DBManager;
import com.fenriren.eduol.db.table.VideoCacheT;

import java.util.ArrayList;

/**
 * Page 0 of PersonalOfflineCenterAct: the videos already cached, by section name.
 */
public class PersonalCacheOverFgmt extends Fragment {
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        UpdataForDB();
        return listView;
    }

    /**
     * Reloads the finished downloads (status 1) from the database.
     */
    public void UpdataForDB() {
        // Returns without doing anything until onCreateView has made the adapter, or once the
        // fragment has no activity.
        if (adapter == null || getActivity() == null) {
            return;
        }
        DBManager dbManager = new DBManager(getActivity());
        dbManager.Open();
        // Clearing first makes a repeat call replace the rows instead of appending duplicates.
        adapter.clear();
        for (VideoCacheT video : dbManager.SelectAll()) {
            adapter.add(video.getSection_name());
        }
        dbManager.Close();
    }
}
