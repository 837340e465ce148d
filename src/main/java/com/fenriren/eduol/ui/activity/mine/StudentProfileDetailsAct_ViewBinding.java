/*
 * Connects StudentProfileDetailsAct's RecyclerView field and its onClick handler to the layout.
 * The constructor binds rv_money_details, then attaches debounced listeners to img_finish and
 * img_service. Those two are kept only as views here, not as activity fields. unbind clears the
 * target and the list field and detaches both listeners, and it throws if called a second time.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class StudentProfileDetailsAct_ViewBinding implements Unbinder {
  private StudentProfileDetailsAct target;

  private View imgFinishView;
  private View imgServiceView;

  @UiThread
  public StudentProfileDetailsAct_ViewBinding(StudentProfileDetailsAct target) {
    // With the decor view as root, the ids are searched across the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentProfileDetailsAct_ViewBinding(final StudentProfileDetailsAct target, View source) {
    this.target = target;

    View view;
    target.rv_money_details = Utils.findRequiredViewAsType(source, R.id.rv_money_details, "field 'rv_money_details'", RecyclerView.class);
    // A missing id throws at bind time, and the message names onClick.
    view = Utils.findRequiredView(source, R.id.img_finish, "method 'onClick'");
    imgFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_service, "method 'onClick'");
    imgServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentProfileDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_money_details = null;

    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
    imgServiceView.setOnClickListener(null);
    imgServiceView = null;
  }
}
