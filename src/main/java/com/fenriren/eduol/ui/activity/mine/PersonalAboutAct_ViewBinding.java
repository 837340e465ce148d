/*
 * Connects PersonalAboutAct's title and version text views and sends clicks on the close and
 * official-site views to onViewClicked. The clicked views are kept so unbind can detach their
 * listeners after clearing the two fields.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class PersonalAboutAct_ViewBinding implements Unbinder {
  private PersonalAboutAct target;

  private View imgFinishView;
  private View aboutOfficialView;

  @UiThread
  public PersonalAboutAct_ViewBinding(PersonalAboutAct target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalAboutAct_ViewBinding(final PersonalAboutAct target, View source) {
    this.target = target;

    View view;
    target.topname = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'topname'", TextView.class);
    target.copyrightnumber = Utils.findRequiredViewAsType(source, R.id.copyright_number, "field 'copyrightnumber'", TextView.class);
    // No field is bound to this id, so only the handler is named in the error text used when the
    // view is missing.
    view = Utils.findRequiredView(source, R.id.img_finish, "method 'onViewClicked'");
    imgFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_official, "method 'onViewClicked'");
    aboutOfficialView = view;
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
    PersonalAboutAct target = this.target;
    // A second unbind throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topname = null;
    target.copyrightnumber = null;

    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
    aboutOfficialView.setOnClickListener(null);
    aboutOfficialView = null;
  }
}
