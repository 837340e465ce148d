/*
 * Connects HomeCourseAuditionFragment to its layout: it looks up five views by id and assigns them
 * to the fragment's fields. It also makes a click on fgmt_course_qh call the fragment's Clicked
 * method. The constructor fails if a required view is missing or has the wrong type. unbind nulls
 * the fields, removes the click listener and may run only once for each binding.
 */
package com.fenriren.eduol.ui.activity.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class HomeCourseAuditionFragment_ViewBinding implements Unbinder {
  private HomeCourseAuditionFragment target;

  private View fgmtCourseQhView;

  @UiThread
  public HomeCourseAuditionFragment_ViewBinding(final HomeCourseAuditionFragment target,
      View source) {
    this.target = target;

    View view;
    target.fgmt_coursename = Utils.findRequiredViewAsType(source, R.id.fgmt_coursename, "field 'fgmt_coursename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fgmt_course_qh, "field 'fgmt_course_qh' and method 'Clicked'");
    target.fgmt_course_qh = Utils.castView(view, R.id.fgmt_course_qh, "field 'fgmt_course_qh'", TextView.class);
    // The view is kept so that unbind can remove its listener after the fragment's field has been
    // cleared.
    fgmtCourseQhView = view;
    // DebouncingOnClickListener ignores a second tap that comes in quick succession, so repeated
    // taps do not open the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.fgmt_course_group = Utils.findRequiredViewAsType(source, R.id.fgmt_course_group, "field 'fgmt_course_group'", ExpandableListView.class);
    target.ll_view = Utils.findRequiredView(source, R.id.ll_view, "field 'll_view'");
    target.kc_fgmt_id = Utils.findRequiredView(source, R.id.kc_fgmt_id, "field 'kc_fgmt_id'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCourseAuditionFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fgmt_coursename = null;
    target.fgmt_course_qh = null;
    target.fgmt_course_group = null;
    target.ll_view = null;
    target.kc_fgmt_id = null;

    fgmtCourseQhView.setOnClickListener(null);
    fgmtCourseQhView = null;
  }
}
