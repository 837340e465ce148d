/*
 * Connects a TestbankChildFragment to its inflated layout: the constructor looks up each view by
 * id, stores it in the fragment's matching field, and for twelve views installs a click listener
 * that forwards to the fragment's single onViewClicked method. unbind reverses this by clearing
 * the fragment's fields and detaching every listener it installed. The binder and the fragment
 * share the view references: the fragment reads the fields, while the binder keeps its own copies
 * of the clickable views so it can still detach them after the fragment's fields are cleared.
 * unbind may be called only once per binding.
 */
package com.fenriren.eduol.ui.activity.testbank.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class TestbankChildFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; set to null by unbind, and a null value marks the binding
   * as already cleared.
   */
  private TestbankChildFragment target;

  /**
   * Each *ClickView field keeps a view that received a listener so unbind can remove it, because
   * unbind nulls the target's fields first and ll_grid_view has no target field at all.
   */
  private View rlWinStudyMoneyClickView;
  private View rlSearchTestClickView;
  private View questionEverydayClickView;
  private View questionSimulationClickView;
  private View questionPastYearsClickView;
  private View questionTestBeforeClickView;
  private View tvQuestionRecordClickView;
  private View tvWrongRecordClickView;
  private View tvMineCollectionClickView;
  private View chapPopCloseClickView;
  private View chapterViewClickView;
  private View llGridViewClickView;

  /**
   * Requires that source is the inflated root containing every id used below; any required lookup
   * throws if its id is missing or the view has the wrong class, so a layout change without a
   * matching field change fails here.
   */
  @UiThread
  public TestbankChildFragment_ViewBinding(final TestbankChildFragment target, View source) {
    this.target = target;

    // Lookup and type check happen in one step for views that only need a field and no listener.
    target.tvTextOne = Utils.findRequiredViewAsType(source, R.id.tv_text_one, "field 'tvTextOne'", TextView.class);
    View view;
    // The description string names both the field and the handler so a missing-view error reports
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.rl_win_study_money, "field 'rlWinStudyMoney' and method 'onViewClicked'");
    // The view found above is reused and only type-checked, so the field and the listener share
    // the same instance.
    target.rlWinStudyMoney = Utils.castView(view, R.id.rl_win_study_money, "field 'rlWinStudyMoney'", RelativeLayout.class);
    rlWinStudyMoneyClickView = view;
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been handled, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onViewClicked, so the fragment must tell the views apart
        // by the id of the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.tvTextTwo = Utils.findRequiredViewAsType(source, R.id.tv_text_two, "field 'tvTextTwo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_search_test, "field 'rlSearchTest' and method 'onViewClicked'");
    target.rlSearchTest = Utils.castView(view, R.id.rl_search_test, "field 'rlSearchTest'", RelativeLayout.class);
    rlSearchTestClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_everyday, "field 'questionEveryday' and method 'onViewClicked'");
    target.questionEveryday = Utils.castView(view, R.id.question_everyday, "field 'questionEveryday'", TextView.class);
    questionEverydayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_simulation, "field 'questionSimulation' and method 'onViewClicked'");
    target.questionSimulation = Utils.castView(view, R.id.question_simulation, "field 'questionSimulation'", TextView.class);
    questionSimulationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_past_years, "field 'questionPastYears' and method 'onViewClicked'");
    target.questionPastYears = Utils.castView(view, R.id.question_past_years, "field 'questionPastYears'", TextView.class);
    questionPastYearsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.question_test_before, "field 'questionTestBefore' and method 'onViewClicked'");
    target.questionTestBefore = Utils.castView(view, R.id.question_test_before, "field 'questionTestBefore'", TextView.class);
    questionTestBeforeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_question_record, "field 'tvQuestionRecord' and method 'onViewClicked'");
    target.tvQuestionRecord = Utils.castView(view, R.id.tv_question_record, "field 'tvQuestionRecord'", TextView.class);
    tvQuestionRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wrong_record, "field 'tvWrongRecord' and method 'onViewClicked'");
    target.tvWrongRecord = Utils.castView(view, R.id.tv_wrong_record, "field 'tvWrongRecord'", TextView.class);
    tvWrongRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_collection, "field 'tvMineCollection' and method 'onViewClicked'");
    target.tvMineCollection = Utils.castView(view, R.id.tv_mine_collection, "field 'tvMineCollection'", TextView.class);
    tvMineCollectionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvTest and the cha_* and chap_pop_exe views below get fields only and no listener, so
    // tapping them does not reach onViewClicked.
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tvTest'", TextView.class);
    target.cha_listview = Utils.findRequiredViewAsType(source, R.id.cha_listview, "field 'cha_listview'", LinearLayout.class);
    target.cha_gridimg = Utils.findRequiredViewAsType(source, R.id.cha_gridimg, "field 'cha_gridimg'", GridView.class);
    target.cha_num20 = Utils.findRequiredViewAsType(source, R.id.cha_num20, "field 'cha_num20'", TextView.class);
    target.cha_num30 = Utils.findRequiredViewAsType(source, R.id.cha_num30, "field 'cha_num30'", TextView.class);
    target.cha_num50 = Utils.findRequiredViewAsType(source, R.id.cha_num50, "field 'cha_num50'", TextView.class);
    target.cha_num100 = Utils.findRequiredViewAsType(source, R.id.cha_num100, "field 'cha_num100'", TextView.class);
    target.chap_pop_exe = Utils.findRequiredViewAsType(source, R.id.chap_pop_exe, "field 'chap_pop_exe'", TextView.class);
    target.chapter_contview = Utils.findRequiredViewAsType(source, R.id.chapter_contview, "field 'chapter_contview'", LinearLayout.class);
    // The chapter pop-up's close view and the chapter_view container both route clicks to the same
    // handler as the buttons above.
    view = Utils.findRequiredView(source, R.id.chap_pop_close, "field 'chap_pop_close' and method 'onViewClicked'");
    target.chap_pop_close = Utils.castView(view, R.id.chap_pop_close, "field 'chap_pop_close'", TextView.class);
    chapPopCloseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chapter_view, "field 'chapter_view' and method 'onViewClicked'");
    target.chapter_view = Utils.castView(view, R.id.chapter_view, "field 'chapter_view'", RelativeLayout.class);
    chapterViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_grid_view is only given a listener; the description mentions just the method because the
    // fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.ll_grid_view, "method 'onViewClicked'");
    llGridViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called once the fragment's view is torn down; the CallSuper marker means overriding
   * code has to call this method too.
   */
  @Override
  @CallSuper
  public void unbind() {
    TestbankChildFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes the next call fail at the check above, even if a
    // later step throws.
    this.target = null;

    // Nulling the fields stops the fragment from holding views of a layout that is no longer
    // shown; using them after this point throws a NullPointerException.
    target.tvTextOne = null;
    target.rlWinStudyMoney = null;
    target.tvTextTwo = null;
    target.rlSearchTest = null;
    target.questionEveryday = null;
    target.questionSimulation = null;
    target.questionPastYears = null;
    target.questionTestBefore = null;
    target.tvQuestionRecord = null;
    target.tvWrongRecord = null;
    target.tvMineCollection = null;
    target.tvTest = null;
    target.cha_listview = null;
    target.cha_gridimg = null;
    target.cha_num20 = null;
    target.cha_num30 = null;
    target.cha_num50 = null;
    target.cha_num100 = null;
    target.chap_pop_exe = null;
    target.chapter_contview = null;
    target.chap_pop_close = null;
    target.chapter_view = null;

    // Each anonymous listener captured the fragment, so it is removed here; otherwise a view kept
    // alive elsewhere could still call onViewClicked on the unbound fragment.
    rlWinStudyMoneyClickView.setOnClickListener(null);
    rlWinStudyMoneyClickView = null;
    rlSearchTestClickView.setOnClickListener(null);
    rlSearchTestClickView = null;
    questionEverydayClickView.setOnClickListener(null);
    questionEverydayClickView = null;
    questionSimulationClickView.setOnClickListener(null);
    questionSimulationClickView = null;
    questionPastYearsClickView.setOnClickListener(null);
    questionPastYearsClickView = null;
    questionTestBeforeClickView.setOnClickListener(null);
    questionTestBeforeClickView = null;
    tvQuestionRecordClickView.setOnClickListener(null);
    tvQuestionRecordClickView = null;
    tvWrongRecordClickView.setOnClickListener(null);
    tvWrongRecordClickView = null;
    tvMineCollectionClickView.setOnClickListener(null);
    tvMineCollectionClickView = null;
    chapPopCloseClickView.setOnClickListener(null);
    chapPopCloseClickView = null;
    chapterViewClickView.setOnClickListener(null);
    chapterViewClickView = null;
    // llGridViewClickView is the only path to this view's listener, because the fragment has no
    // field for it.
    llGridViewClickView.setOnClickListener(null);
    llGridViewClickView = null;
  }
}
