/*
 * Finds the views of a HomeMyCourseVideosAct layout by id and stores them in the activity's
 * fields. Clicks on four of those views go to the activity's Clicked method through debouncing
 * listeners. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches any root it is given. unbind releases the field references and the listeners. It
 * may run only once per binding, because a second call throws. The four clickable views are also
 * kept in private fields, so unbind can detach their listeners without looking them up again.
 */
package com.fenriren.eduol.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dueeeke.videoplayer.player.VideoView;
import com.fenriren.eduol.R;
import com.fenriren.eduol.widget.tablelayout.TabLayout;

public class HomeMyCourseVideosAct_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in. unbind sets it to null, and that is how a repeated unbind
   * is detected.
   */
  private HomeMyCourseVideosAct target;

  /**
   * This view and the next three are kept only so unbind can remove their click listeners.
   */
  private View vidosIsmessgView;
  private View vidosShareView;
  private View videoSuggestView;
  private View vidosListcaheView;

  @UiThread
  public HomeMyCourseVideosAct_ViewBinding(HomeMyCourseVideosAct target) {
    // The decor view is used as the search root, so any view in the activity's window can be
    // found. The content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeMyCourseVideosAct_ViewBinding(final HomeMyCourseVideosAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type. The quoted text
    // names the field in that error.
    target.player = Utils.findRequiredViewAsType(source, R.id.view_super_player, "field 'player'", VideoView.class);
    // One lookup serves both the field and the listener, so the same View is cast, stored and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.vidos_ismessg, "field 'vidos_ismessg' and method 'Clicked'");
    target.vidos_ismessg = Utils.castView(view, R.id.vidos_ismessg, "field 'vidos_ismessg'", TextView.class);
    vidosIsmessgView = view;
    // A DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a rapid double tap reaches Clicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share Clicked, so the activity must tell them apart by the id
        // of the view passed in.
        target.Clicked(p0);
      }
    });
    // vidos_Suggestideas is bound as a field only and gets no click listener.
    target.vidos_Suggestideas = Utils.findRequiredViewAsType(source, R.id.vidos_Suggestideas, "field 'vidos_Suggestideas'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.vidos_share, "field 'vidos_share' and method 'Clicked'");
    target.vidos_share = Utils.castView(view, R.id.vidos_share, "field 'vidos_share'", TextView.class);
    vidosShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_suggest, "field 'video_suggest' and method 'Clicked'");
    target.video_suggest = Utils.castView(view, R.id.video_suggest, "field 'video_suggest'", LinearLayout.class);
    videoSuggestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vidos_listcahe, "field 'vidos_listcahe' and method 'Clicked'");
    target.vidos_listcahe = Utils.castView(view, R.id.vidos_listcahe, "field 'vidos_listcahe'", TextView.class);
    vidosListcaheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    target.videos_zhidian = Utils.findRequiredViewAsType(source, R.id.videos_zhidian, "field 'videos_zhidian'", RelativeLayout.class);
    // No type is requested here, so course_video_line is held as a plain View.
    target.course_video_line = Utils.findRequiredView(source, R.id.course_video_line, "field 'course_video_line'");
    target.course_video_tablayout = Utils.findRequiredViewAsType(source, R.id.course_video_tablayout, "field 'course_video_tablayout'", TabLayout.class);
    target.vPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'vPager'", ViewPager.class);
    target.video_parent = Utils.findRequiredViewAsType(source, R.id.video_parent, "field 'video_parent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMyCourseVideosAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so any later unbind on this binding throws.
    this.target = null;

    // After these assignments the activity holds no views, and activity code that reads these
    // fields afterwards gets null.
    target.player = null;
    target.vidos_ismessg = null;
    target.vidos_Suggestideas = null;
    target.vidos_share = null;
    target.video_suggest = null;
    target.vidos_listcahe = null;
    target.videos_zhidian = null;
    target.course_video_line = null;
    target.course_video_tablayout = null;
    target.vPager = null;
    target.video_parent = null;

    // Each anonymous listener holds target, so removing the listeners cuts the path from the views
    // back to the activity.
    vidosIsmessgView.setOnClickListener(null);
    vidosIsmessgView = null;
    vidosShareView.setOnClickListener(null);
    vidosShareView = null;
    videoSuggestView.setOnClickListener(null);
    videoSuggestView = null;
    vidosListcaheView.setOnClickListener(null);
    vidosListcaheView = null;
  }
}
