/*
 * Connects FeedBackAct to its layout by looking up each bound view by id in the given root,
 * casting it to the field's type and storing it in the activity's field. The three clickable ids
 * img_finish, tv_submit and img_delect get debouncing click listeners that all forward to
 * onViewClicked. unbind() reverses this by nulling the fields and detaching the listeners, and it
 * may run only once per binding.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FeedBackAct_ViewBinding implements Unbinder {
  private FeedBackAct target;

  private View imgFinishView;

  private View tvSubmitView;

  private View imgDelectView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public FeedBackAct_ViewBinding(FeedBackAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackAct_ViewBinding(final FeedBackAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the description string if the id is missing from the layout.
    // img_finish is both stored as a field and given a click listener.
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    imgFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tlType = Utils.findRequiredViewAsType(source, R.id.tl_type, "field 'tlType'", TagFlowLayout.class);
    target.etFeedBack = Utils.findRequiredViewAsType(source, R.id.et_feed_back, "field 'etFeedBack'", EditText.class);
    target.rvSelectPhoto = Utils.findRequiredViewAsType(source, R.id.rv_select_photo, "field 'rvSelectPhoto'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", RelativeLayout.class);
    target.imgVideo = Utils.findRequiredViewAsType(source, R.id.img_video, "field 'imgVideo'", ImageView.class);
    // img_delect has no field; only the view is kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.img_delect, "method 'onViewClicked'");
    imgDelectView = view;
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
    FeedBackAct target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFinish = null;
    target.tvTitle = null;
    target.tlType = null;
    target.etFeedBack = null;
    target.rvSelectPhoto = null;
    target.tvSubmit = null;
    target.rlVideo = null;
    target.imgVideo = null;

    // Listeners are detached so the views no longer reference the activity.
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    imgDelectView.setOnClickListener(null);
    imgDelectView = null;
  }
}
