/*
 * Connects StudentProfileAct's annotated fields and click handler to the views in its layout. The
 * constructor looks up each view by id under a root view and stores it into the activity's field.
 * For img_finish and img_service it also keeps the view and attaches a listener that forwards to
 * onClick. unbind reverses this: it clears the target, every bound field and both listeners, and
 * it may run only once.
 */
package com.fenriren.eduol.ui.activity.mine;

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

public class StudentProfileAct_ViewBinding implements Unbinder {
  private StudentProfileAct target;

  private View imgFinishView;
  private View imgServiceView;

  @UiThread
  public StudentProfileAct_ViewBinding(StudentProfileAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentProfileAct_ViewBinding(final StudentProfileAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and the method in that message.
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'img_finish' and method 'onClick'");
    target.img_finish = Utils.castView(view, R.id.img_finish, "field 'img_finish'", ImageView.class);
    imgFinishView = view;
    // DebouncingOnClickListener drops further clicks until the current one is handled, so a quick
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_service, "field 'img_service' and method 'onClick'");
    target.img_service = Utils.castView(view, R.id.img_service, "field 'img_service'", ImageView.class);
    imgServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_sex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tv_user_sex'", TextView.class);
    target.tv_user_idcard = Utils.findRequiredViewAsType(source, R.id.tv_user_idcard, "field 'tv_user_idcard'", TextView.class);
    target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
    target.rv_course_list = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'rv_course_list'", RecyclerView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentProfileAct target = this.target;
    // A second unbind call throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_finish = null;
    target.img_service = null;
    target.img_head = null;
    target.tv_user_name = null;
    target.tv_user_sex = null;
    target.tv_user_idcard = null;
    target.tv_user_phone = null;
    target.rv_course_list = null;
    target.ll_view = null;

    // The listeners are detached so the views no longer hold the activity through the anonymous
    // listener.
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
    imgServiceView.setOnClickListener(null);
    imgServiceView = null;
  }
}
