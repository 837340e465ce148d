/*
 * Shows the videos already cached on the device for one course and class type, as a list whose
 * groups stay expanded and whose current group title stays pinned at the top while scrolling.
 * newInstance puts the list position, course, type, origin flag and click callback into fields.
 * finishCreateView then opens the database, wraps video_parent in a load-state container and, when
 * a course and a nonzero type were given, runs loadItemLsit. That method reads the cached entries,
 * builds the adapter, expands every group and hands the data and adapter to the host activity when
 * it is HomeMyCourseVideosAct. The database opened in finishCreateView is closed in onDestroy.
 */
package com.fenriren.eduol.ui.activity.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fenriren.eduol.R;
import com.fenriren.eduol.db.database.DBManager;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.pay.PinnedHeaderExpandableListView;
import com.fenriren.eduol.ui.activity.home.HomeMyCourseVideosAct;
import com.fenriren.eduol.ui.adapter.mine.CacheCourseExpandableListAdapter;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;

import java.util.List;

public class CacheCourseVideosFragment extends BaseLazyFragment implements
        ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener,
        PinnedHeaderExpandableListView.OnHeaderUpdateListener {
    @BindView(R.id.mycourse_explist)
    PinnedHeaderExpandableListView mycourse_explist;
    /**
     * Not used by this fragment itself; it is passed through to the adapter together with from and
     * selcourseid.
     */
    private int ItemId;
    private int stype = 0;
    private Course vCourse;
    private List<Course> listCourses;
    private DBManager dbManager;
    private CacheCourseExpandableListAdapter cadapter;
    private CacheCourseExpandableListAdapter.ChlickVidoe click;
    private int from = 0;
    private LoadService mLoadService;
    private int selbxtype = 0;
    private int selcourseid = 0;
    @BindView(R.id.video_parent)
    LinearLayout video_parent;

    public CacheCourseVideosFragment() {
        super();
    }

    /**
     * The values go into plain fields, not an arguments Bundle, so an instance the system creates
     * by itself keeps vCourse null and stype 0, and finishCreateView then loads nothing.
     */
    public static CacheCourseVideosFragment newInstance(int ItemId, Course vCourse, int stype, int from,
                                                        CacheCourseExpandableListAdapter.ChlickVidoe click) {
        CacheCourseVideosFragment citem = new CacheCourseVideosFragment();
        citem.ItemId = ItemId;
        citem.vCourse = vCourse;
        citem.stype = stype;
        citem.from = from;
        citem.click = click;
        return citem;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.cache_course_voides_ppw;
    }

    @Override
    public void finishCreateView(Bundle state) {
        // The connection must be open before loadItemLsit queries it, and it stays open until
        // onDestroy.
        dbManager = new DBManager(getActivity());
        dbManager.Open();
        // Retrying from an empty or error view shows the loading view again and re-reads the same
        // course and type from the database.
        mLoadService = LoadSir.getDefault().register(video_parent, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadService.showCallback(LoadingCallback.class);
                loadItemLsit();
            }
        });
        // If the check below fails, the loading view is never replaced.
        mLoadService.showCallback(LoadingCallback.class);
        if (vCourse != null && stype != 0) {
            selcourseid = vCourse.getId();
            selbxtype = stype;
            loadItemLsit();
        }
    }

    public void loadItemLsit() {
        // The type is passed as text, so selbxtype 3 becomes "3".
        listCourses = dbManager.selectCacheOverVideos(selcourseid, "" + selbxtype);
        // Only a null result leads to the empty view; an empty list takes this branch and shows a
        // list with no groups.
        if (listCourses != null) {
            cadapter = new CacheCourseExpandableListAdapter(getActivity(), listCourses, click, true, from, ItemId, selcourseid);
            mycourse_explist.setAdapter(cadapter);
            mycourse_explist.setDividerHeight(0);
            mycourse_explist.setOnChildClickListener(this);
            mycourse_explist.setOnGroupClickListener(this);
            mycourse_explist.setOnHeaderUpdateListener(this);
            // The count is read once, before anything is expanded, so it equals the number of
            // groups; with 3 groups, groups 0, 1 and 2 are expanded.
            int count = mycourse_explist.getCount();
            for (int i = 0; i < count; i++) {
                mycourse_explist.expandGroup(i);
            }
            mLoadService.showSuccess();
            if (getActivity() != null && !getActivity().isFinishing() && getActivity() instanceof HomeMyCourseVideosAct) {
                HomeMyCourseVideosAct activity = (HomeMyCourseVideosAct) getActivity();
                if (activity != null) {
                    activity.initVideosDownPop(listCourses, null, cadapter);
                }
            }
        } else {
            mLoadService.showCallback(EmptyCallback.class);
        }
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Returning false leaves child clicks to the list's default handling.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Consuming every group click means a tap can never collapse a group, so all groups stay
        // open.
        return true;
    }

    @Override
    public View getPinnedHeader() {
        // The header is inflated without a parent, so its layout params are set by hand on the
        // next line.
        View headerView = (View) getLayoutInflater().inflate(R.layout.mycourse_group_item, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT));
        headerView.setOnClickListener(null);
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // A position of -1 means no group is visible, and the header text is then left as it is.
        if (firstVisibleGroupPos != -1) {
            Course firstVisibleGroup = (Course) cadapter.getGroup(firstVisibleGroupPos);
            TextView textView = (TextView) headerView.findViewById(R.id.mycourse_group_contitle);
            textView.setText(firstVisibleGroup.getName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the database connection opened in finishCreateView.
        dbManager.Close();
    }
}
