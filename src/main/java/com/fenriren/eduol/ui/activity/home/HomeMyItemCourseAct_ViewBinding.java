/*
 * Binds four views of HomeMyItemCourseAct to its fields. Clicks on the resume bar and on the back
 * button go to onViewClicked, which tells them apart by view id. The back button is looked up only
 * to attach its listener and is never stored on the activity. unbind clears the fields and both
 * listeners, and throws if it is called a second time.
 */
package com.fenriren.eduol.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class HomeMyItemCourseAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the binding as already cleared.
   */
  private HomeMyItemCourseAct target;

  private View learnRecordVideoBottomView;
  private View imgFinishView;

  @UiThread
  public HomeMyItemCourseAct_ViewBinding(HomeMyItemCourseAct target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMyItemCourseAct_ViewBinding(final HomeMyItemCourseAct target, View source) {
    this.target = target;

    View view;
    target.mycourseitem_listview = Utils.findRequiredViewAsType(source, R.id.mycourseitem_listview, "field 'mycourseitem_listview'", ExpandableListView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // The field learn_record_video_name is filled from the id tv_course_title, so the field name
    // and the id differ.
    target.learn_record_video_name = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'learn_record_video_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.learn_record_video_bottom, "field 'learn_record_video_bottom' and method 'onViewClicked'");
    target.learn_record_video_bottom = Utils.castView(view, R.id.learn_record_video_bottom, "field 'learn_record_video_bottom'", RelativeLayout.class);
    learnRecordVideoBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is bound here; no activity field receives this view.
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
    HomeMyItemCourseAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later call to unbind throws.
    this.target = null;

    target.mycourseitem_listview = null;
    target.tv_title = null;
    target.learn_record_video_name = null;
    target.learn_record_video_bottom = null;

    // Removing the listeners drops the views' references to the activity, which each anonymous
    // listener holds.
    learnRecordVideoBottomView.setOnClickListener(null);
    learnRecordVideoBottomView = null;
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
  }
}
