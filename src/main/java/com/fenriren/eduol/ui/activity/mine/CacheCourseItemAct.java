/*
 * Lists a course item's downloaded lessons grouped by material type and offers to resume the last
 * watched video. initData opens a DBManager that stays open until onDestroy and reads the
 * OrderDetial extra. When that extra is present, it builds the grouped list from the database and
 * shows it in an expandable list with every group expanded. Each onResume looks up the watch
 * record for the same item and shows or hides the resume bar. Tapping the bar opens
 * HomeMyCourseVideosAct, passing the record's ids and time.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.greendao.entity.ReadVideoRecord;
import com.greendao.util.ReadVideoRecordUtils;
import com.fenriren.eduol.R;
import com.fenriren.eduol.db.database.DBManager;
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.course.CourseSetList;
import com.fenriren.eduol.entity.course.OrderDetial;
import com.fenriren.eduol.ui.activity.home.HomeMyCourseVideosAct;
import com.fenriren.eduol.ui.adapter.course.MyItemCourseAdapter;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CacheCourseItemAct extends BaseActivity {
    @BindView(R.id.img_finish)
    ImageView imgFinish;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_notice)
    ImageView imgNotice;
    @BindView(R.id.cache_course_name)
    TextView cache_course_name;
    @BindView(R.id.download_courseitem_list)
    ListView download_courseitem_list;
    @BindView(R.id.mycourseitem_listview)
    ExpandableListView mycourseitem_listview;
    @BindView(R.id.course_item_learn_record_video_button)
    TextView course_item_learn_record_video_button;
    @BindView(R.id.course_item_learn_record_video_name)
    TextView course_item_learn_record_video_name;
    @BindView(R.id.course_item_learn_record_video_bottom)
    RelativeLayout course_item_learn_record_video_bottom;
    @BindView(R.id.load_view)
    LinearLayout loadView;
    private List<CourseSetList> crlist;
    private Map<String, Integer> maplistMap;
    private Map<String, String> pMap = null;
    /**
     * Opened in initData and closed in onDestroy; every query here runs between those two calls.
     */
    private DBManager dbManager;
    private OrderDetial orDetial;
    private MyItemCourseAdapter grid;
    /**
     * Group rows given to the adapter: one synthetic CourseSetList per non-empty material type,
     * whose children are the cached lessons.
     */
    private List<CourseSetList> mFilteredArrayList;
    private User user_Info;

    @Override
    protected int getResViewId() {
        return R.layout.public_eduol_mycourseitem;
    }
    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        orDetial = (OrderDetial) getIntent().getSerializableExtra("OrderDetial");
        dbManager = new DBManager(this);
        // Must be open before MyItemCourselist queries it.
        dbManager.Open();
        user_Info = LocalDataUtils.getInstance().getAccount();
        mycourseitem_listview.setDividerHeight(0);
        // Without the order extra nothing is listed and the title keeps its layout text. onResume
        // and the resume bar still read orDetial, so callers are expected to supply it.
        if (orDetial != null) {
            MyItemCourselist();
            tvTitle.setText(orDetial.getKcname());
        }
    }
    @OnClick({R.id.course_item_learn_record_video_bottom,R.id.img_finish})
    void Clicked(View v){
        switch (v.getId()){
            case R.id.img_finish:
                finish();
                break;
            case R.id.course_item_learn_record_video_bottom:
                // The record is fetched again on click instead of reusing the one from onResume,
                // so the launch reflects the store's current state.
                ReadVideoRecord readVideoRecord =  new ReadVideoRecordUtils().SelectbyVideoId(LocalDataUtils.getInstance().getAccount(), 0, orDetial.getItemsId());
                if (readVideoRecord!=null){
                    startActivity(new Intent(CacheCourseItemAct.this, HomeMyCourseVideosAct.class)
                            .putExtra("vCourse",new Course(readVideoRecord.getSubcourseId()))
                            .putExtra("ItemId",readVideoRecord.getItemId())
                            .putExtra("Type",readVideoRecord.getMateriaProperId())
                            .putExtra("from", 1)
                            .putExtra("Etime",readVideoRecord.getETime())
                    );
                }
                break;
        }
    }
    /**
     * Reads the lessons cached for this item and sorts them into four buckets by getMateriaProper,
     * in the fixed order 1, 2, 3, 4. Null entries and other values are dropped, and an empty
     * bucket adds no group. Example: values 2, 1, 4, 2 give three groups: the lesson with 1, the
     * two with 2 in their original order, then the one with 4.
     */
    private void MyItemCourselist() {
        crlist = dbManager.selectCacheOverCourseByItemId(orDetial
                .getItemsId());
        // A null or empty result sets no adapter, so the list stays empty.
        if (crlist == null || crlist.isEmpty()) {
        } else {
            mFilteredArrayList = new ArrayList<CourseSetList>();
            List<CourseSetList> jinglist = new ArrayList<>();
            List<CourseSetList> chonglist = new ArrayList<>();
            List<CourseSetList> yalist = new ArrayList<>();
            List<CourseSetList> zhibolist = new ArrayList<>();

            for (CourseSetList vcl : crlist) {
                if (vcl != null) {
                    if ("1".equals(vcl.getMateriaProper())) {
                        jinglist.add(vcl);
                    } else {
                        if ("2".equals(vcl.getMateriaProper())) {
                            chonglist.add(vcl);
                        } else {
                            if ("3".equals(vcl.getMateriaProper())) {
                                yalist.add(vcl);
                            } else {
                                if ("4".equals(vcl.getMateriaProper())) {
                                    zhibolist.add(vcl);
                                }
                            }
                        }
                    }
                }
            }
            if (jinglist.size() > 0) {
                CourseSetList c = new CourseSetList();
                c.setChildCourseSetList(jinglist);
                c.setMateriaProperName("精讲");
                mFilteredArrayList.add(c);
            }
            if (chonglist.size() > 0) {
                CourseSetList c = new CourseSetList();
                c.setChildCourseSetList(chonglist);
                c.setMateriaProperName("冲刺");
                mFilteredArrayList.add(c);
            }
            if (yalist.size() > 0) {
                CourseSetList c = new CourseSetList();
                c.setChildCourseSetList(yalist);
                c.setMateriaProperName("押题");
                mFilteredArrayList.add(c);
            }
            if (zhibolist.size() > 0) {
                CourseSetList c = new CourseSetList();
                c.setChildCourseSetList(zhibolist);
                c.setMateriaProperName("直播");
                mFilteredArrayList.add(c);
            }
            grid = new MyItemCourseAdapter(CacheCourseItemAct.this,
                    mFilteredArrayList, orDetial, true);
            mycourseitem_listview.setAdapter(grid);
            mycourseitem_listview.setDividerHeight(0);
            // Read before any group is expanded, so the flat item count equals the number of
            // groups.
            int groupCount = mycourseitem_listview.getCount();
            for (int i = 0; i < groupCount; i++) {
                mycourseitem_listview.expandGroup(i);
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the bar reflects videos watched in the player after returning.
        getVideoCored();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dbManager.Close();
    }
    /**
     * Needs orDetial, which initData reads from the Intent before the first onResume.
     */
    private void getVideoCored() {
        ReadVideoRecord readVideoRecord =  new ReadVideoRecordUtils().SelectbyVideoId(LocalDataUtils.getInstance().getAccount(), 0, orDetial.getItemsId());
        if (readVideoRecord != null) {
            course_item_learn_record_video_name.setText("上次观看："+readVideoRecord.getVideoName());
            course_item_learn_record_video_bottom.setVisibility(View.VISIBLE);
        } else {
            course_item_learn_record_video_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
