/*
 * Connects TestbankFragment's tab strip and view pager to the views with ids tl_testbank and
 * view_pager in a given root, and clears both fields on unbind.
 */
package com.fenriren.eduol.ui.activity.testbank.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binds TestbankFragment's tab strip and pager; unbind() clears them.
 */
public class TestbankFragment_ViewBinding implements Unbinder {
    private TestbankFragment target;

    @UiThread
    public TestbankFragment_ViewBinding(TestbankFragment target, View source) {
        this.target = target;

        // Both views are required; a missing id or a view of another type throws with a message
        // naming the field.
        target.tlTestbank = Utils.findRequiredViewAsType(source, R.id.tl_testbank, "field 'tlTestbank'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TestbankFragment target = this.target;
        // Only one unbind per binding; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tlTestbank = null;
        target.viewPager = null;
    }
}
