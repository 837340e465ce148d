/*
 * Connects PersonalMessageAct's annotated fields and click handler to the views of its layout. The
 * constructor looks up four views by id and assigns them to the activity's fields. It then
 * attaches debouncing click listeners to the back button and the two edit rows, and all three
 * forward to target.Click. unbind reverses this by clearing the fields and listeners, and it can
 * succeed only once.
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
import com.fenriren.eduol.util.img.RoundImageView;

public class PersonalMessageAct_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, and a null target marks the binding as released.
   */
  private PersonalMessageAct target;

  /**
   * This field and the next two keep the back button and the two edit rows so unbind can remove
   * their listeners.
   */
  private View view2131296964;

  private View view2131297050;

  private View view2131297051;

  @UiThread
  public PersonalMessageAct_ViewBinding(PersonalMessageAct target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalMessageAct_ViewBinding(final PersonalMessageAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.personal_msg_update_name = Utils.findRequiredViewAsType(source, R.id.personal_msg_update_name, "field 'personal_msg_update_name'", TextView.class);
    target.personal_msg_update_qq = Utils.findRequiredViewAsType(source, R.id.personal_msg_update_qq, "field 'personal_msg_update_qq'", TextView.class);
    target.personal_user_phone = Utils.findRequiredViewAsType(source, R.id.personal_user_phone, "field 'personal_user_phone'", RoundImageView.class);
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'Click'");
    view2131296964 = view;
    // The debouncing listener ignores clicks that come while a previous click is still pending, so
    // a quick double tap reaches Click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_Update_name_re, "method 'Click'");
    view2131297050 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_Update_qq_re, "method 'Click'");
    view2131297051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalMessageAct target = this.target;
    // A second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_top_title = null;
    target.personal_msg_update_name = null;
    target.personal_msg_update_qq = null;
    target.personal_user_phone = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
    view2131297050.setOnClickListener(null);
    view2131297050 = null;
    view2131297051.setOnClickListener(null);
    view2131297051 = null;
  }
}
