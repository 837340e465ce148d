/*
 * Centred XPopup confirmation that inflates user_delete_pop and passes its button tap to the
 * caller's listener.
 */
package com.fenriren.eduol.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.fenriren.eduol.R;
import com.lxj.xpopup.core.CenterPopupView;

public class UserDeletePop extends CenterPopupView {

    private OnClickListener listener;

    public UserDeletePop(@NonNull Context context, OnClickListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // The confirm button only calls the listener and does not dismiss; the close icon
        // dismisses without calling it.
        findViewById(R.id.common_btn_tv).setOnClickListener(view -> listener.onClick());
        findViewById(R.id.common_colse_iv).setOnClickListener(view -> dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.user_delete_pop;
    }

    public interface OnClickListener {
        void onClick();
    }
}
