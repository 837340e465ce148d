/*
 * Connects the activity's view fields and click handling to its layout. The constructor looks up
 * each view by id in the given root, by default the window's decor view, and stores it in the
 * matching activity field. Five of these views also get a debouncing click listener that forwards
 * to onViewClicked. Those five views are kept so that unbind can detach their listeners after
 * clearing every field it set.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class MineOfflineVideoCachingAct_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which is how a second unbind call is detected.
   */
  private MineOfflineVideoCachingAct target;

  /**
   * Kept only so unbind can remove this view's click listener; the same holds for the four view
   * fields below.
   */
  private View imgFinishView;

  private View tvTitleRightView;

  private View lvDownAllstartView;

  private View lvDownAllpueseView;

  private View allbtnDeleteView;

  @UiThread
  public MineOfflineVideoCachingAct_ViewBinding(MineOfflineVideoCachingAct target) {
    // Searches the whole window by using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineOfflineVideoCachingAct_ViewBinding(final MineOfflineVideoCachingAct target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent. The description string names the field and the
    // method so that failure message points to them.
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    imgFinishView = view;
    // DebouncingOnClickListener ignores a further click that arrives in the same frame, so one
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling need only a lookup and a typed cast, so they are not stored in
    // this class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgNotice = Utils.findRequiredViewAsType(source, R.id.img_notice, "field 'imgNotice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
    target.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lvDown_allstart, "field 'lvDown_allstart' and method 'onViewClicked'");
    target.lvDown_allstart = Utils.castView(view, R.id.lvDown_allstart, "field 'lvDown_allstart'", TextView.class);
    lvDownAllstartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lvDown_allpuese, "field 'lvDown_allpuese' and method 'onViewClicked'");
    target.lvDown_allpuese = Utils.castView(view, R.id.lvDown_allpuese, "field 'lvDown_allpuese'", TextView.class);
    lvDownAllpueseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvDownloadstart = Utils.findRequiredViewAsType(source, R.id.lvDownloadstart, "field 'lvDownloadstart'", LinearLayout.class);
    target.lvDownloadFileList = Utils.findRequiredViewAsType(source, R.id.lvDownloadFileList, "field 'lvDownloadFileList'", ListView.class);
    target.lvDownloadtcon = Utils.findRequiredViewAsType(source, R.id.lvDownloadtcon, "field 'lvDownloadtcon'", LinearLayout.class);
    // The select-all control is a CheckBox whose click also goes to onViewClicked, where the
    // select-all state and its label are toggled.
    view = Utils.findRequiredView(source, R.id.AllbtnDelete, "field 'AllbtnDelete' and method 'onViewClicked'");
    target.AllbtnDelete = Utils.castView(view, R.id.AllbtnDelete, "field 'AllbtnDelete'", CheckBox.class);
    allbtnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'mBtnDelete'", TextView.class);
    target.mLnlyOperation = Utils.findRequiredViewAsType(source, R.id.lnlyOperation, "field 'mLnlyOperation'", RelativeLayout.class);
    // Bound as a plain View, with no cast, matching the field's declared type.
    target.lvDownloadtop = Utils.findRequiredView(source, R.id.lvDownloadtop, "field 'lvDownloadtop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MineOfflineVideoCachingAct target = this.target;
    // A repeated call fails fast instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFinish = null;
    target.tvTitle = null;
    target.imgNotice = null;
    target.tvTitleRight = null;
    target.lvDown_allstart = null;
    target.lvDown_allpuese = null;
    target.lvDownloadstart = null;
    target.lvDownloadFileList = null;
    target.lvDownloadtcon = null;
    target.AllbtnDelete = null;
    target.mBtnDelete = null;
    target.mLnlyOperation = null;
    target.lvDownloadtop = null;

    // Detaching the listeners stops later clicks from reaching the activity after its fields have
    // been cleared.
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    lvDownAllstartView.setOnClickListener(null);
    lvDownAllstartView = null;
    lvDownAllpueseView.setOnClickListener(null);
    lvDownAllpueseView = null;
    allbtnDeleteView.setOnClickListener(null);
    allbtnDeleteView = null;
  }
}
