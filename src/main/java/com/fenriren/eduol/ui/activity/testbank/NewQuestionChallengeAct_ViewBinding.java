/*
 * Binds NewQuestionChallengeAct's view fields and its two click handlers by resource id, searching
 * either the window's decor view or a given root. unbind later clears them. Both clickable views
 * route to the activity's single onViewClicked, which branches on the view id.
 */
package com.fenriren.eduol.ui.activity.testbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class NewQuestionChallengeAct_ViewBinding implements Unbinder {
  private NewQuestionChallengeAct target;

  private View imgFinishView;

  private View tvStartView;

  @UiThread
  public NewQuestionChallengeAct_ViewBinding(NewQuestionChallengeAct target) {
    // Uses the window's decor view as the root, so lookups search the whole inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewQuestionChallengeAct_ViewBinding(final NewQuestionChallengeAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing. The quoted text names the field in that error.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // The finish image is both a field and a click source, so its view is also kept in
    // imgFinishView for unbind to detach.
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    imgFinishView = view;
    // Butter Knife's debouncing listener ignores rapid repeated clicks before passing the view on
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectCours = Utils.findRequiredViewAsType(source, R.id.tv_select_cours, "field 'tvSelectCours'", TextView.class);
    target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tvStart' and method 'onViewClicked'");
    target.tvStart = Utils.castView(view, R.id.tv_start, "field 'tvStart'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewQuestionChallengeAct target = this.target;
    // A second unbind throws, because target has already been set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewBg = null;
    target.view = null;
    target.imgFinish = null;
    target.tvSelectCours = null;
    target.tvQuestionNum = null;
    target.ratingbar = null;
    target.llContent = null;
    target.tvStart = null;
    target.ll_view = null;

    // Removing the anonymous listeners stops the views from still holding the activity after
    // unbind.
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
  }
}
