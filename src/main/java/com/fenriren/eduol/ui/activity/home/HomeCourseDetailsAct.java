/*
 * Shows one course's detail screen. It reads the course item and a bargain flag from the launching
 * Intent, picks which bottom bar to show, and builds a three-page ViewPager (details, catalog,
 * comments) whose selected page is mirrored in a tab header by selectChange. If the logged-in
 * account's order item ids contain this course, checkComment asks the server whether it was
 * already reviewed and sets state, which decides what the main button does: buy, open the review
 * screen for a result, or go to the user's course list. A successful review comes back through
 * onActivityResult, which refreshes the comments page and moves state to 2. Page indices 0, 1 and
 * 2 are fixed by InitViewPager, and the click handlers and onActivityResult rely on them.
 */
package com.fenriren.eduol.ui.activity.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.fenriren.eduol.R;
import com.fenriren.eduol.entity.User;
import com.fenriren.eduol.entity.course.CheckCommentRsBean;
import com.fenriren.eduol.entity.course.Course;
import com.fenriren.eduol.entity.home.HomeVideoBean;
import com.fenriren.eduol.ui.activity.home.fragment.HomeCourseAuditionFragment;
import com.fenriren.eduol.ui.activity.home.fragment.HomeCourseCommentsFragment;
import com.fenriren.eduol.ui.activity.home.fragment.HomeCourseDetailsFragment;
import com.fenriren.eduol.ui.activity.mine.MineCourseAct;
import com.fenriren.eduol.ui.adapter.home.VideoTabViewPagerAdapter;
import com.fenriren.eduol.ui.dialog.WechatDialog;
import com.fenriren.eduol.util.base.EduolGetUtil;
import com.fenriren.eduol.util.data.LocalDataUtils;
import com.lxj.xpopup.XPopup;
import com.taltevan.base.common.BaseActivity;
import com.taltevan.base.common.BasePresenter;
import com.taltevan.base.http.CommonSubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程详情
 */
@SuppressLint("HandlerLeak")
public class HomeCourseDetailsAct extends BaseActivity {
    /**
     * The view fields below are filled by HomeCourseDetailsAct_ViewBinding from their layout ids,
     * and its unbind sets them back to null.
     */
    @BindView(R.id.coursedails_back)
    View coursedails_back;
    @BindView(R.id.coursedatil_viewpaper)
    ViewPager coursedatil_viewpaper;
    @BindView(R.id.coursedails_weixin)
    TextView coursedails_weixin;
    @BindView(R.id.coursedails_sting)
    TextView coursedails_sting;
    @BindView(R.id.coursedails_buy)
    TextView coursedails_buy;
    @BindView(R.id.tv_course_details_title)
    TextView tvCourseDetailsTitle;
    @BindView(R.id.rl_course_details_catalog)
    RelativeLayout rlCourseDetailsCatalog;
    @BindView(R.id.rl_course_details_details)
    RelativeLayout rlCourseDetailsDetails;
    @BindView(R.id.rl_course_details_comment)
    RelativeLayout rlCourseDetailsComment;
    @BindView(R.id.rtv_course_details_catalog)
    TextView rtvCourseDetailsCatalog;
    @BindView(R.id.rtv_course_details_details)
    TextView rtvCourseDetailsDetails;
    @BindView(R.id.rtv_course_details_comment)
    TextView rtvCourseDetailsComment;
    @BindView(R.id.tv_course_details_catalog)
    TextView tvCourseDetailsCatalog;
    @BindView(R.id.tv_course_details_details)
    TextView tvCourseDetailsDetails;
    @BindView(R.id.tv_course_details_comment)
    TextView tvCourseDetailsComment;
    @BindView(R.id.course_detail_bottom)
    LinearLayout course_detail_bottom;
    @BindView(R.id.bargain_course_detail_bottom)
    LinearLayout bargain_course_detail_bottom;
    @BindView(R.id.bargain_course_details_price)
    TextView bargain_course_details_price;
    /**
     * Tab titles handed to the adapter; position i must match fragments position i.
     */
    private List<String> hsrollList;
    /**
     * Index 0 is the details page, 1 the audition/catalog page and 2 the comments page; other
     * methods cast entries by these indices.
     */
    private List<Fragment> fragments;
    private VideoTabViewPagerAdapter fAdapter;
    /**
     * Course item from the "cItem" extra, passed to every page and to the buy screen as "selItem".
     */
    private HomeVideoBean cItem;
    /**
     * Default course from LocalDataUtils; its id is sent as "courseId" to the review screen.
     */
    private Course onselcourse;
    /**
     * Reference to the catalog page, cached on the first coursedails_sting click.
     */
    private HomeCourseAuditionFragment couFgmt;
    /**
     * Starts at 0 and is changed only by the checkComment callback and onActivityResult.
     */
    private int state = 0;//0立即购买，1、立即评价，2、立即学习
    /**
     * First order id returned by checkComment when the course is not yet reviewed; forwarded to
     * CourseEvaluateAct.
     */
    private String orderId;
    /**
     * Set to false after the first time page 1 is selected, so showXPopupChooseCourse runs at most
     * once per screen.
     */
    private boolean isFirstSelect = true;//判断第一次选择课时
    /**
     * Value 1 shows the bargain bottom bar with the discounted price; any other value, including
     * the default 0 when the extra is absent, shows the normal bar.
     */
    private int bargainStatus;//是否是砍价课程

