/*
 * Connects HomeCourseDetailsAct's views to their layout ids. The constructor looks up each
 * required view in a source view, which defaults to the window's decor view, and stores it in the
 * activity's field. Clickable views also get a DebouncingOnClickListener that forwards to
 * onViewClicked, and each is kept in a field here so unbind can detach its listener. unbind clears
 * the activity fields and listeners; a second call throws IllegalStateException.
 */
package com.fenriren.eduol.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class HomeCourseDetailsAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private HomeCourseDetailsAct target;

  /**
   * The view fields here hold each clickable view only so unbind can remove its listener; two of
   * them have no matching activity field.
   */
  private View view2131296500;

  private View view2131296503;

  private View view2131296502;

  private View view2131296501;

  private View view2131297258;

  private View view2131297260;

  private View view2131297259;

  private View view2131296335;

  private View view2131296338;

  @UiThread
  public HomeCourseDetailsAct_ViewBinding(HomeCourseDetailsAct target) {
    // Uses the decor view as the lookup root, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeCourseDetailsAct_ViewBinding(final HomeCourseDetailsAct target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception ButterKnife throws when the id is not found
    // in the source.
    view = Utils.findRequiredView(source, R.id.coursedails_back, "field 'coursedails_back' and method 'onViewClicked'");
    target.coursedails_back = view;
    view2131296500 = view;
    // ButterKnife's DebouncingOnClickListener ignores a click arriving before the previous one has
    // been reset on the main thread, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType looks up and casts in one step; it is used for views that need no
    // click listener.
    target.coursedatil_viewpaper = Utils.findRequiredViewAsType(source, R.id.coursedatil_viewpaper, "field 'coursedatil_viewpaper'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.coursedails_weixin, "field 'coursedails_weixin' and method 'onViewClicked'");
    // The view is first looked up as a plain View for the listener, then cast to TextView for the
    // activity field.
    target.coursedails_weixin = Utils.castView(view, R.id.coursedails_weixin, "field 'coursedails_weixin'", TextView.class);
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coursedails_sting, "field 'coursedails_sting' and method 'onViewClicked'");
    target.coursedails_sting = Utils.castView(view, R.id.coursedails_sting, "field 'coursedails_sting'", TextView.class);
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coursedails_buy, "field 'coursedails_buy' and method 'onViewClicked'");
    target.coursedails_buy = Utils.castView(view, R.id.coursedails_buy, "field 'coursedails_buy'", TextView.class);
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCourseDetailsTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_details_title, "field 'tvCourseDetailsTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_course_details_catalog, "field 'rlCourseDetailsCatalog' and method 'onViewClicked'");
    target.rlCourseDetailsCatalog = Utils.castView(view, R.id.rl_course_details_catalog, "field 'rlCourseDetailsCatalog'", RelativeLayout.class);
    view2131297258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_course_details_details, "field 'rlCourseDetailsDetails' and method 'onViewClicked'");
    target.rlCourseDetailsDetails = Utils.castView(view, R.id.rl_course_details_details, "field 'rlCourseDetailsDetails'", RelativeLayout.class);
    view2131297260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_course_details_comment, "field 'rlCourseDetailsComment' and method 'onViewClicked'");
    target.rlCourseDetailsComment = Utils.castView(view, R.id.rl_course_details_comment, "field 'rlCourseDetailsComment'", RelativeLayout.class);
    view2131297259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rtvCourseDetailsCatalog = Utils.findRequiredViewAsType(source, R.id.rtv_course_details_catalog, "field 'rtvCourseDetailsCatalog'", TextView.class);
    target.rtvCourseDetailsDetails = Utils.findRequiredViewAsType(source, R.id.rtv_course_details_details, "field 'rtvCourseDetailsDetails'", TextView.class);
    target.rtvCourseDetailsComment = Utils.findRequiredViewAsType(source, R.id.rtv_course_details_comment, "field 'rtvCourseDetailsComment'", TextView.class);
    target.tvCourseDetailsCatalog = Utils.findRequiredViewAsType(source, R.id.tv_course_details_catalog, "field 'tvCourseDetailsCatalog'", TextView.class);
    target.tvCourseDetailsDetails = Utils.findRequiredViewAsType(source, R.id.tv_course_details_details, "field 'tvCourseDetailsDetails'", TextView.class);
    target.tvCourseDetailsComment = Utils.findRequiredViewAsType(source, R.id.tv_course_details_comment, "field 'tvCourseDetailsComment'", TextView.class);
    target.course_detail_bottom = Utils.findRequiredViewAsType(source, R.id.course_detail_bottom, "field 'course_detail_bottom'", LinearLayout.class);
    target.bargain_course_detail_bottom = Utils.findRequiredViewAsType(source, R.id.bargain_course_detail_bottom, "field 'bargain_course_detail_bottom'", LinearLayout.class);
    target.bargain_course_details_price = Utils.findRequiredViewAsType(source, R.id.bargain_course_details_price, "field 'bargain_course_details_price'", TextView.class);
    // bargain_cdailt_buy_ll and bargain_coursedails_weixin have only a click method and no
    // activity field, so only the listener reference is kept.
    view = Utils.findRequiredView(source, R.id.bargain_cdailt_buy_ll, "method 'onViewClicked'");
    view2131296335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bargain_coursedails_weixin, "method 'onViewClicked'");
    view2131296338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is cleared first so a repeated call fails the guard. The activity's view fields are
   * then nulled, and each stored view's listener is removed.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeCourseDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coursedails_back = null;
    target.coursedatil_viewpaper = null;
    target.coursedails_weixin = null;
    target.coursedails_sting = null;
    target.coursedails_buy = null;
    target.tvCourseDetailsTitle = null;
    target.rlCourseDetailsCatalog = null;
    target.rlCourseDetailsDetails = null;
    target.rlCourseDetailsComment = null;
    target.rtvCourseDetailsCatalog = null;
    target.rtvCourseDetailsDetails = null;
    target.rtvCourseDetailsComment = null;
    target.tvCourseDetailsCatalog = null;
    target.tvCourseDetailsDetails = null;
    target.tvCourseDetailsComment = null;
    target.course_detail_bottom = null;
    target.bargain_course_detail_bottom = null;
    target.bargain_course_details_price = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captured
    // target.
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131297260.setOnClickListener(null);
    view2131297260 = null;
    view2131297259.setOnClickListener(null);
    view2131297259 = null;
    view2131296335.setOnClickListener(null);
    view2131296335 = null;
    view2131296338.setOnClickListener(null);
    view2131296338 = null;
  }
}
