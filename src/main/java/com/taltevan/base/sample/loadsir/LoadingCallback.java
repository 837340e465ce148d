/*
 * LoadSir loading state backed by the base_loadsir_loading layout; it overrides the reload handler
 * so a tap on this state is treated as handled.
 */
package com.taltevan.base.sample.loadsir;

import android.content.Context;
import android.view.View;

import com.fenriren.eduol.R;
import com.kingja.loadsir.callback.Callback;

public class LoadingCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.base_loadsir_loading;
    }

    /** Taps while loading reload nothing. */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