    /**
     * cItem and onselcourse must be assigned before InitViewPager, because each page receives them
     * when it is created.
     */
    @Override
    protected void initData(Bundle bundle) {
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        cItem = (HomeVideoBean) getIntent().getSerializableExtra("cItem");
        bargainStatus = getIntent().getIntExtra("bargainStatus", 0);
        if (bargainStatus == 1) {
            // The empty-string concatenation hands setText the price as text rather than as a
            // number.
            if (cItem != null)
                bargain_course_details_price.setText("" + cItem.getDisPrice());
            bargain_course_detail_bottom.setVisibility(View.VISIBLE);
            course_detail_bottom.setVisibility(View.GONE);
        } else {
            bargain_course_detail_bottom.setVisibility(View.GONE);
            course_detail_bottom.setVisibility(View.VISIBLE);
        }
        onselcourse = LocalDataUtils.getInstance().getDeftCourse();
        if (cItem != null)
            tvCourseDetailsTitle.setText(cItem.getKcname());
        //如果购买了这个课程就去检查是否评价
        if (LocalDataUtils.getInstance().getAccount() != null
                && LocalDataUtils.getInstance().getAccount().getOrderDetial() != null) {
            int[] itemIdList = LocalDataUtils.getInstance().getAccount().getOrderDetial().getItemIdList();
            for (int id : itemIdList) {
                if (id == cItem.getId()) {
                    checkComment();
                    break;
                }
            }
        }
        // The pager is built at once; the comment check answers asynchronously and only changes
        // the button label and state.
        InitViewPager();
    }

    /**
     * Asynchronously asks whether this course has a comment. Type "0" means not yet reviewed, so
     * state becomes 1 and the button reads "review now". Any other type sets state 2 and "study
     * now".
     */
    private void checkComment() {
        if (LocalDataUtils.getInstance().getAccount() != null) {
            EduolGetUtil.checkComment(this, cItem.getId(), new CommonSubscriber<CheckCommentRsBean.VBean>() {
                @Override
                protected void onSuccess(CheckCommentRsBean.VBean vBean) {
                    if (vBean != null) {
                        // If getOrderId() is empty, get(0) throws after state and label have
                        // already become 1, so orderId keeps its earlier value; the catch only
                        // logs the bean.
                        try {
                            if ("0".equals(vBean.getType())) {
                                state = 1;
                                coursedails_buy.setText("立即评价");
                                orderId = vBean.getOrderId().get(0);
                            } else {
                                state = 2;
                                coursedails_buy.setText("立即学习");
                            }
                        } catch (Exception e) {
                            Log.e("NewHomeCourseDetailsAct", "onResponse: " + vBean);
                        }
                    }
                }

                // A failed request leaves state at 0, so the button still buys.
                @Override
                protected void onFail(String msg, int code, boolean showDialog) {
                }
            });

        } else {
            // Without an account no request is sent; a Toastpop is shown instead.
            EduolGetUtil.Toastpop(this, "");
        }
    }

