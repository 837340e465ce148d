/*
 * Butter Knife view binding for PracticeDailyAct. The constructor looks up each required view
 * under the source root and stores it in the activity's fields. The four clickable views get
 * debouncing listeners that forward to onViewClicked. unbind clears those fields and detaches the
 * listeners. After the first call the target is null, so a second unbind throws.
 */
package com.fenriren.eduol.ui.activity.testbank.problem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class PracticeDailyAct_ViewBinding implements Unbinder {
  private PracticeDailyAct target;

  /**
   * Keeps the rl_back view so that unbind can detach its click listener. The other three view
   * fields do the same for their views.
   */
  private View view2131297253;

  private View view2131297540;

  private View view2131297668;

  private View view2131296676;

  @UiThread
  public PracticeDailyAct_ViewBinding(PracticeDailyAct target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PracticeDailyAct_ViewBinding(final PracticeDailyAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description text is used
    // in that error message.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onViewClicked'");
    target.rl_back = view;
    view2131297253 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not open two
    // submit dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_collectionView = Utils.findRequiredView(source, R.id.ll_collectionView, "field 'll_collectionView'");
    target.tv_parsing = Utils.findRequiredViewAsType(source, R.id.tv_parsing, "field 'tv_parsing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_answerSheet, "field 'tv_answerSheet' and method 'onViewClicked'");
    target.tv_answerSheet = Utils.castView(view, R.id.tv_answerSheet, "field 'tv_answerSheet'", TextView.class);
    view2131297540 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_test, "field 'tv_test' and method 'onViewClicked'");
    target.tv_test = Utils.castView(view, R.id.tv_test, "field 'tv_test'", TextView.class);
    view2131297668 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_setting, "field 'set_up' and method 'onViewClicked'");
    target.set_up = Utils.castView(view, R.id.img_setting, "field 'set_up'", ImageView.class);
    view2131296676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.vp_groupsViewPager = Utils.findRequiredViewAsType(source, R.id.vp_groupsViewPager, "field 'vp_groupsViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PracticeDailyAct target = this.target;
    // A second unbind fails fast instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_back = null;
    target.ll_collectionView = null;
    target.tv_parsing = null;
    target.tv_answerSheet = null;
    target.tv_test = null;
    target.set_up = null;
    target.ll_bottom = null;
    target.vp_groupsViewPager = null;

    // Detaches the listeners so the clicked views no longer refer to the activity.
    view2131297253.setOnClickListener(null);
    view2131297253 = null;
    view2131297540.setOnClickListener(null);
    view2131297540 = null;
    view2131297668.setOnClickListener(null);
    view2131297668 = null;
    view2131296676.setOnClickListener(null);
    view2131296676 = null;
  }
}
