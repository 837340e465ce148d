/*
 * Shows a bottom sheet where the user picks a class type and then a subject, and hands the pair
 * back through OnConfirmListener. onCreate binds the views and starts CourseListBx, whose network
 * result feeds result(). result() builds one row of subject chips and one row of class chips.
 * Picking a class chip rebuilds the subject row with only that class's subjects. The confirm
 * button passes the chosen Course, the class value and both chip positions to the listener, then
 * dismisses. Selection lives in courseid, bxtype and the two index fields, which the chip
 * listeners and the confirm button share.
 */
package com.fenriren.eduol.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.fenriren.eduol.R;
import com.fenriren.eduol.api.HomeApi;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.course.CourseSetList;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.fenriren.eduol.widget.group.WordWrapView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.taltevan.base.http.CommonSubscriber;
import com.taltevan.base.http.RetrofitFactory;
import com.taltevan.base.http.RxSchedulerHepler;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CourseDetailsCatalogPopup extends BottomPopupView {
    private TextView rtvConfirm;
    private WordWrapView wwvClass;
    private WordWrapView wwvSubject;
    private OnConfirmListener onConfirmListener;
    /**
     * Subject chosen right now. It is set by a subject chip tap or by preselection, and cleared
     * whenever the class changes, so confirm stays blocked until a subject in the new class is
     * picked.
     */
    private Course courseid;
    /**
     * Chosen class value taken from materiaProper; 0 means none yet, which blocks confirm and
     * keeps materiaProper out of the request.
     */
    private int bxtype = 0;//样式
    /**
     * Chip positions to preselect, counted within each row as built; the subject position is
     * reused after a class change, so the same slot is picked in the filtered row if it exists.
     */
    private int selectCourseIndex=0;
    private int selectBxtypeIndex=0;
    private boolean isFirstSelect;
    Map<String, String> pMap = null;
    /**
     * Both maps are linked so chips appear in first-seen order; a repeated key collapses into one
     * chip, with the later name replacing the earlier one in place.
     */
    Map<Integer, String> submap = new LinkedHashMap<>();//存放课程
    Map<String, String> meirmap = new LinkedHashMap<>();//存放分类

    /**
     * Previously selected class chip, unselected when another class chip is tapped; oldView does
     * the same for subject chips, keeping one selection per row.
     */
    View bxoldView;//上一个点击的View
    private View oldView;

    /**
     * Full list from the last response; class filtering reads from it, so class taps rely on
     * result having stored it.
     */
    List<CourseSetList> crlist;
    private Integer itemsId;

    private Context context;

    public CourseDetailsCatalogPopup(@NonNull Context context, Integer itemsId, boolean isFirstSelect) {
        super(context);
        this.context = context;
        this.itemsId = itemsId;
        this.isFirstSelect = isFirstSelect;
    }

    /**
     * Must be called before the response arrives, since result reads both positions while building
     * the chips.
     */
    public void setSelectIndex(int courseIndex,int bxTypeIndex){
        this.selectCourseIndex = courseIndex;
        this.selectBxtypeIndex = bxTypeIndex;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.course_details_catalog_ppw;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rtvConfirm = findViewById(R.id.rtv_ppw_course_details_catalog_confirm);
        wwvClass = findViewById(R.id.wwv_ppw_course_details_catalog_class);
        wwvSubject = findViewById(R.id.wwv_ppw_course_details_catalog_subject);

        rtvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both a subject and a nonzero class are required; otherwise the tap does nothing
                // and the sheet stays open.
                if (courseid != null && bxtype != 0) {
                    onConfirmListener.onConfirm(courseid, bxtype,selectCourseIndex,selectBxtypeIndex);
                    dismiss();
                }
            }
        });
        CourseListBx();//请求课程
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {

    }

    /**
     * Caps the sheet at 60% of the window, e.g. a 2000 px tall window gives 1200 px.
     */
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * 0.6f);
    }

    public interface OnConfirmListener {
        void onConfirm(Course course, int mp,int courseIndex,int bxIndex);
    }

    public void setOnConfirmListener(OnConfirmListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
    }



    /**
     * 课程
     */
    public void CourseListBx() {

        // No request is made when no default course is stored or the application course id fails
        // the check, leaving both chip rows empty.
        if (LocalDataUtils.getInstance().getDeftCourse() == null) {
            return;
        }
        Integer courseIdForApplication = EduolGetUtil.getCourseIdForApplication();
        if (!EduolGetUtil.CourseIdIsOk(courseIdForApplication)) {
            return;
        }
        pMap = new HashMap<>();
        pMap.put("courseId", "" + courseIdForApplication);
        pMap.put("itemsId", String.valueOf(itemsId));
        // On the first load bxtype is still 0, so no class filter is sent and the response covers
        // every class.
        if (bxtype != 0) {
            pMap.put("materiaProper", "" + bxtype);
        }
        // Without a network connection no request is made, and onFail ignores a failed one, so
        // either way the sheet shows no chips.
        if (EduolGetUtil.isNetWorkConnected(context)) {
            RetrofitFactory.getRetrofit().create(HomeApi.class).subcourseIdAndMateriaProperByItemsIdNoLogin(pMap)
                    .compose(RxSchedulerHepler.handleResult())
                    .subscribeWith(new CommonSubscriber<List<CourseSetList>>() {
                        @Override
                        protected void onSuccess(List<CourseSetList> t) {
                            result(t);
                        }

                        @Override
                        protected void onFail(String message, int code, boolean isNetWorkError) {

                        }
                    });
        }
    }

    private void result(List<CourseSetList> courseSetList) {
        if (courseSetList != null && courseSetList.size() > 0) {
            crlist = courseSetList;//重置数据源

            for (CourseSetList cl : crlist) {
                // Each entry adds one subject and one class; e.g. entries A(class 1), B(class 2),
                // C(class 1) give subjects A, B, C and classes 1, 2.
                submap.put(cl.getSubcourseId(), cl.getSubcourseName());
                meirmap.put(cl.getMateriaProper(), cl.getMateriaProperName());//存放样式
            }

            int index = 0;
            for (Map.Entry<Integer, String> entry : submap.entrySet()) {

                View bxGrView = ((Activity) context).getLayoutInflater().inflate(R.layout.course_tv, null);
                TextView gridview_txt = bxGrView
                        .findViewById(R.id.channel_zhi_gridview_item);
                gridview_txt.setText(entry.getValue());
                Course item = new Course(entry.getKey(), entry.getValue());
                gridview_txt.setOnClickListener(new SelCourseItem(item,index));
                // Preselects the subject at the requested position in this unfiltered row; the
                // class pass below may rebuild the row and redo this.
                if (index == selectCourseIndex){
                    gridview_txt.setSelected(true);
                    courseid = item;
                    oldView = gridview_txt;
                }
                wwvSubject.addView(bxGrView);

                index++;
            }
            int typeIn = 0;
            for (Map.Entry<String, String> entry : meirmap.entrySet()) {
                View bxGrView = ((Activity) context).getLayoutInflater().inflate(R.layout.course_tv, null);
                TextView gridview_txt = bxGrView
                        .findViewById(R.id.channel_zhi_gridview_item);
                gridview_txt.setText(entry.getValue());

                // materiaProper keys must parse as integers, since Integer.valueOf turns each into
                // the class value.
                gridview_txt.setOnClickListener(new SelCourseType(Integer.valueOf(entry.getKey()), typeIn));
                if (typeIn == selectBxtypeIndex){
                    gridview_txt.setSelected(true);
                    // Runs the class selection on the preselected chip. That replaces the subject
                    // row with that class's subjects and re-picks selectCourseIndex within it;
                    // with the example above, class index 0 and subject index 1 select C. If no
                    // class index matches, the unfiltered row and its preselection stay.
                    SelCourseType selCourseType = new SelCourseType(Integer.valueOf(entry.getKey()), typeIn);
                    selCourseType.onClick(gridview_txt);
                    bxtype = Integer.valueOf(entry.getKey());
                    bxoldView = gridview_txt;
                }
                wwvClass.addView(bxGrView);
                typeIn++;
            }
            // With isFirstSelect set, a complete preselection is reported to the listener as soon
            // as data loads, with no confirm tap and no dismiss.
            if (courseid!=null && bxtype!=0 && isFirstSelect){
                onConfirmListener.onConfirm(courseid, bxtype,selectCourseIndex,selectBxtypeIndex);
            }
        }
    }

    /**
     * 选择课程
     */
    public class SelCourseItem implements View.OnClickListener {
        int index;
        Course course;

        public SelCourseItem(Course course,int index) {
            this.course = course;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Records the position, marks this chip and unmarks the previous one; tapping the
            // current chip again keeps it selected.
            selectCourseIndex = index;
            v.setSelected(true);
            courseid = course;
            if (oldView != null && oldView != v) {
                oldView.setSelected(false);
            }
            oldView = v;
        }
    }

    /**
     * 选择科目
     */
    public class SelCourseType implements View.OnClickListener {
        int materiaProper,index;

        public SelCourseType(int materiaProper,int index) {
            this.materiaProper = materiaProper;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            selectType(v);
        }

        /**
         * Switches the class and rebuilds the subject row from crlist, counting positions only
         * among subjects of this class.
         */
        private void selectType(View v) {
            selectBxtypeIndex = index;
            v.setSelected(true);
            if (bxoldView != null && bxoldView != v) {
                bxoldView.setSelected(false);
            }
            bxtype = materiaProper;
            bxoldView = v;
            wwvSubject.removeAllViews();
            //刷新list
            int s = 0;
            // Cleared first, so a class whose filtered row is shorter than selectCourseIndex ends
            // with no subject chosen and confirm blocked.
            courseid = null;
            for (CourseSetList cl:crlist) {
                if (Integer.valueOf(cl.getMateriaProper()).equals(materiaProper)){
                    View bxGrView = ((Activity) context).getLayoutInflater().inflate(R.layout.course_tv, null);
                    TextView gridview_txt = bxGrView
                            .findViewById(R.id.channel_zhi_gridview_item);
                    gridview_txt.setText(cl.getSubcourseName());
                    Course item = new Course(cl.getSubcourseId(), cl.getSubcourseName());
                    gridview_txt.setOnClickListener(new SelCourseItem(item,s));
                    if (s == selectCourseIndex){
                        gridview_txt.setSelected(true);
                        courseid = item;
                        oldView = gridview_txt;
                    }
                    wwvSubject.addView(bxGrView);
                    s++;
                }
            }
        }
    }
}
