/*
 * Connects ZKHomeMyItemCourseAct to its layout. The constructor looks up the list and title views
 * by id, stores them in the activity's fields, and wires the back button to the activity's Clicked
 * method through a debouncing listener. unbind reverses this by clearing those fields and the
 * listener, and it may run only once.
 */
package com.fenriren.eduol.ui.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;

public class ZKHomeMyItemCourseAct_ViewBinding implements Unbinder {
    private ZKHomeMyItemCourseAct target;

    private View viewMainTopBack;


    @UiThread
    public ZKHomeMyItemCourseAct_ViewBinding(ZKHomeMyItemCourseAct target) {
        // With no explicit root, views are searched under the activity's decor view, so the
        // content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZKHomeMyItemCourseAct_ViewBinding(final ZKHomeMyItemCourseAct target, View source) {
        this.target = target;

        View view;
        target.mycourseitem_listview = Utils.findRequiredViewAsType(source, R.id.mycourseitem_listview, "field 'mycourseitem_listview'", ListView.class);

        target.main_top_title = Utils.findRequiredViewAsType(source, R.id.main_top_title, "field 'main_top_title'", TextView.class);

        view = Utils.findRequiredView(source, R.id.main_top_back, "method 'Clicked'");
        viewMainTopBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clicked(p0);
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        ZKHomeMyItemCourseAct target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mycourseitem_listview = null;
        target.main_top_title = null;

        viewMainTopBack.setOnClickListener(null);
        viewMainTopBack = null;

    }
}
