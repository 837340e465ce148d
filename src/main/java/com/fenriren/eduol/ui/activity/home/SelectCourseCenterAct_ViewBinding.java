/*
 * Binds the views of SelectCourseCenterAct's layout to its fields and connects the finish image's
 * click to the activity's no-argument onViewClicked. The constructor looks up each required view
 * by id under the given root and casts it to the field's type. It keeps the clickable view so that
 * unbind can detach its listener later. unbind may run at most once, and it clears every bound
 * field so the activity no longer holds view references.
 */
package com.fenriren.eduol.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class SelectCourseCenterAct_ViewBinding implements Unbinder {
  private SelectCourseCenterAct target;

  private View view2131296659;

  @UiThread
  public SelectCourseCenterAct_ViewBinding(SelectCourseCenterAct target) {
    // With no root given, the window's decor view is searched, so this form works only after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCourseCenterAct_ViewBinding(final SelectCourseCenterAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    view2131296659 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgNotice = Utils.findRequiredViewAsType(source, R.id.img_notice, "field 'imgNotice'", ImageView.class);
    target.rvCourseList = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rvCourseList'", RecyclerView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCourseCenterAct target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFinish = null;
    target.tvTitle = null;
    target.imgNotice = null;
    target.rvCourseList = null;
    target.ll_view = null;

    view2131296659.setOnClickListener(null);
    view2131296659 = null;
  }
}
