/*
 * Connects the reading material screen's close button and rich text view to the activity, sending
 * close taps to its Clicked method. unbind clears both fields and the listener.
 */
package com.fenriren.eduol.ui.activity.testbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;
import com.taltevan.base.widget.rictextview.XRichText;

public class QuestionZuotiDataViewAct_ViewBinding implements Unbinder {
    private QuestionZuotiDataViewAct target;

    private View dataCloseView;

    @UiThread
    public QuestionZuotiDataViewAct_ViewBinding(QuestionZuotiDataViewAct target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Throws at once, naming the field, if either required view is missing or has the wrong type.
     */
    @UiThread
    public QuestionZuotiDataViewAct_ViewBinding(final QuestionZuotiDataViewAct target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.data_close, "field 'data_close' and method 'Clicked'");
        target.data_close = Utils.castView(view, R.id.data_close, "field 'data_close'", TextView.class);
        dataCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });
        target.data_txt = Utils.findRequiredViewAsType(source, R.id.data_txt, "field 'data_txt'", XRichText.class);
    }

    /**
     * Throws on a second call, because the first one sets target to null. Clears the fields, then
     * the close button's listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        QuestionZuotiDataViewAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.data_close = null;
        target.data_txt = null;

        dataCloseView.setOnClickListener(null);
        dataCloseView = null;
    }
}
