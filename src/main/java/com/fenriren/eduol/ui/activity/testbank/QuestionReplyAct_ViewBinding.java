/*
 * Wires the views of the reply screen to the activity's fields and routes taps on the send button
 * and the top back button to its clicked method. The constructor does all the lookups; unbind
 * clears the fields and listeners it set.
 */
package com.fenriren.eduol.ui.activity.testbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;
import com.fenriren.eduol.util.img.RoundImageView;
import com.fenriren.eduol.widget.list.MyListView;

/**
 * Keeps the target and the two clickable views so that unbind can remove their listeners later.
 */
public class QuestionReplyAct_ViewBinding implements Unbinder {
    private QuestionReplyAct target;

    private View replyRpView;
    private View mainTopBackView;

    /**
     * Binds against the window's decor view, so every id below must exist in the activity's
     * layout.
     */
    @UiThread
    public QuestionReplyAct_ViewBinding(QuestionReplyAct target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if its id is missing or the view has the wrong type, so binding fails at
     * once rather than leaving a null field. The error names the field that failed.
     */
    @UiThread
    public QuestionReplyAct_ViewBinding(final QuestionReplyAct target, View source) {
        this.target = target;

        target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);
        target.reply_back = Utils.findRequiredView(source, R.id.reply_back, "field 'reply_back'");
        target.reply_ques = Utils.findRequiredViewAsType(source, R.id.reply_ques, "field 'reply_ques'", EditText.class);
        View view;
        // One lookup serves both the field and the click binding. The view is also kept in
        // replyRpView for unbind.
        view = Utils.findRequiredView(source, R.id.reply_rp, "field 'reply_rp' and method 'clicked'");
        target.reply_rp = Utils.castView(view, R.id.reply_rp, "field 'reply_rp'", TextView.class);
        replyRpView = view;
        // The debouncing listener ignores a tap that comes while an earlier one is still being
        // handled, which adds to the activity's own disabling of the button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
        target.reply_name = Utils.findRequiredViewAsType(source, R.id.ccommt_uname, "field 'reply_name'", TextView.class);
        target.reply_image = Utils.findRequiredViewAsType(source, R.id.ccommt_perimg, "field 'reply_image'", RoundImageView.class);
        target.reply_context = Utils.findRequiredViewAsType(source, R.id.ccommt_context, "field 'reply_context'", TextView.class);
        target.reply_time = Utils.findRequiredViewAsType(source, R.id.ccommt_date, "field 'reply_time'", TextView.class);
        target.waterdrop_listviewo = Utils.findRequiredViewAsType(source, R.id.waterdrop_mylistview_o, "field 'waterdrop_listviewo'", MyListView.class);
        target.like = Utils.findRequiredViewAsType(source, R.id.like, "field 'like'", LinearLayout.class);
        // The back button gets only a click route and no field, since the activity has no field
        // bound to main_top_back.
        view = Utils.findRequiredView(source, R.id.main_top_back, "method 'clicked'");
        mainTopBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clicked(p0);
            }
        });
    }

    /**
     * Calling this a second time throws, because target is set to null on the first call.
     * Listeners are cleared after the fields, so the kept views stay reachable until then.
     */
    @Override
    @CallSuper
    public void unbind() {
        QuestionReplyAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.main_top_title = null;
        target.reply_back = null;
        target.reply_ques = null;
        target.reply_rp = null;
        target.reply_name = null;
        target.reply_image = null;
        target.reply_context = null;
        target.reply_time = null;
        target.waterdrop_listviewo = null;
        target.like = null;

        replyRpView.setOnClickListener(null);
        replyRpView = null;
        mainTopBackView.setOnClickListener(null);
        mainTopBackView = null;
    }
}
