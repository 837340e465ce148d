/*
 * Binds MyCourseFilesFragment to its layout: the frame that hosts the file viewer, the top bar and
 * the share icon are looked up by id and stored on the fragment, and the share icon gets a click
 * listener forwarding to onViewClick. unbind clears these fields and the listener.
 */
package com.fenriren.eduol.ui.activity.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class MyCourseFilesFragment_ViewBinding implements Unbinder {
    private MyCourseFilesFragment target;

    /**
     * The share icon, kept so unbind can remove its listener.
     */
    private View view2131296496;

    @UiThread
    public MyCourseFilesFragment_ViewBinding(final MyCourseFilesFragment target, View source) {
        this.target = target;

        View view;
        // mSuperFileView is not bound here; the fragment builds that viewer itself.
        target.mSuperFileViewLay = Utils.findRequiredViewAsType(source, R.id.mSuperFileViewLay, "field 'mSuperFileViewLay'", FrameLayout.class);
        target.main_top = Utils.findRequiredViewAsType(source, R.id.main_top, "field 'main_top'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.course_share_ppt, "field 'course_share_ppt' and method 'onViewClick'");
        target.course_share_ppt = Utils.castView(view, R.id.course_share_ppt, "field 'course_share_ppt'", ImageView.class);
        view2131296496 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCourseFilesFragment target = this.target;
        // A second unbind throws, since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSuperFileViewLay = null;
        target.main_top = null;
        target.course_share_ppt = null;

        view2131296496.setOnClickListener(null);
        view2131296496 = null;
    }
}