    /**
     * Request code 1 matches the review launch in onViewClicked. Result code 2 with isSuccess true
     * refreshes the comments page at index 2 and switches the button to "study now". Any other
     * result is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {
            if (data != null && data.getBooleanExtra("isSuccess", false)) {
                ((HomeCourseCommentsFragment) fragments.get(2)).refresh();
                coursedails_buy.setText("立即学习");
                state = 2;
            }
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter is supplied for this screen.
        return null;
    }

    @Override
    protected int getResViewId() {
        return R.layout.course_dails_activity;
    }


    /**
     * Single handler for every listed id; the binding class forwards each click here through a
     * debouncing listener.
     */
    @OnClick({R.id.coursedails_back, R.id.coursedails_buy, R.id.bargain_cdailt_buy_ll, R.id.coursedails_sting,
            R.id.coursedails_weixin, R.id.bargain_coursedails_weixin, R.id.rl_course_details_catalog,
            R.id.rl_course_details_details, R.id.rl_course_details_comment})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coursedails_back:
                finish();
                break;
            // The bargain bar's buy button always buys, whatever state holds.
            case R.id.bargain_cdailt_buy_ll:
                buyCourse();
                break;
            case R.id.coursedails_buy:
                switch (state) {
                    case 0://立即购买
                        buyCourse();
                        break;
                    case 1://立即评价
                        // Request code 1 is the value onActivityResult checks for.
                        startActivityForResult(new Intent(HomeCourseDetailsAct.this, CourseEvaluateAct.class)
                                .putExtra("itemId", cItem.getId())
                                .putExtra("courseId", onselcourse.getId())
                                .putExtra("orderId", orderId), 1);
                        break;
                    case 2://立即学习
                        // Opens the user's course list and closes this screen.
                        startActivity(new Intent(this, MineCourseAct.class));
                        finish();
                        break;
                }
                break;
            case R.id.coursedails_sting:
                // Page 1 holds the audition fragment as built in InitViewPager, so this name check
                // passes while that order is kept.
                if (fragments.get(1).getClass().getSimpleName().equals("HomeCourseAuditionFragment")) {
                    coursedatil_viewpaper.setCurrentItem(1);
                    if (couFgmt == null) {
                        couFgmt = (HomeCourseAuditionFragment) fragments.get(1);
                    }
                }
                break;
            case R.id.coursedails_weixin:
            // Both WeChat buttons open the same dialog with argument 0.
            case R.id.bargain_coursedails_weixin:
                new XPopup.Builder(this).asCustom(new WechatDialog(mContext, 0)).show();
                break;
            // Header taps only move the pager: catalog to 1, details to 0, comment to 2.
            // pageListener then calls selectChange to restyle the header.
            case R.id.rl_course_details_catalog:
                coursedatil_viewpaper.setCurrentItem(1);
                break;
            case R.id.rl_course_details_details:
                coursedatil_viewpaper.setCurrentItem(0);
                break;
            case R.id.rl_course_details_comment:
                coursedatil_viewpaper.setCurrentItem(2);
                break;
        }

    }

    /**
     * 公用购买课程
     */
    private void buyCourse() {
        // Buying requires a logged-in account; otherwise a Toastpop is shown and nothing starts.
        if (LocalDataUtils.getInstance().getAccount() != null) {
            startActivity(new Intent(this, SureBuyCourseAct.class).putExtra("selItem", cItem));
        } else {
            EduolGetUtil.Toastpop(this, "");
        }
    }

    private void InitViewPager() {
        // Titles and fragments are appended in the same order, so the adapter pairs title i with
        // fragment i. The audition page also receives the ViewPager itself.
        fragments = new ArrayList<>();
        hsrollList = new ArrayList<>();
        hsrollList.add("课程详情");
        hsrollList.add("目录");
        hsrollList.add("学员评价");
        fragments.add(new HomeCourseDetailsFragment().newInstance(cItem, bargainStatus));
        fragments.add(new HomeCourseAuditionFragment().newInstance(cItem, onselcourse, coursedatil_viewpaper));
        fragments.add(new HomeCourseCommentsFragment().newInstance(cItem, onselcourse));
        fAdapter = new VideoTabViewPagerAdapter(getSupportFragmentManager(), hsrollList, fragments);
        coursedatil_viewpaper.setAdapter(fAdapter);
        // With three pages, a limit of 2 keeps every page attached whichever one is current.
        coursedatil_viewpaper.setOffscreenPageLimit(2);//ViewPager的缓存为3帧
        // Registered after setAdapter, so only later page changes reach it; the header's starting
        // look comes from the layout.
        coursedatil_viewpaper.addOnPageChangeListener(pageListener);
    }

    /**
     * viewpager改变监听
     */
    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectChange(position);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * For the selected position, the matching rtv view becomes visible and its label turns bold,
     * colour FF6E60 at 17sp. The other two get invisible rtv views and normal 868688 labels at
     * 14sp. Positions outside 0 to 2 change nothing.
     */
    public void selectChange(int position) {
        switch (position) {
            case 0:
                rtvCourseDetailsCatalog.setVisibility(View.INVISIBLE);
                rtvCourseDetailsDetails.setVisibility(View.VISIBLE);
                rtvCourseDetailsComment.setVisibility(View.INVISIBLE);
                tvCourseDetailsCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvCourseDetailsDetails.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvCourseDetailsComment.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvCourseDetailsCatalog.setTextColor(getResources().getColor(R.color.text_color_868688));
                tvCourseDetailsCatalog.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvCourseDetailsDetails.setTextColor(getResources().getColor(R.color.text_color_FF6E60));
                tvCourseDetailsDetails.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvCourseDetailsComment.setTextColor(getResources().getColor(R.color.text_color_868688));
                tvCourseDetailsComment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
            case 1:
                // On the first selection of page 1, whether by swipe, header tap or
                // coursedails_sting, showXPopupChooseCourse(true) runs once and the flag is
                // cleared.
                if (isFirstSelect && fragments.get(position).getClass().getSimpleName().equals("HomeCourseAuditionFragment")) {
                    ((HomeCourseAuditionFragment) fragments.get(position)).showXPopupChooseCourse(isFirstSelect);
                    isFirstSelect = false;

                }
                rtvCourseDetailsCatalog.setVisibility(View.VISIBLE);
                rtvCourseDetailsDetails.setVisibility(View.INVISIBLE);
                rtvCourseDetailsComment.setVisibility(View.INVISIBLE);
                tvCourseDetailsCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvCourseDetailsDetails.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvCourseDetailsComment.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvCourseDetailsCatalog.setTextColor(getResources().getColor(R.color.text_color_FF6E60));
                tvCourseDetailsCatalog.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                tvCourseDetailsDetails.setTextColor(getResources().getColor(R.color.text_color_868688));
                tvCourseDetailsDetails.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvCourseDetailsComment.setTextColor(getResources().getColor(R.color.text_color_868688));
                tvCourseDetailsComment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                break;
            case 2:
                rtvCourseDetailsCatalog.setVisibility(View.INVISIBLE);
                rtvCourseDetailsDetails.setVisibility(View.INVISIBLE);
                rtvCourseDetailsComment.setVisibility(View.VISIBLE);
                tvCourseDetailsCatalog.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvCourseDetailsDetails.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tvCourseDetailsComment.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tvCourseDetailsCatalog.setTextColor(getResources().getColor(R.color.text_color_868688));
                tvCourseDetailsCatalog.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvCourseDetailsDetails.setTextColor(getResources().getColor(R.color.text_color_868688));
                tvCourseDetailsDetails.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                tvCourseDetailsComment.setTextColor(getResources().getColor(R.color.text_color_FF6E60));
                tvCourseDetailsComment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                break;
        }
    }
}
