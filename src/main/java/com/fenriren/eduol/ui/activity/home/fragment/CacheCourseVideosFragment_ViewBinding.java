/*
 * Connects CacheCourseVideosFragment to its layout by looking up the list and its parent view by
 * id and casting each one to the field's type. The constructor fails if either view is missing or
 * has the wrong type. unbind nulls both fields and may run only once for each binding.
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

public class CacheCourseVideosFragment_ViewBinding implements Unbinder {
  private CacheCourseVideosFragment target;

  @UiThread
  public CacheCourseVideosFragment_ViewBinding(CacheCourseVideosFragment target, View source) {
    this.target = target;

    target.mycourse_explist = Utils.findRequiredViewAsType(source, R.id.mycourse_explist, "field 'mycourse_explist'", PinnedHeaderExpandableListView.class);
    target.video_parent = Utils.findRequiredViewAsType(source, R.id.video_parent, "field 'video_parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheCourseVideosFragment target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mycourse_explist = null;
    target.video_parent = null;
  }
}
