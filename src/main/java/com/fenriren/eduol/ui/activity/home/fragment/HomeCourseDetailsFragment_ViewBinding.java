/*
 * Copies the fragment's course-detail views out of an inflated layout into fields on the fragment,
 * and later clears those fields again. The constructor looks up each view by resource id under
 * `source` and stores it in the matching field of `target`. A later `unbind` nulls every one of
 * those fields, and a second `unbind` call throws.
 */
package com.fenriren.eduol.ui.activity.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class HomeCourseDetailsFragment_ViewBinding implements Unbinder {
    /**
     * Holds the bound fragment until `unbind`; null means the bindings were already cleared.
     */
    private HomeCourseDetailsFragment target;

    @UiThread
    public HomeCourseDetailsFragment_ViewBinding(HomeCourseDetailsFragment target, View source) {
        this.target = target;

        // Butter Knife's `findRequiredViewAsType` fails with an exception naming the quoted field
        // if the id is absent under `source` or the view has another type.
        target.cdailt_img = Utils.findRequiredViewAsType(source, R.id.cdailt_img, "field 'cdailt_img'", ImageView.class);
        target.cdailt_cks = Utils.findRequiredViewAsType(source, R.id.cdailt_cks, "field 'cdailt_cks'", TextView.class);
        target.cdailt_ctname = Utils.findRequiredViewAsType(source, R.id.cdailt_ctname, "field 'cdailt_ctname'", TextView.class);
        // The id here differs from the field name: `cdailt_price` is bound to
        // `tv_course_details_price`.
        target.cdailt_price = Utils.findRequiredViewAsType(source, R.id.tv_course_details_price, "field 'cdailt_price'", TextView.class);
        target.tv_old_price = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tv_old_price'", TextView.class);

        target.cdailt_xknum = Utils.findRequiredViewAsType(source, R.id.cdailt_xknum, "field 'cdailt_xknum'", TextView.class);
        target.cdailt_wv = Utils.findRequiredViewAsType(source, R.id.cdailt_wv, "field 'cdailt_wv'", WebView.class);
        target.tv_teacher = Utils.findRequiredViewAsType(source, R.id.tv_teacher, "field 'tv_teacher'", TextView.class);
        target.tv_disinfo = Utils.findRequiredViewAsType(source, R.id.tv_disinfo, "field 'tv_disinfo'", TextView.class);
        target.fl_lable = Utils.findRequiredViewAsType(source, R.id.fl_lable, "field 'fl_lable'", TagFlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeCourseDetailsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // `target` is nulled before the fields are cleared, so any later call meets the null check
        // above and throws.
        this.target = null;

        target.cdailt_img = null;
        target.cdailt_cks = null;
        target.cdailt_ctname = null;
        target.cdailt_price = null;
        target.tv_old_price = null;
        target.cdailt_xknum = null;
        target.cdailt_wv = null;
        target.tv_teacher = null;
        target.tv_disinfo = null;
        target.fl_lable = null;
    }
}
