/*
 * Connects MineCollectionListAct's four @BindView fields to views in its layout and forwards
 * img_finish clicks to onViewClicked. The constructor resolves every id under the source view and
 * fails on a missing required view. unbind nulls the fields, removes the click listener, and
 * refuses to run a second time.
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

public class MineCollectionListAct_ViewBinding implements Unbinder {
  private MineCollectionListAct target;

  /**
   * Kept so that unbind can still reach the clicked view once the activity's imgFinish field is
   * cleared.
   */
  private View imgFinishView;

  @UiThread
  public MineCollectionListAct_ViewBinding(MineCollectionListAct target) {
    // Uses the decor view as the search root, which only works after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCollectionListAct_ViewBinding(final MineCollectionListAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    imgFinishView = view;
    // The debouncing listener drops clicks that arrive in quick succession before it calls the
    // activity's handler.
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
    MineCollectionListAct target = this.target;
    // target is nulled on the first unbind, so a repeated call throws here instead of clearing
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFinish = null;
    target.ll_view = null;
    target.rvQuestionPaperList = null;
    target.tvTitle = null;

    // Done through the kept view, because target.imgFinish is already null at this point.
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
  }
}
