/*
 * LoadSir state view backed by the base_loadsir_ppt_empty layout.
 */
package com.taltevan.base.sample.loadsir;

import com.fenriren.eduol.R;
import com.kingja.loadsir.callback.Callback;

public class PPTEmptyCallback extends Callback {

    @Override
    protected int onCreateView() {
        return R.layout.base_loadsir_ppt_empty;
    }
}
