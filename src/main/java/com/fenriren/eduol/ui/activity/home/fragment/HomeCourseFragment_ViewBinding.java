/*
 * Wires HomeCourseFragment to its layout: the constructor looks up each view by id inside source,
 * casts it to the field's type and stores it on the target fragment. Six of those views also get a
 * click listener that forwards to the fragment's onViewClicked. The views that received listeners
 * are kept in this object so unbind can detach them later. The constructor needs the inflated
 * layout and runs on the UI thread, and unbind may be called only once, because a second call
 * throws.
 */
package com.fenriren.eduol.ui.activity.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeCourseFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private HomeCourseFragment target;

    /**
     * Each of these holds a view that got a click listener in the constructor, so unbind can clear
     * that listener. Views bound without a listener are not kept here.
     */
    private View view2131296868;
    private View view2131296866;
    private View view2131296865;
    private View view2131296867;
    private View view2131297689;
    private View view2131296831;

    @UiThread
    public HomeCourseFragment_ViewBinding(final HomeCourseFragment target, View source) {
        this.target = target;

        View view;
        // Throws if no view with this id exists in source or the view is of another class; the
        // quoted text names the field in that error.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        // Clickable views are looked up as a plain View first and then cast, so the same reference
        // serves both the field and the listener below.
        view = Utils.findRequiredView(source, R.id.ll_home_test, "field 'llHomeTest' and method 'onViewClicked'");
        target.llHomeTest = Utils.castView(view, R.id.ll_home_test, "field 'llHomeTest'", LinearLayout.class);
        view2131296868 = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
        // double tap reaches onViewClicked once. All six listeners call the same method, which
        // must tell the views apart by p0's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home_course, "field 'llHomeCourse' and method 'onViewClicked'");
        target.llHomeCourse = Utils.castView(view, R.id.ll_home_course, "field 'llHomeCourse'", LinearLayout.class);
        view2131296866 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home_apply, "field 'llHomeApply' and method 'onViewClicked'");
        target.llHomeApply = Utils.castView(view, R.id.ll_home_apply, "field 'llHomeApply'", LinearLayout.class);
        view2131296865 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_home_question, "field 'llHomeQuestion' and method 'onViewClicked'");
        target.llHomeQuestion = Utils.castView(view, R.id.ll_home_question, "field 'llHomeQuestion'", LinearLayout.class);
        view2131296867 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTestTime = Utils.findRequiredViewAsType(source, R.id.tv_test_time, "field 'tvTestTime'", TextView.class);
        target.llTestTime = Utils.findRequiredViewAsType(source, R.id.ll_test_time, "field 'llTestTime'", LinearLayout.class);
        target.tvVideoOneTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_one_title, "field 'tvVideoOneTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_video_one_more, "field 'tvVideoOneMore' and method 'onViewClicked'");
        target.tvVideoOneMore = Utils.castView(view, R.id.tv_video_one_more, "field 'tvVideoOneMore'", TextView.class);
        view2131297689 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvVideoOne = Utils.findRequiredViewAsType(source, R.id.rv_video_one, "field 'rvVideoOne'", RecyclerView.class);
        target.llVideoLive = Utils.findRequiredViewAsType(source, R.id.ll_video_live, "field 'llVideoLive'", LinearLayout.class);
        target.llVideoNews = Utils.findRequiredViewAsType(source, R.id.ll_video_news, "field 'llVideoNews'", LinearLayout.class);
        target.rvVideoNews = Utils.findRequiredViewAsType(source, R.id.rv_video_news, "field 'rvVideoNews'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.learn_record_video_bottom, "field 'learn_record_video_bottom' and method 'onViewClicked'");
        target.learn_record_video_bottom = Utils.castView(view, R.id.learn_record_video_bottom, "field 'learn_record_video_bottom'", RelativeLayout.class);
        view2131296831 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_course_title = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tv_course_title'", TextView.class);
        // ll_view is stored as a plain View with no type check, so any view class under that id is
        // accepted.
        target.ll_view = Utils.findRequiredView(source, R.id.ll_view, "field 'll_view'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCourseFragment target = this.target;
        // Guards against a second unbind: the first call has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared so the fragment no longer refers to views of a destroyed layout.
        target.banner = null;
        target.llHomeTest = null;
        target.llHomeCourse = null;
        target.llHomeApply = null;
        target.llHomeQuestion = null;
        target.tvTestTime = null;
        target.llTestTime = null;
        target.tvVideoOneTitle = null;
        target.tvVideoOneMore = null;
        target.rvVideoOne = null;
        target.llVideoLive = null;
        target.llVideoNews = null;
        target.rvVideoNews = null;
        target.mSmartRefreshLayout = null;
        target.learn_record_video_bottom = null;
        target.tv_course_title = null;
        target.ll_view = null;

        // Listeners are removed from each stored view so the views stop holding the anonymous
        // listeners, which capture target; the references are then dropped.
        view2131296868.setOnClickListener(null);
        view2131296868 = null;
        view2131296866.setOnClickListener(null);
        view2131296866 = null;
        view2131296865.setOnClickListener(null);
        view2131296865 = null;
        view2131296867.setOnClickListener(null);
        view2131296867 = null;
        view2131297689.setOnClickListener(null);
        view2131297689 = null;
        view2131296831.setOnClickListener(null);
        view2131296831 = null;
    }
}
