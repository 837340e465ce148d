/*
 * Binds the views of VipLiveBeforeAct by resource id into its fields and routes clicks on the
 * course switch view to onViewClicked; unbind reverses this. The one-argument constructor searches
 * the activity's window decor view.
 */
package com.fenriren.eduol.ui.activity.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.fenriren.eduol.R;

public class VipLiveBeforeAct_ViewBinding implements Unbinder {
  private VipLiveBeforeAct target;

  private View fgmtCourseQhView;

  @UiThread
  public VipLiveBeforeAct_ViewBinding(VipLiveBeforeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipLiveBeforeAct_ViewBinding(final VipLiveBeforeAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or of another type, so the layout must
    // contain every id below.
    target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    target.player = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'player'", VideoView.class);
    target.fgmtCoursename = Utils.findRequiredViewAsType(source, R.id.fgmt_coursename, "field 'fgmtCoursename'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fgmt_course_qh, "field 'fgmtCourseQh' and method 'onViewClicked'");
    target.fgmtCourseQh = Utils.castView(view, R.id.fgmt_course_qh, "field 'fgmtCourseQh'", TextView.class);
    // Kept so unbind can remove its click listener after the target's field is cleared.
    fgmtCourseQhView = view;
    // Further clicks are ignored until the current one has been handled, so one tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.payLineview = Utils.findRequiredViewAsType(source, R.id.pay_lineview, "field 'payLineview'", LinearLayout.class);
    target.rvLiveBefore = Utils.findRequiredViewAsType(source, R.id.rv_live_before, "field 'rvLiveBefore'", RecyclerView.class);
    target.liveHguId = Utils.findRequiredViewAsType(source, R.id.live_hgu_id, "field 'liveHguId'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipLiveBeforeAct target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_view = null;
    target.player = null;
    target.fgmtCoursename = null;
    target.fgmtCourseQh = null;
    target.payLineview = null;
    target.rvLiveBefore = null;
    target.liveHguId = null;

    fgmtCourseQhView.setOnClickListener(null);
    fgmtCourseQhView = null;
  }
}
