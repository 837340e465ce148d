/*
 * Binds the settings screen's views to fields of PersonalSettingAct and sends clicks on nine views
 * to its onViewClicked method. The constructor finds each view under a root, fills the activity's
 * fields, and keeps each clickable view in a field of its own. unbind later clears the activity's
 * fields and detaches those listeners. Three views (personl_setting_exit, tv_user, tv_private) are
 * both fields and click targets, and the other six clickable views have no field on the activity.
 * unbind may be called once, after construction.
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

public class PersonalSettingAct_ViewBinding implements Unbinder {
  private PersonalSettingAct target;

  private View view2131297066;

  private View view2131297679;

  private View view2131297626;

  private View view2131296964;

  private View view2131297059;

  private View view2131297067;

  private View view2131297053;

  private View view2131297062;

  private View view2131297256;

  @UiThread
  public PersonalSettingAct_ViewBinding(PersonalSettingAct target) {
    // Searches the activity's whole window, starting at its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalSettingAct_ViewBinding(final PersonalSettingAct target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception quoting the description string if the id is
    // missing or the view has another type. A layout change therefore breaks binding at once
    // rather than later.
    target.personal_user_download_right = Utils.findRequiredViewAsType(source, R.id.personal_user_download_right, "field 'personal_user_download_right'", ImageView.class);
    target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
    target.ll_user_exit = Utils.findRequiredViewAsType(source, R.id.ll_user_exit, "field 'll_user_exit'", LinearLayout.class);
    // This view is both stored and made clickable, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.personl_setting_exit, "field 'personl_setting_exit' and method 'onViewClicked'");
    target.personl_setting_exit = Utils.castView(view, R.id.personl_setting_exit, "field 'personl_setting_exit'", TextView.class);
    view2131297066 = view;
    // Each listener is a debouncing one, so clicks fired in rapid succession are dropped. All of
    // them route to onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.version_num = Utils.findRequiredViewAsType(source, R.id.version_num, "field 'version_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tv_user' and method 'onViewClicked'");
    target.tv_user = Utils.castView(view, R.id.tv_user, "field 'tv_user'", TextView.class);
    view2131297679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_private, "field 'tv_private' and method 'onViewClicked'");
    target.tv_private = Utils.castView(view, R.id.tv_private, "field 'tv_private'", TextView.class);
    view2131297626 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personal_setting_clear = Utils.findRequiredViewAsType(source, R.id.personal_setting_clear, "field 'personal_setting_clear'", TextView.class);
    // From here on the views are only click targets, and this binding's fields are the only
    // references kept for unbind.
    view = Utils.findRequiredView(source, R.id.main_top_back, "method 'onViewClicked'");
    view2131296964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_setting_about, "method 'onViewClicked'");
    view2131297059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personl_setting_user_delete, "method 'onViewClicked'");
    view2131297067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_cooperation, "method 'onViewClicked'");
    view2131297053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A tap here toggles the WIFI preference through onViewClicked.
    view = Utils.findRequiredView(source, R.id.personal_setting_download_wifi_all, "method 'onViewClicked'");
    view2131297062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A tap on the cache row opens the clear-cache popup in onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onViewClicked'");
    view2131297256 = view;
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
    PersonalSettingAct target = this.target;
    // target is cleared before anything else, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity drop its references to the views.
    target.personal_user_download_right = null;
    target.main_top_title = null;
    target.ll_user_exit = null;
    target.personl_setting_exit = null;
    target.version_num = null;
    target.tv_user = null;
    target.tv_private = null;
    target.personal_setting_clear = null;

    // Every listener refers to the activity, so each one is detached from its view before the nine
    // view fields are cleared.
    view2131297066.setOnClickListener(null);
    view2131297066 = null;
    view2131297679.setOnClickListener(null);
    view2131297679 = null;
    view2131297626.setOnClickListener(null);
    view2131297626 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
    view2131297059.setOnClickListener(null);
    view2131297059 = null;
    view2131297067.setOnClickListener(null);
    view2131297067 = null;
    view2131297053.setOnClickListener(null);
    view2131297053 = null;
    view2131297062.setOnClickListener(null);
    view2131297062 = null;
    view2131297256.setOnClickListener(null);
    view2131297256 = null;
  }
}
