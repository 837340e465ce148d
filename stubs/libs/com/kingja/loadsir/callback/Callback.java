// Stand-in for LoadSir's Callback: one page state (loading, empty, error, ...) drawn from the
// layout id that onCreateView() returns. A tap on the state's view calls the page's
// OnReloadListener unless onReloadEvent() returns true.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public abstract class Callback {

    protected abstract int onCreateView();

    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Inflation and tap handling are done by LoadService, which calls these two. */
    public final int layoutId() {
        return onCreateView();
    }

    public final boolean reloadEvent(Context context, View view) {
        return onReloadEvent(context, view);
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
