/*
 * Shows the courses bought under one order. The order arrives in the launching intent under the
 * key "OrderDetial", and its course id is sent to the presenter when the network is up. The
 * presenter's success callback then keeps only the returned courses that match the order's config
 * and hands them to the list adapter. The title bar shows the order's course name, and the back
 * button closes the screen. When the intent carries no order, nothing is requested and the list
 * stays empty.
 */
package com.fenriren.eduol.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.fenriren.eduol.R;
import com.fenriren.eduol.api.persenter.HomePersenter;
import com.fenriren.eduol.api.view.IHomeView;
import com.fenriren.eduol.entity.course.CourseSetList;
import com.fenriren.eduol.entity.course.OrderDetial;
import com.fenriren.eduol.ui.adapter.course.MyItemCourseListAdapter;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.taltevan.base.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 已购课程列表
 */
public class ZKHomeMyItemCourseAct extends BaseActivity<HomePersenter> implements IHomeView {



    @BindView(R.id.mycourseitem_listview)
    ListView mycourseitem_listview;
    @BindView(R.id.main_top_title)
    TextView main_top_title;

    /**
     * Order passed in by the caller; the request, the filter and the adapter all read its course
     * id, config or name, so it must be set before MyItemCourselist runs.
     */
    private OrderDetial orDetial;
    private List<CourseSetList> crlist;
    private List<CourseSetList> mFilteredArrayList;
    private MyItemCourseListAdapter grid;

    private Map<String, String> pMap = null;

    /**
     * Config entries for the course currently being checked in the filter loop; replaced on each
     * iteration.
     */
    private Map<String, Integer> maplistMap;

    @Override
    protected void initData(Bundle savedInstanceState) {

        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

        orDetial = (OrderDetial) getIntent().getSerializableExtra("OrderDetial");
        mycourseitem_listview.setDividerHeight(0);
        if (orDetial != null) {

            MyItemCourselist();

            main_top_title.setText(orDetial.getKcname());

        }
    }

    @Override
    protected int getResViewId() {
        return R.layout.my_course_list_activity;
    }

    @Override
    protected HomePersenter getPresenter() {
        return new HomePersenter(this);
    }

    private void MyItemCourselist() {

        // The parameter map is sorted by key with a comparator equal to natural String order.
        pMap = new TreeMap<>((o1, o2) -> o1.compareTo(o2));

        pMap.put("courseId", orDetial.getCourseId() + "");

        // Without a connection no request is made and the list is left with no adapter.
        if (EduolGetUtil.isNetWorkConnected(this)) {

            mPresenter.subcourseIdAndMateriaProperByItemsIdNoLogin(pMap);

        }

    }

    @Override
    public void subcourseIdAndMateriaProperByItemsIdNoLoginSucc(List<CourseSetList> result) {
        // A null or empty response leaves the screen unchanged.
        if (result != null && result.size() > 0) {

            crlist = result;

            if (crlist == null && crlist.size()<=0 ){

              return;
          }

            mFilteredArrayList = new ArrayList<>();

            for (CourseSetList filteredArrayList : crlist) {

                // Each course's subcourse id is looked up against the order's config; a null
                // result drops the course.
                maplistMap = LocalDataUtils.getInstance().getConfigBuy(filteredArrayList.getSubcourseId(), orDetial.getConfig());

                if (maplistMap != null) {
                    for (Map.Entry<String, Integer> entry : maplistMap.entrySet()) {
                        // A course is kept when its material property contains a config key or a
                        // key contains it, e.g. property "AB" matches keys "A" and "ABC"; the
                        // break keeps a course from being added twice.
                        if ((filteredArrayList.getMateriaProper().indexOf(entry.getKey()) > -1) || (entry.getKey().indexOf(filteredArrayList.getMateriaProper()) > -1)) {
                            mFilteredArrayList.add(filteredArrayList);
                            break;
                        }
                    }
                }
            }

            // Each successful response builds a fresh adapter from the filtered list and the
            // order, replacing any earlier one.
            grid = new MyItemCourseListAdapter(ZKHomeMyItemCourseAct.this,mFilteredArrayList,orDetial);

            mycourseitem_listview.setAdapter(grid);

        }
    }

    @OnClick(R.id.main_top_back)
    void Clicked(View v) {

        switch (v.getId()) {
            case R.id.main_top_back:
                finish();
                break;
        }

    }
}
