/*
 * Binds the paper list screen's back image, title, RecyclerView and content container to the
 * activity, and routes taps on the back image to onViewClicked. unbind undoes this.
 */
package com.fenriren.eduol.ui.activity.testbank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class QuestionTestPagerListAct_ViewBinding implements Unbinder {
    private QuestionTestPagerListAct target;

    private View imgFinishView;

    /**
     * Looks up views inside the activity's decor view, so the ids must be in its layout.
     */
    @UiThread
    public QuestionTestPagerListAct_ViewBinding(QuestionTestPagerListAct target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Throws at once, naming the field, if a required id is missing or has the wrong view type.
     */
    @UiThread
    public QuestionTestPagerListAct_ViewBinding(final QuestionTestPagerListAct target, View source) {
        this.target = target;

        View view;
        // The back image is found once and used for both the imgFinish field and the click
        // binding. It is kept in imgFinishView so unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.img_finish, "field 'imgFinish' and method 'onViewClicked'");
        target.imgFinish = Utils.castView(view, R.id.img_finish, "field 'imgFinish'", ImageView.class);
        imgFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rvQuestionPaperList = Utils.findRequiredViewAsType(source, R.id.rv_question_paper_list, "field 'rvQuestionPaperList'", RecyclerView.class);
        target.ll_view = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'll_view'", LinearLayout.class);
    }

    /**
     * A second call throws, because the first one sets target to null. Clears the four fields,
     * then the listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        QuestionTestPagerListAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgFinish = null;
        target.tv_title = null;
        target.rvQuestionPaperList = null;
        target.ll_view = null;

        imgFinishView.setOnClickListener(null);
        imgFinishView = null;
    }
}
