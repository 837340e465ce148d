/*
 * Binds HomeChapterWeightAct's six view fields and sends taps on both the back icon and the
 * subject selector to the same onViewClicked, which tells them apart by view id. The two clickable
 * views are kept in fields so that unbind can detach their listeners after clearing the target's
 * fields. Each lookup is required, so a missing id or a wrong view type throws while binding.
 */
package com.fenriren.eduol.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class HomeChapterWeightAct_ViewBinding implements Unbinder {
  private HomeChapterWeightAct target;

  /**
   * Back icon, kept so unbind can remove its click listener.
   */
  private View view2131296659;

  /**
   * Subject selector row, kept so unbind can remove its click listener.
   */
  private View view2131296888;

  @UiThread
  public HomeChapterWeightAct_ViewBinding(HomeChapterWeightAct target) {
    // Binds against the activity window's decor view, so every id is looked up in the whole
    // content tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeChapterWeightAct_ViewBinding(final HomeChapterWeightAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    view2131296659 = view;
    // Debouncing drops taps that arrive in quick succession, so one rapid double tap cannot run
    // finish or show the popup twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through because onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.home_chapter_subject_name = Utils.findRequiredViewAsType(source, R.id.home_chapter_subject_name, "field 'home_chapter_subject_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_course, "field 'll_select_course' and method 'onViewClicked'");
    target.ll_select_course = Utils.castView(view, R.id.ll_select_course, "field 'll_select_course'", LinearLayout.class);
    view2131296888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_view is bound as a plain View with no cast, because the activity only uses it as the
    // target for the loading overlay.
    target.ll_view = Utils.findRequiredView(source, R.id.ll_view, "field 'll_view'");
    target.edu_weighweb = Utils.findRequiredViewAsType(source, R.id.edu_weighweb, "field 'edu_weighweb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeChapterWeightAct target = this.target;
    // Clearing twice throws, which exposes a second unbind instead of letting it pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFinish = null;
    target.tvTitle = null;
    target.home_chapter_subject_name = null;
    target.ll_select_course = null;
    target.ll_view = null;
    target.edu_weighweb = null;

    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131296888.setOnClickListener(null);
    view2131296888 = null;
  }
}
