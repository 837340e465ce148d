/*
 * Binds the activity's annotated view fields and sends taps on the back and select-all buttons to
 * Clicked, then undoes all of it in unbind. The constructor looks up each view by id in the given
 * root and fails if one is missing or has the wrong type. unbind nulls the fields and detaches
 * both click listeners, and it can run only once.
 */
package com.fenriren.eduol.ui.activity.testbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;
import com.fenriren.eduol.pay.PinnedHeaderExpandableListView;

public class PersonalCacheSectionAct_ViewBinding implements Unbinder {
  private PersonalCacheSectionAct target;

  private View allbtnCheckView;

  private View lvDownBackView;

  @UiThread
  public PersonalCacheSectionAct_ViewBinding(PersonalCacheSectionAct target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCacheSectionAct_ViewBinding(final PersonalCacheSectionAct target, View source) {
    this.target = target;

    View view;
    target.lvDownTopname = Utils.findRequiredViewAsType(source, R.id.lvDown_topname, "field 'lvDownTopname'", TextView.class);
    target.lvDownEdit = Utils.findRequiredViewAsType(source, R.id.lvDown_edit, "field 'lvDownEdit'", TextView.class);
    target.cacheSelfgmtConview = Utils.findRequiredViewAsType(source, R.id.cache_cache_selfgmt_conview, "field 'cacheSelfgmtConview'", LinearLayout.class);
    target.cacheLnlyOperation = Utils.findRequiredViewAsType(source, R.id.cache_cache_lnlyOperation, "field 'cacheLnlyOperation'", LinearLayout.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.cache_mycourse_explist_cache, "field 'expandableListView'", PinnedHeaderExpandableListView.class);
    target.mBtnDelete = Utils.findRequiredViewAsType(source, R.id.cache_btnDelete, "field 'mBtnDelete'", TextView.class);
    // One lookup serves both the select-all field and its click handler; the view is kept so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.cache_cache_AllbtnCheck, "field 'AllbtnDelete' and method 'Clicked'");
    target.AllbtnDelete = Utils.castView(view, R.id.cache_cache_AllbtnCheck, "field 'AllbtnDelete'", TextView.class);
    allbtnCheckView = view;
    // The debouncing listener drops repeat taps that arrive before it re-enables itself, so a
    // quick double tap calls Clicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
    // The back button has no field, only the click route.
    view = Utils.findRequiredView(source, R.id.lvDown_back, "method 'Clicked'");
    lvDownBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCacheSectionAct target = this.target;
    // A second unbind throws because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvDownTopname = null;
    target.lvDownEdit = null;
    target.cacheSelfgmtConview = null;
    target.cacheLnlyOperation = null;
    target.expandableListView = null;
    target.mBtnDelete = null;
    target.AllbtnDelete = null;

    // Detaching the listeners drops their references to the activity.
    allbtnCheckView.setOnClickListener(null);
    allbtnCheckView = null;
    lvDownBackView.setOnClickListener(null);
    lvDownBackView = null;
  }
}
