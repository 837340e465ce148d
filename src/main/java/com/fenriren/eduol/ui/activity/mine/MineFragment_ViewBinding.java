/*
 * Looks up each view under source by id, casts it to its declared type and stores it in a
 * MineFragment field. For fifteen tappable views it also adds a listener that passes the tapped
 * view to the fragment's one onViewClicked(View) method. Those fifteen views are also kept in this
 * object's own fields. Five of them have no fragment field, and unbind() nulls the fragment's
 * fields before it removes the listeners. The intended sequence is one construction after the
 * layout exists, then exactly one unbind(). A second unbind() throws, and nothing here rebinds.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;
import com.taltevan.base.widget.chartview.LineChartView;

/**
 * Binds MineFragment's views and sends its clicks to onViewClicked; unbind() undoes both.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); unbind() treats null as the sign that clearing
     * has already happened.
     */
    private MineFragment target;

    /**
     * Own references to every view that got a listener, so unbind() can still reach them after the
     * fragment's fields are nulled, and can reach the five views that never had a fragment field
     * at all.
     */
    private View tvLoginView;
    private View tvLookMoreView;
    private View llProfileView;
    private View llOrderView;
    private View tvMineFreeBookView;
    private View tvMineInviteFriendView;
    private View tvMineFeedBackView;
    private View tvUserSettingView;
    private View imgSettingView;
    private View llShopView;
    private View llMineCourseView;
    private View llMineDownloadCourseView;
    private View llMineSelectCourseCenterView;
    private View tvStudyWordView;
    private View rlLoginView;

    /**
     * Precondition: source must contain every id below with the right widget type; otherwise
     * ButterKnife's Utils throws IllegalStateException, and the quoted description names the field
     * or method that failed.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // Reused for each tappable view: found once, cast into the fragment field, saved here,
        // then given its listener, so one lookup serves all three uses.
        View view;
        // The description string is only used to build the error message when the id is absent; it
        // has no effect on a successful lookup.
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        tvLoginView = view;
        // ButterKnife's DebouncingOnClickListener lets one tap through, then ignores taps on all
        // such listeners until a runnable posted to the main thread re-enables them, so a fast
        // double tap reaches the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener here calls the same method and passes the tapped view, so the
                // argument is the only thing that tells the fragment which of the fifteen views
                // fired.
                target.onViewClicked(p0);
            }
        });
        // Display-only views: lookup and cast happen in one call, and no listener or own reference
        // is kept, because unbind() only needs to null the fragment field.
        target.personal_chart = Utils.findRequiredViewAsType(source, R.id.personal_chart, "field 'personal_chart'", LineChartView.class);
        target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
        target.imgMineCourse = Utils.findRequiredViewAsType(source, R.id.img_mine_course, "field 'imgMineCourse'", ImageView.class);
        target.imgMineDownloadCourse = Utils.findRequiredViewAsType(source, R.id.img_mine_download_course, "field 'imgMineDownloadCourse'", ImageView.class);
        target.imgMineSelectCourseCenter = Utils.findRequiredViewAsType(source, R.id.img_mine_select_course_center, "field 'imgMineSelectCourseCenter'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_look_more, "field 'tvLookMore' and method 'onViewClicked'");
        target.tvLookMore = Utils.castView(view, R.id.tv_look_more, "field 'tvLookMore'", TextView.class);
        tvLookMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_student_profile = Utils.findRequiredViewAsType(source, R.id.tv_student_profile, "field 'tv_student_profile'", TextView.class);
        target.tvStudyDays = Utils.findRequiredViewAsType(source, R.id.tv_study_days, "field 'tvStudyDays'", TextView.class);
        target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
        target.tvCorrectRate = Utils.findRequiredViewAsType(source, R.id.tv_correct_rate, "field 'tvCorrectRate'", TextView.class);
        target.tvStudyTimes = Utils.findRequiredViewAsType(source, R.id.tv_study_times, "field 'tvStudyTimes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_profile, "field 'll_profile' and method 'onViewClicked'");
        target.ll_profile = Utils.castView(view, R.id.ll_profile, "field 'll_profile'", LinearLayout.class);
        llProfileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_order, "field 'll_order' and method 'onViewClicked'");
        target.ll_order = Utils.castView(view, R.id.ll_order, "field 'll_order'", LinearLayout.class);
        llOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_free_book, "field 'tvMineFreeBook' and method 'onViewClicked'");
        target.tvMineFreeBook = Utils.castView(view, R.id.tv_mine_free_book, "field 'tvMineFreeBook'", TextView.class);
        tvMineFreeBookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_invite_friend, "field 'tvMineInviteFriend' and method 'onViewClicked'");
        target.tvMineInviteFriend = Utils.castView(view, R.id.tv_mine_invite_friend, "field 'tvMineInviteFriend'", TextView.class);
        tvMineInviteFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine_feed_back, "field 'tvMineFeedBack' and method 'onViewClicked'");
        target.tvMineFeedBack = Utils.castView(view, R.id.tv_mine_feed_back, "field 'tvMineFeedBack'", TextView.class);
        tvMineFeedBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llUserStudyInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_study_info, "field 'llUserStudyInfo'", LinearLayout.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvUserXkbMoney = Utils.findRequiredViewAsType(source, R.id.tv_user_xkb_money, "field 'tvUserXkbMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_user_setting, "field 'tvUserSetting' and method 'onViewClicked'");
        target.tvUserSetting = Utils.castView(view, R.id.tv_user_setting, "field 'tvUserSetting'", TextView.class);
        tvUserSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_setting, "field 'imgSetting' and method 'onViewClicked'");
        target.imgSetting = Utils.castView(view, R.id.img_setting, "field 'imgSetting'", ImageView.class);
        imgSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_shop, "field 'll_shop' and method 'onViewClicked'");
        target.ll_shop = Utils.castView(view, R.id.ll_shop, "field 'll_shop'", LinearLayout.class);
        llShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_video_red_num = Utils.findRequiredViewAsType(source, R.id.tv_video_red_num, "field 'tv_video_red_num'", TextView.class);
        target.tv_circle_shop = Utils.findRequiredViewAsType(source, R.id.tv_circle_shop, "field 'tv_circle_shop'", TextView.class);
        target.tv_circle_order = Utils.findRequiredViewAsType(source, R.id.tv_circle_order, "field 'tv_circle_order'", TextView.class);
        target.tv_circle_profile = Utils.findRequiredViewAsType(source, R.id.tv_circle_profile, "field 'tv_circle_profile'", TextView.class);
        // From here on the views get a listener but no fragment field; the description names only
        // the method, and the own field below is the sole reference to the view.
        view = Utils.findRequiredView(source, R.id.ll_mine_course, "method 'onViewClicked'");
        llMineCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_download_course, "method 'onViewClicked'");
        llMineDownloadCourseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_select_course_center, "method 'onViewClicked'");
        llMineSelectCourseCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_study_word, "method 'onViewClicked'");
        tvStudyWordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_login, "method 'onViewClicked'");
        rlLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is copied and set to null before any other work, so a repeated call hits the
        // null check and throws a clear IllegalStateException rather than a NullPointerException
        // on tvLoginView further down.
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this block all 27 bound fragment fields read null, so fragment code that runs
        // after unbind() must not use them.
        target.tvLogin = null;
        target.personal_chart = null;
        target.imgHead = null;
        target.imgMineCourse = null;
        target.imgMineDownloadCourse = null;
        target.imgMineSelectCourseCenter = null;
        target.tvLookMore = null;
        target.tv_student_profile = null;
        target.tvStudyDays = null;
        target.tvQuestionNum = null;
        target.tvCorrectRate = null;
        target.tvStudyTimes = null;
        target.ll_profile = null;
        target.ll_order = null;
        target.tvMineFreeBook = null;
        target.tvMineInviteFriend = null;
        target.tvMineFeedBack = null;
        target.llUserStudyInfo = null;
        target.tvUserName = null;
        target.tvUserXkbMoney = null;
        target.tvUserSetting = null;
        target.imgSetting = null;
        target.ll_shop = null;
        target.tv_video_red_num = null;
        target.tv_circle_shop = null;
        target.tv_circle_order = null;
        target.tv_circle_profile = null;

        // Each anonymous listener captures the fragment, so removing it stops the fifteen views
        // from keeping the fragment reachable; the own field is then dropped too.
        tvLoginView.setOnClickListener(null);
        tvLoginView = null;
        tvLookMoreView.setOnClickListener(null);
        tvLookMoreView = null;
        llProfileView.setOnClickListener(null);
        llProfileView = null;
        llOrderView.setOnClickListener(null);
        llOrderView = null;
        tvMineFreeBookView.setOnClickListener(null);
        tvMineFreeBookView = null;
        tvMineInviteFriendView.setOnClickListener(null);
        tvMineInviteFriendView = null;
        tvMineFeedBackView.setOnClickListener(null);
        tvMineFeedBackView = null;
        tvUserSettingView.setOnClickListener(null);
        tvUserSettingView = null;
        imgSettingView.setOnClickListener(null);
        imgSettingView = null;
        llShopView.setOnClickListener(null);
        llShopView = null;
        llMineCourseView.setOnClickListener(null);
        llMineCourseView = null;
        llMineDownloadCourseView.setOnClickListener(null);
        llMineDownloadCourseView = null;
        llMineSelectCourseCenterView.setOnClickListener(null);
        llMineSelectCourseCenterView = null;
        tvStudyWordView.setOnClickListener(null);
        tvStudyWordView = null;
        rlLoginView.setOnClickListener(null);
        rlLoginView = null;
    }
}
