/*
 * Butter Knife view binding for QuestionRankingListAct. The constructor looks up each bound id
 * under the source view, casts it and stores it on the activity, and routes img_finish clicks to
 * onViewClicked through a DebouncingOnClickListener. unbind reverses this, may run only once, and
 * leaves the activity's view fields null.
 */
package com.fenriren.eduol.ui.activity.testbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;
import com.fenriren.eduol.widget.group.NoScrollViewPager;

public class QuestionRankingListAct_ViewBinding implements Unbinder {
    private QuestionRankingListAct target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View view7f090193;

    @UiThread
    public QuestionRankingListAct_ViewBinding(QuestionRankingListAct target) {
        // Uses the window's decor view as the lookup root, so every bound id must be in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionRankingListAct_ViewBinding(final QuestionRankingListAct target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing; the description string names the field and
        // method in that error.
        View view = Utils.findRequiredView(source, R.id.img_finish, "field 'img_finish' and method 'onViewClicked'");
        target.img_finish = Utils.castView(view, R.id.img_finish, "field 'img_finish'", ImageView.class);
        view7f090193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rank_viewPager = Utils.findRequiredViewAsType(source, R.id.rank_viewPager, "field 'rank_viewPager'", NoScrollViewPager.class);
        target.rg_xkb = Utils.findRequiredViewAsType(source, R.id.rg_xkb, "field 'rg_xkb'", RadioGroup.class);
        target.rb_xkb = Utils.findRequiredViewAsType(source, R.id.rb_xkb, "field 'rb_xkb'", RadioButton.class);
        target.rb_rank = Utils.findRequiredViewAsType(source, R.id.rb_rank, "field 'rb_rank'", RadioButton.class);
    }

    @CallSuper
    public void unbind() {
        QuestionRankingListAct target = this.target;
        // A second unbind fails here, because target is set to null just below.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_finish = null;
        target.rank_viewPager = null;
        target.rg_xkb = null;
        target.rb_xkb = null;
        target.rb_rank = null;

        view7f090193.setOnClickListener(null);
        view7f090193 = null;
    }
}
