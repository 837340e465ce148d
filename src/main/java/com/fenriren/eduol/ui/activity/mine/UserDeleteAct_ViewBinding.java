/*
 * Connects UserDeleteAct's top bar, agreement text and submit card to their views and routes their
 * clicks to onViewClicked. Each view is looked up by id under a root view and cast to the field's
 * type. main_top_back, tv_user_delete_word and cv_submit are also kept here, each with a debounced
 * listener. unbind clears the target, all six fields and the three listeners, and it throws if it
 * runs twice.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class UserDeleteAct_ViewBinding implements Unbinder {
  private UserDeleteAct target;

  private View mainTopBackView;
  private View tvUserDeleteWordView;
  private View cvSubmitView;

  @UiThread
  public UserDeleteAct_ViewBinding(UserDeleteAct target) {
    // The window's decor view is the search root, so the whole layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDeleteAct_ViewBinding(final UserDeleteAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.main_top_back, "field 'mainTopBack' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, and the message names the field.
    target.mainTopBack = Utils.castView(view, R.id.main_top_back, "field 'mainTopBack'", TextView.class);
    mainTopBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title, advisory text and top bar only get fields and have no click handling.
    target.mainTopTitle = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'mainTopTitle'", TextView.class);
    target.mainTopAdvisory = Utils.findRequiredViewAsType(source, R.id.main_top_advisory, "field 'mainTopAdvisory'", TextView.class);
    target.mainTop = Utils.findRequiredViewAsType(source, R.id.main_top, "field 'mainTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_user_delete_word, "field 'tvUserDeleteWord' and method 'onViewClicked'");
    target.tvUserDeleteWord = Utils.castView(view, R.id.tv_user_delete_word, "field 'tvUserDeleteWord'", TextView.class);
    tvUserDeleteWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_submit, "field 'cvSubmit' and method 'onViewClicked'");
    target.cvSubmit = Utils.castView(view, R.id.cv_submit, "field 'cvSubmit'", CardView.class);
    cvSubmitView = view;
    // The debounce keeps a double tap on the submit card from opening two confirmation popups.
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
    UserDeleteAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopBack = null;
    target.mainTopTitle = null;
    target.mainTopAdvisory = null;
    target.mainTop = null;
    target.tvUserDeleteWord = null;
    target.cvSubmit = null;

    // Detaching the listeners drops their reference to the activity.
    mainTopBackView.setOnClickListener(null);
    mainTopBackView = null;
    tvUserDeleteWordView.setOnClickListener(null);
    tvUserDeleteWordView = null;
    cvSubmitView.setOnClickListener(null);
    cvSubmitView = null;
  }
}
