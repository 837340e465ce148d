/*
 * Looks up the fragment's list and container views by id and assigns them to its fields; unbind
 * clears them again.
 */
package com.fenriren.eduol.ui.activity.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;
import com.fenriren.eduol.pay.PinnedHeaderExpandableListView;

public class MyCourseVideosFragment_ViewBinding implements Unbinder {
  private MyCourseVideosFragment target;

  @UiThread
  public MyCourseVideosFragment_ViewBinding(MyCourseVideosFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has a
    // different type, with the quoted field name in the message.
    target.mycourse_explist = Utils.findRequiredViewAsType(source, R.id.mycourse_explist, "field 'mycourse_explist'", PinnedHeaderExpandableListView.class);
    target.video_parent = Utils.findRequiredViewAsType(source, R.id.video_parent, "field 'video_parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseVideosFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, because target has already been
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mycourse_explist = null;
    target.video_parent = null;
  }
}
