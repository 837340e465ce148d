/*
 * Connects CacheCourseItemAct's annotated fields to views in its layout and sends clicks on the
 * close icon and the resume bar to its Clicked method. The other bound views only have their
 * fields set. unbind clears all ten fields, then detaches the two listeners through references
 * kept here, and may be called only once.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class CacheCourseItemAct_ViewBinding implements Unbinder {
  private CacheCourseItemAct target;

  /**
   * Own references to the two clickable views, still available to unbind after the target's fields
   * are nulled.
   */
  private View imgFinishView;
  private View courseItemLearnRecordVideoBottomView;

  @UiThread
  public CacheCourseItemAct_ViewBinding(CacheCourseItemAct target) {
    // Binds against the decor view, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CacheCourseItemAct_ViewBinding(final CacheCourseItemAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'Clicked'");
    // castView checks that the found view is an ImageView and fails with the field description
    // otherwise, so a change of view type in the layout shows up at bind time.
    target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
    imgFinishView = view;
    // Debounced, so in a burst of taps only the first reaches Clicked until the listener's posted
    // reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgNotice = Utils.findRequiredViewAsType(source, R.id.img_notice, "field 'imgNotice'", ImageView.class);
    target.cache_course_name = Utils.findRequiredViewAsType(source, R.id.cache_course_name, "field 'cache_course_name'", TextView.class);
    target.download_courseitem_list = Utils.findRequiredViewAsType(source, R.id.download_courseitem_list, "field 'download_courseitem_list'", ListView.class);
    target.mycourseitem_listview = Utils.findRequiredViewAsType(source, R.id.mycourseitem_listview, "field 'mycourseitem_listview'", ExpandableListView.class);
    target.course_item_learn_record_video_button = Utils.findRequiredViewAsType(source, R.id.course_item_learn_record_video_button, "field 'course_item_learn_record_video_button'", TextView.class);
    target.course_item_learn_record_video_name = Utils.findRequiredViewAsType(source, R.id.course_item_learn_record_video_name, "field 'course_item_learn_record_video_name'", TextView.class);
    // The resume bar is first looked up as a plain view so its listener can be attached, then cast
    // to RelativeLayout for the field.
    view = Utils.findRequiredView(source, R.id.course_item_learn_record_video_bottom, "field 'course_item_learn_record_video_bottom' and method 'Clicked'");
    target.course_item_learn_record_video_bottom = Utils.castView(view, R.id.course_item_learn_record_video_bottom, "field 'course_item_learn_record_video_bottom'", RelativeLayout.class);
    courseItemLearnRecordVideoBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.loadView = Utils.findRequiredViewAsType(source, R.id.load_view, "field 'loadView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CacheCourseItemAct target = this.target;
    // Rejects a second call once the target reference has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgFinish = null;
    target.tvTitle = null;
    target.imgNotice = null;
    target.cache_course_name = null;
    target.download_courseitem_list = null;
    target.mycourseitem_listview = null;
    target.course_item_learn_record_video_button = null;
    target.course_item_learn_record_video_name = null;
    target.course_item_learn_record_video_bottom = null;
    target.loadView = null;

    // Listeners are removed so the views stop holding the anonymous listeners that refer to the
    // activity.
    imgFinishView.setOnClickListener(null);
    imgFinishView = null;
    courseItemLearnRecordVideoBottomView.setOnClickListener(null);
    courseItemLearnRecordVideoBottomView = null;
  }
}
