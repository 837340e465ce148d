/*
 * Binds SearchQuestionDetailAct's ten annotated view fields from a source view and sends clicks on
 * img_finish, zuo_collectionView and tv_submit_wrong to its onViewClicked. Those three clickable
 * views are also kept here, so unbind can later remove their listeners. unbind then nulls every
 * view field it set on the activity.
 */
package com.fenriren.eduol.ui.activity.testbank.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class SearchQuestionDetailAct_ViewBinding implements Unbinder {
  private SearchQuestionDetailAct target;

  private View viewImgFinish;

  private View viewCollection;

  private View viewSubmitWrong;

  @UiThread
  public SearchQuestionDetailAct_ViewBinding(SearchQuestionDetailAct target) {
    // The window's decor view is the source, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchQuestionDetailAct_ViewBinding(final SearchQuestionDetailAct target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This view is both stored in a field and given a click listener, so it is fetched untyped
    // first and then cast with castView.
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    viewImgFinish = view;
    // Each click listener is debounced, so a rapid second tap does not reach onViewClicked again
    // while the first is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType looks the view up and checks its class in one step, throwing if the
    // id is missing or the view has another type.
    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'fragmentLayout'", FrameLayout.class);
    target.zuo_collection = Utils.findRequiredViewAsType(source, R.id.zuo_collection, "field 'zuo_collection'", ImageView.class);
    target.zuo_colltxt = Utils.findRequiredViewAsType(source, R.id.zuo_colltxt, "field 'zuo_colltxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zuo_collectionView, "field 'zuo_collectionView' and method 'onViewClicked'");
    // The activity disables and re-enables this view around a collection request, so it is the
    // same view that receives these clicks.
    target.zuo_collectionView = Utils.castView(view, R.id.zuo_collectionView, "field 'zuo_collectionView'", LinearLayout.class);
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_wrong, "field 'tvSubmitWrong' and method 'onViewClicked'");
    target.tvSubmitWrong = Utils.castView(view, R.id.tv_submit_wrong, "field 'tvSubmitWrong'", TextView.class);
    viewSubmitWrong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // zuotiBomtt and the two question text views are bound as fields only, with no click handling.
    target.zuotiBomtt = Utils.findRequiredViewAsType(source, R.id.zuoti_bomtt, "field 'zuotiBomtt'", LinearLayout.class);
    target.tv_question_title = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tv_question_title'", TextView.class);
    target.tv_question_type = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tv_question_type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchQuestionDetailAct target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgFinish = null;
    target.fragmentLayout = null;
    target.zuo_collection = null;
    target.zuo_colltxt = null;
    target.zuo_collectionView = null;
    target.tvSubmitWrong = null;
    target.zuotiBomtt = null;
    target.tv_question_title = null;
    target.tv_question_type = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // released activity.
    viewImgFinish.setOnClickListener(null);
    viewImgFinish = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewSubmitWrong.setOnClickListener(null);
    viewSubmitWrong = null;
  }
}
