/*
 * Shows the chapter list of one purchased course order, with a bar for resuming the last watched
 * video. initData reads the OrderDetial extra. If it is present, MyItemCourselist filters each
 * chapter's children by the order's purchase configuration and fills an expandable list with every
 * group open. onResume calls getVideoCored, which looks up the locally stored watch record for the
 * order's item and shows or hides the resume bar. Tapping that bar repeats the lookup and opens
 * HomeMyCourseVideosAct with the record's details. Without an order the list stays empty and the
 * bar is hidden.
 */
package com.fenriren.eduol.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.greendao.entity.ReadVideoRecord;
import com.greendao.util.ReadVideoRecordUtils;
import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.course.OrderDetial;
import com.fenriren.eduol.entity.event.MessageEvent;
import com.fenriren.eduol.ui.adapter.home.MyCourseItemExpandableListAdt;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  @描述：课程章节列表页
 */
public class HomeMyItemCourseAct extends BaseActivity{
    @BindView(R.id.mycourseitem_listview)
    ExpandableListView mycourseitem_listview;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_course_title)
    TextView learn_record_video_name;
    @BindView(R.id.learn_record_video_bottom)
    RelativeLayout learn_record_video_bottom;

    /**
     * Adapter created in MyItemCourselist once the filtered chapters are ready.
     */
    private MyCourseItemExpandableListAdt grid;
    /**
     * Chapters to display. It is rebuilt on every call to MyItemCourselist.
     */
    private List<Course> courseList;
    /**
     * Holds only the config map of the child examined last; each child overwrites it.
     */
    private Map<String, Integer> maplistMap;
    private OrderDetial orDetial;
    private User user_Info;
    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        // The extra is read under the key "OrderDetial". If it is absent, orDetial stays null and
        // neither the list nor the title is set.
        orDetial = (OrderDetial) getIntent().getSerializableExtra("OrderDetial");
        user_Info = LocalDataUtils.getInstance().getAccount();
        mycourseitem_listview.setDividerHeight(0);//去除分隔线
        if (orDetial!=null){
            MyItemCourselist();
            tv_title.setText(orDetial.getKcname());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent messageEvent) {
    }

    private void MyItemCourselist() {
        courseList = new ArrayList<Course>();
        List<Course> origincourlest = orDetial.getCourses();
        // Returning here leaves the list without an adapter, so an order with no courses shows an
        // empty screen.
        if (origincourlest == null || origincourlest.size() == 0) return;
        for (Course mycourse : origincourlest) {
            if (mycourse == null) continue;
            List<Course> childrens = mycourse.getChildrens();
            // A chapter with no children is kept unchanged, without filtering.
            if (childrens == null || childrens.size() == 0) {
                courseList.add(mycourse);
                continue;
            }
            List<Course> ponintlst = new ArrayList<>();
            for (Course cc : childrens) {
                // Each child's purchase map comes from its id plus the order's config. A null map
                // drops the child.
                maplistMap = LocalDataUtils.getInstance().getConfigBuy(cc.getId(), orDetial.getConfig());
                if (maplistMap != null) {
                    // A child passes when a key and the chapter's getMateriaProper contain one
                    // another. With "AB": key "B" passes the first test, key "ABC" passes the
                    // second, and key "C" fails both.
                    for (Map.Entry<String, Integer> listpoint : maplistMap.entrySet()) {
                        // A child is added at most once, on its first matching key. For example,
                        // with getMateriaProper "AB" and keys "A" and "ABC", both keys match but
                        // the child is added only once.
                        if (mycourse.getMateriaProper().indexOf(listpoint.getKey()) > -1 ||
                                listpoint.getKey().indexOf(mycourse.getMateriaProper()) > -1) {
                            ponintlst.add(cc);
                            break;
                        }
                    }
                }
            }
            // The chapter's own children list is replaced, so the Course objects inside the order
            // are changed. A chapter whose children all fail stays in the list with an empty
            // group.
            mycourse.setChildrens(ponintlst);
            courseList.add(mycourse);
        }
        grid = new MyCourseItemExpandableListAdt(HomeMyItemCourseAct.this, courseList, orDetial, false);
        mycourseitem_listview.setAdapter(grid);
        mycourseitem_listview.setDividerHeight(0);//去除分隔线
        // No group is expanded yet, so getCount equals the number of groups; three chapters give
        // 3. Counting after expanding would also include the child rows.
        int groupCount = mycourseitem_listview.getCount();
        for (int i = 0; i < groupCount; i++) {
            mycourseitem_listview.expandGroup(i);
        }
    }

    @OnClick({R.id.img_finish,R.id.learn_record_video_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_finish://点击回退
                finish();
                break;
            case R.id.learn_record_video_bottom://点击播放
                ReadVideoRecordUtils videoRDUtils = new ReadVideoRecordUtils();
                // This runs the same query as getVideoCored. The bar is visible only when orDetial
                // is set and a record exists, so a tap always opens the record whose name the bar
                // shows.
                ReadVideoRecord videoR = videoRDUtils.SelectbyVideoId(LocalDataUtils.getInstance().getAccount(),0,orDetial.getItemsId());
                if (videoR!=null){
                    // Passes the record's subcourse, item, type and ETime, with from set to 1, so
                    // the video screen opens on that entry.
                    Intent intent = new Intent(HomeMyItemCourseAct.this,HomeMyCourseVideosAct.class)
                            .putExtra("vCourse",new Course(videoR.getSubcourseId()))
                            .putExtra("ItemId",videoR.getItemId())
                            .putExtra("orDetial",orDetial)
                            .putExtra("Type", videoR.getMateriaProperId())
                            .putExtra("from",1)
                            .putExtra("Etime",videoR.getETime());
                    if (orDetial!=null){
                        // Replaces the vCourse extra with a Course that also carries the order's
                        // course name.
                        intent.putExtra("vCourse",new Course(videoR.getSubcourseId(),orDetial.getKcname()));
                    }
                    startActivity(intent);
                }
                break;
        }
    }


    @Override
    protected BasePresenter getPresenter() {
        // No presenter is supplied; this screen's data comes from the intent and local storage.
        return null;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The record is read again on every resume, so the bar shows the latest stored record, for
        // example after returning from playback.
        getVideoCored();
    }

    private void getVideoCored() {
        // Without an order there is no item id to look up, so the bar is hidden.
        if (orDetial == null) { learn_record_video_bottom.setVisibility(View.GONE); return; }
        ReadVideoRecordUtils videoRDUtils = new ReadVideoRecordUtils();
        ReadVideoRecord videoR = videoRDUtils.SelectbyVideoId(LocalDataUtils.getInstance().getAccount(),0,orDetial.getItemsId());
        if (videoR!=null){
            learn_record_video_bottom.setVisibility(View.VISIBLE);
            learn_record_video_name.setText(videoR.getVideoName());
        }else{
            learn_record_video_bottom.setVisibility(View.GONE);
        }
    }
    @Override
    protected int getResViewId() {
        return R.layout.public_eduol_my_course_item;
    }
}
