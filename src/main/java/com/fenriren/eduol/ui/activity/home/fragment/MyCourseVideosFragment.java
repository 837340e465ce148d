/*
 * Shows the video lessons of one course as an expandable list with a pinned group header, and
 * wraps the list in a LoadSir loading, error and empty page. newInstance stores the item id,
 * course, type, origin and click callback in fields. finishCreateView then requests the course's
 * videos through HomeLivePersenter, but only when a course and a nonzero type were given. The
 * success callback builds the adapter and expands every group. It restores the last watched video
 * from a local ReadVideoRecord by posting a delayed SELECT_VIDEO_TOP event, which Event turns into
 * a scroll. It then hands the list and adapter to a hosting HomeMyCourseVideosAct.
 */
package com.fenriren.eduol.ui.activity.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.greendao.entity.ReadVideoRecord;
import com.greendao.util.ReadVideoRecordUtils;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.persenter.HomeLivePersenter;
import com.fenriren.eduol.api.view.IHomeLiveView;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.entity.video.Video;
import com.fenriren.eduol.pay.PinnedHeaderExpandableListView;
import com.fenriren.eduol.ui.activity.home.HomeMyCourseVideosAct;
import com.fenriren.eduol.ui.adapter.mine.CourseExpandableListAdapter;
import com.fenriren.eduol.util.StringUtils;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.ErrorCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.sample.loadsir.NetWorkErrorCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCourseVideosFragment extends BaseLazyFragment<HomeLivePersenter> implements PinnedHeaderExpandableListView.OnHeaderUpdateListener, IHomeLiveView {
    /**
     * Set by MyCourseVideosFragment_ViewBinding and reset to null by its unbind, which is why the
     * callbacks check it for null before use.
     */
    @BindView(R.id.mycourse_explist)
    PinnedHeaderExpandableListView mycourse_explist;
    private List<Course> listCourses;
    private CourseExpandableListAdapter cadapter;
    /**
     * Copied into selbxtype at creation; zero means finishCreateView never requests the list.
     */
    private int stype = 0;
    private Course vCourse;
    /**
     * Sent to the server as itemsId and also passed to the adapter.
     */
    private int ItemId;
    private int from = 0;
    private LoadService mLoadService;
    /**
     * Request parameters filled from stype and the course id in finishCreateView; if no load was
     * started they stay 0, and a reload then sends "0" for both.
     */
    private int selbxtype = 0;
    private int selcourseid = 0;
    /**
     * Not used here except to pass it through to CourseExpandableListAdapter.
     */
    private CourseExpandableListAdapter.ChlickVidoe click;
    @BindView(R.id.video_parent)
    LinearLayout video_parent;

    public MyCourseVideosFragment() {
    }

    /**
     * The values go straight into fields rather than into an arguments Bundle.
     */
    public static MyCourseVideosFragment newInstance(int ItemId, Course vCourse, int stype, int from, CourseExpandableListAdapter.ChlickVidoe click) {
        MyCourseVideosFragment f = new MyCourseVideosFragment();
        f.ItemId = ItemId;
        f.vCourse = vCourse;
        f.stype = stype;
        f.from = from;
        f.click = click;
        return f;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.my_course_videos_fragment;
    }

    @Override
    public void finishCreateView(Bundle savedInstanceState) {
        // Registering replaces video_parent with the LoadSir container. Tapping a retry page shows
        // loading and repeats the same request with the current sel* values.
        mLoadService = LoadSir.getDefault().register(video_parent, new Callback.OnReloadListener() {

            @Override
            public void onReload(View v) {

                mLoadService.showCallback(LoadingCallback.class);
                loadItemLsit();
            }
        });

        // When vCourse is null or stype is 0, no request is made and the container keeps its
        // initial state.
        if (vCourse != null && stype != 0) {
            selcourseid = vCourse.getId();
            selbxtype = stype;
            loadItemLsit();
        }
    }

    @Override
    protected HomeLivePersenter getPresenter() {
        HomeLivePersenter persenter = new HomeLivePersenter(this);
        return persenter;
    }

    /**
     * Every value is concatenated with an empty string, so an int 0 is sent as "0". When offline
     * the presenter is not called, and the network error page replaces the loading page shown just
     * before.
     */
    public void loadItemLsit() {
        Map<String, String> models = new HashMap<>();
        models.put("userId", "" + LocalDataUtils.getInstance().getUserId());
        models.put("subCourseId", "" + selcourseid);
        models.put("materiaProperId", "" + selbxtype);
        models.put("itemsId", "" + ItemId);
        mLoadService.showCallback(LoadingCallback.class);
        if (EduolGetUtil.isNetWorkConnected(getActivity())) {
            mPresenter.getVideoInfoBySubcourseIdNoLogin(models);
        } else {
            mLoadService.showCallback(NetWorkErrorCallback.class);
        }
    }

    @Override
    public void getVideoInfoBySubcourseIdNoLoginSucc(List<Course> courses) {
        // A null or empty list shows ErrorCallback, not EmptyCallback. EmptyCallback comes only
        // from the failure path with code 2000.
        listCourses = courses;
        if (!StringUtils.isListEmpty(listCourses)) {
            cadapter = new CourseExpandableListAdapter(getActivity(), listCourses, click, true, from, ItemId, selcourseid);
            if (mycourse_explist != null) {
                mycourse_explist.setAdapter(cadapter);
                mycourse_explist.setDividerHeight(0);
                mycourse_explist.setOnHeaderUpdateListener(this);
                // The adapter was just set, so no group is expanded yet and getCount equals the
                // group count. The bound is read once, so expanding groups inside the loop does
                // not change it.
                int groupCount = mycourse_explist.getCount();
                for (int i = 0; i < groupCount; i++) {
                    mycourse_explist.expandGroup(i);
                }
            }
            // The account, 0 and the current sub-course id select the record; null means there is
            // nothing to restore.
            ReadVideoRecord record = new ReadVideoRecordUtils().SelectbySubId(LocalDataUtils.getInstance().getAccount(), 0, selcourseid);
            if (record != null) {
                // The break leaves only the inner loop, so later groups are still scanned. A match
                // found there overwrites the selection and posts another event.
                for (int i = 0; i < listCourses.size(); i++) {
                    for (int j = 0; j < listCourses.get(i).getVideos().size(); j++) {
                        if (listCourses.get(i).getVideos().get(j).getId().equals(record.getVideoId())) {
                            cadapter.selgroupPosition = i;
                            cadapter.selchildpotions = j;
                            Video video = listCourses.get(i).getVideos().get(j);
                            // Runs 200 ms later on a Handler bound to the calling thread's looper.
                            // By then setAdapter and expandGroup have run. The event carries only
                            // the child index; the group is read from cadapter.selgroupPosition
                            // when it is handled.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Map<String, String> maps = new HashMap<String, String>();
                                    maps.put("pos", "" + cadapter.selchildpotions);
                                    EventBus.getDefault().post(new MessageEvent("SELECT_VIDEO_TOP", maps));
                                }
                            }, 200);
                            break;
                        }
                    }
                }
            }
            // The activity hand-off is skipped when the fragment is detached, the activity is
            // finishing, or the host is another activity type.
            if (getActivity() != null && !getActivity().isFinishing()) {
                if (getActivity() instanceof HomeMyCourseVideosAct) {
                    HomeMyCourseVideosAct act = (HomeMyCourseVideosAct) getActivity();
                    if (act != null) {
                        act.initVideosDownPop(listCourses, cadapter, null);
                    }
                }
            }
            mLoadService.showSuccess();
        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void getVideoInfoBySubcourseIdNoLoginFail(String msg, int code) {
        // Code 2000 is shown as an empty page; any other code is shown as an error page.
        if (2000 == code) {
            mLoadService.showCallback(EmptyCallback.class);
        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    /**
     * Example: with group 0 expanded with 3 children, selgroupPosition 1 and pos "2", the flat
     * rows are group 0 at 0, its children at 1 to 3, group 1 at 4 and its children at 5 to 7. The
     * list therefore scrolls to row 7.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        if (event.getEventType() != null) {
            if ("SELECT_VIDEO_TOP".equals(event.getEventType())) {
                if (event.getEventMap() != null) {
                    if (mycourse_explist == null) return;
                    String pos = event.getEventMap().get("pos");
                    if (!TextUtils.isEmpty(pos)) {
                        // pos is a child index within the selected group; it is mapped to its
                        // row in the flattened list. parseInt throws on a non-numeric pos.
                        int child = Integer.parseInt(pos);
                        if (cadapter != null) {
                            mycourse_explist.setSelection(mycourse_explist.getFlatListPosition(
                                    ExpandableListView.getPackedPositionForChild(cadapter.selgroupPosition, child)));
                        } else {
                            // Without an adapter the index is offset by one header row, which
                            // matches a child of the first group only.
                            mycourse_explist.setSelection(child + 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * The header is inflated without a parent, so layout params are set by hand. The null click
     * listener leaves it with no click action.
     */
    @Override
    public View getPinnedHeader() {
        View headerView = getLayoutInflater().inflate(R.layout.mycourse_group_item, null);
        headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        headerView.setOnClickListener(null);
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        // Position -1 means no group is visible, and the header text is left unchanged. Otherwise
        // the header shows the name of that group's Course.
        if (firstVisibleGroupPos != -1) {
            Course firstVisibleGroup = (Course) cadapter.getGroup(firstVisibleGroupPos);
            View fvg = headerView.findViewById(R.id.mycourse_group_contitle);
            TextView groupNameTv = ((TextView) fvg);
            groupNameTv.setText(firstVisibleGroup.getName());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
