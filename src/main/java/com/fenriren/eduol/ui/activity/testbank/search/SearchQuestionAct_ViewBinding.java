/*
 * Binds SearchQuestionAct's annotated view fields from a source view and routes clicks on
 * img_finish, img_delete and img_start_search to its onViewClicked. The three clickable views are
 * also kept here, so unbind can remove their listeners. unbind also nulls the activity's five view
 * fields, so the activity no longer holds the views.
 */
package com.fenriren.eduol.ui.activity.testbank.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchQuestionAct_ViewBinding implements Unbinder {
  private SearchQuestionAct target;

  private View viewImgFinish;

  private View viewImgDelete;

  private View viewImgStartSearch;

  @UiThread
  public SearchQuestionAct_ViewBinding(SearchQuestionAct target) {
    // The window's decor view is used as the source so the activity's whole view hierarchy is
    // searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchQuestionAct_ViewBinding(final SearchQuestionAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    viewImgFinish = view;
    // The debouncing listener ignores a click that follows too soon after one it just handled, so
    // a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onViewClicked'");
    target.imgDelete = Utils.castView(view, R.id.img_delete, "field 'imgDelete'", ImageView.class);
    viewImgDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tlHistorySearch = Utils.findRequiredViewAsType(source, R.id.tl_history_search, "field 'tlHistorySearch'", TagFlowLayout.class);
    target.tlLikeSearch = Utils.findRequiredViewAsType(source, R.id.tl_like_search, "field 'tlLikeSearch'", TagFlowLayout.class);
    // img_start_search has no field in the activity; only its click is bound, so it is looked up
    // without a cast.
    view = Utils.findRequiredView(source, R.id.img_start_search, "method 'onViewClicked'");
    viewImgStartSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchQuestionAct target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFinish = null;
    target.etSearch = null;
    target.imgDelete = null;
    target.tlHistorySearch = null;
    target.tlLikeSearch = null;

    viewImgFinish.setOnClickListener(null);
    viewImgFinish = null;
    viewImgDelete.setOnClickListener(null);
    viewImgDelete = null;
    viewImgStartSearch.setOnClickListener(null);
    viewImgStartSearch = null;
  }
}
