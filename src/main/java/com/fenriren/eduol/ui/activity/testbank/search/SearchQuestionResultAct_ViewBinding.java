/*
 * Connects SearchQuestionResultAct to its layout. The constructor looks up each view by id, stores
 * it in the activity's field, and sends clicks on the close and search icons to onViewClicked;
 * unbind undoes all of this. The one-argument constructor uses the window's decor view as the
 * root, so the activity's content must already be set. A missing id or a view of the wrong type
 * makes the lookup throw.
 */
package com.fenriren.eduol.ui.activity.testbank.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchQuestionResultAct_ViewBinding implements Unbinder {
  private SearchQuestionResultAct target;

  /**
   * The clicked views are kept here so unbind can detach their listeners once the activity's
   * fields are cleared.
   */
  private View imgFinishView;
  private View imgStartSearchView;

  @UiThread
  public SearchQuestionResultAct_ViewBinding(SearchQuestionResultAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchQuestionResultAct_ViewBinding(final SearchQuestionResultAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    imgFinishView = view;
    // The debouncing listener drops further clicks until the main thread has handled the first
    // one, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_start_search, "field 'imgStartSearch' and method 'onViewClicked'");
    target.imgStartSearch = Utils.castView(view, R.id.img_start_search, "field 'imgStartSearch'", ImageView.class);
    imgStartSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSearchResult = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rvSearchResult'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchQuestionResultAct target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFinish = null;
    target.etSearch = null;
    target.imgStartSearch = null;
    target.rvSearchResult = null;
    target.smartRefresh = null;
    target.ll_view = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
    imgStartSearchView.setOnClickListener(null);
    imgStartSearchView = null;
  }
}
