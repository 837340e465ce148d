/*
 * Binds the activity's layout views to MineOfflineVideoSucAct's fields and sends five clickable
 * views to its onViewClicked. The constructor looks up each id under the source view and fails,
 * naming the quoted field, if a required view is missing or of the wrong type. It also keeps the
 * clickable views in fields so unbind can detach their listeners. unbind clears the target's
 * fields and those listeners and may run only once.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

/**
 * Implements Unbinder so the owner can release every binding with one unbind call.
 */
public class MineOfflineVideoSucAct_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null there is what marks the bindings as cleared.
   */
  private MineOfflineVideoSucAct target;

  /**
   * Keeps the img_finish view so unbind can remove its click listener; the other four view fields
   * do the same for rl_loading, cb_all_video, tv_delete and tv_title_right.
   */
  private View view2131296659;

  private View view2131297263;

  private View view2131296378;

  private View view2131297568;

  private View view2131297677;

  /**
   * Uses the window's decor view as the root, so ids are searched across the activity's whole view
   * tree.
   */
  @UiThread
  public MineOfflineVideoSucAct_ViewBinding(MineOfflineVideoSucAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineOfflineVideoSucAct_ViewBinding(final MineOfflineVideoSucAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string names both the field and
    // the click method for that error message.
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    view2131296659 = view;
    // The debouncing listener drops repeated clicks arriving in quick succession. All five
    // listeners forward to the same onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgNotice = Utils.findRequiredViewAsType(source, R.id.img_notice, "field 'imgNotice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    view2131297677 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLoadingOne = Utils.findRequiredViewAsType(source, R.id.tv_loading_one, "field 'tvLoadingOne'", TextView.class);
    target.tvLoadingFileName = Utils.findRequiredViewAsType(source, R.id.tv_loading_file_name, "field 'tvLoadingFileName'", TextView.class);
    target.tvLoadingDownloadSize = Utils.findRequiredViewAsType(source, R.id.tv_loading_download_size, "field 'tvLoadingDownloadSize'", TextView.class);
    target.tvLoadingTotalSize = Utils.findRequiredViewAsType(source, R.id.tv_loading_total_size, "field 'tvLoadingTotalSize'", TextView.class);
    target.llLoadingSize = Utils.findRequiredViewAsType(source, R.id.ll_loading_size, "field 'llLoadingSize'", LinearLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.rl_loading, "field 'rlLoading' and method 'onViewClicked'");
    target.rlLoading = Utils.castView(view, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    view2131297263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLoadingSucNum = Utils.findRequiredViewAsType(source, R.id.tv_loading_suc_num, "field 'tvLoadingSucNum'", TextView.class);
    target.rvLoadingSucViedeo = Utils.findRequiredViewAsType(source, R.id.rv_loading_suc_viedeo, "field 'rvLoadingSucViedeo'", RecyclerView.class);
    // viewLine and ll_view are declared as plain View, so they are bound without a type cast.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.cb_all_video, "field 'cbAllVideo' and method 'onViewClicked'");
    target.cbAllVideo = Utils.castView(view, R.id.cb_all_video, "field 'cbAllVideo'", CheckBox.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view2131297568 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOperatingVideo = Utils.findRequiredViewAsType(source, R.id.rl_operating_video, "field 'rlOperatingVideo'", RelativeLayout.class);
    target.ll_view = Utils.findRequiredView(source, R.id.ll_view, "field 'll_view'");
  }

  /**
   * A second call throws IllegalStateException because target has already been set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineOfflineVideoSucAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFinish = null;
    target.tvTitle = null;
    target.imgNotice = null;
    target.tvTitleRight = null;
    target.tvLoadingOne = null;
    target.tvLoadingFileName = null;
    target.tvLoadingDownloadSize = null;
    target.tvLoadingTotalSize = null;
    target.llLoadingSize = null;
    target.pbLoading = null;
    target.rlLoading = null;
    target.tvLoadingSucNum = null;
    target.rvLoadingSucViedeo = null;
    target.viewLine = null;
    target.cbAllVideo = null;
    target.tvDelete = null;
    target.rlOperatingVideo = null;
    target.ll_view = null;

    // Removing the listeners stops the retained views from calling back into the activity after
    // unbinding.
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131297677.setOnClickListener(null);
    view2131297677 = null;
    view2131297263.setOnClickListener(null);
    view2131297263 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131297568.setOnClickListener(null);
    view2131297568 = null;
  }
}
