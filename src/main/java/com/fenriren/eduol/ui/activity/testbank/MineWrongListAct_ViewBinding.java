/*
 * Binds MineWrongListAct's four @BindView fields to views in its layout and routes img_finish
 * clicks to onViewClicked. Each lookup under the source view is required, so a missing id makes
 * the constructor fail. unbind clears the fields and the listener, and it throws if it is called
 * again.
 */
package com.fenriren.eduol.ui.activity.testbank;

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

public class MineWrongListAct_ViewBinding implements Unbinder {
  private MineWrongListAct target;

  /**
   * Holds the click target so that its listener can be removed during unbind, after the activity's
   * field has been cleared.
   */
  private View imgFinishView;

  @UiThread
  public MineWrongListAct_ViewBinding(MineWrongListAct target) {
    // Searches the window's decor view, so binding has to happen after the content layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWrongListAct_ViewBinding(final MineWrongListAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    imgFinishView = view;
    // Clicks are debounced, so rapid repeated taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.rvQuestionPaperList = Utils.findRequiredViewAsType(source, R.id.rv_question_paper_list, "field 'rvQuestionPaperList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWrongListAct target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFinish = null;
    target.ll_view = null;
    target.rvQuestionPaperList = null;
    target.tvTitle = null;

    // The listener is detached through the kept view, because target.imgFinish was nulled above.
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
  }
}
