/*
 * Shows the free audition videos of a course and lets the user switch the subcourse and class
 * type. A choice confirmed in CourseDetailsCatalogPopup reaches onConfirm, which stores the course
 * id and type in selcourseid and selbxtype and calls loadItemLsit. That method builds the request
 * map and asks MinePersenter for the list, unless the device is offline. The presenter answers
 * through videoBySubcourseIdNoLoginSucc, which builds the expandable list, or through
 * videoBySubcourseIdNoLoginFail, which shows an empty or error view. Tapping a video goes through
 * chlick, which reads the listCourses and cadapter set by the last successful load and starts
 * VideoPlayBlackAct.
 */
package com.fenriren.eduol.ui.activity.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.persenter.MinePersenter;
import com.fenriren.eduol.api.view.IMineView;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.home.HomeVideoBean;
import com.fenriren.eduol.entity.video.Video;
import com.fenriren.eduol.ui.activity.live.VideoPlayBlackAct;
import com.fenriren.eduol.ui.adapter.course.CourseDetailExpandableListAdapter;
import com.fenriren.eduol.ui.dialog.CourseDetailsCatalogPopup;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseLazyFragment;
import com.taltevan.base.sample.loadsir.EmptyCallback;
import com.taltevan.base.sample.loadsir.ErrorCallback;
import com.taltevan.base.sample.loadsir.LoadingCallback;
import com.taltevan.base.sample.loadsir.NetWorkErrorCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeCourseAuditionFragment extends BaseLazyFragment<MinePersenter> implements
        ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, CourseDetailsCatalogPopup.OnConfirmListener,
        IMineView {
    @BindView(R.id.fgmt_coursename)
    TextView fgmt_coursename;
    @BindView(R.id.fgmt_course_qh)
    TextView fgmt_course_qh;
    @BindView(R.id.fgmt_course_group)
    ExpandableListView fgmt_course_group;
    @BindView(R.id.ll_view)
    View ll_view;
    @BindView(R.id.kc_fgmt_id)
    View kc_fgmt_id;

    /**
     * Only checked for a non-null list of children before the popup is opened.
     */
    private Course allCourse;
    private HomeVideoBean citem;
    /**
     * Replaced by a new map on every load.
     */
    private Map<String, String> pMap = null;
    /**
     * Set by onConfirm and reused by the retry listener, so a retry repeats the last confirmed
     * request.
     */
    public int selcourseid = 0;
    public int selbxtype = 0;
    private List<Course> listCourses;
    private CourseDetailExpandableListAdapter cadapter;
    private CourseDetailsCatalogPopup courseDetailsCatalogPopup;
    private boolean Firstboolean = true;
    private int selectCourseIndex = 0;//当前选择的课程下标
    private int selectBxtypeIndex = 0;//当前选择的班型下标

    private ViewPager coursedatil_viewpaper;

    /**
     * A new fragment is built and filled in; the object this method is called on is left
     * unchanged.
     */
    public HomeCourseAuditionFragment newInstance(HomeVideoBean citem, Course allCourse, ViewPager coursedatil_viewpaper) {
        HomeCourseAuditionFragment courseDetailFragment = new HomeCourseAuditionFragment();
        courseDetailFragment.allCourse = allCourse;
        courseDetailFragment.citem = citem;
        courseDetailFragment.coursedatil_viewpaper = coursedatil_viewpaper;
        return courseDetailFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance is retained across configuration changes. This keeps citem and allCourse,
        // which exist only in fields.
        setRetainInstance(true);
        super.onCreate(savedInstanceState);
    }
    private Video selvido;
    /**
     * 课程播放回调
     */
    CourseDetailExpandableListAdapter.ChlickVidoe chlick = new CourseDetailExpandableListAdapter.ChlickVidoe() {
        @Override
        public void FalseVidoePlay() {
            // Sends the user to the payment detail page for citem.
            EduolGetUtil.ToPayForDetail(getActivity(), citem);
        }

        @Override
        public void TrueVidoePlay(Video vidieo, int selgroupPosition, int selchildpotions) {
            // The video is looked up again in listCourses by group and child index, so those
            // indexes must belong to the list from the last successful load.
            selvido = listCourses.get(selgroupPosition).getVideos().get(selchildpotions);
            if (selvido != null) {
                // Stores the tapped position on the adapter before the player starts.
                cadapter.selchildpotions = selchildpotions;
                cadapter.selgroupPosition = selgroupPosition;
                // String.replace changes every occurrence of "tk" in the URL, not only the first.
                startActivity(new Intent(getActivity(), VideoPlayBlackAct.class)
                        .putExtra("sectionid", selvido.getId() + "")
                        .putExtra("Videotitle", selvido.getVideoTitle())
                        .putExtra("VideoUrl", selvido.getVideoUrl()
                                .replace("tk", "s1.v")));
            }
        }
    };

    @Override
    public void onConfirm(Course course, int bxType, int index, int bxindex) {
        // The indexes are stored even when the choice is not loaded, so the popup reopens on the
        // last choice.
        this.selectCourseIndex = index;
        this.selectBxtypeIndex = bxindex;
        // Loading needs a course, a nonzero type and a pager; otherwise the pager goes back to its
        // first page.
        if (course != null && bxType != 0 && coursedatil_viewpaper != null) {
            selcourseid = course.getId();
            selbxtype = bxType;
            // The text view can be null when the views are not bound.
            if (fgmt_coursename != null) {
                fgmt_coursename.setText("" + course.getName());
            }
            loadItemLsit();
        } else {
            coursedatil_viewpaper.setCurrentItem(0);
        }
    }

    /**
     * 显示选课Popup
     */
    public void showXPopupChooseCourse(boolean showCloseIcon) {
        // The popup opens only while the fragment is attached and the course has children.
        if (allCourse != null && allCourse.getChildrens() != null && getActivity() != null) {
            courseDetailsCatalogPopup = new CourseDetailsCatalogPopup(getActivity(), citem.getId(), showCloseIcon);
            courseDetailsCatalogPopup.setOnConfirmListener(this);
            // Preselects the course and type the user chose last time.
            courseDetailsCatalogPopup.setSelectIndex(selectCourseIndex, selectBxtypeIndex);
            XPopup.setAnimationDuration(600);
            new XPopup.Builder(getActivity())
                    .asCustom(courseDetailsCatalogPopup)
                    .show();
        }
    }

    private LoadService mLoadService;
    @Override
    public void finishCreateView(Bundle state) {
        // The retained instance outlives a rotation, so it takes the current activity's pager.
        coursedatil_viewpaper = getActivity().findViewById(R.id.coursedatil_viewpaper);
        // Retrying from the empty, error or network-error view runs the same request again.
        mLoadService = LoadSir.getDefault().register(ll_view, new Callback.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadService.showCallback(LoadingCallback.class);
                loadItemLsit();
            }
        });
    }

    @Override
    protected MinePersenter getPresenter() {
        // The presenter reports its results back to this fragment through IMineView.
        return new MinePersenter(this);
    }

    @OnClick({R.id.fgmt_course_qh})
    void Clicked(View view) {
        // fgmt_course_qh is the only id bound to this handler; it opens the popup without a close
        // icon.
        switch (view.getId()) {
            case R.id.fgmt_course_qh:
                showXPopupChooseCourse(false);
                break;
        }
    }


    @Override
    public int getLayoutResId() {
        return R.layout.course_fgmt_video_fragment;
    }

    public void loadItemLsit() {
        // With selcourseid 12 and selbxtype 3, the map holds subcourseId "12" and materiaProperId
        // "3".
        pMap = new HashMap<String, String>();
        pMap.put("subcourseId", selcourseid + "");
        pMap.put("materiaProperId", selbxtype + "");
        mLoadService.showCallback(LoadingCallback.class);
        // When offline, no request is made and the network-error view is shown.
        if (EduolGetUtil.isNetWorkConnected(getActivity())) {
            mPresenter.videoBySubcourseIdNoLogin(pMap);
        } else {
            mLoadService.showCallback(NetWorkErrorCallback.class);
        }
    }

    @Override
    public void videoBySubcourseIdNoLoginSucc(List<Course> listCourse) {
        // A null or empty list shows the error view, not the empty view.
        if (listCourse != null && listCourse.size() > 0) {
            listCourses = listCourse;
            if (listCourses != null) {
                cadapter = new CourseDetailExpandableListAdapter(getActivity(), listCourses, chlick, false, false);
                // A new list starts with the first video of the first group selected.
                cadapter.selchildpotions = 0;
                cadapter.selgroupPosition = 0;
                // The reply can come back when the list view is unbound; the adapter is then kept
                // but not shown, and the success view still appears.
                if (fgmt_course_group!=null){
                    fgmt_course_group.setAdapter(cadapter);
                    fgmt_course_group.setDividerHeight(0);
                    fgmt_course_group.setOnChildClickListener(this);
                    fgmt_course_group.setOnGroupClickListener(this);
                    // The count is read before any group is expanded, so it equals the number of
                    // groups, and each of them is expanded.
                    int count = fgmt_course_group.getCount();
                    for (int i = 0; i < count; i++) {
                        fgmt_course_group.expandGroup(i);
                    }
                }

            }

            mLoadService.showSuccess();
        } else {
            mLoadService.showCallback(ErrorCallback.class);
        }

    }

    @Override
    public void videoBySubcourseIdNoLoginFail(String msg, int code) {
        // Code 2000 shows the empty view; any other failure code shows the error view.
        if(code==2000) {
            mLoadService.showCallback(EmptyCallback.class);
        }else {
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Consuming group clicks keeps every group expanded.
        return true;
    }

}
