/*
 * Binds the collection-or-record activity's views with ButterKnife and routes their clicks to it.
 * The second constructor looks up each view under the given root, stores it in a field on the
 * activity and, for six of them, sets a click listener that calls the activity's single
 * onViewClicked method. Each clickable view is also kept here, so that unbind can later clear the
 * activity's fields and detach those listeners. The binding object is therefore valid from
 * construction until exactly one call to unbind.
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

public class MineCollectionOrRecordAct_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null and uses that to reject a
     * second call.
     */
    private MineCollectionOrRecordAct target;

    /**
     * Holds the six clickable views only, so unbind can remove their listeners; views that get no
     * listener are not kept here.
     */
    private View view2131296373;
    private View view2131296383;
    private View view2131296849;
    private View view2131296426;
    private View view2131296852;
    private View view2131296630;

    @UiThread
    public MineCollectionOrRecordAct_ViewBinding(MineCollectionOrRecordAct target) {
        // Uses the window's decor view as the search root, so the whole activity layout is
        // searched; the content view must already be set or the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineCollectionOrRecordAct_ViewBinding(final MineCollectionOrRecordAct target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is absent from the layout
        // or the view has another type; the quoted text only feeds that message.
        target.vp_groupsViewPager = Utils.findRequiredViewAsType(source, R.id.vp_groupsViewPager, "field 'vp_groupsViewPager'", ViewPager.class);
        // A clickable view is fetched untyped first, so the same instance can be cast into the
        // activity field and also kept for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_answerSheet, "field 'tv_answerSheet' and method 'onViewClicked'");
        target.tv_answerSheet = Utils.castView(view, R.id.tv_answerSheet, "field 'tv_answerSheet'", TextView.class);
        view2131296849 = view;
        // Every listener here calls the same onViewClicked, so that method must tell the views
        // apart by the view it receives; the debouncing base class drops rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_parsing, "field 'tv_parsing' and method 'onViewClicked'");
        target.tv_parsing = Utils.castView(view, R.id.tv_parsing, "field 'tv_parsing'", TextView.class);
        view2131296852 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_test = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tv_test'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rl_back' and method 'onViewClicked'");
        // This field takes a plain View, so no cast or type check is made.
        target.rl_back = view;
        view2131296630 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collectionView, "field 'll_collectionView' and method 'onViewClicked'");
        target.ll_collectionView = view;
        view2131296426 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_colltxt = Utils.findRequiredViewAsType(source, R.id.tv_colltxt, "field 'tv_colltxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_remove, "field 'tv_remove' and method 'onViewClicked'");
        target.tv_remove = Utils.castView(view, R.id.tv_remove, "field 'tv_remove'", TextView.class);
        view2131296383 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv_collection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'iv_collection'", ImageView.class);
        // The view with id img_setting goes into the field set_up, and a lookup failure names
        // set_up rather than the id.
        view = Utils.findRequiredView(source, R.id.img_setting, "field 'set_up' and method 'onViewClicked'");
        target.set_up = Utils.castView(view, R.id.img_setting, "field 'set_up'", ImageView.class);
        view2131296373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MineCollectionOrRecordAct target = this.target;
        // A second unbind fails fast; target is cleared before any other step, so a repeat call
        // throws at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields means it holds no views after unbind, and any later
        // access to them from the activity sees null.
        target.vp_groupsViewPager = null;
        target.tv_answerSheet = null;
        target.tv_parsing = null;
        target.tv_test = null;
        target.rl_back = null;
        target.ll_collectionView = null;
        target.tv_colltxt = null;
        target.tv_remove = null;
        target.iv_collection = null;
        target.set_up = null;
        target.ll_bottom = null;

        // Each listener captures the activity, so removing them stops a view that outlives the
        // activity from keeping it reachable.
        view2131296849.setOnClickListener(null);
        view2131296849 = null;
        view2131296852.setOnClickListener(null);
        view2131296852 = null;
        view2131296630.setOnClickListener(null);
        view2131296630 = null;
        view2131296426.setOnClickListener(null);
        view2131296426 = null;
        view2131296383.setOnClickListener(null);
        view2131296383 = null;
        view2131296373.setOnClickListener(null);
        view2131296373 = null;
    }
}
