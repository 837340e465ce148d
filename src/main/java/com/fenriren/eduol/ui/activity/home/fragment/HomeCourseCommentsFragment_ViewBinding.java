/*
 * Both lookups throw when an id is missing from source, so a layout without either view fails at
 * bind time rather than later.
 */
package com.fenriren.eduol.ui.activity.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

/**
 * Binds the reviews tab's list and its empty text; unbind() clears them again.
 */
public class HomeCourseCommentsFragment_ViewBinding implements Unbinder {
    private HomeCourseCommentsFragment target;

    /**
     * Needs the fragment's inflated root as source; the target's fields have no access modifier,
     * so they can be assigned from here.
     */
    @UiThread
    public HomeCourseCommentsFragment_ViewBinding(HomeCourseCommentsFragment target, View source) {
        this.target = target;
        target.rv_course_comments = Utils.findRequiredViewAsType(source, R.id.rv_course_comments, "field 'rv_course_comments'", RecyclerView.class);
        target.tv_course_comments_empty = Utils.findRequiredViewAsType(source, R.id.tv_course_comments_empty, "field 'tv_course_comments_empty'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCourseCommentsFragment target = this.target;
        // Calling unbind twice throws, since the first call already dropped target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rv_course_comments = null;
        // After this, showComments in the fragment sees a null empty-text view and returns early.
        target.tv_course_comments_empty = null;
    }
}
