/*
 * Binds the four views that HistoryQuestionTestPagerListAct declares with @BindView, and sends
 * clicks on img_finish to its onViewClicked. The constructor looks up each id under the source
 * view, and findRequiredView fails if a required id is missing. unbind clears those fields and the
 * click listener, and it may run only once per binding.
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

public class HistoryQuestionTestPagerListAct_ViewBinding implements Unbinder {
  private HistoryQuestionTestPagerListAct target;

  /**
   * Holds the clickable view itself so that unbind can detach its listener after the activity's
   * field has been nulled.
   */
  private View imgFinishView;

  @UiThread
  public HistoryQuestionTestPagerListAct_ViewBinding(HistoryQuestionTestPagerListAct target) {
    // With no source view given, the window's decor view is searched, so the content layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryQuestionTestPagerListAct_ViewBinding(final HistoryQuestionTestPagerListAct target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    imgFinishView = view;
    // ButterKnife's debouncing listener ignores clicks that follow one another too quickly, so
    // finish is not triggered twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvQuestionPaperList = Utils.findRequiredViewAsType(source, R.id.rv_question_paper_list, "field 'rvQuestionPaperList'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryQuestionTestPagerListAct target = this.target;
    // The first unbind nulls target, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFinish = null;
    target.rvQuestionPaperList = null;
    target.tvTitle = null;
    target.ll_view = null;

    // The listener is removed through the kept view, because target.imgFinish was already cleared
    // above.
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
  }
}
