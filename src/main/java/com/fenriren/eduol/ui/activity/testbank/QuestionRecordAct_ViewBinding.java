/*
 * Butter Knife view binding for QuestionRecordAct. The constructor finds each bound id under the
 * source view, casts it and assigns it to the activity's fields. It attaches debounced click
 * listeners that forward question_record_select_type and img_finish clicks to onViewClicked, and
 * img_finish is bound only for its click, with no field. unbind nulls the five fields and detaches
 * both listeners, and may be called only once.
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
import com.fenriren.eduol.widget.list.MyListView;
import com.fenriren.eduol.widget.list.pullable.PullToRefreshLayout;

public class QuestionRecordAct_ViewBinding implements Unbinder {
    private QuestionRecordAct target;

    /**
     * Both clickable views are kept so unbind can remove their listeners, since img_finish has no
     * activity field to reach it by.
     */
    private View view7f0903a7;
    private View view7f090193;

    @UiThread
    public QuestionRecordAct_ViewBinding(QuestionRecordAct target) {
        // The decor view is the lookup root, so the activity's layout must contain every bound id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QuestionRecordAct_ViewBinding(final QuestionRecordAct target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or of another type, so a layout that drops one
        // fails here at bind time.
        target.waterdrop_mylistview_o = Utils.castView(Utils.findRequiredView(source, R.id.waterdrop_mylistview_o, "field 'waterdrop_mylistview_o'"), R.id.waterdrop_mylistview_o, "field 'waterdrop_mylistview_o'", MyListView.class);
        target.question_record_select_type_name = Utils.findRequiredViewAsType(source, R.id.question_record_select_type_name, "field 'question_record_select_type_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.question_record_select_type, "field 'question_record_select_type' and method 'onViewClicked'");
        target.question_record_select_type = Utils.castView(view, R.id.question_record_select_type, "field 'question_record_select_type'", LinearLayout.class);
        view7f0903a7 = view;
        // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main
        // thread, so rapid taps call onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.waterdrop_refresh_view_o = Utils.castView(Utils.findRequiredView(source, R.id.waterdrop_refresh_view_o, "field 'waterdrop_refresh_view_o'"), R.id.waterdrop_refresh_view_o, "field 'waterdrop_refresh_view_o'", PullToRefreshLayout.class);
        target.ll_view = Utils.castView(Utils.findRequiredView(source, R.id.ll_view, "field 'll_view'"), R.id.ll_view, "field 'll_view'", LinearLayout.class);
        // The description names only the method, because this view is not stored on the activity.
        view = Utils.findRequiredView(source, R.id.img_finish, "method 'onViewClicked'");
        view7f090193 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    public void unbind() {
        QuestionRecordAct target = this.target;
        // A second unbind fails here, because target is cleared just below.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.waterdrop_mylistview_o = null;
        target.question_record_select_type_name = null;
        target.question_record_select_type = null;
        target.waterdrop_refresh_view_o = null;
        target.ll_view = null;

        // Listeners are removed so the views no longer call back into the released activity.
        view7f0903a7.setOnClickListener(null);
        view7f0903a7 = null;

        view7f090193.setOnClickListener(null);
        view7f090193 = null;
    }
}
