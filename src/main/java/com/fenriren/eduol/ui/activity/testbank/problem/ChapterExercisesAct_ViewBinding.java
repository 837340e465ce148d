/*
 * Connects ChapterExercisesAct's fields to its views and forwards clicks from six of them to
 * onViewClicked. Built from the activity alone it searches the window's decor view, while the
 * two-argument form takes any root. Each id is required, so a missing view or a wrong type throws
 * with a message naming the field. The six clickable views are also held here so unbind() can
 * remove their listeners after nulling the fields, and unbind() may run only once.
 */
package com.fenriren.eduol.ui.activity.testbank.problem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

/**
 * Binds ChapterExercisesAct's views and sends its clicks to onViewClicked; unbind() undoes both.
 */
public class ChapterExercisesAct_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which uses it to reject a second call.
     */
    private ChapterExercisesAct target;

    /**
     * These six views are held only so unbind can detach their listeners.
     */
    private View tvAnswerSheetView;
    private View tvParsingView;
    private View tvTestView;
    private View rlBackView;
    private View llCollectionViewView;
    private View imgSettingView;

    @UiThread
    public ChapterExercisesAct_ViewBinding(ChapterExercisesAct target) {
        // The decor view is the root of the whole window, so every id in the activity's content is
        // reachable from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChapterExercisesAct_ViewBinding(final ChapterExercisesAct target, View source) {
        this.target = target;

        View view;
        target.vp_groupsViewPager = Utils.findRequiredViewAsType(source, R.id.vp_groupsViewPager, "field 'vp_groupsViewPager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.tv_answerSheet, "field 'tv_answerSheet' and method 'onViewClicked'");
        target.tv_answerSheet = Utils.castView(view, R.id.tv_answerSheet, "field 'tv_answerSheet'", TextView.class);
        tvAnswerSheetView = view;
        // Each clickable view forwards through a debouncing listener to the single onViewClicked,
        // which must tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_colltxt = Utils.findRequiredViewAsType(source, R.id.tv_colltxt, "field 'tv_colltxt'", TextView.class);
        target.iv_collection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_parsing, "field 'tv_parsing' and method 'onViewClicked'");
        target.tv_parsing = Utils.castView(view, R.id.tv_parsing, "field 'tv_parsing'", TextView.class);
        tvParsingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_test, "field 'tv_test' and method 'onViewClicked'");
        target.tv_test = Utils.castView(view, R.id.tv_test, "field 'tv_test'", TextView.class);
        tvTestView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onViewClicked'");
        // rl_back and ll_collectionView are stored as plain View, so no cast is made.
        target.rl_back = view;
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collectionView, "field 'll_collectionView' and method 'onViewClicked'");
        target.ll_collectionView = view;
        llCollectionViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The view with id img_setting goes into the field set_up.
        view = Utils.findRequiredView(source, R.id.img_setting, "field 'set_up' and method 'onViewClicked'");
        target.set_up = Utils.castView(view, R.id.img_setting, "field 'set_up'", ImageView.class);
        imgSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // ll_bottom has no click handler and is only found and cast.
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChapterExercisesAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before anything else so a repeated unbind fails at the check above.
        this.target = null;

        target.vp_groupsViewPager = null;
        target.tv_answerSheet = null;
        target.tv_colltxt = null;
        target.iv_collection = null;
        target.tv_parsing = null;
        target.tv_test = null;
        target.rl_back = null;
        target.ll_collectionView = null;
        target.set_up = null;
        target.ll_bottom = null;

        // Removing the listeners drops their captured reference to the activity.
        tvAnswerSheetView.setOnClickListener(null);
        tvAnswerSheetView = null;
        tvParsingView.setOnClickListener(null);
        tvParsingView = null;
        tvTestView.setOnClickListener(null);
        tvTestView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        llCollectionViewView.setOnClickListener(null);
        llCollectionViewView = null;
        imgSettingView.setOnClickListener(null);
        imgSettingView = null;
    }
}
