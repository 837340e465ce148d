/*
 * Looks up CitySelectAct's views by id, stores them in its fields and wires the close image's
 * click, keeping that view so unbind can detach the listener and clear every field.
 */
package com.fenriren.eduol.ui.activity.home.city;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenriren.eduol.R;
import com.taltevan.base.widget.RTextView;

/**
 * Binds CitySelectAct's views; the close button calls onViewClicked.
 */
public class CitySelectAct_ViewBinding implements Unbinder {
    private CitySelectAct target;

    private View imgFinishView;

    @UiThread
    public CitySelectAct_ViewBinding(CitySelectAct target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CitySelectAct_ViewBinding(final CitySelectAct target, View source) {
        this.target = target;

        View view;
        // Throws when the id is absent from source; the quoted text only names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.img_finish, "field 'ivDismiss' and method 'onViewClicked'");
        target.ivDismiss = Utils.castView(view, R.id.img_finish, "field 'ivDismiss'", ImageView.class);
        imgFinishView = view;
        // Butterknife's debouncing listener drops further clicks until its posted reset runs, so a
        // quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_choose_location, "field 'recyclerView'", RecyclerView.class);
        target.sideIndexBar = Utils.findRequiredViewAsType(source, R.id.sib_choose_location, "field 'sideIndexBar'", SideIndexBar.class);
        target.rtvHint = Utils.findRequiredViewAsType(source, R.id.rtv_choose_location_hint, "field 'rtvHint'", RTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CitySelectAct target = this.target;
        // A second unbind throws, since the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDismiss = null;
        target.rlTitle = null;
        target.recyclerView = null;
        target.sideIndexBar = null;
        target.rtvHint = null;

        // The listener holds target, so it is removed along with the field references.
        imgFinishView.setOnClickListener(null);
        imgFinishView = null;
    }
}
