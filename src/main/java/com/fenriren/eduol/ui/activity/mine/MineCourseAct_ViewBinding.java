/*
 * Connects MineCourseAct's annotated fields to views found under a root view and sends clicks on
 * the back button and the resume bar to onViewClicked. unbind reverses every link and may run only
 * once.
 */
package com.fenriren.eduol.ui.activity.mine;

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

public class MineCourseAct_ViewBinding implements Unbinder {
  private MineCourseAct target;

  private View learnRecordVideoBottomView;

  private View imgFinishView;

  @UiThread
  public MineCourseAct_ViewBinding(MineCourseAct target) {
    // The activity's window decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCourseAct_ViewBinding(final MineCourseAct target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type throws, and the message names the
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_mine_course_list, "field 'rvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.learn_record_video_bottom, "field 'learn_record_video_bottom' and method 'onViewClicked'");
    target.learn_record_video_bottom = Utils.castView(view, R.id.learn_record_video_bottom, "field 'learn_record_video_bottom'", RelativeLayout.class);
    learnRecordVideoBottomView = view;
    // The debouncing listener ignores taps that follow too quickly, so a double tap starts one
    // video screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_course_title = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tv_course_title'", TextView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_finish, "method 'onViewClicked'");
    imgFinishView = view;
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
    MineCourseAct target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvList = null;
    target.learn_record_video_bottom = null;
    target.tv_course_title = null;
    target.ll_view = null;

    // Clearing the listeners releases their references to the activity.
    learnRecordVideoBottomView.setOnClickListener(null);
    learnRecordVideoBottomView = null;
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
  }
}
