/*
 * Connects PersonalLearnRecordAct to its layout and detaches it again. The constructor finds
 * eleven views in the source view and assigns them straight into the activity's fields. It then
 * finds seven clickable views and routes each tap to target.clicked. unbind clears all of these
 * references and listeners, and each binding may be unbound only once.
 */
package com.fenriren.eduol.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;
import com.taltevan.base.widget.chartview.LineChartView;

public class PersonalLearnRecordAct_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private PersonalLearnRecordAct target;

    /**
     * Each of these fields holds one clickable view so that unbind can remove its listener later.
     */
    private View view7f090162;
    private View view7f090122;
    private View view7f09011f;
    private View view7f090119;
    private View view7f0900c9;
    private View view7f09009c;
    private View view7f090095;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * when this runs.
     */
    @UiThread
    public PersonalLearnRecordAct_ViewBinding(PersonalLearnRecordAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalLearnRecordAct_ViewBinding(final PersonalLearnRecordAct target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the source view, and the typed lookups also
        // throw if the view has another class. The quoted field name goes into that error message.
        target.lr_ch_all_time = Utils.findRequiredViewAsType(source, R.id.lr_ch_all_time, "field 'lr_ch_all_time'", TextView.class);
        target.lr_cr_chart = Utils.findRequiredViewAsType(source, R.id.lr_cr_chart, "field 'lr_cr_chart'", LineChartView.class);
        target.lr_ch_chart = Utils.findRequiredViewAsType(source, R.id.lr_ch_chart, "field 'lr_ch_chart'", LineChartView.class);
        target.lr_cr_scroll = Utils.findRequiredViewAsType(source, R.id.lr_cr_scroll, "field 'lr_cr_scroll'", HorizontalScrollView.class);
        target.lr_ch_scroll = Utils.findRequiredViewAsType(source, R.id.lr_ch_scroll, "field 'lr_ch_scroll'", HorizontalScrollView.class);
        target.lr_rv = Utils.findRequiredViewAsType(source, R.id.lr_rv, "field 'lr_rv'", RecyclerView.class);
        // ll_view is looked up as a plain View because the activity only hands it to LoadSir.
        target.ll_view = Utils.findRequiredView(source, R.id.ll_view, "field 'll_view'");
        target.tvStudyDays = Utils.findRequiredViewAsType(source, R.id.tv_study_days, "field 'tvStudyDays'", TextView.class);
        target.tvStudyTimes = Utils.findRequiredViewAsType(source, R.id.tv_study_times, "field 'tvStudyTimes'", TextView.class);
        target.tvQuestionNum = Utils.findRequiredViewAsType(source, R.id.tv_question_num, "field 'tvQuestionNum'", TextView.class);
        target.tvCorrectRate = Utils.findRequiredViewAsType(source, R.id.tv_correct_rate, "field 'tvCorrectRate'", TextView.class);

        // DebouncingOnClickListener drops further taps until the main thread has handled the
        // current one, so one quick double tap does not run clicked twice.
        view7f090162 = Utils.findRequiredView(source, R.id.itl_back, "method 'clicked'");
        view7f090162.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });

        view7f090122 = Utils.findRequiredView(source, R.id.lr_cr_load_more, "method 'clicked'");
        view7f090122.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });

        view7f09011f = Utils.findRequiredView(source, R.id.lr_ch_load_more, "method 'clicked'");
        view7f09011f.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });

        view7f090119 = Utils.findRequiredView(source, R.id.lr_look_more, "method 'clicked'");
        view7f090119.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });

        view7f0900c9 = Utils.findRequiredView(source, R.id.lr_share_btn, "method 'clicked'");
        view7f0900c9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });

        view7f09009c = Utils.findRequiredView(source, R.id.lr_wx_btn, "method 'clicked'");
        view7f09009c.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });

        view7f090095 = Utils.findRequiredView(source, R.id.itl_explain, "method 'clicked'");
        view7f090095.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
    }

    /**
     * Order matters here. target is read and cleared first, so a repeat call fails at once with
     * IllegalStateException. After that, the activity's fields are nulled and each listener is
     * removed before its view reference is dropped.
     */
    @Override
    @CallSuper
    public void unbind() {
        PersonalLearnRecordAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lr_ch_all_time = null;
        target.lr_cr_chart = null;
        target.lr_ch_chart = null;
        target.lr_cr_scroll = null;
        target.lr_ch_scroll = null;
        target.lr_rv = null;
        target.ll_view = null;
        target.tvStudyDays = null;
        target.tvStudyTimes = null;
        target.tvQuestionNum = null;
        target.tvCorrectRate = null;

        // Removing the listeners breaks the link that runs from each view back to the activity
        // through its anonymous listener.
        view7f090162.setOnClickListener(null);
        this.view7f090162 = null;
        view7f090122.setOnClickListener(null);
        this.view7f090122 = null;
        view7f09011f.setOnClickListener(null);
        this.view7f09011f = null;
        view7f090119.setOnClickListener(null);
        this.view7f090119 = null;
        view7f0900c9.setOnClickListener(null);
        this.view7f0900c9 = null;
        view7f09009c.setOnClickListener(null);
        this.view7f09009c = null;
        view7f090095.setOnClickListener(null);
        this.view7f090095 = null;
    }
}
