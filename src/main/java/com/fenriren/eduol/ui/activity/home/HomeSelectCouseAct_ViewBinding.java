/*
 * Butter Knife view binding for HomeSelectCouseAct. The constructor looks up each required view by
 * id, stores it in the activity's field, and attaches debounced click listeners to the banner and
 * the notice icon; both listeners forward to onViewClicked. unbind clears those fields and
 * listeners, and it may run only once.
 */
package com.fenriren.eduol.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;
import com.fenriren.eduol.widget.NiceImageView;
import com.fenriren.eduol.widget.list.HZGridView;

public class HomeSelectCouseAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also makes a second unbind fail.
   */
  private HomeSelectCouseAct target;

  /**
   * Holds the banner view so that unbind can remove its click listener.
   */
  private View view2131297751;

  /**
   * Holds the notice icon view; the icon has no field on the activity, so this is the only
   * reference kept.
   */
  private View view2131296667;

  @UiThread
  public HomeSelectCouseAct_ViewBinding(HomeSelectCouseAct target) {
    // Binds against the window's decor view, so ids are looked up across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeSelectCouseAct_ViewBinding(final HomeSelectCouseAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.popCourseId = Utils.findRequiredViewAsType(source, R.id.pop_course_id, "field 'popCourseId'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    // The banner is both a field and a click target, so it is found once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.view_banner, "field 'indexAdImage' and method 'onViewClicked'");
    target.indexAdImage = Utils.castView(view, R.id.view_banner, "field 'indexAdImage'", NiceImageView.class);
    view2131297751 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.indexPopGridview = Utils.findRequiredViewAsType(source, R.id.index_pop_gridview, "field 'indexPopGridview'", HZGridView.class);
    target.indexPopScrollView = Utils.findRequiredViewAsType(source, R.id.index_pop_scroll_view, "field 'indexPopScrollView'", NestedScrollView.class);
    // The notice icon is bound only for its click, so no cast or field assignment follows.
    view = Utils.findRequiredView(source, R.id.img_notice, "method 'onViewClicked'");
    view2131296667 = view;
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
    HomeSelectCouseAct target = this.target;
    // A second call throws instead of clearing views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popCourseId = null;
    target.tvTitle = null;
    target.ll_view = null;
    target.indexAdImage = null;
    target.indexPopGridview = null;
    target.indexPopScrollView = null;

    view2131297751.setOnClickListener(null);
    view2131297751 = null;
    view2131296667.setOnClickListener(null);
    view2131296667 = null;
  }
}
